/*
 * Holds the state of one splash. state.markStarted clears both flags at the start. resetAdState
 * marks the third-party ad failed, so later checks fall through to the self ad. markShowStart
 * marks the self ad as on screen, which onAdClick requires. The third-party switch in AdBasePao
 * picks the ad unless it has failed; otherwise the current media in StartupMediaHelper does.
 */
package com.jalnoren.plugin.startupview.splash

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.jalnoren.app.App
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.plugin.startupview.common.StartupAdReporter
import com.jalnoren.plugin.startupview.common.StartupViewConstants
import com.jalnoren.plugins.pao.AdBasePao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BusinessAdUtil
import com.jalnoren.utils.BusinessMarketUtil
import java.io.File
import java.io.IOException

/**
 * 开屏广告：选择第三方广告、自家广告或只显示 Logo，并处理自家广告的点击
 */
object SplashAdManager {

    private const val CHANNEL_LOGO_DIR = "channel_logo"

    /**
     * The nested State class reads and writes the object's private flags directly and keeps no
     * state of its own.
     */
    val state = State()

    /**
     * 本次开屏第三方广告是否已失败
     */
    private var thirdPartFailed = false

    /**
     * 本次开屏自家广告是否已开始展示
     */
    private var selfAdShowing = false

    /**
     * 开屏的状态：每次开屏开始时重置，广告组件是否已缓存开屏广告
     */
    class State {
        fun markStarted() {
            thirdPartFailed = false
            selfAdShowing = false
        }

        fun isCached(): Boolean {
            return AdBasePao.isSplashCached()
        }
    }

    fun isThirdPartAd(): Boolean {
        // Once resetAdState has run, this stays false for the rest of the splash, even when the
        // third-party switch is on.
        return !thirdPartFailed && AdBasePao.isThirdPartSplash()
    }

    fun isPreloaded(): Boolean {
        return AdBasePao.isSplashCached()
    }

    fun hasThirdPartAdConfig(): Boolean {
        // True when either kind of ad is available, including a self ad alone.
        return isThirdPartAd() || getSelfAdMedia() != null
    }

    fun isSelfSequenceClosed(): Boolean {
        return StartupMediaHelper.isMediaSwitchClosed()
    }

    /**
     * 自家广告的图片不在本机时不展示
     */
    fun isSelfAdBlocked(): Boolean {
        // A third-party ad is never blocked; a self ad is blocked when its local image path is not
        // an existing regular file.
        return !isThirdPartAd() && !File(getSelfAdImageUrl()).isFile
    }

    fun getSelfAdMedia(): ADMediaBean? {
        return StartupMediaHelper.currentAdMedia()
    }

    fun getSelfAdImageUrl(): String {
        // No media, or media without a local path, gives an empty string.
        return getSelfAdMedia()?.localImagePath ?: ""
    }

    /**
     * 第三方广告失败后改用自家广告
     */
    fun resetAdState() {
        // selfAdShowing is cleared as well, so a tap before markShowStart does nothing.
        thirdPartFailed = true
        selfAdShowing = false
    }

    /**
     * 自家广告开始展示，上报曝光
     */
    fun markShowStart() {
        selfAdShowing = true
        // Reports the show with false; a click on the ad reports with true.
        StartupAdReporter.reportAdOpen(false)
    }

    /**
     * 展示类型：1 只显示 Logo，3 自家广告，4 第三方广告
     */
    fun reportShowType(pageType: Int, showType: Int) {
        StartupViewConstants.log("pageType=$pageType showType=$showType")
    }

    /**
     * 点击自家广告：按 openType 跳转应用市场（"1"）或打开应用，"0" 不跳转
     */
    fun onAdClick() {
        val media = getSelfAdMedia()
        // The tap is ignored unless the self ad is showing, media exists and its openType is not a
        // no-action type.
        if (!selfAdShowing || media == null || BusinessAdUtil.isNoAction(media.openType)) {
            return
        }
        // The click is reported only after those checks pass, so ignored taps are not counted.
        StartupAdReporter.reportAdOpen(true)
        if (media.openType == "1") {
            BusinessMarketUtil.openMarketWithWeight(media.appKey)
        } else {
            ApkUtil.launchApp(media.appKey, false)
        }
    }

    fun getCopyRightText(): String {
        return "Copyright © " + App.get().applicationInfo.loadLabel(App.get().packageManager)
    }

    /**
     * 渠道 Logo 放在 assets/channel_logo 下，按位置命名（left.png、center.png）
     */
    fun shouldShowChannelLogo(): Boolean {
        // A missing or empty channel_logo folder gives false.
        return App.get().assets.list(CHANNEL_LOGO_DIR)?.isNotEmpty() == true
    }

    fun loadChannelLogo(context: Context, position: String): Bitmap? {
        return try {
            // position is lower-cased, so "LEFT" opens left.png; use closes the stream even when
            // decoding throws.
            context.assets.open("$CHANNEL_LOGO_DIR/${position.lowercase()}.png").use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            // A missing file gives null instead of an exception; decodeStream can also return null
            // for data it cannot decode.
            null
        }
    }
}
