/*
 * A dialog-style activity that shows a rest reminder, closes itself after a countdown, rotates
 * tips and offers a settings entry. initData starts a once-per-second countdown posted on the
 * countdown text view. initView logs an exposure event, wires the close buttons and the settings
 * icon, and binds the tips. Back, timeout, the close buttons and settings all end in finish, which
 * removes the pending tick and sets RESULT_OK. tipIndex is shared state that each bindTip call
 * advances, so successive containers show successive tips.
 */
package com.jalnoren.plugin.rest.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.rest.R
import com.jalnoren.plugin.rest.bean.ParentCenterBean
import com.jalnoren.plugin.rest.bean.TipsBean
import com.jalnoren.plugin.rest.repository.TipsRepository
import com.jalnoren.plugin.rest.view.RollView
import com.jalnoren.plugins.pao.ParentCenterPao
import com.jalnoren.umeng.UmengAnalytics
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.NotchScreenUtil
import com.google.gson.Gson
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView

import java.util.ArrayList
import java.util.Random

class RestDialogActivity : BaseAppActivity() {

    /**
     * Seconds remaining. Each tick lowers it by one and shows it as "(Ns)".
     */
    var countdown: Int = 10
    /**
     * Kept in a field so finish can remove this same Runnable from the view's queue.
     */
    var countdownTask: Runnable? = null
    private var tipIndex: Int = 0
    private var tips: List<TipsBean> = ArrayList()

    //关闭当前activity
    override fun finish() {
        // Every close path goes through finish(), so the caller always
        // gets this result, and the countdown stops with it.
        findViewById<AutoTextView>(R.id.tv_countdown)?.removeCallbacks(countdownTask)
        setResult(RESULT_OK)
        super.finish()
    }

    override fun initContentView(): View {
        return View.inflate(this, R.layout.dialog_rest, null)
    }

    override fun initData() {
        startCountdown()
    }

    override fun initView() {
        UmengAnalytics.get()
            .sendEvent("5A325C6B8419C49FC0C2B6A558835414", "关闭弹窗曝光")
        findViewById<ImageView>(R.id.iv_rest_close)
            .setOnClickListener {
                UmengAnalytics.get()
                    .sendEvent(
                        "5A325C6B8419C49FC0C2B6A558835414",
                        "直接关闭关闭弹出"
                    )
                finish()
            }
        findViewById<AutoRelativeLayout>(R.id.rel_rest_close)
            .setOnClickListener {
                UmengAnalytics.get()
                    .sendEvent(
                        "5A325C6B8419C49FC0C2B6A558835414",
                        "直接关闭关闭弹出"
                    )
                finish()
            }
        findViewById<ImageView>(R.id.img_setup_rest).setOnClickListener { v ->
            onSettingsClick(
                v
            )
        }
        setupTips()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    override fun setScreenRotation() {}

    override fun onNotchUpdate(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val closeIv = findViewById<ImageView>(R.id.iv_rest_close)
        // Repositions the close icon from the notch unit size whenever the notch insets change.
        LayoutUtil.adapterView4RL(closeIv, 0f, 0f, 0f, 48f,
            NotchScreenUtil.getNotchUnitSize(App.get()), 0f)
    }

    // Ticks once per second and closes the dialog when the countdown runs out
    private fun startCountdown() {
        // Each tick checks before it decrements. Starting from 10, the text shows 9s down to 0s
        // over ten ticks. The eleventh tick, about 11 seconds after the start, logs the auto-close
        // event and finishes.
        countdownTask = Runnable {
            if (countdown <= 0) {
                UmengAnalytics.get()
                    .sendEvent(
                        "5A325C6B8419C49FC0C2B6A558835414",
                        "自动关闭关闭弹窗"
                    )
                finish()
                return@Runnable
            }
            countdown--
            findViewById<AutoTextView>(R.id.tv_countdown).text = "(${countdown}s)"
            // Each tick reposts itself to keep the chain going. Removing it in finish stops the
            // next tick.
            findViewById<AutoTextView>(R.id.tv_countdown).postDelayed(countdownTask, 1000)
        }
        findViewById<AutoTextView>(R.id.tv_countdown).postDelayed(countdownTask, 1000)
    }

    private fun setupTips() {
        // The list is loaded from the repository only while it is empty, so a later call keeps the
        // existing list.
        if (tips.isEmpty()) {
            tips = TipsRepository.instance.tips
        }
        // Random starting tip. nextInt(n - 1) yields 0 to n - 2, so with 5 tips the start is 0 to
        // 3.
        tipIndex = Random().nextInt(tips.size - 1)
        val tipsContainer1Holder = findViewById<AutoLinearLayout>(R.id.lin_tips1)
        bindTip(tipsContainer1Holder)
        val tipsContainer2Holder = findViewById<AutoLinearLayout>(R.id.lin_tips2)
        // The two containers get consecutive tips. A start of 3 binds tips 3 and 4 and leaves
        // tipIndex at 5.
        bindTip(tipsContainer2Holder)
        // Before RollView changes its text, it passes the container being changed, and the next
        // tip in sequence is bound into it.
        findViewById<RollView>(R.id.rool_view).setOnPreTextChangeListener { view ->
            if (view is LinearLayout) {
                bindTip(view)
            }
        }
        findViewById<RollView>(R.id.rool_view).visibility = View.VISIBLE
    }

    private fun bindTip(tipsContainer: LinearLayout) {
        BBLogUtil.e("setTipsData$tipIndex")
        if (tips.isNotEmpty()) {
            // Wraps past the end. With 5 tips, an index of 5 becomes 0 before the read.
            if (tipIndex >= tips.size) {
                tipIndex = 0
            }
            val tipBean = tips[tipIndex].also {
                tipIndex++
            }
            val iconHolder = tipsContainer.getChildAt(0) as ImageView
            val tvTitleHolder = tipsContainer.getChildAt(1) as TextView
            iconHolder.setImageResource(tipBean.icon)
            tvTitleHolder.text = tipBean.title
            // The tag keeps the bound tip bean on its container.
            tipsContainer.tag = tipBean
        }
    }

    private fun onSettingsClick(view: View) {
        UmengAnalytics.get()
            .sendEvent("5A325C6B8419C49FC0C2B6A558835414", "点击更多时间设置")
        // fromKind "2" and changeMenu are serialized to JSON for the parent center, and then the
        // dialog closes through finish.
        val parentCenterBean = ParentCenterBean()
        parentCenterBean.fromKind = "2"
        parentCenterBean.changeMenu = true
        ParentCenterPao.showParentCenterJson(Gson().toJson(parentCenterBean))
        finish()
    }
}
