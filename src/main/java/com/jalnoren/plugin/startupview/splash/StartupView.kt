/*
 * Builds the picture view in attach and sends both endings to onEnd: the view's close and the
 * third-party ad's dismiss. Every later call needs attach to have run first, because only attach
 * sets view.
 */
package com.jalnoren.plugin.startupview.splash

import android.app.Activity
import com.jalnoren.plugins.pao.AdBasePao
import com.jalnoren.plugin.startupview.widget.StartupImageView

/**
 * 开屏控制器：展示开屏图片页，开屏结束（倒计时结束、跳过或第三方广告关闭）时回调 onEnd
 */
class StartupView(private val onEnd: () -> Unit) {

    lateinit var view: StartupImageView
        private set

    fun attach(activity: Activity) {
        view = StartupImageView(activity, 1)
        view.setCloseListen { onEnd() }
        view.showThirdPartAdAction = { container ->
            val adView = AdBasePao.getThirdPartSplashView { onEnd() }
            if (adView == null) {
                // With no third-party view to show, the picture view is told so and handles the
                // failure itself.
                view.onThirdPartAdFailed()
            } else {
                container.addView(adView)
            }
        }
    }

    fun start() {
        view.onStart()
    }

    fun pause() {
        view.onPause()
    }

    fun resume() {
        view.onResume()
    }

    fun release() {
        view.onReset()
    }

    fun onFoldChange(isChangeToPad: Boolean) {
        view.adaptLayout()
    }
}
