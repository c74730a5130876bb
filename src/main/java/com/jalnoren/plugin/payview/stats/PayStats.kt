/*
 * Sends the PAY_VIEW analytics event with the key "pay" and the value "start" or "success".
 */
package com.jalnoren.plugin.payview.stats

import com.jalnoren.umeng.UmengAnalytics

/**
 * 支付统计：发起支付、支付成功。
 */
object PayStats {

    fun trackPayStart() {
        UmengAnalytics.get().sendEventWithMap("PAY_VIEW", "pay", "start")
    }

    fun trackPaySuccess() {
        UmengAnalytics.get().sendEventWithMap("PAY_VIEW", "pay", "success")
    }
}
