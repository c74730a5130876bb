/*
 * Adds an insets listener on top of the framework's screen base after every setContentView call
 * that takes a layout id.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.view.ViewGroup;

import com.jalnoren.base.BaseAppActivity;

/**
 * Base of the account and member-centre screens: the framework's screen base, for pages that set
 * their layout by id; that layout reports the notch insets too.
 */
public class BaseActivity extends BaseAppActivity {

    @Override
    public void setContentView(int layoutResID) {
        // The listener goes on the new layout's root, so it must be added after super inflates it;
        // other setContentView overloads skip it.
        super.setContentView(layoutResID);
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setOnApplyWindowInsetsListener(this::applyInsets);
    }
}
