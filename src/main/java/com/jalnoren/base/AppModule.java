/*
 * Defines the base for plug-in modules. A subclass supplies its registry name, a description and
 * the object it exposes, and overrides only the lifecycle hooks it needs, since every hook does
 * nothing by default.
 */
package com.jalnoren.base;

import android.app.Activity;
import android.content.Context;

/**
 * A plug-in module. The application creates one per plug-in declared in the manifest, registers
 * it under {@link #getModuleName()} (what PluginUtil.getPlugin(name) looks up, answering
 * {@link #getModuleImpl()}) and calls initSDK, afterSDKInit and, whenever the app comes to the
 * foreground, onAppForeground.
 */
public abstract class AppModule<T> {

    /**
     * The context passed at creation; App passes itself, so this is the application context.
     */
    protected final Context mContext;

    public AppModule(Context context) {
        mContext = context;
    }

    public abstract String getModuleName();

    public abstract String desc();

    public abstract T getModuleImpl();

    /**
     * Called for every registered module before any module's afterSDKInit.
     */
    public void initSDK() {
    }

    public void afterSDKInit() {
    }

    public void onAppForeground() {
    }

    /** Whether the application registers this module; false keeps it out of the registry. */
    public boolean autoRegister() {
        // Default true; a subclass returns false to be created but left out of the registry and of
        // all callbacks.
        return true;
    }

    /** The main (home) activity was created. */
    public void onHomePageCreate() {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
