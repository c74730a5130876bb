/*
 * Sends splash-screen ad analytics to Umeng, Aiolos and AnalysisManager. reportAdShow and
 * reportAdOpen first read the current ad from StartupMediaHelper and return silently when there is
 * none. They then choose event keys and labels from the ad's type fields, the download-market
 * channel check and the network state. reportNetworkStatus reads no ad. It labels the channel, the
 * network type and, on Wi-Fi, the state of the media switch.
 */
package com.jalnoren.plugin.startupview.common

import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.managers.AppAdManager
import com.jalnoren.managers.DeviceInstallJalnorenInfoManager
import com.jalnoren.plugins.pao.AdManagerPao
import com.jalnoren.plugin.startupview.splash.StartupMediaHelper
import com.jalnoren.umeng.UmengAnalytics
import com.jalnoren.utils.AiolosUtil
import com.jalnoren.utils.BusinessAdUtil
import com.jalnoren.utils.BusinessMarketUtil
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

object StartupAdReporter {

    //🔥 【开屏媒体】曝光
    private const val OPEN_EXPOSURE_ID = "F1CF6AE55C343D469D3158E63701FFED"


    //🔥 【开屏媒体】点击
    private const val OPEN_CLICK_ID = "1FD7C4302E61FF600854C46B6B803CA1"


    //🔥🔥🔥【ZK002】广告位置曝光量【开屏】 - AIOLOS
    private const val ACTIVE_EXPOSURE_ID = "ZK002"


    //🔥🔥🔥【ZK002】广告主动点击次数【开屏】 - AIOLOS
    private const val ACTIVE_CLICK_ID = "ZK002"


    //默认图开屏 - UMENG
    private const val DEFAULT_AD_SHOW_KEY = "2FC9476BFA62A16B52704E7D581EFE96"

    //网络状态 - UMENG
    private const val NETWORK_STATUS_KEY = "1EA67A5C5EF170FCD61A836A33586831"

    const val EVENT_KEY_1 = "d716026a67684c4895e7ff0db8917512"

    const val EVENT_KEY_2 = "418e3b49b3ba493dae094fa0d55e434c"

    const val EVENT_KEY_3 = "0a61410f0f0e482192367048c552944d"


    const val EVENT_KEY_4 = "22862B4BB7CB9A61EA7E4CAFA57E849A"

    const val EVENT_KEY_5 = "1AB17F2743BC86FA7DD09E56A7D1590B"

    //非跳转渠道 - UMENG
    private const val NON_MARKET_SHOW_KEY = "488cada247f640ce814cf72f51e115ff"

    //非跳转渠道 - UMENG
    private const val SHOW_MARKET_KEY = "be020d6b708e4574ade12ccdad3e3d21"

    //跳转渠道 - UMENG
    private const val MARKET_SHOW_KEY = "6A78B6C861B96977AF76380EF01B7583"

    const val EVENT_KEY_6 = "b3b04d4765464b348d552580483853b4"


    //前贴片 - AIOLOS
    //关闭
    const val SELF_SEQUENCE_CLOSE = "EF12FA94F_80C3_D8B9_A9FA_747590E18D75"

    //开启
    const val SELF_SEQUENCE_OPEN = "E3F3DE593_5693_D89A_F9E2_009122002AE4"


    const val EVENT_KEY_7 = "b166bb0133864069b0e59fced80d472b"

    //跳转渠道 - UMENG
    private const val NON_MARKET_EXPOSURE_KEY = "0A16C028B3A8119A11C0A31FA01E959B"


    const val EVENT_KEY_8 = "D5DF1AE929D342BF75BA5DE593AE1624"


    const val EVENT_KEY_9 = "CEBB467BBF3665B9C0884C96883893B8"


    //网络状态上报
    fun reportNetworkStatus() {
        //1、首先跳转渠道、非跳转渠道
        //2、然后无网络、使用移动数据网络、使用wi-fi
        val jumpStr = if (BusinessMarketUtil.checkDownloadMarket()) "跳转渠道" else "非跳转渠道"
        // Wi-Fi is tested before traffic, so a device reporting both is labelled WIFI. For
        // example, a non-market channel on mobile data gives the event 非跳转渠道_数据网络.
        val networkStr = if (NetUtil.isWiFiActive()) "WIFI" else if (NetUtil.isUseTraffic()) "数据网络" else "无网络"
        val event = "${jumpStr}_${networkStr}"
        val group: String
        // Only under Wi-Fi is a reason chosen. A closed switch, from either the Pao flag or the
        // helper, wins over the no-data-default-loaded check, and anything else is 未知错误. All
        // non-Wi-Fi states share 无wifi.
        if (NetUtil.isWiFiActive()) {
            //当前是WiFi网络
            group = if (!AdManagerPao.isMediaStartUpOpen() || StartupMediaHelper.isMediaSwitchClosed()) {
                //自媒体处于关闭状态
                "关闭自媒体开关"
            } else if (StartupMediaHelper.isNoDataDefaultLoaded()) {
                "无数据且默认图装完"
            } else {
                "未知错误"
            }
        } else {
            //当前无WiFi网络
            group = "无wifi"
        }
        //3、网络状态上报
        UmengAnalytics.get().sendEventWithMap(NETWORK_STATUS_KEY, event, group)
    }


    //广告曝光上报
    fun reportAdShow(isNoShowSplashMedia: Boolean) {
        // With no current ad media, nothing at all is sent.
        val adMedia = StartupMediaHelper.currentAdMedia() ?: return
        //1、【开屏媒体】曝光 - UMENG
        reportMediaExposure(adMedia, isNoShowSplashMedia)
        //2、前贴片 - AIOLOS: (关闭｜开启)
        reportSelfSequence(adMedia, isNoShowSplashMedia)
        // Steps 1 and 2 run for both argument values. When the argument is true,
        // reportSelfSequence sends SELF_SEQUENCE_OPEN and reportMediaExposure takes its show-key
        // branch, then this method stops before steps 3 to 6.
        if (isNoShowSplashMedia) {
            return
        }
        //3、媒体类型为5时上报推送ID - UMENG
        if (adMedia.mediaType == "5") {
            // Only mediaType "5" reports pushId, under a literal key.
            UmengAnalytics.get().sendEvent("2fc7a3dadef04b5b8cf1c0a304958401", adMedia.pushId)
        }
        //4、上报APP_key - AIOLOS
        AiolosAnalytics.get().recordEvent("A4EE55F3-5AED-0F75-5DC5-86C7A5FA91F3", adMedia.appKey)
        //5、非默认图上报广告位置曝光
        if (!BusinessAdUtil.isDefaultAd(adMedia.adType)) {
            // Default-image ads skip this oid exposure and are counted through
            // reportDefaultAdLaunch instead.
            AppAdManager.get().sendAiolos4OidDataWithExposure("1", adMedia.oid)
        }
        //6、默认图开屏 - UMENG
        reportDefaultAdLaunch(adMedia)
    }

    //前贴片 - AIOLOS: (关闭｜开启)
    private fun reportSelfSequence(adMedia: ADMediaBean, isShowSplashMedia: Boolean) {
        // true selects the open key and false the close key, whatever the caller's parameter name.
        if (isShowSplashMedia) {
            AiolosUtil.sendSelfSequenceEvent(SELF_SEQUENCE_OPEN, adMedia)
        } else {
            AiolosUtil.sendSelfSequenceEvent(SELF_SEQUENCE_CLOSE, adMedia)
        }
    }

    //【开屏媒体】曝光 - UMENG
    private fun reportMediaExposure(adMedia: ADMediaBean, isShowSplashMedia: Boolean) {
        // Order matters. An all-age self ad wins over the one-age check, and both win over the
        // default-image check. An ad matching none of them is labelled 未知错误.
        val media = if (BusinessAdUtil.isAllAgeSelfAd(adMedia.mediaType)) {
            //不区分年龄的自媒体统一上报【通龄】
            "通龄"
        } else if (BusinessAdUtil.isOneAgeSelfAd(adMedia.mediaType)) {
            //区分年龄的自媒体上报年龄
            BusinessAdUtil.getStrFromMediaAge(adMedia.mediaAge)
        } else if (BusinessAdUtil.isDefaultAd(adMedia.adType)) {
            //默认图统一上报 "默认图"
            "默认图"
        } else {
            "未知错误"
        }
        //默认图上报appKey，其余上报adID
        val key = if (BusinessAdUtil.isDefaultAd(adMedia.adType)) {
            adMedia.appKey
        } else {
            adMedia.adID
        }

        // Four keys come from two flags. For example, true with a download market gives
        // MARKET_SHOW_KEY, and false without one gives NON_MARKET_SHOW_KEY.
        val showMarket = if (isShowSplashMedia) {
            if (BusinessMarketUtil.checkDownloadMarket()) {
                MARKET_SHOW_KEY
            } else {
                SHOW_MARKET_KEY
            }
        } else {
            if (BusinessMarketUtil.checkDownloadMarket()) {
                NON_MARKET_EXPOSURE_KEY
            } else {
                NON_MARKET_SHOW_KEY
            }
        }
        UmengAnalytics.get().sendEventWithMap(showMarket, media, key)
    }


    //默认图开屏上报 - UMENG
    private fun reportDefaultAdLaunch(adMedia: ADMediaBean) {
        if (BusinessAdUtil.isDefaultAd(adMedia.adType)) {
            //开屏
            val flag = "${NetUtil.getNetString()}_${DeviceInstallJalnorenInfoManager.get().isOnlyOneJalnorenAppStr()}"
            // Reached only for default-image ads. The label joins the network string and the
            // only-one-app string with an underscore.
            UmengAnalytics.get().sendEventWithMap(DEFAULT_AD_SHOW_KEY, "开屏", flag)
        }
    }

    //开屏曝光及点击上报
    fun reportAdOpen(isClick: Boolean) {
        val adMediaBean = StartupMediaHelper.currentAdMedia() ?: return

        //是点击事件且打开方式为"0"时不上报
        if (isClick && adMediaBean.openType == "0") {
            // A click on an ad whose openType is "0" sends nothing, including the Aiolos active
            // click below.
            return
        }
        val eventID = if (isClick) {
            //1、点击
            OPEN_CLICK_ID
        } else {
            //2、曝光
            OPEN_EXPOSURE_ID
        }
        val openTypeLabel = BusinessAdUtil.getOpenTypeString(adMediaBean.openType)
        // Click and exposure share the same openType-derived label and adID; only the event id
        // differs.
        AnalysisManager.recordEvent(eventID, openTypeLabel, adMediaBean.adID)
        //3、广告位置曝光量/点击次数【开屏】 - AIOLOS
        reportAdActive(isClick, adMediaBean)
    }

    //上报曝光或点击
    private fun reportAdActive(isClick: Boolean, adMediaBean: ADMediaBean) {
        // ACTIVE_CLICK_ID and ACTIVE_EXPOSURE_ID hold the same string, so the AiolosUtil method
        // chosen here is what separates click from exposure.
        if (isClick) {
            //点击次数
            AiolosUtil.sendADActiveClickEvent(ACTIVE_CLICK_ID, adMediaBean)
        } else {
            //曝光量
            AiolosUtil.sendADActiveExposureEvent(ACTIVE_EXPOSURE_ID, adMediaBean)
        }
    }

}
