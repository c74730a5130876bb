/*
 * A panel that covers the member-center page with an error message. Construction inflates the
 * layout and keeps the back button and the message view. showEmpty and showNoNet set the text and
 * make the panel visible, hideLayout takes it out of the layout, and the page supplies the back
 * click.
 */
package com.jalnoren.plugin.membercenter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalnoren.plugin.membercenter.R

/**
 * 会员中心错误布局：空数据或无网络提示，带返回按钮；点击布局本身由页面处理为重试
 */
class MemberErrorLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val back: View
    private val message: TextView

    init {
        // Inflates with this view as the parent and attaches the children, so the lookups below
        // find the layout's own views.
        inflate(context, R.layout.member_layout_error, this)
        back = findViewById<View>(R.id.tvBack)!!
        message = findViewById<TextView>(R.id.tvMessage)!!
    }

    /** 初始显示为无网络提示 */
    fun initLayout() {
        showNoNet()
    }

    fun showEmpty() {
        show(R.string.member_error_empty)
    }

    fun showNoNet() {
        show(R.string.member_error_no_net)
    }

    fun hideLayout() {
        // GONE rather than INVISIBLE, so the hidden panel takes no space.
        visibility = View.GONE
    }

    fun setBackListener(listener: OnClickListener) {
        back.setOnClickListener(listener)
    }

    /** 返回按钮右移让出刘海 */
    fun updateNotch(left: Int, top: Int, right: Int, bottom: Int) {
        // Only the left inset is used; translationX moves the button by that many pixels without
        // changing its layout bounds.
        back.translationX = left.toFloat()
    }

    private fun show(text: Int) {
        message.setText(text)
        visibility = View.VISIBLE
    }
}
