/*
 * Turns the string codes an ad carries into decisions and display texts. The equality checks put
 * the literal first, so a null code matches none of them.
 */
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
        // appKey is used as the package name: an installed app gives "打开", any other gives "下载".
        return ApkUtil.isInstalled(appKey) ? "打开" : "下载";
    }

    /** The age range an ad's media is for, as shown: "3岁" for "3", all ages when none. */
    public static String getStrFromMediaAge(String mediaAge) {
        // Null and empty both give "通龄".
        return TextUtils.isEmpty(mediaAge) ? "通龄" : mediaAge + "岁";
    }

    /** Whether the ad is one of the maker's own (ad type "selfad"). */
    public static boolean isSelfAd(String adType) {
        return "selfad".equals(adType);
    }

    // The splash ad's kinds, for its analytics: adType "0" is the default picture; mediaType "1"
    // is own media for all ages, "2" own media for one age (mediaAge); openType "1" opens the
    // market, another non-zero one the app.
    public static boolean isDefaultAd(String adType) {
        return "0".equals(adType);
    }

    public static boolean isAllAgeSelfAd(String mediaType) {
        return "1".equals(mediaType);
    }

    public static boolean isOneAgeSelfAd(String mediaType) {
        return "2".equals(mediaType);
    }

    public static String getOpenTypeString(String openType) {
        // Null or "0" give "无动作", "1" gives "跳转市场", and any other value, such as "3", gives
        // "打开应用".
        return isNoAction(openType) ? "无动作" : "1".equals(openType) ? "跳转市场" : "打开应用";
    }
}
