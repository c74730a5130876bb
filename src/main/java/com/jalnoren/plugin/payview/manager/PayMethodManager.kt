/*
 * A single shared holder. setPayMethodListener replaces both values together and the pay screens
 * read them; initJson starts as an empty string.
 */
package com.jalnoren.plugin.payview.manager

/**
 * 支付方式界面的调用方：它的结果监听，和下单数据（写入 PayBean.initJson）。
 */
object PayMethodManager {

    private var payMethodListener: Any? = null

    var initJson: String = ""
        private set

    fun getPayMethodListener(): Any? = payMethodListener

    fun setPayMethodListener(listener: Any?, initJson: String) {
        payMethodListener = listener
        this.initJson = initJson
    }
}
