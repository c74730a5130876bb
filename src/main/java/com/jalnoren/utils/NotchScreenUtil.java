/*
 * Reads the default display's cutout through the window manager. Below API 29 both methods return
 * the no-notch answer without calling getCutout.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.superdo.magina.autolayout.util.LayoutUtil;

/** The screen's notch (display cutout). */
public class NotchScreenUtil {

    /** Whether the default display has a cutout (known from Android 10 on). */
    public static boolean hasNotch(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getCutout() != null;
    }

    /** The notch's depth on the screen's left or right side, in layout units (0 without a notch). */
    public static float getNotchUnitSize(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return 0;
        }
        DisplayCutout cutout = context.getSystemService(WindowManager.class).getDefaultDisplay().getCutout();
        if (cutout == null) {
            return 0;
        }
        // Divides the larger side inset in pixels by the pixel size of one unit. An 80 px inset at
        // 2 px per unit gives 40; top and bottom insets are not used.
        return Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()) / LayoutUtil.getUnitSize(1f);
    }
}
