package com.ralbetec.jalnoren.share;

import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.box.bo.AssistantBo;

/**
 * Ads show until the player has shared the app; the flag lives in the box's settings store.
 */
public class ShareNoAdBo {

	static final String NO_AD = "no_ad";
	static boolean noAd;

	public static boolean isAdShowed() {
		return !noAd;
	}

	public void checkUpdate() {
		noAd = AssistantBo.getSp().getBoolean(NO_AD, false);
	}

	/**
	 * The share button comes from the share SDK, which this build does not have: nothing is added.
	 */
	public void addView(SYLayer layer) {
	}
}
