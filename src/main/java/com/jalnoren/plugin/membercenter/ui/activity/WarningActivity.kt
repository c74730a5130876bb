/*
 * Shows an error page that lets the user go back or retry, and after a successful retry closes
 * itself and runs a refresh callback from the caller. start stores that callback in the companion
 * before launching, so every instance shares it until onDestroy clears it on finish. Back and
 * retry taps are each debounced through Once, keyed by the tapped view's id.
 */
package com.jalnoren.plugin.membercenter.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalnoren.plugin.membercenter.R
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import jonathanfinerty.once.Once
import kotlinx.android.synthetic.main.member_activity_warning.*

/**
 * 描述：弱化提示界面
 */
class WarningActivity : BaseActivity() {
    private val views = mutableMapOf<Int, View>()

    companion object WarningLauncher {
        var callback: (() -> Unit)? = null

        @JvmStatic
        fun start(activity: Activity, funRefresh: (() -> Unit)) {
            callback = funRefresh
            activity.startActivity(Intent(activity, WarningActivity::class.java))
        }

        private fun onBackClicked(activity: WarningActivity, v: View) {
            if (Once.beenDone(800L, v.id.toString())) {
                return
            }
            Once.markDone(v.id.toString())
            activity.finish()
        }

        private fun onRetryClicked(activity: WarningActivity, v: View) {
            if (Once.beenDone(800L, v.id.toString())) {
                return
            }
            Once.markDone(v.id.toString())
            // With no network the page stays open and the callback does not run; the user may tap
            // again once 800 ms have passed.
            if (NetUtil.isNetActive()) {
                // finish only schedules destruction, so onDestroy clears the callback later and
                // the invoke below still sees it.
                activity.finish()
                callback?.invoke()
            }
        }
    }

    // Works like the id-to-view cache in TransactionRecordsActivity: a hit comes from views, a
    // miss falls back to findViewById, and only views that are found are stored.
    fun findCachedView(id: Int): View? {
        var view: View? = views[id]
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.member_activity_warning)
        layError.initLayout()
        layError.setBackListener { onBackClicked(this, it) }
        layError.setOnClickListener { onRetryClicked(this, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A finished page drops the refresh callback, so the calling screen is not held after it.
        if (isFinishing) callback = null
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        layError.updateNotch(left, top, right, bottom)
    }

    override fun registerOrientationEventListener() = true

    fun clearViewCache() {
        this.views.clear()
    }
}
