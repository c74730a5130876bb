/*
 * Static holders for the box's textures, each filled from a PNG asset path by its own loader. A
 * field stays null until its loader runs.
 */
package com.ralbetec.jalnoren.box;

import com.ralbetec.jalnoren.season.util.Texture2DUtil;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Textures of the box: its home layer and its loading layer.
 */
public class BoxTextures {

	public static Texture2D box_play, box_loading;

	/** 载入盒子首页的纹理 */
	public static void loadBoxLayer1() {
		box_play = Texture2DUtil.makePNG("box/play.png");
	}

	/** 载入加载页的纹理 */
	public static void loadLoading() {
		box_loading = Texture2DUtil.makePNG("box/loading.png");
	}
}
