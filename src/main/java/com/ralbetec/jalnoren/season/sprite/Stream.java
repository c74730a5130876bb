/*
 * Loops a five-frame flowing-water animation at a fixed spot.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

public class Stream extends Sprite implements Const {
	/**
	 * Five 512 by 341 cells, two per row across three rows, with the last row holding one.
	 */
	public static WYRect[] rect = { WYRect.make(0, 0, 512, 341),
			WYRect.make(512, 0, 512, 341), WYRect.make(0, 341, 512, 341),
			WYRect.make(512, 341, 512, 341), WYRect.make(0, 682, 512, 341) };

	public Stream() {
		super(Textures.stream, rect[0]);
		// At 0.6 scale each frame shows at about 307 by 205 pixels.
		this.setScale(0.6f, 0.6f);
		this.setPosition(590, 160);

		Animation anim = new Animation(0, 0f);
		// 0.6 seconds per frame, so one loop lasts 3 seconds.
		anim.addFrame(0.6f, rect[0], rect[1], rect[2], rect[3], rect[4]);
		Animate animate = (Animate) Animate.make(anim, true).autoRelease();
		this.runAction((RepeatForever) RepeatForever.make(animate).autoRelease());
	}
}
