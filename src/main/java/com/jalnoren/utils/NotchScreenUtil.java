package com.jalnoren.utils;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

/** The screen's notch (display cutout). */
public class NotchScreenUtil {

    /** Whether the default display has a cutout (known from Android 10 on). */
    public static boolean hasNotch(Context context) {
        if (Build.VERSION.SDK_INT < 29) {
            return false;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getCutout() != null;
    }
}
