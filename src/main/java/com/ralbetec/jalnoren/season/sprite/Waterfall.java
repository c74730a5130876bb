/*
 * Loops a six-frame falling-water animation at a fixed spot, at full size.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

public class Waterfall extends Sprite implements Const {
	/**
	 * Six 341 by 512 cells, three per row across two rows.
	 */
	public static WYRect[] rect = { WYRect.make(0, 0, 341, 512),
			WYRect.make(341, 0, 341, 512), WYRect.make(682, 0, 341, 512),
			WYRect.make(0, 512, 341, 512), WYRect.make(341, 512, 341, 512),
			WYRect.make(682, 512, 341, 512) };

	public Waterfall() {
		super(Textures.waterfall, rect[0]);
		this.setScale(1.0f, 1.0f);
		this.setPosition(770, 160);

		Animation anim = new Animation(0, 0f);
		// 0.4 seconds per frame, so one loop lasts 2.4 seconds.
		anim.addFrame(0.4f, rect[0], rect[1], rect[2], rect[3], rect[4],
				rect[5]);
		Animate animate = (Animate) Animate.make(anim, true).autoRelease();
		this.runAction((RepeatForever) RepeatForever.make(animate).autoRelease());
	}
}
