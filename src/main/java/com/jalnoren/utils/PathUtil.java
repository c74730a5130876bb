/*
 * Builds the download file path for a package inside app-specific storage.
 */
package com.jalnoren.utils;

import com.jalnoren.app.App;

import java.io.File;

public class PathUtil {

    /** Where the app keeps a downloaded package: apk/&lt;package&gt;.apk in its files. */
    public static String getApkPath(String appKey) {
        File dir = App.get().getExternalFilesDir("apk");
        // Falls back to internal files when external storage is unavailable; the directory is not
        // created here.
        return new File(dir != null ? dir : new File(App.get().getFilesDir(), "apk"), appKey + ".apk").getAbsolutePath();
    }
}
