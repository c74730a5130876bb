/*
 * Logs each sign-in answer, code and result text together, at error level; nothing else happens.
 */
package com.jalnoren.plugin.shanyan.login

import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * Hears the answer of a one-tap sign-in: its code and the sign-in service's result text.
 */
class LoginCallback {

    fun onResult(code: Int, result: String) {
        LogUtil.e("ShanYan", "login answer $code: $result")
    }
}
