/*
 * The same one-shot eruption on a larger five-frame sheet: the sprite waits on frame zero, plays
 * once on startBreakout, then removes itself from its parent.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

public class Volcano2 extends Sprite {
	/**
	 * Five 500 by 333 cells, two per row, with the last row holding one.
	 */
	public static WYRect[] rect = { WYRect.make(0, 0, 500, 333),
			WYRect.make(500, 0, 500, 333), WYRect.make(0, 333, 500, 333),
			WYRect.make(500, 333, 500, 333), WYRect.make(0, 666, 500, 333) };

	public Volcano2() {
		super(Textures.volcano2, rect[0]);
		this.setScale(1.2f, 1.2f);
		this.setPosition(512, 211);
	}

	// 火山喷发
	public void startBreakout() {
		Animation anim = new Animation(0, 1f);
		// 0.4 seconds per frame, so the eruption lasts 2 seconds before endBreakout runs.
		anim.addFrame(0.4f, rect);
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		CallFunc callFun = (CallFunc) CallFunc.make(this, "endBreakout").autoRelease();
		this.runAction((Sequence) Sequence.make(animate, callFun).autoRelease());
	}

	// 移去火山
	public void endBreakout() {
		// Needs a parent at this point, as nothing here checks for one.
		this.getParent().removeChild(this, true);
	}
}
