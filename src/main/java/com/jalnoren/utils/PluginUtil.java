/*
 * Looks up a named module in the App's registry and returns its implementation object.
 */
package com.jalnoren.utils;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;

/** Reads the application's plug-in registry. Java callers reach it as PluginUtil.INSTANCE. */
public final class PluginUtil {

    public static final PluginUtil INSTANCE = new PluginUtil();

    private PluginUtil() {
    }

    /** The implementation of the named plug-in, or null when that plug-in is not in the build. */
    public static Object getPlugin(String name) {
        // A null App also yields null here, instead of a NullPointerException.
        AppModule<?> module = App.get() == null ? null : App.get().getModule(name);
        return module == null ? null : module.getModuleImpl();
    }
}
