/*
 * A RelativeLayout that inflates a pay-method row and fills its icon and name from the XML
 * attributes pay_method_icon and pay_method_name. Both constructors run initAttrs, which inflates
 * the layout into this view first, so the later lookups of ivIcon and tvName find the inflated
 * children. The selected state is copied onto the inner layout child, so its look follows the
 * outer view.
 */
package com.jalnoren.plugin.payview.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout

import com.jalnoren.plugin.payview.R
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView

class PayMethodLayout : RelativeLayout {
    constructor(context: Context) : super(context) {
        initAttrs(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    private fun initAttrs(
        context: Context,
        attrs: AttributeSet?
    ) {
        inflate(context, R.layout.layout_pay_method, this)

        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.PayMethodLayout
        )

        val iconId = ta.getResourceId(R.styleable.PayMethodLayout_pay_method_icon, 0)
        val name = ta.getString(R.styleable.PayMethodLayout_pay_method_name)

        // Both values are read before recycle, because the TypedArray must not be used after it is
        // returned.
        ta.recycle()

        findViewById<ImageView>(R.id.ivIcon).setImageResource(iconId)
        findViewById<AutoTextView>(R.id.tvName).text = name
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        findViewById<AutoRelativeLayout>(R.id.layout).isSelected = selected
    }
}
