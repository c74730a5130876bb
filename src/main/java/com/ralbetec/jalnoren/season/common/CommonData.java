/*
 * Static flags shared by every scene; FirstSceneLayer reads the four season flags to skip
 * reloading.
 */
package com.ralbetec.jalnoren.season.common;

public class CommonData{
	public static boolean cancelUpdate=false;
	public static boolean loadingSpring=false;//春天的图片是否已经加载
	public static boolean loadingSummer=false;
	public static boolean loadingAutumn=false;
	public static boolean loadingWinter=false;
}
