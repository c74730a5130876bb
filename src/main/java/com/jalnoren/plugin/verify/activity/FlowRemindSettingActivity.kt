/*
 * Shows a dialog-style screen with two buttons that decide whether flow verification is needed
 * every time or only the first time. Each button records an analytics event, returns result code 1
 * with a boolean extra, and closes the screen, fading it out first on screens without a notch. The
 * layout and the button corner radius follow the current orientation, and the back key is ignored,
 * so a choice must be made.
 */
package com.jalnoren.plugin.verify.activity

import android.content.Intent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.verify.R
import com.jalnoren.utils.NotchScreenUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView

class FlowRemindSettingActivity : BaseAppActivity() {
   /**
    * Inflated with a null parent, so the root of the chosen layout becomes the content view.
    */
   override fun initContentView(): View {
      return View.inflate(
         this,
         when (isOrientationLandscape()) {
            true -> R.layout.activity_flow_remind_setting_lanscape
            false -> R.layout.activity_flow_remind_setting_portrait
         },
         null
      )
   }

   override fun initListener() {
      //每次都需要验证
      findViewById<AutoTextView>(R.id.needVerifyTv).setOnClickListener {
         // true means verify every time; the event is still recorded because finish() does not
         // stop this handler.
         finishWithResult(1, true)
         AiolosAnalytics.get().recordEvent(
            "LEB771099_C20D_9609_E7A2_71912D3BC5BB",
            getString(R.string.flow_verify_setting_need_verify_button)
         )
      }

      //首次才需要验证按钮点击事件
      findViewById<AutoTextView>(R.id.firstNeedVerifyTv).setOnClickListener {
         // Uses the same result code as the other button; only the extra differs, and false means
         // verify only the first time.
         finishWithResult(1, false)
         AiolosAnalytics.get().recordEvent(
            "LEB771099_C20D_9609_E7A2_71912D3BC5BB",
            getString(R.string.flow_verify_setting_first_need_verify_button)
         )
      }
   }

   override fun initView() {
      super.initView()
      AiolosAnalytics.get().recordEvent("K677EE17F_B9D3_B7BF_C148_A9F0E39F3473")
      setupBackgrounds()
   }

   private fun setupBackgrounds() {
      val portrait = !isOrientationLandscape()
      val dialogRadius = 80f
      // Button corners differ by orientation, 58 in portrait and 62.5 in landscape, while both
      // dialog layers use 80.
      val innerRadius = when (portrait) {
         true -> 58f
         false -> 62.5f
      }
      ShapeBuilder.create().radius(dialogRadius).solid(R.color.dialog_gray_bg)
         .build(findViewById<AutoFrameLayout>(R.id.grayBgFl))
      ShapeBuilder.create().radius(dialogRadius).solid(R.color.white)
         .build(findViewById<AutoLinearLayout>(R.id.whiteBgLL))
      ShapeBuilder.create().radius(innerRadius).solid(R.color.white)
         .stroke(3f, R.color.dialog_button_stroke_line)
         .build(findViewById<AutoTextView>(R.id.needVerifyTv))
      ShapeBuilder.create().radius(innerRadius).solid(R.color.dialog_button_solid)
         .build(findViewById<AutoTextView>(R.id.firstNeedVerifyTv))
   }

   /**
    * Left empty, so the back key neither closes the screen nor sets a result.
    */
   override fun onBackPressed() {
      //back键
   }

   private fun finishWithResult(resultCode: Int, isNeedVerify: Boolean) {
      val intent = Intent()
      intent.putExtra("IS_NEED_FLOW_VERIFY", isNeedVerify)
      setResult(resultCode, intent)
      finishWithAnimation()
   }

   private fun finishWithCode(resultCode: Int) {
      setResult(resultCode)
      finishWithAnimation()
   }

   private fun finishWithAnimation() {
      UIUtil.luckGameTouch(500)
      // Stays null when parentCl is missing or the device has a notch, so the check below finishes
      // at once.
      var mAlphaAnimation: AlphaAnimation? = null
      //非刘海屏先对parentCl执行淡出动画再finish，刘海屏直接finish
      findViewById<AutoRelativeLayout>(R.id.parentCl)?.takeIf {
         !NotchScreenUtil.hasNotch(applicationContext)
      }?.run {
         mAlphaAnimation = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 200
            // Keeps the view fully transparent after the 200 ms fade until finish() runs in
            // onAnimationEnd.
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
               override fun onAnimationStart(animation: Animation) {
               }

               override fun onAnimationEnd(animation: Animation) {
                  finish()
               }

               override fun onAnimationRepeat(animation: Animation) {
               }
            })
         }
         startAnimation(mAlphaAnimation)
      }
      if (mAlphaAnimation == null) {
         finish()
      }
   }
}
