/*
 * Registers the "PayView" module. payVipByPackageId stores a result listener and an order JSON in
 * PayMethodManager, fetches pay channels, and opens PayMethodMemberActivity with the channels as
 * JSON. A channel failure shows a toast and fails the purchase. MemberListener turns the pay
 * screen's four outcomes into the caller's success or failure.
 */
package com.jalnoren.plugin.payview

import android.content.Context
import com.google.gson.Gson
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.listeners.IVipPurchaseListener
import com.jalnoren.managers.paymethod.BBPayOrderInfo
import com.jalnoren.managers.paymethod.PayMethodMemberListener
import com.jalnoren.plugin.payview.activity.PayMethodMemberActivity
import com.jalnoren.plugin.payview.business.PayChannelManager
import com.jalnoren.plugin.payview.manager.PayMethodManager
import com.jalnoren.plugins.interfaces.IPayView
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.pay.http.PayBean
import org.json.JSONObject

/**
 * 支付界面插件 "PayView"：会员套餐经支付方式界面支付，结果交给调用方的 IVipPurchaseListener。
 */
class PluginPayView(context: Context) : AppModule<IPayView>(context), IPayView {

    override fun getModuleName() = "PayView"

    override fun desc() = "支付界面组件"

    override fun getModuleImpl(): IPayView = this

    override fun payVipByPackageId(packageId: String?, listener: IVipPurchaseListener, orderExt: String?) {
        // JSONObject.put removes the key when the value is null, so a null packageId or orderExt
        // is left out; packageId "p1" alone gives {"packageId":"p1"}.
        val order = JSONObject().put("packageId", packageId).put("orderExt", orderExt)
        // This must be stored before the screen opens, because PayMethodActivity copies this
        // initJson into every PayBean it builds.
        PayMethodManager.setPayMethodListener(MemberListener(listener), order.toString())
        PayChannelManager.getPayChannels(false, false, { channels ->
            PayMethodMemberActivity.start(App.get().getCurAct(), Gson().toJson(channels))
        }) { message ->
            ToastUtil.toastShort(message)
            listener.onFail()
        }
    }

    private class MemberListener(private val listener: IVipPurchaseListener) : PayMethodMemberListener {
        /**
         * Cancel, close and failure all become onFail, so the caller cannot tell them apart; only
         * success carries the order info.
         */
        override fun payCancel(bean: PayBean?) = listener.onFail()

        override fun payClose() = listener.onFail()

        override fun paySuccess(orderInfo: BBPayOrderInfo) = listener.onSucceed(orderInfo)

        override fun payFailure(code: Int, message: String?) = listener.onFail()
    }
}
