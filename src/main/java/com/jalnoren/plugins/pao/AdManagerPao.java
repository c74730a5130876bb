/*
 * Each call looks up the plug-in named "AdManager" anew; the two defaults differ, one open and one
 * closed.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.IAdManager;

/** Proxy of the ad manager plug-in ("AdManager"); without it the defaults hold. */
public class AdManagerPao extends BasePao {

    private static IAdManager plugin() {
        Object plugin = getPlugin("AdManager");
        return plugin instanceof IAdManager ? (IAdManager) plugin : null;
    }

    /** Open unless the plug-in closes it. */
    public static boolean isMediaStartUpOpen() {
        // True without the plug-in, so StartupMediaHelper sees the switch open.
        return plugin() == null || plugin().isMediaStartUpOpen();
    }

    /** Only the click bar takes clicks unless the plug-in says otherwise. */
    public static boolean isSplashSelfADClickAreaFull() {
        // False without the plug-in.
        return plugin() != null && plugin().isSplashSelfADClickAreaFull();
    }
}
