/*
 * Decodes from the app's assets or from a file path. try-with-resources closes the stream in both,
 * and any failure to open is logged and gives null.
 */
package com.jalnoren.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnoren.app.App;

import java.io.FileInputStream;
import java.io.InputStream;

/** Decodes pictures; null when the picture cannot be read. */
public class BitmapUtil {

    public static Bitmap getBitmapFromAssets(String path) {
        try (InputStream in = App.get().getAssets().open(path)) {
            // decodeStream itself returns null for data it cannot decode, without an exception.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            BBLogUtil.e("no asset " + path);
            return null;
        }
    }

    public static Bitmap getBitmapFromPath(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            BBLogUtil.e("no picture " + path);
            return null;
        }
    }
}
