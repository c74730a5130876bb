// Stand-in for the magina autolayout library's LayoutUtil: sizes views in units of the screen,
// the screen's short side being 1080 units.
package com.superdo.magina.autolayout.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LayoutUtil {

    private static float unit(View view) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / 1080f;
    }

    private static void size(View view, ViewGroup.MarginLayoutParams params, float w, float h, float l, float t, float r, float b) {
        float u = unit(view);
        params.width = w > 0 ? Math.round(w * u) : params.width;
        params.height = h > 0 ? Math.round(h * u) : params.height;
        params.setMargins(Math.round(l * u), Math.round(t * u), Math.round(r * u), Math.round(b * u));
        view.setLayoutParams(params);
    }

    public static void adapterView4RL(View view, float width, float height) {
        adapterView4RL(view, width, height, 0, 0, 0, 0);
    }

    public static void adapterView4RL(View view, float width, float height, float left, float top, float right, float bottom) {
        if (view != null && view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            size(view, (RelativeLayout.LayoutParams) view.getLayoutParams(), width, height, left, top, right, bottom);
        }
    }

    public static void adapterView4LL(View view, float width, float height, float left, float top, float right, float bottom) {
        if (view != null && view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            size(view, (LinearLayout.LayoutParams) view.getLayoutParams(), width, height, left, top, right, bottom);
        }
    }

    public static void adapterTextSize(TextView view, int size) {
        if (view != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * unit(view));
        }
    }

    /** A size in units, in pixels. */
    public static float getUnitSize(float size) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return size * Math.min(metrics.widthPixels, metrics.heightPixels) / 1080f;
    }

    /** A length of units on this screen, in pixels. */
    public static float getUnitSize(int units) {
        return getUnitSize((float) units);
    }

    /** Pads the view by these units. */
    public static void setViewPadding(View view, float left, float top, float right, float bottom) {
        if (view != null) {
            float u = unit(view);
            view.setPadding(Math.round(left * u), Math.round(top * u), Math.round(right * u), Math.round(bottom * u));
        }
    }
}
