/*
 * Shows the splash screen through a lazily created StartupView, whose callback finishes this
 * activity. initView() adds the controller's view to parentFl and starts it at once if a splash ad
 * is cached. Otherwise it requests the ad and also arms a timeout, and both paths lead to
 * startController(). startController() guarantees that only one of them starts the controller.
 * Pause, resume, destroy and fold changes are forwarded to the controller.
 */
package com.jalnoren.plugin.startupview.ui

import android.view.View
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.startupview.R
import com.jalnoren.plugin.startupview.splash.SplashAdManager
import com.jalnoren.plugin.startupview.splash.StartupView
import com.jalnoren.plugins.interfaces.IADPollingRequestListener
import com.jalnoren.plugins.pao.AdBasePao
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.widget.AutoFrameLayout

/**
 * @desx：开屏页
 */
open class BaseStartupActivity : BaseAppActivity() {

    /**
     * 是否已启动
     */
    private var launched = false

    private val controllerLazy: Lazy<StartupView> = lazy {
        StartupView { finish() }
    }

    /**
     * Only views that were found are stored, so a missing id is looked up again on the next call.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private fun getController(): StartupView {
        return controllerLazy.value
    }

    override fun initContentView(): View {
        return View.inflate(this, R.layout.activity_start_up, null)
    }

    override fun initView() {
        getController()?.run {
            // Cleared before the ad request, so exactly one later startController() call can start
            // the controller.
            launched = false
            SplashAdManager.state.markStarted()
            attach(this@BaseStartupActivity)
            (findCachedView(R.id.parentFl) as AutoFrameLayout).addView(view)
            if (SplashAdManager.state.isCached()) {
                // The cached path starts directly and arms no timeout.
                start()
            } else {
                AdBasePao.loadSplash(
                    object : IADPollingRequestListener {
                        override fun onSucceed() {
                            startController()
                        }

                        override fun onFail() {
                            startController()
                        }
                    }
                )
                // For example, a configured value of 0 or a negative value becomes 5000 ms.
                var timeout = AdBasePao.hotLoadSplashLoadTimeOut.toInt()
                // 未配置超时时默认 5000 毫秒
                if (timeout <= 0) {
                    timeout = 5000
                }
                // The timer races with the loader callbacks, and whichever reaches
                // startController() first wins.
                UIUtil.postTaskDelay({ startController() }, timeout)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getController()?.release()
    }

    override fun onFoldChange(isChangeToPad: Boolean) {
        getController()?.onFoldChange(isChangeToPad)
    }

    override fun onPause() {
        super.onPause()
        getController()?.pause()
        RxBus.get().post("MAGIC_VIEW_IS_JUMP_ACTIVITY_LIFECYCLE", false)
    }

    override fun onResume() {
        super.onResume()
        getController()?.resume()
    }

    /**
     * 广告加载结束或超时后只启动一次
     */
    private fun startController() {
        // Locking makes the check and the set a single step, so callers on different threads
        // cannot both get past the check.
        synchronized(this) {
            if (!launched) {
                launched = true
                UIUtil.postTaskSafely {
                    SplashAdManager.state.markStarted()
                    getController().start()
                }
            }
        }
    }

    open fun findCachedView(id: Int): View? {
        var viewById: View? = viewCache[id]
        if (viewById == null) {
            viewById = findViewById(id)
            if (viewById != null) {
                viewCache[id] = viewById
            }
        }
        return viewById
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun isAdaptFold(): Boolean {
        return true
    }

    /**
     * This empty override keeps the superclass rotation setup from running.
     */
    override fun setScreenRotation() {
    }
}
