package com.jalnoren.bean;

/** An app the user is sent to: its package and where its downloaded package would be. */
public class OpenAppBean {
    public String appKey;
    public String apkPath;
}
