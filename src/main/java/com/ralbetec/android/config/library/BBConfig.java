/*
 * Singleton whose module setup only writes the three settings to one debug log line through
 * BBLogUtil; nothing is stored.
 */
package com.ralbetec.android.config.library;

import com.jalnoren.utils.BBLogUtil;

/** The config library: set up for the kind of app it serves, debug, and server requests (logged). */
public class BBConfig {

    private static final BBConfig INSTANCE = new BBConfig();

    public static BBConfig getInstance() {
        return INSTANCE;
    }

    public void initModuleApp(int appType, boolean debug, boolean requestServer) {
        BBLogUtil.d("BBConfig", "app type " + appType + ", debug " + debug + ", server requests " + requestServer);
    }
}
