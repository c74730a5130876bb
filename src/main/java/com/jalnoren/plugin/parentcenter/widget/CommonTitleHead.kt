/*
 * A tab-style title header with an underline whose look switches between selected and unselected.
 * Construction inflates the layout and reads the title, underline size and initial checked state
 * from XML attributes. The underline becomes a rounded bar, and the title gets bottom padding
 * derived from the line height. setCheck later swaps text size, colour, weight and underline
 * visibility, and stores the state in mIsCheck for callers to read.
 */
package com.jalnoren.plugin.parentcenter.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoTextView

//自定义标题头部控件
class CommonTitleHead @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AutoFrameLayout(context, attrs, defStyle) {

    /**
     * Holds the last value passed to setCheck. It starts false, but init normally overwrites it
     * with the cth_check attribute, which defaults to true.
     */
    var mIsCheck = false

    init {
        View.inflate(context, R.layout.common_title_head, this)
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CommonTitleHead, 0, 0)
        if (typedArray != null) {
            val title = typedArray.getString(R.styleable.CommonTitleHead_cth_title)
            // When the attributes are absent, the underline is 0 wide and 13 high and the header
            // starts selected.
            val lineWidth = typedArray.getFloat(R.styleable.CommonTitleHead_cth_line_width, 0f)
            val lineHeight = typedArray.getFloat(R.styleable.CommonTitleHead_cth_line_height, 13f)
            val check = typedArray.getBoolean(R.styleable.CommonTitleHead_cth_check, true)
            // The underline styling and the initial setCheck call run only if lineView exists. A
            // radius of half the height rounds the bar's ends, e.g. 13 gives 6.5.
            findViewById<View>(R.id.lineView)?.let { lineView ->
                // 设置下划线
                ShapeBuilder.create()
                    .solid(R.color.pc_common_title_head_line_bg)
                    .radius(lineHeight / 2)
                    .build(lineView)
                LayoutUtil.adapterView4RL(lineView, lineWidth, lineHeight)

                // 设置是否选中
                setCheck(check)
            }
            // 设置标题
            findViewById<AutoTextView>(R.id.titleTv)?.let { titleTv ->
                titleTv.text = title
                // Bottom padding is lineHeight minus 6, so the default height of 13 gives 7, and
                // any height below 6 gives a negative value.
                LayoutUtil.setViewPadding(
                    titleTv,
                    0f,
                    0f,
                    0f,
                    lineHeight - 6
                )
            }
            // Recycled only after every attribute has been read, because the TypedArray must not
            // be used afterwards.
            typedArray.recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * 设置选中
     */
    fun setCheck(isCheck: Boolean) {
        this.mIsCheck = isCheck
        // Selected means size 48, bold, the checked colour and a visible underline.
        if (isCheck) {
            LayoutUtil.adapterTextSize(findViewById<AutoTextView>(R.id.titleTv), 48)
            findViewById<AutoTextView>(R.id.titleTv).setTextColor(UIUtil.getColor(R.color.pc_common_title_head_text_check))
            findViewById<AutoTextView>(R.id.titleTv).typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            findViewById<View>(R.id.lineView).visibility = View.VISIBLE
        } else {
            LayoutUtil.adapterTextSize(findViewById<AutoTextView>(R.id.titleTv), 42)
            findViewById<AutoTextView>(R.id.titleTv).setTextColor(UIUtil.getColor(R.color.pc_common_title_head_text_normal))
            findViewById<AutoTextView>(R.id.titleTv).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            // Unselected means size 42, normal weight and the normal colour, and GONE removes the
            // underline from layout entirely.
            findViewById<View>(R.id.lineView).visibility = View.GONE
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(text: CharSequence?) {
        findViewById<AutoTextView>(R.id.titleTv).text = text
    }
}
