/*
 * Error logging under one fixed tag; a null message is logged as the text "null".
 */
package com.jalnoren.utils;

import android.util.Log;

/** The framework's plain log, under the tag "LogUtil". */
public class LogUtil {

    public static void e(String msg) {
        Log.e("LogUtil", String.valueOf(msg));
    }
}
