package com.jalnoren.utils;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.superdo.magina.autolayout.util.LayoutUtil;

/** The display's notch. */
public class NotchScreenUtil {

    /** The notch's depth on the screen's left or right side, in layout units (0 without a notch). */
    public static float getNotchUnitSize(Context context) {
        if (Build.VERSION.SDK_INT < 29) {
            return 0;
        }
        DisplayCutout cutout = context.getSystemService(WindowManager.class).getDefaultDisplay().getCutout();
        if (cutout == null) {
            return 0;
        }
        return Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()) / LayoutUtil.getUnitSize(1f);
    }
}
