/*
 * Every PayBean built for a payment is also kept in nativeBean, replacing the previous one;
 * nativeBean stays null until the first pay press.
 */
package com.jalnoren.plugin.payview.activity

import com.ralbetec.jalnoren.pay.PayType
import com.ralbetec.jalnoren.pay.http.PayBean

/**
 * 功能：可用优惠的支付方式选择界面的基类，记下本次支付的订单（nativeBean），取消时交还调用方。
 */
open class PayMethodCouponActivity : PayMethodActivity() {

    var nativeBean: PayBean? = null

    override fun createPayBean(payType: PayType?, payList: List<PayType>?): PayBean {
        return super.createPayBean(payType, payList).also { nativeBean = it }
    }
}
