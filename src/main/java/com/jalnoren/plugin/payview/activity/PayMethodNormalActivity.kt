/*
 * Plain payment method selection screen that tells no external listener. start opens it with the
 * channel list JSON. Only success and close are overridden, each running the superclass handling
 * and then finishing; cancel and failure keep the superclass behaviour.
 */
package com.jalnoren.plugin.payview.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jalnoren.plugin.payview.R
import com.ralbetec.jalnoren.pay.http.PayOrderInfoBean

/**
 * 功能：普通支付方式选择界面
 *
 */
class PayMethodNormalActivity : PayMethodActivity() {

    companion object {
        /**
         * 启动当前界面
         * @param activity 界面必须在Activity中开启
         */
        @kotlin.jvm.JvmStatic
        @kotlin.jvm.JvmOverloads
        fun start(activity: Activity, json: String? = "") {
            val intent = Intent(activity, PayMethodNormalActivity::class.java)
            intent.putExtra("KEY_PAY_CHANNEL_LIST_JSON", json)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null)
        }
    }

    override fun onPaySuccess(bean: PayOrderInfoBean?) {
        super.onPaySuccess(bean)
        finish()
    }

    override fun onPayClose() {
        super.onPayClose()
        finish()
    }

    // 获取一个子 View，如果 View 不存在则返回 null
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getCachedViewById(id: Int): View? {
        // A found view is stored under its id; a missing one returns null without being cached, so
        // the next call retries findViewById.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    override fun clearCachedViews() {
        viewCache.clear()
    }
}
