package com.jalnoren.utils;

import android.text.TextUtils;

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

    /** The age range an ad's media is for, as shown: "3岁" for "3", all ages when none. */
    public static String getStrFromMediaAge(String mediaAge) {
        return TextUtils.isEmpty(mediaAge) ? "通龄" : mediaAge + "岁";
    }

    /** Whether the ad is one of the maker's own (ad type "selfad"). */
    public static boolean isSelfAd(String adType) {
        return "selfad".equals(adType);
    }
}
