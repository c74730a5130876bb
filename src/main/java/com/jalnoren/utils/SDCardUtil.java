/*
 * True only for an existing regular file; null paths and directories give false.
 */
package com.jalnoren.utils;

import java.io.File;

public class SDCardUtil {

    public static boolean checkFileExist(String path) {
        return path != null && new File(path).isFile();
    }
}
