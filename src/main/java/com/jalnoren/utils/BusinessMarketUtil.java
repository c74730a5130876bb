/*
 * Builds one market details intent for a package name and either starts it through ApkUtil or asks
 * the package manager whether any activity would handle it.
 */
package com.jalnoren.utils;

import android.content.Intent;
import android.net.Uri;

import com.jalnoren.app.App;

/** The app market: whether one is there to download from, and opening an app's page in it. */
public class BusinessMarketUtil {

    private static Intent marketIntent(String packageName) {
        // Both public methods share this intent, so the launch and the check agree on which kind
        // of link is meant.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    /** Opens the app's page in the market (the one the system prefers). */
    public static void openMarketWithWeight(String packageName) {
        ApkUtil.start(marketIntent(packageName));
    }

    /** Whether downloads go through a market app installed on this device. */
    public static boolean checkDownloadMarket() {
        // Uses the app's own package as the id, so the answer depends only on whether some
        // activity handles market details links.
        return marketIntent(App.get().getPackageName()).resolveActivity(App.get().getPackageManager()) != null;
    }
}
