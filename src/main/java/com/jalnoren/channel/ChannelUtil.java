/*
 * Reads the application's meta-data on each call and compares the channel string
 * case-insensitively; a missing bundle, a missing key or an unknown package gives false.
 */
package com.jalnoren.channel;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalnoren.app.App;

/** The market channel the app is built for: the manifest's meta-data UMENG_CHANNEL. */
public class ChannelUtil {

    public static boolean isXiaomi() {
        try {
            Bundle meta = App.get().getPackageManager().getApplicationInfo(App.get().getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta != null && "xiaomi".equalsIgnoreCase(meta.getString("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
