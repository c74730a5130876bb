/*
 * The pay button starts disabled. initData fills the rows from the extra or from
 * PayChannelManager. A row click records its pay type and enables the button, and the button sends
 * a PayBean built by the overridable createPayBean. The base result and close hooks are empty, so
 * subclasses decide what each outcome does. Back also goes only to onPayClose and does not finish
 * the screen by itself.
 */
package com.jalnoren.plugin.payview.activity

import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.payview.R
import com.jalnoren.plugin.payview.business.PayChannelManager
import com.jalnoren.plugin.payview.manager.PayMethodManager
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.pay.PayType
import com.ralbetec.jalnoren.pay.http.PayBean
import com.ralbetec.jalnoren.pay.http.PayChannelBean
import com.ralbetec.jalnoren.pay.http.PayOrderInfoBean

/**
 * 功能：支付方式选择界面的基类
 * 渠道来自 KEY_PAY_CHANNEL_LIST_JSON（PayChannelBean 的 JSON 数组），没有时向支付插件获取；每个渠道一行，
 * 选中一行后可支付。结果回到 onPaySuccess、onPayFailure、onPayCancel，关闭回到 onPayClose。
 */
open class PayMethodActivity : BaseAppActivity() {

    /**
     * Pay types whose row exists in the layout, in channel order; every PayBean gets them as its
     * payList.
     */
    private val payTypes = mutableListOf<PayType>()
    /**
     * Null until a row is tapped, and the pay button stays disabled until then.
     */
    private var selectedType: PayType? = null

    override fun initContentView(): View = View.inflate(this, R.layout.activity_pay_method, null)

    override fun initData() {
        setPayButtonEnabled(false)
        val json = intent.getStringExtra("KEY_PAY_CHANNEL_LIST_JSON")
        // Null and empty strings both fetch the channels instead; a failed fetch only shows a
        // toast, which leaves no rows and the button disabled.
        if (json.isNullOrEmpty()) {
            PayChannelManager.getPayChannels(false, false, ::showChannels) { ToastUtil.toastShort(it) }
        } else {
            // Gson parses a JSON array of channels; malformed JSON throws here.
            showChannels(Gson().fromJson(json, Array<PayChannelBean>::class.java).toList())
        }
    }

    override fun initListener() {
        // getCachedViewById may return null, so a layout without these views gets no listener.
        getCachedViewById(R.id.tvClose)?.setOnClickListener { onPayClose() }
        getCachedViewById(R.id.tvPay)?.setOnClickListener { pay() }
    }

    /** 每个渠道显示其行（布局里以 PayType 名为 tag） */
    private fun showChannels(channels: List<PayChannelBean>) {
        val rows = getCachedViewById(R.id.llPayMethods) as ViewGroup
        for (channel in channels) {
            // A channel with no row tagged with its type name is skipped; it is never added to
            // payTypes or offered.
            val row = rows.findViewWithTag<View>(channel.payType.name) ?: continue
            payTypes.add(channel.payType)
            row.visibility = View.VISIBLE
            row.setOnClickListener { select(channel.payType) }
        }
    }

    private fun select(payType: PayType) {
        selectedType = payType
        val rows = getCachedViewById(R.id.llPayMethods) as ViewGroup
        for (i in 0 until rows.childCount) {
            // Selection is exclusive: only the child whose tag equals the chosen name is marked;
            // untagged children never match.
            rows.getChildAt(i).isSelected = rows.getChildAt(i).tag == payType.name
        }
        setPayButtonEnabled(true)
    }

    fun setPayButtonEnabled(enabled: Boolean) {
        getCachedViewById(R.id.tvPay)?.isEnabled = enabled
    }

    private fun pay() {
        // The pay button is enabled only after select has set selectedType, so a press normally
        // carries a chosen type.
        PayChannelManager.payOrder(
            createPayBean(selectedType, payTypes),
            { onPaySuccess(it) },
            // 支付门面只交回失败信息，没有状态码
            { onPayFailure(-1, it) },
            { onPayCancel() }
        )
    }

    open fun createPayBean(payType: PayType?, payList: List<PayType>?): PayBean {
        // initJson is read from the shared PayMethodManager, so it holds whatever the last
        // setPayMethodListener call stored.
        return PayBean(payType, payList).apply { initJson = PayMethodManager.initJson }
    }

    open fun onPaySuccess(bean: PayOrderInfoBean?) {
    }

    open fun onPayFailure(code: Int, message: String?) {
    }

    open fun onPayCancel() {
    }

    open fun onPayClose() {
    }

    override fun onBackPressed() {
        onPayClose()
    }

    /**
     * Subclasses may override this to cache lookups; clearCachedViews runs in onDestroy before
     * super so they can drop the cache.
     */
    open fun getCachedViewById(id: Int): View? = findViewById(id)

    open fun clearCachedViews() {
    }

    override fun onDestroy() {
        clearCachedViews()
        super.onDestroy()
    }
}
