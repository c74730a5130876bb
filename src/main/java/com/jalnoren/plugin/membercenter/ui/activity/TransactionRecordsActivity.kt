/*
 * Shows the user's VIP order history as a list, or an empty or no-network state when there are no
 * orders. onCreate inflates the layout, sets up the list and adapter, starts the order request and
 * then wires the close, retry and back actions. The request shows a loading dialog. Both result
 * callbacks dismiss it and pass the list, or null on failure, through dispatchOrders to
 * showOrders. Retry reruns the same request, debounced through Once.
 */
package com.jalnoren.plugin.membercenter.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnoren.base.BaseAdapter
import com.jalnoren.plugin.membercenter.R
import com.jalnoren.plugin.membercenter.analytics.EventReporter
import com.jalnoren.utils.NetUtil
import com.jalnoren.widgets.LoadingDialog
import com.ralbetec.android.account.ordercenter.bean.OrderInfoBean
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IOrderInfoListCallBack
import com.ralbetec.android.account.ordercenter.mvp.persent.VipModelPresenter
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.superdo.magina.autolayout.util.LayoutUtil
import jonathanfinerty.once.Once
import kotlinx.android.synthetic.main.member_activity_transaction_records.*

/**
 * 描述：交易记录页面
 */
class TransactionRecordsActivity : BaseActivity() {
    // Maps view ids to found views; findCachedView fills it and clearViewCache empties it.
    private val views = mutableMapOf<Int, View>()

    /** 数据适配器 */
    lateinit var adapter: BaseAdapter<OrderInfoBean>

    /** 加载动画 */
    var loadingDialog: LoadingDialog? = null
    
    // start opens the page with no transition animation, since both animation resources passed are
    // 0.
    companion object TransactionRecordsLauncher {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TransactionRecordsActivity::class.java))
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.member_activity_transaction_records)
        // Order matters here: setContentView must run first so the layout views exist, and
        // initRecyclerView must set the lateinit adapter before any order result reaches
        // showOrders.
        initRecyclerView()
        loadOrders()
        bindListeners()
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // Shifts the close button right by the left inset so it stays clear of the cutout.
        rlClose.translationX = left.toFloat()
    }

    /**
     * 初始化 Recycler
     */
    private fun initRecyclerView() {
        EventReporter.reportEvent("交易记录", "页面曝光")
        LayoutUtil.setViewPadding(rvContent, 0f, 40f, 0f, 40f)
        rvContent.layoutManager = LinearLayoutManager(this)
        adapter = TransactionRecordsAdapter(R.layout.member_adapter_transaction_records)
        rvContent.adapter = adapter
    }

    private fun loadOrders() {
        // Any earlier dialog, such as one left from a previous request, is dismissed and dropped
        // before a new one is created and shown.
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
        loadingDialog = LoadingDialog.Builder().create(this).also {
            it.show()
        }
        VipModelPresenter(null).getAppVipOrderList(object : IOrderInfoListCallBack {
            // A failed request is shown like an empty result, because null takes the empty path in
            // showOrders.
            override fun fail(error: ErrorEntity?) {
                loadingDialog?.let {
                    it.dismiss()
                }
                dispatchOrders(null)
            }

            override fun orderInfoCallBack(orderInfoBeanList: MutableList<OrderInfoBean>) {
                loadingDialog?.let {
                    it.dismiss()
                }
                dispatchOrders(orderInfoBeanList)
            }

            override fun showLoadingDialog() {}

            override fun hideLoadingDialog() {}

            override fun showToast(msg: String?) {}

            override fun reLogin() {}

            override fun needSmsCodeCheckLogin() {}

            override fun onAfter() {}
        })
    }

    private fun dispatchOrders(list: MutableList<OrderInfoBean>?) {
        showOrders(list)
    }

    private fun showOrders(list: MutableList<OrderInfoBean>?) {
        // Null and empty lists are treated alike. A failed request with the network up shows the
        // empty state, and the same failure with no network shows the no-network state.
        if (list.isNullOrEmpty()) {
            if (NetUtil.isNetActive()) {
                layError.showEmpty()
            } else {
                layError.showNoNet()
            }
            return
        }
        adapter.setData(list)
        layError.hideLayout()
    }

    private fun bindListeners() {
        rlClose.setOnClickListener { onCloseClicked(this, it) }
        layError.setOnClickListener { onRetryClicked(this, it) }
        layError.setBackListener { onBackClicked(this, it) }
    }

    private fun onBackClicked(activity: TransactionRecordsActivity, v: View) {
        activity.finish()
    }

    private fun onRetryClicked(activity: TransactionRecordsActivity, v: View) {
        // Reloads only if this tag was not marked done within the last 800 ms, so rapid taps on
        // the error layout start a single request.
        if (Once.beenDone(800L, layError.id.toString()).not()) {
            Once.markDone(layError.id.toString())
            activity.loadOrders()
        }
    }

    private fun onCloseClicked(activity: TransactionRecordsActivity, v: View) {
        activity.finish()
    }

    override fun registerOrientationEventListener() = true

    // Returns the cached view for id, or looks it up on a miss. Ids that are not found are not
    // cached, so they are searched again on every call.
    fun findCachedView(id: Int): View? {
        var view = views[id]
        if (view == null) {
            val found = findViewById<View>(id)
            if (found == null) {
                view = null
            } else {
                views[id] = found
                view = found
            }
        }
        return view
    }

    fun clearViewCache() {
        this.views.clear()
    }
}
