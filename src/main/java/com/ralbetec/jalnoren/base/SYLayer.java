/*
 * Common superclass for game layers; it adds only the Const interface to the engine's Layer.
 */
package com.ralbetec.jalnoren.base;

import com.wiyun.engine.nodes.Layer;

/**
 * Base of every game layer: a full-screen engine Layer that sees the screen constants of Const.
 */
public class SYLayer extends Layer implements Const {

	public SYLayer() {
		super();
	}
}
