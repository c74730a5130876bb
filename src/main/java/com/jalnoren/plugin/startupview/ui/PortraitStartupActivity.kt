/*
 * Splash screen that keeps the base startup flow and only memoizes view lookups in its own
 * cachedViews map instead of viewCache.
 */
package com.jalnoren.plugin.startupview.ui

import android.view.View

/**
 * @desx：竖屏开屏页
 */
class PortraitStartupActivity : BaseStartupActivity() {

    val cachedViews: MutableMap<Int, View> = LinkedHashMap()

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
