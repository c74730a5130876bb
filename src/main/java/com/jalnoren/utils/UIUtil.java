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

    public static int getColor(int resId) {
        return App.get().getColor(resId);
    }
}
