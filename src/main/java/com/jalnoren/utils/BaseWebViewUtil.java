/*
 * Builds a javascript: URL that calls one page function. JSONObject.quote escapes the text, so
 * show with a"b gives javascript:show("a\"b").
 */
package com.jalnoren.utils;

import org.json.JSONObject;

/** Helpers of the app's web views. */
public class BaseWebViewUtil {

    /** The script that calls the page's JS function with the text as a string argument. */
    public static String getJavascriptMethodStr(String method, String param) {
        return "javascript:" + method + "(" + JSONObject.quote(param) + ")";
    }
}
