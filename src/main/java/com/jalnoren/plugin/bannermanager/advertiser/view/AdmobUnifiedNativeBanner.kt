/*
 * Shows a Google native ad as a banner inside a retrying banner container. The constructor
 * inflates one NativeAdView, binds the ad it was given, marks the banner loaded and starts the
 * base class logic. Each later loadAd call fetches a fresh native ad for the same unit id and
 * rebinds it into that same view, destroying the previous ad. It reports the result to the base
 * class through loadAdSuccess or loadAdFail.
 */
package com.jalnoren.plugin.bannermanager.advertiser.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.base.BaseRetryBanner
import com.jalnoren.plugin.bannermanager.R
import com.jalnoren.plugin.bannermanager.view.AdBannerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class AdmobUnifiedNativeBanner(context: Context, unifiedNativeAd: NativeAd, adUnitId: String) : BaseRetryBanner(context),
    AdBannerView {

    var unifiedNativeAd: NativeAd
    var adUnitId: String
    var adView: NativeAdView

    init {
        this.adUnitId = adUnitId
        this.unifiedNativeAd = unifiedNativeAd
        // The layout's root must be a NativeAdView containing ad_media, ad_headline, ad_advertiser
        // and ad_call_to_action views, or the cast and the lookups in bindNativeAd fail.
        adView = LayoutInflater.from(context).inflate(R.layout.plugin_banner_manager_layout_native_admob, null) as NativeAdView
        addView(adView)
        bindNativeAd(this.unifiedNativeAd, adView)
        // The supplied ad is already bound, so the container is marked loaded before its logic
        // starts.
        setAdIsLoaded()
        startLogic(true)
    }

    private fun bindNativeAd(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        //The MediaView will display a video asset if one is present in the ad, and the first image asset otherwise.
        val mediaView: MediaView = nativeAdView.findViewById(R.id.ad_media)
        nativeAdView.setMediaView(mediaView)

        //Register the view used for each individual asset.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline))
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser))
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action))


        //Populate the Native Ad view
        (nativeAdView.headlineView as TextView).text = nativeAd.headline
        nativeAdView.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        nativeAdView.mediaView.mediaContent = nativeAd.mediaContent

        // Missing optional assets are hidden with INVISIBLE rather than GONE. The layout keeps
        // their space and does not shift between ads.
        if (nativeAd.advertiser == null) {
            nativeAdView.advertiserView.visibility = View.INVISIBLE
        } else {
            (nativeAdView.advertiserView as TextView).text = nativeAd.advertiser
            nativeAdView.advertiserView.visibility = View.VISIBLE
        }

        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView.visibility = View.INVISIBLE
        } else {
            nativeAdView.callToActionView.visibility = View.VISIBLE
            (nativeAdView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Assigning the ad comes last, after every asset view is registered and filled, so the SDK
        // ties the ad to the complete view.
        nativeAdView.setNativeAd(nativeAd)
    }

    override fun loadAd() {
        super.loadAd()
        loadNativeAd()
    }


    override fun onDestroy() {
        //销毁广告
        unifiedNativeAd?.destroy()
        adView.destroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun loadNativeAd() {
        try {
            var builder = AdLoader.Builder(App.get(), adUnitId)
            // Runs for each newly loaded ad. The old ad is destroyed before the field is replaced,
            // so only one ad is held at a time, and the same adView is reused.
            builder = builder.forNativeAd { unifiedNativeAd ->
                if (this.unifiedNativeAd != null) {
                    this.unifiedNativeAd.destroy()
                }
                this.unifiedNativeAd = unifiedNativeAd
                bindNativeAd(unifiedNativeAd, adView)
                //广告加载成功
                loadAdSuccess()
            }

            val videoOptions = VideoOptions.Builder().build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT).setMediaAspectRatio(3).build()
            builder.withNativeAdOptions(adOptions)
            val adLoader = builder
                .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // The failure reason is "code_message": code 3 with message "No fill" gives
                    // "3_No fill".
                    loadAdFail("${loadAdError.code}_${loadAdError.message}")
                }
            }).build()
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            e.printStackTrace()
            loadAdFail("errorMsg")
        }
    }

    /**
     * The container itself, not the inner NativeAdView, is the view handed to callers.
     */
    override fun getAdView(): View = this
}
