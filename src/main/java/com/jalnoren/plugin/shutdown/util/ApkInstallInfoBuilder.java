/*
 * Builds an OpenAppBean from an ad's media. Only appKey and the apk path that PathUtil gives for
 * that key are filled, and other fields keep their defaults.
 */
package com.jalnoren.plugin.shutdown.util;

import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.utils.PathUtil;

public class ApkInstallInfoBuilder {

    /** The promoted app and where its downloaded package would be. */
    public static OpenAppBean build(ADMediaBean bean) {
        OpenAppBean app = new OpenAppBean();
        app.appKey = bean.getAppKey();
        app.apkPath = PathUtil.getApkPath(app.appKey);
        return app;
    }
}
