/*
 * One shared loader that sets a picture from a local path into an ImageView. With asGif on API 28
 * or later, it first tries ImageDecoder and starts the drawable when it animates. When that path
 * is off, fails or yields nothing, it decodes a still bitmap from the file instead. loadBitmap
 * decodes without a view and reports the result through a listener.
 */
package com.ralbetec.jalnoren.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** Loads local pictures into image views; a GIF loaded as such animates. */
public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView view, String path, ImageLoadConfig config) {
        Drawable drawable = null;
        try {
            // On earlier API levels, or without asGif, the drawable stays null and the still path
            // below runs.
            if (config.isAsGif() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(new File(path)));
                // An animated drawable shows only its first frame until it is started.
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
            }
        } catch (Exception e) {
            Log.w("ImageLoader", "not an animation: " + path);
        }
        if (drawable == null) {
            try (InputStream in = new FileInputStream(path)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data it cannot decode, and the drawable then stays
                // null.
                drawable = bitmap == null ? null : new BitmapDrawable(view.getResources(), bitmap);
            } catch (Exception e) {
                Log.w("ImageLoader", "no picture: " + path);
            }
        }
        // A null drawable clears the view, so a failed load leaves it empty rather than showing an
        // earlier picture.
        view.setImageDrawable(drawable);
    }

    /** Decodes the local picture and hands it to the listener; onError when it cannot. */
    public void loadBitmap(Context context, String path, BitmapLoaderListener listener) {
        // A null path goes straight to onError.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            listener.onSuccess(bitmap);
        } else {
            listener.onError();
        }
    }

    // The splash screen's own ad: a still picture or an animated GIF.
    public void loadImage(ImageView view, String path) {
        loadImage(view, path, new ImageLoadConfig.Builder().build());
    }

    public void loadGif(ImageView view, String path) {
        loadImage(view, path, new ImageLoadConfig.Builder().setAsGif(true).build());
    }
}
