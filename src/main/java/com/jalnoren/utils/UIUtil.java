package com.jalnoren.utils;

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
}
