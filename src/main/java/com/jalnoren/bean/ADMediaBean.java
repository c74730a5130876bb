package com.jalnoren.bean;

/** A promoted app or media item, as the ad system hands it over (JSON). */
public class ADMediaBean {
    private String appKey;
    private String adType;
    private String localImagePath;
    private String mediaType;
    private String ident;
    private String updateTime;
    private String showNum;

    public String getAppKey() {
        return appKey;
    }

    public String getAdType() {
        return adType;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getIdent() {
        return ident;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getShowNum() {
        return showNum;
    }

    // The splash ad's fields.
    private String appName;
    private String pushId;
    private String oid;
    private String mediaAge;
    private String adID;
    private String openType;

    public String getAppName() {
        return appName;
    }

    public String getPushId() {
        return pushId;
    }

    public String getOid() {
        return oid;
    }

    public String getMediaAge() {
        return mediaAge;
    }

    public String getAdID() {
        return adID;
    }

    public String getOpenType() {
        return openType;
    }
}
