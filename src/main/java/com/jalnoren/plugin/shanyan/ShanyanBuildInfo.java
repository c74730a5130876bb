/*
 * Holds fixed build metadata for the shanyan plugin as compile-time constants: a release build
 * type, its package name, a version code and name, and a false debug flag.
 */
package com.jalnoren.plugin.shanyan;

public final class ShanyanBuildInfo {

    /**
     * 构建类型，如：release
     */
    public static final String buildType = "release";
    /**
     * 包名，如：com.jalnoren.plugin.shanyan
     */
    public static final String packageName = "com.jalnoren.plugin.shanyan";
    /**
     * 版本号
     */
    public static final int versionCode = 9656000;
    /**
     * 版本名称
     */
    public static final String versionName = "9.65.60.00";
    /**
     * 是否为debug版本
     */
    public static final boolean isDebug = false;


}
