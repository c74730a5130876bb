/*
 * Holds fixed build constants for the verify plugin: a debug flag, application ID, build type, and
 * version code and name.
 */
package com.jalnoren.plugin.verify;

public final class VerifyConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.jalnoren.plugin.verify";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 9656000;
    public static final String VERSION_NAME = "9.65.60.00";
}
