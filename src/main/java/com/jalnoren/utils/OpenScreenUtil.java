/*
 * Sizes and places splash views through LayoutUtil so they scale with the screen, including the
 * skip view's text size.
 */
package com.jalnoren.utils;

import android.widget.TextView;

import com.superdo.magina.autolayout.util.LayoutUtil;

/** Layout of the splash screen's parts, in screen units. */
public class OpenScreenUtil {

    /** The skip button: 200 x 80 units, 40 from the top and right edges. */
    public static void adapterSkit(TextView skip) {
        LayoutUtil.adapterView4RL(skip, 200f, 80f, 0f, 40f, 40f, 0f);
        LayoutUtil.adapterTextSize(skip, 36);
    }
}
