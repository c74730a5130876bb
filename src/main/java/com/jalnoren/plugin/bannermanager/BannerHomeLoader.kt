/*
 * Starts a native ad load for the configured ad unit and stores the result in BannerFactory for
 * the next banner. It does nothing without configuration or while an ad is already waiting.
 */
package com.jalnoren.plugin.bannermanager

import com.jalnoren.app.App
import com.jalnoren.plugin.bannermanager.core.BannerFactory
import com.jalnoren.utils.BBLogUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

/**
 * Loads the native ad of the configured ad unit for the next banner (the home page's first),
 * unless one is loaded already.
 */
object BannerHomeLoader {

    fun load() {
        val adUnitId = BannerFactory.getAdUnitId() ?: return
        if (BannerFactory.getInternationalAd() != null) return
        // Built with the application context, so the load is tied to no screen.
        AdLoader.Builder(App.get(), adUnitId)
            .forNativeAd { BannerFactory.setInternationalAd(it) }
            .withAdListener(object : AdListener() {
                // A failure is only logged; BannerFactory then holds no ad, and the next
                // createBannerView reports that to its listener.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    BBLogUtil.d(PluginBannerManager.TAG, "home banner: ${loadAdError.code}_${loadAdError.message}")
                }
            }).build()
            .loadAd(AdRequest.Builder().build())
    }
}
