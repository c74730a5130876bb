/*
 * Reached through AdBasePao.Companion, which looks up the plug-in named "AdBase"; without that
 * plug-in the view is null and closing does nothing.
 */
package com.jalnoren.plugins.interfaces;

import android.app.Activity;
import android.view.View;

import java.util.List;

/** The ad plug-in's exit-screen ad. */
public interface IAdShutdown {

    /** The ad view; the views listed start or stop the ad's sound when tapped. */
    View getShutdownView(List<View> playSound, List<View> stopSound);

    void closeShutdown(Activity activity);
}
