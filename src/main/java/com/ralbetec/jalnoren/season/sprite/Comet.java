/*
 * Loops a comet forever: it slides down and to the left while shrinking, hides, jumps to a restart
 * point, waits 12 seconds, restores its scale and reappears.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Place;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Show;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Sprite;

/**
 * 彗星
 * 
 * 
 */
public class Comet extends Sprite {
	public Comet() {
		super(Textures.comet);
		setScale(0.6f, 0.6f);
		setPosition(600, 520);
		dropDown();
	}

	public void dropDown() {
		MoveBy moveBy = (MoveBy) MoveBy.make(10, -290, -200).autoRelease();
		// ScaleBy multiplies, taking 0.6 down to 0.18. Without scaleBig resetting the scale to 0.6
		// each loop, the comet would shrink by a further factor of 0.3 on every pass.
		ScaleBy scaleBy = (ScaleBy) ScaleBy.make(10, 0.3f).autoRelease();
		Spawn spawn = (Spawn) Spawn.make(moveBy, scaleBy).autoRelease();
		Hide hide = (Hide) Hide.make().autoRelease();
		// The restart point (650, 510) differs from the first start at (600, 520). So only the
		// first pass ends at (310, 320); every later pass ends at (360, 310).
		Place place = (Place) Place.make(650, 510).autoRelease();
		DelayTime delay = (DelayTime) DelayTime.make(12f).autoRelease();

		CallFunc callFunc = (CallFunc) CallFunc.make(this, "scaleBig").autoRelease();
		Show show = (Show) Show.make().autoRelease();
		Sequence array = (Sequence) Sequence.make(spawn, hide, place, delay, callFunc,
				show).autoRelease();

		runAction((RepeatForever) RepeatForever.make(array).autoRelease());
	}

	public void scaleBig() {
		setScale(0.6f, 0.6f);
	}
}
