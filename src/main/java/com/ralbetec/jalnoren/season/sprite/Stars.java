/*
 * A star sprite that its constructor places, rotates and sets blinking at a caller-chosen speed.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Sprite;

public class Stars extends Sprite {
	public Stars(float x, float y, float animTime, float rotation) {
		super(Textures.stars);
		this.setScale(0.85f, 0.85f);
		this.setPosition(x, y);
		this.setRotation(rotation);

		this.shine(animTime);
	}

	// 星星闪射
	public void shine(float animTime) {
		// A fade-out followed by its reverse fades back in, so one blink takes twice animTime, for
		// example 3 seconds for 1.5, and it repeats forever.
		FadeOut fadeout = (FadeOut) FadeOut.make(animTime).autoRelease();
		Sequence seq = (Sequence) Sequence.make(fadeout, fadeout.reverse()).autoRelease();
		this.runAction((RepeatForever) RepeatForever.make(seq).autoRelease());
	}
}
