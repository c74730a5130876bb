/*
 * Provides one-tap login entry buttons. Each nested WidgetButton subclass, when clicked, calls
 * loginWithType with a fixed code. loginWithType passes the current activity and a new
 * LoginCallback to ShanyanLoginImpl.autoLogin. showLoginOptions only constructs the empty
 * ShanyanLoginOptions holder, and that holder creates none of the nested button classes itself.
 */
package com.jalnoren.plugin.shanyan.login

import android.app.Activity
import com.jalnoren.app.App
import com.ralbetec.jalnoren.account.shanyan.ShanyanLoginImpl
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton

object ShanyanLoginEntry {

    /**
     * 创建登录选项
     */
    fun showLoginOptions() {
        // ShanyanLoginOptions has no fields or init block, so this call builds no button instance.
        ShanyanLoginOptions()
    }

    /**
     * 根据不同的登录类型发起一键登录
     */
    private fun loginWithType(loginType: Int) {
        // Read at click time rather than cached, so each login uses whatever activity App reports
        // as current at that moment.
        val activity: Activity = App.get().getCurAct()
        // Each call gets a fresh LoginCallback. The button codes are 1 PC login, 2 PC bind, 3 pay
        // login, 4 pay bind, 5 activity login and 6 activity bind.
        ShanyanLoginImpl.autoLogin(activity, loginType, LoginCallback())
    }

    class ShanyanLoginOptions {

        /**
         * PC端账号登录
         */
        class PcLoginButton : WidgetButton("PC登录") {
            override fun onClick() {
                ShanyanLoginEntry.loginWithType(1)
            }
        }

        /**
         * PC端账号绑定
         */
        class PcBindButton : WidgetButton("PC绑定") {
            override fun onClick() {
                ShanyanLoginEntry.loginWithType(2)
            }
        }

        /**
         * 支付账号登录
         */
        class PayLoginButton : WidgetButton("PAY登录") {
            override fun onClick() {
                ShanyanLoginEntry.loginWithType(3)
            }
        }

        /**
         * 支付账号绑定
         */
        class PayBindButton : WidgetButton("PAY绑定") {
            override fun onClick() {
                ShanyanLoginEntry.loginWithType(4)
            }
        }

        /**
         * 活动账号登录
         */
        class ActivityLoginButton : WidgetButton("活动登录") {
            override fun onClick() {
                ShanyanLoginEntry.loginWithType(5)
            }
        }

        /**
         * 活动账号绑定
         */
        class ActivityBindButton : WidgetButton("活动绑定") {
            override fun onClick() {
                ShanyanLoginEntry.loginWithType(6)
            }
        }
    }
}
