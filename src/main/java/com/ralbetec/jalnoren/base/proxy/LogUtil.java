/*
 * Error logging under the caller's tag; a null message is logged as the text "null".
 */
package com.ralbetec.jalnoren.base.proxy;

import android.util.Log;

/** The base library's log, under the caller's tag. */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
