/*
 * Shows an animated butterfly that flaps in place with a flower particle effect behind it. Each
 * call to fly makes it jump between two fixed points, alternating direction. The flyOut flag picks
 * the direction. canHit is cleared while a jump runs and set again by endFly, which the engine
 * calls when the jump action finishes. fly itself never reads canHit, so callers that want to
 * ignore taps mid-flight must check it first.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.particle.ParticleFlower;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYRect;

public class RedButterFly extends Sprite {
	/**
	 * Five frames from the butterfly5 sheet: three on the top 64-pixel row, where the third is 44
	 * wide rather than 42, and two on the second row.
	 */
	public static WYRect[] rect = { WYRect.make(0, 0, 42, 64),
			WYRect.make(42, 0, 42, 64), WYRect.make(84, 0, 44, 64),
			WYRect.make(0, 64, 42, 64), WYRect.make(42, 64, 42, 64) };

	public boolean canHit = true;

	/**
	 * Static and public, so every instance shares these endpoints, and changing them moves all
	 * such butterflies.
	 */
	public static float[] pointStart = { Const.screen_w - 50, 70 };
	public static float[] pointEnd = { 500, 70 };
	/**
	 * True means the next fly call goes out towards pointEnd; false means it comes back to
	 * pointStart.
	 */
	boolean flyOut = true;

	public RedButterFly() {
		super(Textures.butterfly5, rect[0]);
		this.autoRelease();
		this.setScale(1.5f, 1.5f);
		this.setPosition(pointStart[0], pointStart[1]);

		Animation anim = new Animation(0, 0f);
		anim.addFrame(0.2f, rect[0], rect[1], rect[2], rect[3], rect[4]);
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		this.runAction((RepeatForever) RepeatForever.make(animate).autoRelease());

		ParticleSystem emitter = ParticleFlower.make();
		// Local coordinates, so the emitter sits at the sprite's centre, (21, 32) for the 42 by 64
		// first frame.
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
		this.canHit = false;
		// Starts explicitly from pointStart, so the butterfly is placed there first even if it was
		// elsewhere.
		JumpTo jumpTo = (JumpTo) JumpTo.make(3f, pointStart[0], pointStart[1],
				pointEnd[0], pointEnd[1], 100f, 1).autoRelease();
		// The callback is looked up by name, so endFly must keep exactly this name.
		CallFunc callFun = (CallFunc) CallFunc.make(this, "endFly").autoRelease();
		this.runAction((Sequence) Sequence.make(jumpTo, callFun).autoRelease());
	}

	/*
	 * 蝴蝶飞回
	 */
	public void flyBack() {
		this.canHit = false;
		JumpTo jumpTo = (JumpTo) JumpTo.make(3f, pointEnd[0], pointEnd[1],
				pointStart[0], pointStart[1], 100f, 1).autoRelease();
		CallFunc callFun = (CallFunc) CallFunc.make(this, "endFly").autoRelease();
		this.runAction((Sequence) Sequence.make(jumpTo, callFun).autoRelease());
	}

	/*
	 * 蝴蝶到头，恢復可点
	 */
	public void endFly() {
		// Runs only at the end of a jump, so canHit stays false for the whole 3 seconds of flight.
		this.canHit = true;
	}
	
}
