/*
 * Each method takes a placement key. BBAdSystemPao forwards calls to the plug-in named
 * "BBAdSystem" and, when it is absent, drops them or returns null.
 */
package com.jalnoren.plugins.interfaces;

/** The own-ad system: show counts, show times and local ad data per placement. */
public interface IBBAdSystem {

    void handleLocalApkBlackListData(String place);

    void writeLocalApkShowNum(String place, String appKey, String adType);

    void writeShowTime(String key, String updateTime, String showNum, String mediaType);

    void handleLocalData(String place);

    /** The ad data (JSON) for the placement, or null. */
    String getADData(String place);
}
