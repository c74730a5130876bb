/*
 * Sprite that loops seven 85-pixel frames from the greenfish texture forever, starting at
 * construction. It sets no position, so the caller places it.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

public class GreenFish extends Sprite implements Const{
	public GreenFish() {
		super(Textures.greenfish, rect[0]);
		setScale(1, 1);
		
		Animation animtion = new Animation(0 ,0);
		 
		animtion.addFrame(0.2f, rect[0], rect[1], rect[2], rect[3], rect[4], rect[5], rect[6]);
		
		Animate action = (Animate)Animate.make(animtion, true).autoRelease();  
		
		RepeatForever repeat = (RepeatForever)RepeatForever.make(action).autoRelease();
		
		runAction(repeat);
	}

	/**
	 * Frames read row by row in a three-column grid. Rows 0 and 1 give three frames each and row 2
	 * only its first, seven in all; the constructor uses every one.
	 */
	public static WYRect[] rect = new WYRect[]{
		WYRect.make(0 * 85, 0 * 85, 85, 85),WYRect.make(1 * 85, 0 * 85, 85, 85),WYRect.make(2 * 85, 0 * 85, 85, 85),
		WYRect.make(0 * 85, 1 * 85, 85, 85),WYRect.make(1 * 85, 1 * 85, 85, 85),WYRect.make(2 * 85, 1 * 85, 85, 85),
		WYRect.make(0 * 85, 2 * 85, 85, 85)};
}
