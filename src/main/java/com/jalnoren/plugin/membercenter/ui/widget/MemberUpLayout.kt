/*
 * Slides an inflated child horizontally between a shown and a hidden offset with a 500 ms
 * translation animation. It starts at the hidden offset, and showLayout and hideLayout both go
 * through animateTranslationX, which keeps at most one running animator.
 */
package com.jalnoren.plugin.membercenter.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.jalnoren.plugin.membercenter.R
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 通过水平平移动画显示或隐藏的会员布局组件
 */
class MemberUpLayout : RelativeLayout {

    var showX: Float = 0F
    var hideX: Float = 0F
    var animator: ObjectAnimator? = null

    /**
     * Only this two-argument constructor exists, so the view needs an AttributeSet, as XML
     * inflation supplies.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        showX = LayoutUtil.getUnitSize(61)
        hideX = LayoutUtil.getUnitSize(200)

        inflate(context, R.layout.member_layout_up, this)
        getCachedView(R.id.layout)!!.setTranslationX(hideX)

    }

    /**
     * 动画移动到指定位置
     */
    fun animateTranslationX(target: Float) {
        if (getCachedView(R.id.layout)!!.getTranslationX() == target) return
        // Cancelling and then starting from the current translation means that if hide is called
        // halfway through a show, the new slide begins at that halfway point instead of jumping.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(getCachedView(R.id.layout), "translationX", getCachedView(R.id.layout)!!.getTranslationX(), target)
        animator?.setDuration(500)
        animator?.start()
    }


    /**
     * 显示布局
     */
    fun showLayout() {
        animateTranslationX(showX)
    }

    /**
     * 隐藏布局
     */
    fun hideLayout() {
        animateTranslationX(hideX)
    }

    private val viewCache = mutableMapOf<Int, View>()
    
    // 替代 findViewById，带缓存
    fun getCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }
    
    // 清理缓存
    fun clearViewCache() {
        viewCache.clear()
    }

}
