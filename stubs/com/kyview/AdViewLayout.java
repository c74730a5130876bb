// Stand-in for the AdView ad SDK's banner view: a plain grey box marked "AD", no ad network.
package com.kyview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdViewLayout extends TextView {

    public AdViewLayout(Activity activity, String adViewId) {
        super(activity);
        setText("AD");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }
}
