/*
 * Answers questions about packages through the application's PackageManager, and sends the launch
 * and install intents through start, which uses the current activity when there is one. Most
 * failures end in false or a log line rather than an exception to the caller.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jalnoren.app.App;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.channel.ChannelUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil;

import java.io.File;

/** Installed and downloaded apps: query, launch, install. */
public class ApkUtil {

    public static boolean isInstalled(String packageName) {
        try {
            // getPackageInfo throws when the package is not installed, which the catch turns into
            // false.
            App.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the app; exitSelf then quits this one. */
    public static void launchApp(String packageName, boolean exitSelf) {
        Intent intent = App.get().getPackageManager().getLaunchIntentForPackage(packageName);
        // Null when the package has no launcher activity or is not installed; nothing starts then.
        if (intent == null) {
            BBLogUtil.e("no launcher for " + packageName);
            return;
        }
        start(intent);
        if (exitSelf) {
            // The exit follows the start, so this app quits even if start only logged a failure.
            App.get().exit();
        }
    }

    /** Whether the file is a whole, readable package. */
    public static boolean apkIsComplete(String path) {
        // getPackageArchiveInfo gives null for a file it cannot parse, such as a partial download.
        return App.get().getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES) != null;
    }

    public static boolean isDownloaded(String packageName) {
        String path = PathUtil.getApkPath(packageName);
        // The existence check runs first, so the archive is parsed only for a file that is there.
        return SDCardUtil.checkFileExist(path) && apkIsComplete(path);
    }

    /** Hands the downloaded package to the system installer. */
    public static void installApkWithInfo(OpenAppBean app) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(app.apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent);
    }

    /** Starts from the current screen, or as a new task from the application. */
    static void start(Intent intent) {
        Context from = App.get().getCurAct() != null ? App.get().getCurAct() : App.get();
        // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (from == App.get()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(intent);
        } catch (Exception e) {
            // A failed start is logged here and never reaches the caller.
            BBLogUtil.e("cannot start " + intent + ": " + e);
        }
    }

    /** Whether Xiaomi's pay can be used: a Xiaomi device and the Xiaomi channel's build. */
    public static boolean isSupportXiaoPay() {
        return DeviceUtil.isMiui() && ChannelUtil.isXiaomi();
    }

    /** Whether this is an international app shipped through a domestic channel: the seasons app is a domestic one. */
    public static boolean isDomesticChannelInternationalApp() {
        return false;
    }
}
