/*
 * Plays a looping nine-frame swimming fish animation whose speed the caller sets; it has no
 * position or movement of its own, so the caller must place it.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

public class RedFish extends Sprite implements Const {
	/**
	 * Nine 85-pixel cells in a 3 by 3 grid, read row by row.
	 */
	public static WYRect[] rect = { WYRect.make(0, 0, 85, 85),
			WYRect.make(85, 0, 85, 85), WYRect.make(170, 0, 85, 85),
			WYRect.make(0, 85, 85, 85), WYRect.make(85, 85, 85, 85),
			WYRect.make(170, 85, 85, 85), WYRect.make(0, 170, 85, 85),
			WYRect.make(85, 170, 85, 85), WYRect.make(170, 170, 85, 85) };

	public RedFish(float animTime) {
		super(Textures.redfish, rect[0]);
		this.setScale(1.0f, 1.0f);

		Animation anim = new Animation(0, 0f);
		// animTime is the delay for each frame, so one full loop takes nine times that; for
		// example, 0.1 gives 0.9 seconds.
		anim.addFrame(animTime, rect[0], rect[1], rect[2], rect[3], rect[4],
				rect[5], rect[6], rect[7], rect[8]);
		Animate animate = (Animate) Animate.make(anim, true).autoRelease();
		this.runAction((RepeatForever) RepeatForever.make(animate).autoRelease());
	}
}
