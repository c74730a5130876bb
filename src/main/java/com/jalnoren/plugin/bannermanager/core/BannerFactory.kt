/*
 * Holds the ad configuration and at most one preloaded native ad. initAds sets the list,
 * BannerHomeLoader fills the waiting ad, and createBannerView hands that ad to a new
 * AdmobUnifiedNativeBanner, clears it and starts loading the next. Each ad is therefore shown by
 * one banner only.
 */
package com.jalnoren.plugin.bannermanager.core

import android.view.View
import com.jalnoren.app.App
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.listeners.BBAdListener
import com.jalnoren.plugin.bannermanager.BannerHomeLoader
import com.jalnoren.plugin.bannermanager.advertiser.view.AdmobUnifiedNativeBanner
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Makes the banners: the ad configuration names the ad unit, and each banner takes the native ad
 * loaded for it beforehand (BannerHomeLoader), after which the next one is loaded.
 */
object BannerFactory {

    private var adItems: List<AdConfigItemBean> = emptyList()
    private var internationalAd: NativeAd? = null

    fun initAds(adConfigItemList: List<AdConfigItemBean>?) {
        // A null list counts as no configuration, so getAdUnitId returns null and loads are
        // skipped.
        adItems = adConfigItemList ?: emptyList()
    }

    /** The ad unit of the first configured ad, or null without configuration. */
    fun getAdUnitId(): String? = adItems.firstOrNull()?.adUnitId

    fun getInternationalAd(): NativeAd? = internationalAd

    fun setInternationalAd(ad: NativeAd?) {
        internationalAd = ad
    }

    /** A banner showing the loaded ad; without one, an empty view and the listener told so. */
    fun createBannerView(listener: BBAdListener): View {
        val ad = internationalAd
        val adUnitId = getAdUnitId()
        if (ad == null || adUnitId == null) {
            listener.onFail("no ad loaded")
            // A GONE view takes no space, so the caller can add the result either way.
            return View(App.get()).apply { visibility = View.GONE }
        }
        // Cleared before BannerHomeLoader.load, whose check would otherwise find this ad and skip
        // loading the next one.
        internationalAd = null
        BannerHomeLoader.load()
        return AdmobUnifiedNativeBanner(App.get(), ad, adUnitId).apply { setAdListener(listener) }
    }
}
