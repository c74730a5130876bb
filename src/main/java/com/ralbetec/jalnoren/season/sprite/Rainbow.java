/*
 * Rainbow image shown at 70% scale at a fixed point. It is hidden at alpha 0 until fadeIn raises
 * the alpha to 160 over 4 seconds.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.nodes.Sprite;

/**
 * 彩虹
 *
 */
public class Rainbow extends Sprite {

	public Rainbow() {
		super(Textures.rainbow);
		setScale(0.7f, 0.7f);
		setPosition(138, 362);
		
		setAlpha(0);
		
	}
	
	public void fadeIn() {
		FadeTo f = (FadeTo)FadeTo.make(4,0, 160).autoRelease();
		runAction(f);
	}

}
