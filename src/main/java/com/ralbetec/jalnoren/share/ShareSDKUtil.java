/*
 * Keeps one static activity for the share dialog; init replaces it, and share shows the dialog
 * from whichever activity is held.
 */
package com.ralbetec.jalnoren.share;

import android.app.Activity;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformActionListener;

/**
 * Wraps the share SDK: holds the activity that sharing starts from, between init and destroy.
 */
public class ShareSDKUtil {

	static Activity activity;

	public static void init(Activity act) {
		activity = act;
	}

	public static void destroy(Activity act) {
		// Clears only when the same activity leaves, so a late destroy of an old activity keeps
		// the one a newer init set.
		if (activity == act) {
			activity = null;
		}
	}

	/** Shares the text from the held activity; the callback hears whether it was done. */
	public static void share(String text, PlatformActionListener callback) {
		OnekeyShare oks = new OnekeyShare();
		oks.setText(text);
		oks.setCallback(callback);
		oks.show(activity);
	}
}
