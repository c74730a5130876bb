/*
 * Holds compile-time constants for the cocos2dx plugin package: its package name, version code and
 * name, and release, non-debug build flags.
 */
package com.jalnoren.plugin.cocos2dx;

/**
 * Build information of this plugin.
 */
public final class PluginBuildInfo {

    public static final String PACKAGE_NAME = "com.jalnoren.plugin.cocos2dx";
    public static final int VERSION_CODE = 9656000;
    public static final String VERSION_NAME = "9.65.60.00";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
