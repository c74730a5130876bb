/*
 * Holds fixed build metadata for the rest plugin as compile-time constants: a release build type,
 * its package name, a version code and name, and a false debug flag.
 */
package com.jalnoren.plugin.rest;

public final class RestBuildInfo {

    /**
     * 构建类型
     */
    public static final String buildType = "release";
    /**
     * 包名
     */
    public static final String packageName = "com.jalnoren.plugin.rest";
    /**
     * 版本号
     */
    public static final int versionCode = 9656000;
    /**
     * 版本名称
     */
    public static final String versionName = "9.65.60.00";
    /**
     * 是否为 DEBUG 版本
     */
    public static final boolean isDebug = false;
}
