/*
 * Exposes the banner feature as an app module. Every ad call is delegated to BannerFactory, and
 * the module returns itself as the IBannerManager implementation under the name "BannerManager".
 */
package com.jalnoren.plugin.bannermanager

import android.content.Context
import android.view.View
import com.jalnoren.base.AppModule
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.listeners.BBAdListener
import com.jalnoren.plugin.bannermanager.core.BannerFactory
import com.jalnoren.plugins.interfaces.IBannerManager

class PluginBannerManager(context: Context) : AppModule<IBannerManager>(context), IBannerManager {

    override fun createBannerView(listener: BBAdListener): View = BannerFactory.createBannerView(listener)

    /**
     * Ad configuration, possibly null, goes to BannerFactory unchanged.
     */
    override fun initAd(adConfigItemList: List<AdConfigItemBean>?) = BannerFactory.initAds(adConfigItemList)

    /**
     * True only when an international ad exists.
     */
    override fun isInternationalAdLoad(): Boolean = BannerFactory.getInternationalAd() != null

    override fun onHomePageCreate() {
        // The base module hook runs first. Only then does BannerHomeLoader.load run, once for each
        // home-page creation.
        super.onHomePageCreate()
        BannerHomeLoader.load()
    }

    override fun desc(): String = "Banner管理组件"

    override fun getModuleImpl(): IBannerManager = this

    override fun getModuleName(): String = "BannerManager"

    companion object {
        const val TAG = "PluginBannerManager"
    }

}
