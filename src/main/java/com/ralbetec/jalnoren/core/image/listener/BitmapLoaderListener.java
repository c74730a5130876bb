/*
 * Receives loadBitmap's result: the decoded bitmap, or onError when decoding gave none.
 */
package com.ralbetec.jalnoren.core.image.listener;

import android.graphics.Bitmap;

/** The result of loading a picture as a bitmap. */
public interface BitmapLoaderListener {

    void onSuccess(Bitmap bitmap);

    void onError();
}
