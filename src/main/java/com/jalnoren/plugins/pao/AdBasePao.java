package com.jalnoren.plugins.pao;

import android.app.Activity;
import android.view.View;

import com.jalnoren.plugins.interfaces.IAdShutdown;

import java.util.List;

/** Proxy of the ad plug-in ("AdBase"). Java callers reach it as AdBasePao.Companion. */
public class AdBasePao extends BasePao {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        private IAdShutdown plugin() {
            Object plugin = getPlugin("AdBase");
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
    }
}
