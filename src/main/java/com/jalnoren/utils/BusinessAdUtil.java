package com.jalnoren.utils;

/** How an ad responds to a click. */
public class BusinessAdUtil {

    /** Open type "0" (or none): the ad only shows, a click does nothing. */
    public static boolean isNoAction(String openType) {
        return openType == null || "0".equals(openType);
    }

    /** What a click on the app's ad does: open it when installed, else download it. */
    public static String getClickOperation(String appKey) {
        return ApkUtil.isInstalled(appKey) ? "打开" : "下载";
    }
}
