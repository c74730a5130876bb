/*
 * Every query goes through active(), which returns the active network only when it is connected. A
 * network that is still connecting counts as none.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnoren.app.App;

/** The active network: Wi-Fi, mobile data (traffic) or none. */
public class NetUtil {

    private static NetworkInfo active() {
        ConnectivityManager cm = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    public static boolean isNetActive() {
        return active() != null;
    }

    public static boolean isWiFiActive() {
        NetworkInfo info = active();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isUseTraffic() {
        NetworkInfo info = active();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static String getNetString() {
        // Order matters: Wi-Fi wins, then mobile, then any other connected type. The last label
        // comes only when nothing is connected.
        return isWiFiActive() ? "WIFI" : isUseTraffic() ? "流量" : isNetActive() ? "其他网络" : "无网络";
    }
}
