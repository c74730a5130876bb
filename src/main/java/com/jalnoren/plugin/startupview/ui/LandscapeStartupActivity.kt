/*
 * Splash screen that forces itself back to sensor landscape whenever the device turns portrait. It
 * memoizes view lookups in its own cachedViews map instead of the base viewCache.
 */
package com.jalnoren.plugin.startupview.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View

/**
 * @desx：横屏开启页
 */
class LandscapeStartupActivity : BaseStartupActivity() {

    val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 切到竖屏时重新请求横屏（传感器横屏）
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Going through UNSPECIFIED makes the next call change the requested value instead of
            // repeating it, so the landscape request is issued again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        }
    }

    override fun findCachedView(id: Int): View? {
        var viewById: View? = cachedViews[id]
        if (viewById == null) {
            viewById = findViewById(id)
            if (viewById != null) {
                cachedViews[id] = viewById
            }
        }
        return viewById
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }
}
