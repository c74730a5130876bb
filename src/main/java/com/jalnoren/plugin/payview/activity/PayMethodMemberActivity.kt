/*
 * Payment method selection screen for member payments, built on the coupon variant of the
 * selection screen. start opens it with the channel list JSON as an extra. initData keeps the
 * listener registered in PayMethodManager, but only when it is a member listener. Each of the four
 * result overrides runs the superclass handling first, then tells that listener, then closes the
 * screen.
 */
package com.jalnoren.plugin.payview.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jalnoren.managers.paymethod.BBPayOrderInfo
import com.jalnoren.managers.paymethod.PayMethodMemberListener
import com.jalnoren.plugin.payview.R
import com.jalnoren.plugin.payview.manager.PayMethodManager
import com.ralbetec.jalnoren.pay.http.PayOrderInfoBean

/**
 * 功能：支付方式选择界面，会员专用
 */
class PayMethodMemberActivity : PayMethodCouponActivity() {

    /**
     * Stays null unless the manager held a PayMethodMemberListener when initData ran; every
     * forward below uses ?. so the callbacks are then skipped.
     */
    var memberListener: PayMethodMemberListener? = null

    companion object {
        /**
         * 启动当前界面
         * @param activity 界面必须在Activity中开启
         */
        @kotlin.jvm.JvmStatic
        @kotlin.jvm.JvmOverloads
        fun start(activity: Activity, json: String? = "") {
            val intent = Intent(activity, PayMethodMemberActivity::class.java)
            intent.putExtra("KEY_PAY_CHANNEL_LIST_JSON", json)
            activity.startActivity(intent)
            // Called straight after startActivity so the fade animation applies to this launch.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null)
        }
    }

    override fun initData() {
        super.initData()
        // 当前监听为会员支付监听时保存下来
        if (PayMethodManager.getPayMethodListener() is PayMethodMemberListener) {
            // The is-check on the line above guards this cast.
            memberListener = PayMethodManager.getPayMethodListener() as PayMethodMemberListener
        }
    }

    override fun onPayCancel() {
        super.onPayCancel()
        // Hands the listener the nativeBean held by the superclass.
        memberListener?.payCancel(nativeBean)
        finish()
    }

    override fun onPayClose() {
        super.onPayClose()
        memberListener?.payClose()
        finish()
    }

    override fun onPaySuccess(bean: PayOrderInfoBean?) {
        super.onPaySuccess(bean)

        // If bean is null, both merchantNo and tradeNo end up null instead of throwing.
        val orderInfo = BBPayOrderInfo().apply {
            merchantNo = bean?.merchantNo
            tradeNo = bean?.tradeNo
        }
        memberListener?.paySuccess(orderInfo)
        finish()
    }

    override fun onPayFailure(code: Int, message: String?) {
        super.onPayFailure(code, message)
        memberListener?.payFailure(code, message)
        finish()
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getCachedViewById(id: Int): View? {
        // The return null inside the lambda leaves the whole method without storing anything, so
        // only found views are cached and missing ids are looked up again on the next call.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    override fun clearCachedViews() {
        viewCache.clear()
    }
}
