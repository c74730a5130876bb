/*
 * Both constructors end in the two-argument one, which sets a white shadow with no offset and
 * radius 4 to give the outline look.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view whose letters are outlined in white. */
public class AutoStrokeTextView extends TextView {

    public AutoStrokeTextView(Context context) {
        this(context, null);
    }

    public AutoStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so this shadow replaces any shadow given in XML attributes.
        setShadowLayer(4, 0, 0, Color.WHITE);
    }
}
