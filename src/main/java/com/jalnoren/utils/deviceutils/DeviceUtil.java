/*
 * Identifies the device by its manufacturer string, compared without regard to case.
 */
package com.jalnoren.utils.deviceutils;

import android.os.Build;

/** What the device is. */
public class DeviceUtil {

    /** Whether it is a Xiaomi device (MIUI). */
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
