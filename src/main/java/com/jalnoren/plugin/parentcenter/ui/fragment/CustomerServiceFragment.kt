package com.jalnoren.plugin.parentcenter.ui.fragment

import android.os.Bundle
import android.widget.FrameLayout
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.interfaces.FragmentHost
import com.jalnoren.plugin.parentcenter.interfaces.FragmentListener
import com.jalnoren.plugin.parentcenter.manager.CustomerServiceLogic
import com.jalnoren.plugin.parentcenter.manager.CustomerServiceUnreadManager
import com.jalnoren.plugin.parentcenter.utils.KeyboardHelper
import com.jalnoren.plugin.parentcenter.ui.view.BaseView
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.downloadutils.ApiManager
import com.superdo.magina.autolayout.widget.AutoFrameLayout

/**
 * Describe：客服页面
 */
class CustomerServiceFragment : BaseFragment(), BaseView {

    companion object {
        const val TAG: String = "CustomerServiceFragment_TAG"
    }

    var mListener: FragmentListener? = null

    /**
     * Stays null until initViews runs, so the lifecycle calls below do nothing before then.
     */
    private var customServiceWebViewLogic: CustomerServiceLogic? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pc_fragment_customer_service)
        initializationData()
        // Tells the unread manager this page is showing; onDestroyView clears the flag, so each
        // set must stay paired with that reset.
        CustomerServiceUnreadManager.instance.setPcSuppressed(true)
    }

    override fun initViews() {
        val customerServiceWebViewLogic = CustomerServiceLogic()
        customerServiceWebViewLogic.setOnClose {
            closePage()
        }
        this.customServiceWebViewLogic = customerServiceWebViewLogic
        val webView =
            customerServiceWebViewLogic.init(context, ApiManager.getCustomerServiceDomainUrl())
        getHolderFrame().findViewById<AutoFrameLayout>(R.id.parentFl).addView(webView)
        // 注册软键盘高度监听
        KeyboardHelper.register(getActivity()) { height ->
            BBLogUtil.d(TAG, "软键盘高度：${height}")
            getHolderFrame().also {
                val layoutParams = it.findViewById<AutoFrameLayout>(R.id.parentFl)
                    .layoutParams as FrameLayout.LayoutParams
                // The bottom margin follows the keyboard height so the web view sits above the
                // keyboard; a height of 0 gives the full space back.
                layoutParams.bottomMargin = height
                // Setting the params again makes the view lay itself out anew; changing the field
                // alone would not.
                it.findViewById<AutoFrameLayout>(R.id.parentFl).layoutParams = layoutParams
            }
        }
    }

    override fun onPause() {
        super.onPause()
        customServiceWebViewLogic?.onPause()
    }

    override fun onResume() {
        super.onResume()
        customServiceWebViewLogic?.onResume()
    }

    override fun onDestroyView() {
        CustomerServiceUnreadManager.instance.setPcSuppressed(false)
        customServiceWebViewLogic?.onDestroy()
        // Uses the same activity the listener was registered with, so no callback outlives this
        // view.
        KeyboardHelper.unregister(getActivity())
        super.onDestroyView()
    }

    override fun initPresenter(): Nothing? {
        return null
    }

    override fun showLoading() {
    }

    override fun showResultFail(msg: String) {
    }

    /**
     * 关闭页面
     */
    private fun closePage() {
        val activity = getActivity()
        // Only a FragmentHost can remove this page; in any other activity the close request does
        // nothing.
        if (activity != null && activity is FragmentHost) {
            activity.removeFragment(this)
        }
    }

}
