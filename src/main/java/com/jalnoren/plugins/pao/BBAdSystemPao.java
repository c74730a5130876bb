/*
 * Forwards each call to the plug-in named "BBAdSystem", looked up afresh each time. Without the
 * plug-in, the writes and handling calls are dropped silently and getADData gives null.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.IBBAdSystem;

/** Proxy of the own-ad system plug-in ("BBAdSystem"). */
public class BBAdSystemPao extends BasePao {

    private static IBBAdSystem plugin() {
        Object plugin = getPlugin("BBAdSystem");
        return plugin instanceof IBBAdSystem ? (IBBAdSystem) plugin : null;
    }

    public static void handleLocalApkBlackListData(String place) {
        // Each of these methods checks for the plug-in and then calls it through two separate
        // lookups.
        if (plugin() != null) plugin().handleLocalApkBlackListData(place);
    }

    public static void writeLocalApkShowNum(String place, String appKey, String adType) {
        // A show count written while the plug-in is absent is not kept anywhere.
        if (plugin() != null) plugin().writeLocalApkShowNum(place, appKey, adType);
    }

    public static void writeShowTime(String key, String updateTime, String showNum, String mediaType) {
        if (plugin() != null) plugin().writeShowTime(key, updateTime, showNum, mediaType);
    }

    public static void handleLocalData(String place) {
        if (plugin() != null) plugin().handleLocalData(place);
    }

    /** The own-ad data (JSON) for the placement; null without it or without the plug-in. */
    public static String getADData(String place) {
        return plugin() == null ? null : plugin().getADData(place);
    }
}
