/*
 * Base class for startup screens: a RelativeLayout that gives subclasses empty lifecycle hooks to
 * override, an id-to-view lookup cache, and a slot for a close callback that other code reads back
 * through getCloseListen.
 */
package com.jalnoren.plugin.startupview.widget

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

/**
 * 启动自定义view的基类
 */
open class StartupView(context: Context) : RelativeLayout(context) {

    private var closeListener: (() -> Unit)? = null

    open fun onResume() {

    }

    /**
     * Only non-null findViewById results are cached, so clearViewCache is needed if the views
     * under cached ids are replaced.
     */
    open fun findCachedView(id: Int): View? {
        var v = viewCache[id]
        return if (v == null) {
            findViewById<View>(id)?.also {
                viewCache[id] = it
            }
        } else {
            v
        }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun onStart() {

    }

    open fun adaptLayout() {

    }

    open fun onReset() {

    }

    open fun onPause() {

    }

    fun setCloseListen(closeListener: (() -> Unit)?) {
        this.closeListener = closeListener
    }

    fun getCloseListen(): (() -> Unit)? {
        return closeListener
    }

}
