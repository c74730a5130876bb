package com.jalnoren.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.jalnoren.app.App;

public class UIUtil {

    public static String getString(int resId) {
        return App.get().getString(resId);
    }

    public static int dip2Px(int dp) {
        return (int) (dp * App.get().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows the bitmap in the view; a null bitmap clears it. */
    public static void drawWithDrawable(ImageView view, Bitmap bitmap) {
        view.setImageDrawable(bitmap == null ? null : new BitmapDrawable(view.getResources(), bitmap));
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void postTaskSafely(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Keeps the system from darkening the window (Android 10 and later force dark). */
    public static void setForceDarkAllowedWithLowVersion(Window window) {
        if (window != null && Build.VERSION.SDK_INT >= 29) {
            window.getDecorView().setForceDarkAllowed(false);
        }
    }

    /** Makes the game's view (the main activity's content) ignore touches for the next ms milliseconds. */
    public static void luckGameTouch(int ms) {
        android.app.Activity main = App.get().mainActivity;
        if (main == null) {
            return;
        }
        final long until = android.os.SystemClock.uptimeMillis() + ms;
        ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)
                .setOnTouchListener((view, event) -> android.os.SystemClock.uptimeMillis() < until);
    }

    public static int getColor(int resId) {
        return App.get().getColor(resId);
    }
}
