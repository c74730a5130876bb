/*
 * Tracks one banner per activity name. showBanner records a BannerHolder in the shared map before
 * asking AdBasePao to display the banner. removeBanner looks the holder up again to hide the
 * banner and destroy the holder.
 */
package com.jalnoren.plugin.admanager.banner2

import com.jalnoren.app.App
import com.jalnoren.plugins.pao.AdBasePao
import com.jalnoren.utils.BBLogUtil

class ActivityBannerManager(bannerMap: Map<String, BannerHolder>) : BannerListener(bannerMap) {

    /**
     * 添加Banner
     * @param position 添加位置
     * @param activityName Activity名称
     */
    override fun showBanner(position: Int, activityName: String) {
        // A name already in the map means a banner is shown there, so a second request is refused.
        if(null != mMap[activityName]){
            BBLogUtil.ad("banner show error:added")
            return
        }
        val activity = App.get().getActivityByString(activityName)
        if (null == activity) {
            BBLogUtil.ad("banner show error:activity error")
            return
        }
        val bannerHolder = BannerHolder()
        mMap[activityName] = bannerHolder
        AdBasePao.showBanner(activityName)
    }

    /**
     * 移除Banner
     * @param activity Activity名称
     */
    override fun removeBanner(activity: String?) {
        val bannerHolder = getHolder(activity) ?: return
        AdBasePao.removeBanner(activity)
        bannerHolder.destroy()
    }

}
