/*
 * Helpers that reach resources, display metrics and the main thread through the App singleton. The
 * touch lock reads App's mainActivity and replaces the touch listener on its first content child.
 */
package com.jalnoren.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.jalnoren.app.App;

import java.util.Locale;

public class UIUtil {

    public static String getString(int resId) {
        return App.get().getString(resId);
    }

    public static int dip2Px(int dp) {
        // Adds 0.5 before truncating so the result rounds; for example, 10 dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * App.get().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows the bitmap in the view; a null bitmap clears it. */
    public static void drawWithDrawable(ImageView view, Bitmap bitmap) {
        view.setImageDrawable(bitmap == null ? null : new BitmapDrawable(view.getResources(), bitmap));
    }

    /** Keeps the system from darkening the window (Android 10 and later force dark). */
    public static void setForceDarkAllowedWithLowVersion(Window window) {
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.getDecorView().setForceDarkAllowed(false);
        }
    }

    /** Makes the game's view (the main activity's content) ignore touches for the next ms milliseconds. */
    public static void luckGameTouch(int ms) {
        Activity main = App.get().mainActivity;
        if (main == null) {
            return;
        }
        // The lock ends by time, not by a later call. The listener consumes events while uptime is
        // before until and passes them afterwards, but it stays attached. A new call replaces the
        // earlier listener.
        final long until = SystemClock.uptimeMillis() + ms;
        ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)
                .setOnTouchListener((view, event) -> SystemClock.uptimeMillis() < until);
    }

    // Main-thread tasks, language, night mode and colours (the splash screen).
    /** Runs the task now on the main thread, or posts it there from another thread. */
    public static void postTaskSafely(Runnable task) {
        // On the main thread the task runs inline, in order with the caller; from any other thread
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static void postTaskDelay(Runnable task, int delayMillis) {
        // Always posts, even from the main thread, so the task never runs inside the caller.
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean deviceIsNightModel() {
        // Masks uiMode down to its night bits, because the field also holds the UI type.
        return (App.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static int getColor(int resId) {
        return App.get().getColor(resId);
    }
}
