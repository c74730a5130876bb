package com.ralbetec.jalnoren.autolayout.extensions.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.superdo.magina.autolayout.util.LayoutUtil;

/** Builds a view's background shape: a fill colour and a corner radius in layout units. */
public class ShapeBuilder {

    private float radius;
    private int solidColorRes;

    public static ShapeBuilder create() {
        return new ShapeBuilder();
    }

    public ShapeBuilder radius(float radius) {
        this.radius = radius;
        return this;
    }

    public ShapeBuilder solid(int colorRes) {
        this.solidColorRes = colorRes;
        return this;
    }

    /** Sets the shape as the view's background. */
    public void build(View view) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(LayoutUtil.getUnitSize(radius));
        if (solidColorRes != 0) {
            drawable.setColor(view.getContext().getColor(solidColorRes));
        }
        view.setBackground(drawable);
    }
}
