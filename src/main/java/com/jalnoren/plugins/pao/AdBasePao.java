/*
 * Looks up the plug-in named "AdBase" on every call and casts it to the interface that call needs.
 * IAdShutdown and IAdParentCenterInsert are reached through the Companion instance, and IAdSplash
 * through the static methods. Nothing is cached, so each call finds the plug-in again. When the
 * plug-in is absent or lacks that interface, getters return null or false and actions do nothing;
 * only loadSplash still answers, through its listener.
 */
package com.jalnoren.plugins.pao;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.plugins.interfaces.IAdParentCenterInsert;
import com.jalnoren.plugins.interfaces.IAdShutdown;
import com.jalnoren.plugins.interfaces.IWeMediaCallback;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugins.interfaces.IADPollingRequestListener;
import com.jalnoren.plugins.interfaces.IAdSplash;

import java.util.List;

/** Proxy of the ad plug-in ("AdBase"). Java callers reach it as AdBasePao.Companion. */
public class AdBasePao extends BasePao {

    /**
     * The only instance, as the constructor is private; Java code calls through this field.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        private IAdShutdown plugin() {
            Object plugin = getPlugin("AdBase");
            // instanceof is false for null, so an absent plug-in and one without this interface
            // both give null.
            return plugin instanceof IAdShutdown ? (IAdShutdown) plugin : null;
        }

        /** The exit-screen ad view; null without the ad plug-in. */
        public View getShutdownView(List<View> playSound, List<View> stopSound) {
            IAdShutdown plugin = plugin();
            return plugin == null ? null : plugin.getShutdownView(playSound, stopSound);
        }

        public void closeShutdown(Activity activity) {
            IAdShutdown plugin = plugin();
            if (plugin != null) {
                plugin.closeShutdown(activity);
            }
        }

        // The parent-centre insert ad; without the ad plug-in it may not load and nothing runs.

        private IAdParentCenterInsert insert() {
            Object plugin = getPlugin("AdBase");
            return plugin instanceof IAdParentCenterInsert ? (IAdParentCenterInsert) plugin : null;
        }

        public boolean isAdParentCenterInsertCanLoad() {
            // The && stops after a null first lookup, so the second lookup runs only when the
            // first one found the plug-in.
            return insert() != null && insert().isAdParentCenterInsertCanLoad();
        }

        public void loadAdParentCenterInsert(IWeMediaCallback callback) {
            if (insert() != null) insert().loadAdParentCenterInsert(callback);
        }

        public void showAdParentCenterInsert(ViewGroup container) {
            if (insert() != null) insert().showAdParentCenterInsert(container);
        }

        public void parentCenterInsertOnPause(Activity activity) {
            if (insert() != null) insert().parentCenterInsertOnPause(activity);
        }

        public void parentCenterInsertOnResume(Activity activity) {
            if (insert() != null) insert().parentCenterInsertOnResume(activity);
        }

        public void closeParentCenterInsert(Context context) {
            if (insert() != null) insert().closeParentCenterInsert(context);
        }
    }

    // The splash ad, for Kotlin callers (the startup screen): AdBasePao.x.

    /** The splash load's timeout in ms from the ad service's configuration; 0 while it sets none. */
    public static long hotLoadSplashLoadTimeOut;

    private static IAdSplash splash() {
        Object plugin = getPlugin("AdBase");
        return plugin instanceof IAdSplash ? (IAdSplash) plugin : null;
    }

    /** Without the ad plug-in the load fails at once. */
    public static void loadSplash(IADPollingRequestListener listener) {
        IAdSplash plugin = splash();
        if (plugin == null) {
            // The failure is reported synchronously, before loadSplash returns, so the listener
            // must be ready for it during the call.
            listener.onFail();
        } else {
            plugin.loadSplash(listener);
        }
    }

    public static boolean isSplashCached() {
        return splash() != null && splash().isSplashCached();
    }

    public static boolean isThirdPartSplash() {
        return splash() != null && splash().isThirdPartSplash();
    }

    public static View getThirdPartSplashView(Runnable onDismiss) {
        // Null either without the plug-in or when the plug-in has no ad view to show; StartupView
        // treats both as a failed third-party ad.
        return splash() == null ? null : splash().getThirdPartSplashView(onDismiss);
    }

    /**
     * StartupMediaHelper takes null here as no own ad, which leaves only the default page.
     */
    public static ADMediaBean getSplashMedia() {
        return splash() == null ? null : splash().getSplashMedia();
    }
}
