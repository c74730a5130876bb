/*
 * Binds one order to one list row: the adapter base class calls convert for each item, and convert
 * copies the package name, amount paid, pay time and trade number into the row's four text views.
 */
package com.jalnoren.plugin.membercenter.ui.activity

import android.view.View
import android.widget.TextView
import com.jalnoren.base.BaseAdapter
import com.jalnoren.plugin.membercenter.R
import com.ralbetec.android.account.ordercenter.bean.OrderInfoBean

/**
 * 交易记录适配器：一行一笔订单
 */
class TransactionRecordsAdapter(layoutRes: Int) : BaseAdapter<OrderInfoBean>(layoutRes) {

    override fun convert(view: View, item: OrderInfoBean) {
        // Each lookup uses !!, so binding a row layout that lacks any of these four ids throws a
        // NullPointerException.
        view.findViewById<TextView>(R.id.tvName)!!.text = item.packageName
        view.findViewById<TextView>(R.id.tvPrice)!!.text = item.payAmount
        view.findViewById<TextView>(R.id.tvTime)!!.text = item.payTime
        view.findViewById<TextView>(R.id.tvTradeNo)!!.text = item.tradeNo
    }
}
