/*
 * Shows purchased item names on a single line and reveals a "more" button only when that line gets
 * cut off. setAlreadyPurchaseList joins the names into the EllipsisTextView. After each draw, that
 * view reports whether its text was ellipsized, and the callback set in setupViews shows or hides
 * the button. Taps on the button are forwarded to moreClickFunction, which the owner assigns.
 */
package com.jalnoren.plugin.parentcenter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.widget.AutoLinearLayout

/**
 * 已购买列表
 */
class AlreadyPurchaseLinearLayout @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoLinearLayout(mContext, mAttrs, mDefStyleAttr) {

    init {
        View.inflate(mContext, R.layout.view_already_purchase, this)
        setupViews()
    }


    private fun setupViews() {
        // 设置更多
        ShapeBuilder.create()
            .radius(6f)
            .solid(R.color.pc_already_purchase_more_bg)
            .build(findViewById<AutoLinearLayout>(R.id.alreadyPurchaseMoreLl))
        findViewById<AutoLinearLayout>(R.id.alreadyPurchaseMoreLl).setOnClickListener {
            // Repeat taps that ClickUtils treats as a fast double click are dropped, and a null
            // moreClickFunction turns the tap into a no-op.
            if (ClickUtils.isFastDoubleClick(it)) return@setOnClickListener
            moreClickFunction?.invoke()
        }
        // 设置省略功能
        findViewById<EllipsisTextView>(R.id.alreadyPurchaseTv).ellipsisFunction = {
            if (it) {
                findViewById<AutoLinearLayout>(R.id.alreadyPurchaseMoreLl).visibility =
                    View.VISIBLE
            } else {
                // INVISIBLE keeps the button's space in the row, so hiding it does not widen the
                // text area.
                findViewById<AutoLinearLayout>(R.id.alreadyPurchaseMoreLl).visibility =
                    View.INVISIBLE
            }
        }
    }


    fun setAlreadyPurchaseList(list: List<String>) {
        // An empty list clears the text, which in turn lets the ellipsis callback hide the button.
        if (CollectionUtil.isEmpty(list)) {
            findViewById<EllipsisTextView>(R.id.alreadyPurchaseTv).text = ""
            return
        }
        val content = StringBuilder()
        list.forEachIndexed { index, s ->
            content.append(s)
            // A "、" goes between names but not after the last one, so ["A","B","C"] becomes
            // "A、B、C" and a single name stays as it is.
            if (index != list.size - 1) {
                content.append("、")
            }
        }
        findViewById<EllipsisTextView>(R.id.alreadyPurchaseTv).text = content.toString()
    }


    var moreClickFunction: (() -> Unit)? = null
}
