/*
 * Sends one member-center analytics event under the fixed event id MEMBER_CENTER, with the page
 * and the action passed through unchanged.
 */
package com.jalnoren.plugin.membercenter.analytics

import com.jalnoren.umeng.UmengAnalytics

/**
 * 会员中心埋点：页面与动作
 */
object EventReporter {

    @JvmStatic
    fun reportEvent(page: String, action: String) {
        UmengAnalytics.get().sendEventWithMap("MEMBER_CENTER", page, action)
    }
}
