// Stand-in for the WiEngine class Label (plain: no GL, no sound).
package com.wiyun.engine.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wiyun.engine.BaseWYObject;

/** A text node. Its content size is roughly (text length x size x 0.5) by size. */
public class Label extends Node {
    private final float fontSize;
    private volatile String text;

    protected Label(String text, float fontSize) {
        this.fontSize = fontSize;
        setText(text);
    }

    public static Label make(String text, float fontSize) {
        return new Label(text, fontSize);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        setContentSize(this.text.length() * fontSize * 0.5f, fontSize);
    }

    public String getText() {
        return text;
    }

    /** Draws the text in the label's colour, its top at the top of the content box. */
    @Override
    protected void drawContent(Canvas canvas) {
        Paint paint = paint();
        paint.setTextSize(fontSize);
        canvas.save();
        canvas.translate(0, getHeight());
        canvas.scale(1, -1);
        canvas.drawText(text, 0, fontSize * 0.8f, paint);
        canvas.restore();
    }

    /**
     * This only returns the label. The argument is ignored and nothing is released, unlike
     * WiEngine, where autoRelease governs when the underlying native object is released.
     */
    public BaseWYObject autoRelease(boolean release) {
        return this;
    }
}
