/*
 * Routes a recommended app to one of three ApkUtil or BusinessMarketUtil actions, keyed by its
 * appKey and apkPath.
 */
package com.jalnoren.utils;

import com.jalnoren.bean.OpenAppBean;

public class MarketUtil {

    /** Opens the recommended app if installed, installs it if downloaded, else opens its market page. */
    public static void openRecommendApp(OpenAppBean app) {
        if (ApkUtil.isInstalled(app.appKey)) {
            ApkUtil.launchApp(app.appKey, false);
        } else if (SDCardUtil.checkFileExist(app.apkPath) && ApkUtil.apkIsComplete(app.apkPath)) {
            // Reached only when the file exists and passes apkIsComplete; an incomplete file falls
            // through to the market.
            ApkUtil.installApkWithInfo(app);
        } else {
            BusinessMarketUtil.openMarketWithWeight(app.appKey);
        }
    }
}
