/*
 * Reports the outcome of a web-initiated VIP purchase back to a JavaScript callback in the web
 * view. payWithCallback may put a verification step before the purchase. The verify and purchase
 * listeners then pass every outcome to sendCallback, which builds a JSON result and posts it on
 * the RxBus "WEBVIEW_LOAD_JS" event as a script call. The callback name travels with each
 * listener, so the function named by the page is the one called.
 */
package app.pay

import android.text.TextUtils
import com.jalnoren.listeners.IVipPurchaseListener
import com.jalnoren.listeners.VerifyListener
import com.jalnoren.managers.paymethod.BBPayOrderInfo
import com.jalnoren.plugins.pao.PayViewPao
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.BaseWebViewUtil
import com.ralbetec.jalnoren.utils.RxBus
import org.json.JSONException
import org.json.JSONObject

class PayLogic {

    /**
     * Marks the TradeStatus values sent to the page. The same three strings appear as literals in
     * sendCallbackByCode and in the listeners below.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TradeStatus {

        companion object {
            const val STATUS_FAILED = "0"
            const val STATUS_SUCCESS = "1"
            const val STATUS_PENDING = "2"
        }
    }

    companion object {

        /**
         * Maps a numeric result code to a TradeStatus string. Code 0 becomes "1" (success) and 2
         * becomes "2" (pending). Any other code, or a null code, stays "0" (failed), so code 5
         * sends "0".
         */
        fun sendCallbackByCode(callbackName: String, gameId: String?, serialNumber: String?, code: Int?) {
            var tradeStatus: String? = "0"
            if (code != null) {
                val codeInt = code
                tradeStatus = when (codeInt) {
                    0 -> {
                        "1"
                    }
                    2 -> {
                        "2"
                    }
                    else -> {
                        "0"
                    }
                }
            }
            sendCallback(callbackName, gameId, serialNumber, tradeStatus)
        }

        /**
         * 将支付成功（成功还有失败等）回调给web
         *
         * @param callbackName 如果没有传，根据之前的逻辑不进行处理
         * @param tradeStatus  1 支付成功   0 支付失败
         */
        fun sendCallback(callbackName: String, gameId: String?, serialNumber: String?, tradeStatus: String?) {
            if (TextUtils.isEmpty(callbackName)) {
                return
            }
            // Only non-empty fields are added, so a failure sent with empty ids yields just
            // {"TradeStatus":"0"}.
            val object2Send = JSONObject()
            try {
                if (!TextUtils.isEmpty(gameId)) {
                    object2Send.put("MerchantNo", gameId)
                }
                if (!TextUtils.isEmpty(serialNumber)) {
                    object2Send.put("TradeNo", serialNumber)
                }
                if (!TextUtils.isEmpty(tradeStatus)) {
                    object2Send.put("TradeStatus", tradeStatus)
                }

                BBLogUtil.webView("PayLogic#payCallBack,发送 RxBus js回调")
                RxBus.get().post("WEBVIEW_LOAD_JS", BaseWebViewUtil.getJavascriptMethodStr(
                    callbackName, object2Send.toString()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 通过回调支付
     *
     * @param packageId    套餐Id
     * @param callbackName JS回调方法
     * @param orderExt     额外参数
     */
    fun payWithCallback(packageId: String?, callbackName: String, jsonObject: JSONObject?, orderExt: String?) {
        val purchaseCallback = PurchaseCallback(callbackName)
        //需要验证
        var needVerify = false
        // Verification is required whenever the request JSON carries a non-empty "type" field. The
        // field's value is not otherwise read.
        if (jsonObject != null) {
            val type = jsonObject.optString("type")
            if (!TextUtils.isEmpty(type)) {
                needVerify = true
            }
        }
        if (needVerify) {//显示验证
            VerifyPao.showVerify(1, 14002, "网页", VerifyCallback(packageId, purchaseCallback, orderExt, callbackName))

        } else {//不需要验证
            PayViewPao.payVipByPackageId(packageId, purchaseCallback, orderExt)
        }
    }

    /**
     * 验证回调
     */
    class VerifyCallback(private val packageId: String?, // 套餐Id
                         private val listener: IVipPurchaseListener, private val orderExt: String?, private val callBackName: String) : VerifyListener {

        override fun verifySuccessful() {
            PayViewPao.payVipByPackageId(packageId, listener, orderExt)
        }

        override fun verifyFailure(showTip: Boolean) {
            // A failed verification ends the flow: no purchase is started and the page receives
            // status "0".
            sendCallback(callBackName, "", "", "0")
        }
    }

    /**
     * 支付回调
     */
    class PurchaseCallback(private val callBackName: String) : IVipPurchaseListener {

        override fun onSucceed(payOrderInfo: BBPayOrderInfo?) {
            // A success without order details still reports "1", just without MerchantNo and
            // TradeNo.
            if (payOrderInfo == null) {
                sendCallback(callBackName, "", "", "1")
            } else {
                sendCallback(callBackName, payOrderInfo.merchantNo, payOrderInfo.tradeNo, "1")
            }
        }

        override fun onFail() {
            sendCallback(callBackName, "", "", "0")
        }
    }

}
