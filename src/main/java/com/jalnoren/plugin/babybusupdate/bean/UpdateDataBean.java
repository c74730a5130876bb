/*
 * Holds the update answer as parsed fields, plus the local path the package goes to.
 */
package com.jalnoren.plugin.babybusupdate.bean;

/** The update server's answer for an app (Gson), and where its package is downloaded to. */
public class UpdateDataBean {
    public int versionCode;
    /** The package's address, absolute or relative to the update server. */
    public String url;
    public String apkPath;
}
