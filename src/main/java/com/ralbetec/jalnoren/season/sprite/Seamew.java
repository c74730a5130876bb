/*
 * A seagull sprite that flaps through a ten-frame loop while crossing the screen from right to
 * left forever, at a fixed height 200 below the top.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

public class Seamew extends Sprite implements Const {
	/**
	 * Ten 128 by 170 cells: two full rows of four, then two more on the third row.
	 */
	public static WYRect[] rect = { WYRect.make(0, 0, 128, 170),
			WYRect.make(128, 0, 128, 170), WYRect.make(256, 0, 128, 170),
			WYRect.make(384, 0, 128, 170), WYRect.make(0, 170, 128, 170),
			WYRect.make(128, 170, 128, 170), WYRect.make(256, 170, 128, 170),
			WYRect.make(384, 170, 128, 170), WYRect.make(0, 340, 128, 170),
			WYRect.make(128, 340, 128, 170) };

	public Seamew() {
		super(Textures.seamew, rect[0]);
		this.setScale(0.9f, 0.9f);
		// Only the starting spot; the move below restarts the sprite at screen_w + 100 on every
		// pass.
		this.setPosition(screen_w, screen_h - 200);

		Animation anim = new Animation(0, 0f);
		anim.addFrame(0.2f, rect[0], rect[1], rect[2], rect[3], rect[4],
				rect[5], rect[6], rect[7], rect[8], rect[9]);
		Animate animate = (Animate) Animate.make(anim, true).autoRelease();
		this.runAction((RepeatForever) RepeatForever.make(animate).autoRelease());

		// 飞过去吧
		MoveTo moveTo = (MoveTo) MoveTo.make(8.0f, screen_w + 100, screen_h - 200,
				-200.0f, screen_h - 200).autoRelease();
		this.runAction((RepeatForever) RepeatForever.make(moveTo).autoRelease());
	}
}
