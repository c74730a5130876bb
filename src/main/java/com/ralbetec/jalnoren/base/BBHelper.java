/*
 * Process and build queries delegated to the App. The debug check reads the debuggable flag from
 * the installed application info.
 */
package com.ralbetec.jalnoren.base;

import android.content.pm.ApplicationInfo;

import com.jalnoren.app.App;

/** About the running app: its process and its build. */
public class BBHelper {

    public static boolean isMainProcess() {
        return App.get().isMainProcess();
    }

    public static boolean isDebugApp() {
        return (App.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
