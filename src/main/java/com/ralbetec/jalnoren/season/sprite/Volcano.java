/*
 * A volcano that shows its first frame until startBreakout plays the eruption once. endBreakout
 * then detaches the sprite from its parent, so each instance erupts only once.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

public class Volcano extends Sprite {
	/**
	 * Eighteen 205 by 256 cells: three full rows of five, then three on the fourth row.
	 */
	public static WYRect[] rect = { WYRect.make(0, 0, 205, 256),
			WYRect.make(205, 0, 205, 256), WYRect.make(410, 0, 205, 256),
			WYRect.make(615, 0, 205, 256), WYRect.make(820, 0, 205, 256),

			WYRect.make(0, 256, 205, 256), WYRect.make(205, 256, 205, 256),
			WYRect.make(410, 256, 205, 256), WYRect.make(615, 256, 205, 256),
			WYRect.make(820, 256, 205, 256),

			WYRect.make(0, 512, 205, 256), WYRect.make(205, 512, 205, 256),
			WYRect.make(410, 512, 205, 256), WYRect.make(615, 512, 205, 256),
			WYRect.make(820, 512, 205, 256),

			WYRect.make(0, 768, 205, 256), WYRect.make(205, 768, 205, 256),
			WYRect.make(410, 768, 205, 256) };

	public Volcano() {
		super(Textures.volcano1, rect[0]);
		this.setScale(0.8f, 0.8f);
		this.setPosition(534, 365);
	}

	// 火山喷发
	public void startBreakout() {
		Animation anim = new Animation(0, 0f);
		// The whole array is passed, so all eighteen frames play at 0.2 seconds each, 3.6 seconds
		// in total.
		anim.addFrame(0.2f, rect);
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		// Runs after the animation; the callback is found by name, so endBreakout must keep
		// exactly this name.
		CallFunc callFun = (CallFunc) CallFunc.make(this, "endBreakout").autoRelease();
		this.runAction((Sequence) Sequence.make(animate, callFun).autoRelease());
	}

	// 移去火山
	public void endBreakout() {
		// The sprite must still be attached to a parent when the animation ends, since nothing
		// here checks for one.
		this.getParent().removeChild(this, true);
	}
}
