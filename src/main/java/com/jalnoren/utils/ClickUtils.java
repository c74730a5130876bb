/*
 * Debounces taps using a shared identity and timestamp of the last clicked view.
 */
package com.jalnoren.utils;

import android.os.SystemClock;
import android.view.View;

public class ClickUtils {

    private static final long INTERVAL = 500;
    private static int lastView;
    private static long lastTime;

    /** Whether this click on the view follows the previous one on it within half a second. */
    public static boolean isFastDoubleClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int id = System.identityHashCode(view);
        // Taps at 1000 and 1400 ms on one view give true; a tap on another view between them
        // resets lastView, so the 1400 tap gives false.
        boolean fast = id == lastView && now - lastTime < INTERVAL;
        lastView = id;
        lastTime = now;
        return fast;
    }
}
