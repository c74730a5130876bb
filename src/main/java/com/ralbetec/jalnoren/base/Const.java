/*
 * Holds shared constants: screen sizes read from the game director and from the Android display,
 * the default locale's language and country, ad identifiers, and integer codes for the four
 * seasons.
 */
package com.ralbetec.jalnoren.base;

import android.app.Activity;

import com.wiyun.engine.nodes.Director;

import java.util.Locale;

/*
 * 所有常量放在这里
 */
public interface Const {
	public static float scale_x = 1.0f;
	public static float scale_y = 1.0f;
	/**
	 * Interface fields are implicitly static final and are set once, when the interface is first
	 * initialized, so the Director must already have a window and an Activity context by the first
	 * access.
	 */
	public static float screen_w = Director.getInstance().getWindowSize().width;
	public static float screen_h = Director.getInstance().getWindowSize().height;

	public static String LANGUAGE = Locale.getDefault().getLanguage();
	public static String country = Locale.getDefault().getCountry();

	/**
	 * Raw display width in pixels; SYLayerAd caps its ad view at 60% of it.
	 */
	public static float WIDTH = ((Activity) Director.getInstance().getContext()).getWindow().getWindowManager().getDefaultDisplay().getWidth();
	public static float HEIGHT = ((Activity) Director.getInstance().getContext()).getWindow().getWindowManager().getDefaultDisplay().getHeight();

	public static String ADVIEW_ID = "YOUR_ADVIEW_ID";
	public static String DOLPHIN_APP_ID = "YOUR_DOLPHIN_APP_ID";
	public static String DOLPHIN_PUBLISHER_ID = "YOUR_DOLPHIN_PUBLISHER_ID";
	
	/**
	 * Season codes run 0 to 3 in calendar order.
	 */
	public final static int SPRING = 0;
	public final static int SUMMER = 1;
	public final static int AUTUMN = 2;
	public final static int WINTER = 3;
}
