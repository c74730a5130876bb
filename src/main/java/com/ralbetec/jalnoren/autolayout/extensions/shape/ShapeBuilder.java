/*
 * Fluent builder whose setters store values and return this. build converts units to pixels,
 * creates a new GradientDrawable and sets it as the view's background.
 */
package com.ralbetec.jalnoren.autolayout.extensions.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Builds a view's background: a rounded rectangle with a fill colour and an optional border.
 * Colours are colour resources; sizes are layout units (the screen's short side is 1080 units).
 */
public class ShapeBuilder {

    private float radius;
    private int solidRes;
    private float strokeWidth;
    private int strokeRes;

    public static ShapeBuilder create() {
        return new ShapeBuilder();
    }

    public ShapeBuilder radius(float radius) {
        this.radius = radius;
        return this;
    }

    public ShapeBuilder solid(int colorRes) {
        solidRes = colorRes;
        return this;
    }

    public ShapeBuilder stroke(float width, int colorRes) {
        strokeWidth = width;
        strokeRes = colorRes;
        return this;
    }

    public void build(View view) {
        // One unit's pixel size scales both the radius and the stroke; radius 20 at 1.5 px per
        // unit gives 30 px corners.
        float unit = LayoutUtil.getUnitSize(1f);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius * unit);
        // A colour resource of 0 means unset, so no fill or stroke is drawn, and a stroke width
        // alone without a colour draws nothing.
        if (solidRes != 0) {
            shape.setColor(view.getContext().getColor(solidRes));
        }
        if (strokeRes != 0) {
            // Stroke width is rounded to whole pixels; 3 units at 1.5 px is 4.5, which rounds to
            // 5.
            shape.setStroke(Math.round(strokeWidth * unit), view.getContext().getColor(strokeRes));
        }
        view.setBackground(shape);
    }
}
