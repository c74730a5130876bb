/*
 * A butterfly that flaps in place at pointStart with a flower particle effect behind it. Each fly
 * call makes it glide in a straight line to the other end point, alternating direction. Going out
 * switches to the butterfly2 sheet and coming back switches to butterfly1, both with the same
 * frame rectangles. canHit is false while a glide runs and endFly sets it back; fly does not read
 * it, so callers must.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.particle.ParticleFlower;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYRect;

public class YellowButterFly extends Sprite {
	/**
	 * Four 128-pixel frames, the lower row first and then the upper row.
	 */
	public static WYRect[] rect = { WYRect.make(0, 128, 128, 128),
			WYRect.make(128, 128, 128, 128), WYRect.make(0, 0, 128, 128),
			WYRect.make(128, 0, 128, 128) };
	public boolean canHit = true;
	/**
	 * Static and public, so all instances share these endpoints.
	 */
	public static float[] pointStart = { 150, 160 };
	public static float[] pointEnd = { Const.screen_w - 250, 170 };
	boolean flyOut = true;

	public YellowButterFly() {
		super(Textures.butterfly1, rect[0]);
		this.autoRelease();
		this.setScale(0.75f, 0.75f);
		this.setPosition(pointStart[0], pointStart[1]);

		Animation anim = new Animation(0, 0f);
		anim.addFrame(0.5f, rect[0], rect[1], rect[2], rect[3]);
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		this.runAction((RepeatForever) RepeatForever.make(animate).autoRelease());

		ParticleSystem emitter = ParticleFlower.make();
		emitter.setPosition(this.getWidth() / 2, this.getHeight() / 2);
		emitter.setScale(1, 1);
		emitter.autoRelease();
		// Z-order -1 keeps the effect drawn behind the butterfly.
		this.addChild(emitter, -1);
	}

	/*
	 * 蝴蝶飞舞
	 */
	public void fly() {
		if (flyOut) {
			flyOut();
			flyOut = false;
		} else {
			flyBack();
			flyOut = true;
		}
	}

	/*
	 * 蝴蝶飞出
	 */
	public void flyOut() {
		// Cancels the idle flapping and any unfinished glide, including its pending endFly, so
		// canHit stays false until this new glide ends.
		this.stopAllActions();
		this.canHit = false;
		// After the sheet swap, the rectangle is reset so the first frame shows at once instead of
		// whichever frame was current.
		this.setTexture(Textures.butterfly2);
		this.setTextureRect(rect[0]);
		// 飞舞动画
		Animation anim = new Animation(0, 0f);
		anim.addFrame(0.5f, rect[0], rect[1], rect[2], rect[3]);
		Animate animate = (Animate) Animate.make(anim, true).autoRelease();
		RepeatForever repeat = (RepeatForever) RepeatForever.make(animate).autoRelease();
		this.runAction(repeat);
		// 运动
		MoveTo moveTo = (MoveTo) MoveTo.make(3.0f, pointStart[0], pointStart[1],
				pointEnd[0], pointEnd[1]).autoRelease();
		CallFunc callFun = (CallFunc) CallFunc.make(this, "endFly").autoRelease();
		this.runAction((Sequence) Sequence.make(moveTo, callFun).autoRelease());
	}

	/*
	 * 蝴蝶飞回
	 */
	public void flyBack() {
		// The same steps as flyOut, mirrored: the butterfly1 sheet and a glide from pointEnd back
		// to pointStart.
		this.stopAllActions();
		this.canHit = false;
		this.setTexture(Textures.butterfly1);
		this.setTextureRect(rect[0]);
		// 飞舞动画
		Animation anim = new Animation(0, 0f);
		anim.addFrame(0.5f, rect[0], rect[1], rect[2], rect[3]);
		Animate animate = (Animate) Animate.make(anim, true).autoRelease();
		RepeatForever repeat = (RepeatForever) RepeatForever.make(animate).autoRelease();
		runAction(repeat);
		// 运动
		MoveTo moveTo = (MoveTo) MoveTo.make(3.0f, pointEnd[0], pointEnd[1],
				pointStart[0], pointStart[1]).autoRelease();
		CallFunc callFun = (CallFunc) CallFunc.make(this, "endFly").autoRelease();
		this.runAction((Sequence) Sequence.make(moveTo, callFun).autoRelease());
	}

	/*
	 * 蝴蝶到头，恢復可点
	 */
	public void endFly() {
		this.canHit = true;
	}
}
