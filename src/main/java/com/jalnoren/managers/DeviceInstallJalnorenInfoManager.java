/*
 * Counts installed packages whose name starts with the maker's prefix, to tell whether this app is
 * the only such one.
 */
package com.jalnoren.managers;

import android.content.pm.PackageInfo;

import com.jalnoren.app.App;

/** What the maker's apps installed on this device tell. */
public class DeviceInstallJalnorenInfoManager {

    private static final String MAKER_PREFIX = "com.ralbetec.jalnoren.";
    private static final DeviceInstallJalnorenInfoManager INSTANCE = new DeviceInstallJalnorenInfoManager();

    public static DeviceInstallJalnorenInfoManager get() {
        return INSTANCE;
    }

    /** "唯一" when this is the only one of the maker's apps installed, else "非唯一". */
    public String isOnlyOneJalnorenAppStr() {
        int count = 0;
        // Queries every installed package on each call; from Android 11 the list holds only
        // packages visible to this app, so the count can be lower than what is installed.
        for (PackageInfo info : App.get().getPackageManager().getInstalledPackages(0)) {
            if (info.packageName.startsWith(MAKER_PREFIX)) {
                count++;
            }
        }
        // A count of 0 or 1 gives the first string, and 2 or more gives the second.
        return count <= 1 ? "唯一" : "非唯一";
    }
}
