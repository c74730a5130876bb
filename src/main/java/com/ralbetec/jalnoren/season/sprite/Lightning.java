/*
 * Lightning sprite fixed at x 120, 260 below the top edge, showing its first frame until a caller
 * runs the Animate from getAnimate. remove detaches it from its parent.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

/**
 * 闪电
 *
 */
public class Lightning extends Sprite {

	public Lightning() {
		super(Textures.lightning, rect[0]);
		setScale(1, 1);
		setPosition(120, Const.screen_h - 260);
	}
	
	/**
	 * Builds a fresh one-shot animation of all 18 frames at 0.2 seconds each, 3.6 seconds in
	 * total. It does not run the animation, so the caller can place it in a sequence, for example
	 * followed by a call to remove.
	 */
	public Animate getAnimate() {
		Animation animtion = new Animation(0 ,0);
		 
		animtion.addFrame(0.2f, rect[0], rect[1], rect[2], rect[3], rect[4], rect[5],
						rect[6], rect[7], rect[8], rect[9], rect[10], rect[11],
						rect[12], rect[13], rect[14], rect[15], rect[16], rect[17]);
		
		return (Animate)Animate.make(animtion, true).autoRelease();
	}
	
	public void remove() {
		getParent().removeChild(this, true);
	}
	
	/**
	 * 18 frames of 205 by 256 in a five-column grid: three full rows of five, then three from the
	 * fourth row.
	 */
	public static WYRect[] rect = new WYRect[]{
		WYRect.make(0 * 205, 0 * 256, 205, 256),WYRect.make(1 * 205, 0 * 256, 205, 256),WYRect.make(2 * 205, 0 * 256, 205, 256),
		WYRect.make(3 * 205, 0 * 256, 205, 256),WYRect.make(4 * 205, 0 * 256, 205, 256),WYRect.make(0 * 205, 1 * 256, 205, 256),
		WYRect.make(1 * 205, 1 * 256, 205, 256),WYRect.make(2 * 205, 1 * 256, 205, 256),WYRect.make(3 * 205, 1 * 256, 205, 256),
		WYRect.make(4 * 205, 1 * 256, 205, 256),WYRect.make(0 * 205, 2 * 256, 205, 256),WYRect.make(1 * 205, 2 * 256, 205, 256),
		WYRect.make(2 * 205, 2 * 256, 205, 256),WYRect.make(3 * 205, 2 * 256, 205, 256),WYRect.make(4 * 205, 2 * 256, 205, 256),
		WYRect.make(0 * 205, 3 * 256, 205, 256),WYRect.make(1 * 205, 3 * 256, 205, 256),WYRect.make(2 * 205, 3 * 256, 205, 256)
		};
}
