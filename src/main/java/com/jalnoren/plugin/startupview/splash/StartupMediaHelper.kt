/*
 * Decides the own splash ad from the switch in AdManagerPao and the data in AdBasePao, both read
 * afresh on each call.
 */
package com.jalnoren.plugin.startupview.splash

import com.jalnoren.bean.ADMediaBean
import com.jalnoren.plugins.pao.AdBasePao
import com.jalnoren.plugins.pao.AdManagerPao

/**
 * 开屏自媒体：广告组件持有的自家广告
 */
object StartupMediaHelper {

    /**
     * 当前的自家广告，自媒体开关关闭或没有数据时为空
     */
    fun currentAdMedia(): ADMediaBean? {
        return if (isMediaSwitchClosed()) null else AdBasePao.getSplashMedia()
    }

    /**
     * 自媒体开关是否关闭
     */
    fun isMediaSwitchClosed(): Boolean {
        return !AdManagerPao.isMediaStartUpOpen()
    }

    /**
     * 没有自家广告数据，只展示默认的 Logo 页
     */
    fun isNoDataDefaultLoaded(): Boolean {
        // Looks at the data only, not at the switch.
        return AdBasePao.getSplashMedia() == null
    }
}
