// Stand-in for the magina autolayout library's AutoLinearLayout: the framework LinearLayout.
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Reads the view's own attributes; subclasses call it from their constructors. */
    public void init(Context context, AttributeSet attrs) {
    }
}
