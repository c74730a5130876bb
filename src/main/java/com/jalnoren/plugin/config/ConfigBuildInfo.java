/*
 * Holds compile-time constants for the config plugin package; its version and release build values
 * match the cocos2dx plugin's.
 */
package com.jalnoren.plugin.config;

/**
 * Build information of this plugin.
 */
public final class ConfigBuildInfo {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.jalnoren.plugin.config";
    public static final int VERSION_CODE = 9656000;
    public static final String VERSION_NAME = "9.65.60.00";
}
