/*
 * Payment method selection screen for purchasing. initData always enables the pay button and keeps
 * the manager's listener when it is a purchasing listener. createPayBean marks every bean with a
 * fromGame flag. Close, success and failure run the superclass handling, tell that listener and
 * finish; cancel keeps the superclass behaviour.
 */
package com.jalnoren.plugin.payview.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jalnoren.managers.paymethod.BBPayOrderInfo
import com.jalnoren.managers.paymethod.PayMethodPurchasingListener
import com.jalnoren.plugin.payview.R
import com.jalnoren.plugin.payview.manager.PayMethodManager
import com.ralbetec.jalnoren.pay.PayType
import com.ralbetec.jalnoren.pay.http.PayBean
import com.ralbetec.jalnoren.pay.http.PayOrderInfoBean
import org.json.JSONObject

/**
 * 功能：支付方式选择界面，采购专用
 *
 */
class PayMethodPurchasingActivity : PayMethodActivity() {
    /**
     * Null unless a PayMethodPurchasingListener was registered when initData ran; the calls below
     * then do nothing.
     */
    var purchasingListener: PayMethodPurchasingListener? = null

    companion object {
        /**
         * 启动当前界面
         * @param activity 界面必须在Activity中开启
         */
        @kotlin.jvm.JvmStatic
        @kotlin.jvm.JvmOverloads
        fun start(activity: Activity, json: String? = "") {
            val intent = Intent(activity, PayMethodPurchasingActivity::class.java)
            intent.putExtra("KEY_PAY_CHANNEL_LIST_JSON", json)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null)
        }
    }

    override fun initData() {
        super.initData()

        // Runs after super.initData, so it overrides whatever enabled state the superclass set.
        setPayButtonEnabled(true)

        // 当前监听为采购支付监听时保存下来
        if (PayMethodManager.getPayMethodListener() is PayMethodPurchasingListener) {
            purchasingListener = PayMethodManager.getPayMethodListener() as PayMethodPurchasingListener
        }
    }

    override fun createPayBean(payType: PayType?, payList: List<PayType>?): PayBean {
        val payBean = super.createPayBean(payType, payList)

        val data = JSONObject()
        data.put("fromGame", true)

        // The assignment replaces any initJson the superclass put on the bean with the string
        // {"fromGame":true}.
        payBean.initJson = data.toString()

        return payBean
    }

    override fun onPayClose() {
        super.onPayClose()
        purchasingListener?.payClose()
        finish()
    }

    override fun onPaySuccess(bean: PayOrderInfoBean?) {
        super.onPaySuccess(bean)

        // A null bean gives an order info with null merchantNo and tradeNo.
        val orderInfo = BBPayOrderInfo().apply {
            merchantNo = bean?.merchantNo
            tradeNo = bean?.tradeNo
        }
        purchasingListener?.paySuccess(orderInfo)
        finish()
    }

    override fun onPayFailure(code: Int, message: String?) {
        super.onPayFailure(code, message)
        purchasingListener?.payFailure(code, message)
        finish()
    }

    // 获取一个子 View，如果 View 不存在则返回 null
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getCachedViewById(id: Int): View? {
        // Missing ids return null and are not cached; found views are reused until
        // clearCachedViews.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    override fun clearCachedViews() {
        viewCache.clear()
    }
}
