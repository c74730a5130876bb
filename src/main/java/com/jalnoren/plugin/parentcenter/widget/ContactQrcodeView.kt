/*
 * Shows one contact QR code with a caption and hands taps to ContactManager. bind sizes the image
 * and caption for the page hosting it, lets ContactManager fill both views from the bean, then
 * wires the click. ContactManager reports through a callback whether the contact should respond;
 * that flag is kept in enabled and passed back on every tap. Until bind runs, the tap area has no
 * listener at all.
 */
package com.jalnoren.plugin.parentcenter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.bean.ContactQrcodeBean
import com.jalnoren.plugin.parentcenter.manager.ContactManager
import com.jalnoren.utils.ClickUtils
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 联系方式二维码view
 */
class ContactQrcodeView @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {
    /**
     * Written only by the callback given to ContactManager.bindContact and read by the click
     * listener; it stays true unless that callback says otherwise.
     */
    private var enabled = true

    init {
        View.inflate(mContext, R.layout.view_contact_qrcode, this)
        init(mContext, mAttrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    fun bind(bean: ContactQrcodeBean?, pageType: String) {
        //我的账号页面
        if (pageType == "myAccount") {
            LayoutUtil.adapterView4LL(findViewById<ImageView>(R.id.qrcodeIv), 256f, 256f)
            LayoutUtil.adapterView4LL(
                findViewById<AutoTextView>(R.id.titleTv),
                0f,
                0f,
                0f,
                6f, 0f, 0f
            )
            LayoutUtil.adapterTextSize(
                findViewById<AutoTextView>(R.id.titleTv),
                36
            )
        }
        //更多联系方式页面
        else if (pageType == "moreContact") {
            LayoutUtil.adapterView4LL(findViewById<ImageView>(R.id.qrcodeIv), 312f, 312f)
            LayoutUtil.adapterView4LL(
                findViewById<AutoTextView>(R.id.titleTv),
                0f,
                0f,
                0f,
                26f, 0f, 0f
            )
            LayoutUtil.adapterTextSize(
                findViewById<AutoTextView>(R.id.titleTv),
                36
            )
        }
        // Binding and click wiring happen for every pageType, after the page-specific sizing
        // above.
        ContactManager.bindContact(
            bean,
            findViewById<ImageView>(R.id.qrcodeIv),
            findViewById<AutoTextView>(R.id.titleTv),
            { flag -> enabled = flag })

        // 设置点击事件
        findViewById<AutoLinearLayout>(R.id.parentLl).setOnClickListener {
            // The double-click check is keyed on this view rather than on the tapped child.
            if (ClickUtils.isFastDoubleClick(this@ContactQrcodeView)) return@setOnClickListener
            // enabled is read at tap time, so a flag that the callback changes after bind still
            // takes effect.
            ContactManager.onContactClick(context, pageType, bean, enabled)
        }
    }

}
