/*
 * Passes channel queries and payments from the caller to the payment plugin found under the name
 * PayBase, and turns the plugin's callbacks into the caller's lambdas. A channel query first sets
 * the channel-filter flag in the plugin's HTTP config. ChannelListCallback then narrows the result
 * to the Xiaomi channel where that pay type is supported, and sets the flag back. PayCallback
 * records start and success stats, turns failure codes into toast messages and forwards payment
 * codes for QR payments.
 */
package com.jalnoren.plugin.payview.business

import android.text.TextUtils
import android.util.Pair
import com.jalnoren.channel.ChannelUtil
import com.jalnoren.plugin.paybase.IPaySDKApi
import com.jalnoren.plugin.payview.stats.PayStats
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.PluginUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.deviceutils.DeviceUtil
import com.ralbetec.jalnoren.pay.PayType
import com.ralbetec.jalnoren.pay.http.IGetChannelCallback
import com.ralbetec.jalnoren.pay.http.IPayCallback
import com.ralbetec.jalnoren.pay.http.PayBean
import com.ralbetec.jalnoren.pay.http.PayChannelBean
import com.ralbetec.jalnoren.pay.http.PayOrderInfoBean

/**
 * 描述：封装插件内对外支付接口，统一对外提供支付相关能力。
 *
 * 约定：
 * 1. 数据结果通过回调返回，由调用方控制后续逻辑。
 */
object PayChannelManager {

    /**
     * Looked up once, when the object is first used. If the lookup gives null, the entry points
     * report an error or do nothing through safe calls.
     */
    private val paySdkApi: IPaySDKApi? = PluginUtil.getPlugin("PayBase") as IPaySDKApi?

    fun getPaySdkApi(): IPaySDKApi? = paySdkApi

    fun setChannelFilter(filterApplied: Boolean, disableFilter: Boolean) {
        applyChannelFilter(filterApplied, disableFilter)
    }

    fun confirmQrcodeManually() {
        paySdkApi?.manualConfirmQrcode()
    }

    /**
     * 获取支付渠道列表。
     */
    fun getPayChannels(
        shortcut: Boolean,
        disableFilter: Boolean,
        onChannels: (List<PayChannelBean>) -> Unit,
        onError: (String) -> Unit
    ) {
        if (paySdkApi == null) {
            onError.invoke("插件为空")
            return
        }
        // With disableFilter false, this sets the config's disableFilterChannel to true. With
        // disableFilter true, it leaves the config alone. The callback gets the same value so it
        // can clear the flag after the result arrives.
        applyChannelFilter(disableFilter, true)
        paySdkApi?.getPayChannel(
            shortcut,
            ChannelListCallback(onChannels, onError, disableFilter)
        )
    }

    /**
     * 创建订单并唤起支付，成功时返回支付订单信息。
     */
    fun payOrder(
        bean: PayBean,
        onSuccess: (PayOrderInfoBean) -> Unit,
        onFail: (String?) -> Unit,
        onCancel: () -> Unit
    ) {
        if (paySdkApi == null) {
            onFail.invoke("插件为空")
            return
        }
        PayStats.trackPayStart()
        paySdkApi?.pay(bean, PayCallback(onSuccess, onFail, onCancel))
    }

    /**
     * 创建支付并获取支付码。
     */
    fun payWithQrcode(
        bean: PayBean,
        onQrcode: (List<Pair<PayType, String>>) -> Unit,
        onSuccess: (PayOrderInfoBean) -> Unit,
        onFail: (String?) -> Unit,
        onCancel: () -> Unit
    ) {
        if (paySdkApi == null) {
            onFail.invoke("插件为空")
            return
        }
        PayStats.trackPayStart()
        paySdkApi?.pay(
            bean,
            PayCallback(
                onSuccess = onSuccess,
                onFail = onFail,
                onCancel = onCancel,
                onQrcode = onQrcode,
            )
        )
    }

    /**
     * 取消支付码支付。
     */
    fun cancelQrcodePayment(cancelOrder: Boolean) {
        paySdkApi?.cancelQrcode(cancelOrder)
    }

    /**
     * Writes the flag only when the first argument is false. A true first argument makes the call
     * do nothing.
     */
    private fun applyChannelFilter(filterApplied: Boolean, disableFilter: Boolean) {
        if (!filterApplied) {
            paySdkApi?.getHttpConfig()?.disableFilterChannel = disableFilter
        }
    }

    /**
     * 支持小米支付时只保留小米渠道，列表中没有小米渠道时原样返回。
     */
    private fun keepXiaomiChannel(list: List<PayChannelBean>?): List<PayChannelBean>? {
        // Example: Xiaomi pay is supported and the second of three channels is XIAOMI, so the
        // result is a new list holding only that channel. Without support, or with no XIAOMI
        // entry, the same list comes back unchanged.
        if (list.isNullOrEmpty()) return list
        val targetPayType = buildXiaomiPayType() ?: return list
        val targetChannel = list.firstOrNull { targetPayType == it.payType } ?: return list
        return arrayListOf(targetChannel)
    }

    private fun buildXiaomiPayType(): PayType? {
        return if (ApkUtil.isSupportXiaoPay()) PayType.XIAOMI else null
    }

    private class ChannelListCallback(
        private val onChannels: (List<PayChannelBean>) -> Unit,
        private val onError: (String) -> Unit,
        private val filterApplied: Boolean,
    ) : IGetChannelCallback {
        override fun onFail(errorMsg: String) {
            onError.invoke(errorMsg)
            // Every exit path calls setChannelFilter after the caller's lambda. For a query
            // started with disableFilter false, this clears the flag set before the request.
            setChannelFilter(filterApplied, false)
        }

        override fun onSuccess(list: List<PayChannelBean>) {
            val channels = keepXiaomiChannel(list)
            // An empty list from the SDK is reported as an error, not passed on.
            if (channels.isNullOrEmpty()) {
                onError.invoke("数据异常")
                setChannelFilter(filterApplied, false)
                return
            }
            onChannels.invoke(channels)
            setChannelFilter(filterApplied, false)
        }
    }

    private class PayCallback(
        private val onSuccess: (PayOrderInfoBean) -> Unit,
        private val onFail: (String?) -> Unit,
        private val onCancel: () -> Unit,
        private val onQrcode: (List<Pair<PayType, String>>) -> Unit = {},
    ) : IPayCallback {
        override fun onRequestSuccess() = Unit

        override fun onServerSuccess(type: PayType, payOrderInfoBean: PayOrderInfoBean) = Unit

        override fun onRequestFail() = Unit

        override fun onServerFail(errorMsg: String) = Unit

        // The caller hears of success first. Then any pending payment-code flow is cancelled with
        // cancelOrder true, and the success is tracked last.
        override fun onSuccess(payType: PayType, orderInfoBean: PayOrderInfoBean) {
            onSuccess.invoke(orderInfoBean)
            //支付成功，销毁相关异步任务，释放资源
            getPaySdkApi()?.cancelQrcode(true)
            PayStats.trackPaySuccess()
        }

        override fun onFail(statusCode: Int, errorMsg: String?) {
            val message = when (statusCode) {
                // Status 2 always swaps the SDK message for a fixed text saying the result was not
                // found yet.
                2 -> "暂未查询到您的支付结果"
                // Status 3 with an empty errorMsg falls back to a fixed text. Any other status
                // passes the SDK's errorMsg to onFail and the toast as is.
                3 -> TextUtils.isEmpty(errorMsg).takeIf { it }?.let { "付款码生成失败" } ?: errorMsg
                else -> errorMsg
            }
            // The same message, which may be null, goes to the caller and to a short toast.
            onFail.invoke(message)
            ToastUtil.toastShort(message)
        }

        override fun onCancel() {
            onCancel.invoke()
            ToastUtil.toastShort("支付取消")
        }

        override fun onQrcode(payCodeList: List<Pair<PayType, String>>) {
            onQrcode.invoke(payCodeList)
        }

        override fun onProductOwned() = Unit
    }

    /**
     * 检测是否为小米设备、小米渠道且小米联运插件可用。
     */
    private fun isXiaomiUnionAvailable(): Boolean {
        // The checks short-circuit, so the plugin lookup runs only when both the device check and
        // the channel check pass.
        return DeviceUtil.isMiui() &&
                ChannelUtil.isXiaomi() &&
                PluginUtil.getPlugin("XiaomiUnion") != null
    }
}
