/*
 * Extends ScrollView to pass each vertical scroll offset to one optional Action1 listener. Both
 * setters write the same field, so whichever is called last wins.
 */
package com.jalnoren.plugin.membercenter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import rx.functions.Action1

/**
 * 可监听滚动事件的ScrollView
 */
class MemberScrollView : ScrollView {

    private var scrollListener: Action1<Int>? = null

    /**
     * 获取滚动监听器
     */
    fun getOnScrollChangeListener(): Action1<Int>? {
        return scrollListener
    }

    /**
     * 设置滚动监听器（可为空）
     */
    fun setOnScrollChangeListener(listener: Action1<Int>?) {
        scrollListener = listener
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the new top offset t is passed on; the horizontal and old offsets are dropped, and
        // nothing is called while the listener is null.
        scrollListener?.call(t)
    }

    /**
     * 设置滚动监听器
     */
    fun setOnScrollListener(listener: Action1<Int>) {
        scrollListener = listener
    }

    private val viewCache = mutableMapOf<Int, View>()
    
    // 替代 findViewById，带缓存
    fun getCachedView(id: Int): View? {
        // A null lookup returns early and is not cached.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }
    
    // 清理缓存
    fun clearViewCache() {
        viewCache.clear()
    }

}
