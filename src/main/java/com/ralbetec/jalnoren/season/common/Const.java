/*
 * Holds shared constants, read once when the interface is first initialized: the window size from
 * the Director, scale factors, the device language and four season codes.
 */
package com.ralbetec.jalnoren.season.common;

import com.wiyun.engine.nodes.Director;

import java.util.Locale;

public interface Const {
	public static final float screen_w = Director.getInstance().getWindowSize().width;
	public static final float screen_h = Director.getInstance().getWindowSize().height;

	/**
	 * Both factors use float division against a 1024 by 600 layout, so a 2048-wide window gives
	 * scale_x 2.0.
	 */
	public static final float scale_x = screen_w / 1024;
	public static final float scale_y = screen_h / 600;
	public static final String language = Locale.getDefault().getLanguage();
	public final int SPRING = 0;
	public final int SUMMER = 1;
	public final int AUTUMN = 2;
	public final int WINTER = 3;
}
