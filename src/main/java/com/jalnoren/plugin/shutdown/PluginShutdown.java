/*
 * Registers the "Shutdown" module as its own implementation. It holds the static isDismiss flag,
 * which starts true and which ShutdownManager sets back to true.
 */
package com.jalnoren.plugin.shutdown;

import android.content.Context;

import com.jalnoren.base.AppModule;

/** The exit-screen (shutdown) plug-in. */
public class PluginShutdown extends AppModule<PluginShutdown> {

    /** Whether the last exit screen has been dismissed. */
    public static boolean isDismiss = true;

    public PluginShutdown(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "Shutdown";
    }

    @Override
    public String desc() {
        return "退屏组件";
    }

    @Override
    public PluginShutdown getModuleImpl() {
        return this;
    }
}
