/*
 * Lets each ad network's banner expose the view that callers place in their layout.
 */
package com.jalnoren.plugin.bannermanager.view;

import android.view.View;

/** A banner of one ad network: the view to place. */
public interface AdBannerView {

    View getAdView();
}
