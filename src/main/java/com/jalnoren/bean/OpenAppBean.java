/*
 * Describes an app to open, with its package key, the names an ad gives it and the analytics
 * records kept for the open.
 */
package com.jalnoren.bean;

import com.jalnoren.utils.PathUtil;

import java.util.List;

/** An app the user is sent to: its package and where its downloaded package would be. */
public class OpenAppBean {
    public String appKey;
    public String apkPath;

    // The app as an ad names it, and what the open is recorded under.
    public String appLink;
    public String appName;
    public String type;
    public String adType;
    public String adId;
    public String pushId;
    public String describe;
    public List<AnalysisBean> analysisBeanList;

    public OpenAppBean() {
    }

    public OpenAppBean(String appLink, String appKey, String appName) {
        this.appLink = appLink;
        this.appKey = appKey;
        this.appName = appName;
        // The package path is derived from appKey only here. Changing appKey later leaves apkPath
        // as it was, and the no-argument constructor leaves it null.
        apkPath = PathUtil.getApkPath(appKey);
    }
}
