/*
 * A single-line TextView that truncates with a trailing ellipsis. After each draw it tells
 * ellipsisFunction whether the text was cut. The check is posted so that it runs after drawing,
 * when the layout matches the current text.
 */
package com.jalnoren.plugin.parentcenter.widget

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 监听是否省略的TextView
 */
class EllipsisTextView @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoTextView(mContext, mAttrs, mDefStyleAttr) {

    init {
        this.ellipsize = TextUtils.TruncateAt.END
        this.maxLines = 1
        // Set after the super constructor has applied attributes, so this pixel size from
        // LayoutUtil.getUnitSize(32f) replaces any XML textSize.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtil.getUnitSize(32f).toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        post { checkEllipsis() }
    }

    /**
     * 当前文字是否超过一行
     */
    private fun checkEllipsis() {
        // With maxLines at 1, lineCount - 1 is the only line; a nonzero ellipsis count means
        // characters were hidden and is reported as true.
        val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
        ellipsisFunction?.invoke(if (ellipsisCount == 0) false else true)

    }

    var ellipsisFunction: ((Boolean) -> Unit)? = null
}
