/*
 * Wraps android.util.Log. Every message passes through String.valueOf, so a null one is logged as
 * "null" instead of making Log throw.
 */
package com.jalnoren.utils;

import android.util.Log;

/** The framework's log, under the tag "BBLog" unless a tag is given. */
public class BBLogUtil {

    private static final String TAG = "BBLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** The web views' log. */
    public static void webView(String msg) {
        // Logged at debug level under "BBLog_WebView".
        Log.d(TAG + "_WebView", String.valueOf(msg));
    }

    // The splash screen's log lines.
    public static void i(String tag, String msg) {
        // Unlike the others, it takes any tag and logs at info level.
        Log.i(tag, String.valueOf(msg));
    }

    /** An ad's log line, under the tag "BBLog_AD". */
    public static void ad(String msg) {
        Log.i(TAG + "_AD", String.valueOf(msg));
    }
}
