/*
 * Static helpers that build a Texture2D from a JPG, PNG or PVR image name and call loadTexture on
 * it before returning it.
 */
package com.ralbetec.jalnoren.season.util;

import com.wiyun.engine.opengl.Texture2D;

public class Texture2DUtil {

	public static Texture2D makeJPG(String img) {
		Texture2D t = Texture2D.makeJPG(img);
		// Each helper runs this same create-then-load pair; only the factory method differs.
		t.loadTexture();
		return t;
	}

	public static Texture2D makePNG(String img) {
		Texture2D t = Texture2D.makePNG(img);
		t.loadTexture();
		return t;
	}

	public static Texture2D makePVR(String img) {
		Texture2D t = Texture2D.makePVR(img);
		t.loadTexture();
		return t;
	}
}
