/*
 * A single shared instance; onExit marks that no exit screen is up by setting
 * PluginShutdown.isDismiss back to true, then logs.
 */
package com.jalnoren.plugin.shutdown.manager;

import com.jalnoren.plugin.shutdown.PluginShutdown;
import com.jalnoren.utils.BBLogUtil;

/** State of the exit screens. */
public class ShutdownManager {

    private static final ShutdownManager INSTANCE = new ShutdownManager();

    public static ShutdownManager getInstance() {
        return INSTANCE;
    }

    /** An exit screen ended on its own (it could not show): none is up any more. */
    public void onExit() {
        PluginShutdown.isDismiss = true;
        BBLogUtil.d("Shutdown", "exit screen ended");
    }
}
