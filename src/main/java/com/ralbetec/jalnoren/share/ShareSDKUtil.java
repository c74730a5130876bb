package com.ralbetec.jalnoren.share;

import android.app.Activity;

/**
 * Holds the activity that sharing starts from, between init and destroy. This build has no share
 * SDK: nothing else is set up.
 */
public class ShareSDKUtil {

	static Activity activity;

	public static void init(Activity act) {
		activity = act;
	}

	public static void destroy(Activity act) {
		if (activity == act) {
			activity = null;
		}
	}
}
