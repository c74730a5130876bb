/*
 * The constructors mirror the engine Sprite's texture and texture-plus-rect forms and set the
 * position last, so callers need no separate setPosition.
 */
package com.ralbetec.jalnoren.base;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * Sprite placed at (x, y) when made; with a rect it shows only that part of the texture.
 */
public class SYSprite extends Sprite {

	public SYSprite(Texture2D texture, WYRect rect, float x, float y) {
		super(texture, rect);
		setPosition(x, y);
	}

	public SYSprite(Texture2D texture, float x, float y) {
		super(texture);
		setPosition(x, y);
	}
}
