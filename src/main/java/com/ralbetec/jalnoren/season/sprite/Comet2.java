/*
 * Loops a smaller, faster comet in 11-second cycles. Each cycle moves it by (-290, -160) over 4
 * seconds while it shrinks, hides it, puts it back at its start, waits 7 seconds, restores its
 * scale and shows it.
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
public class Comet2 extends Sprite {
	public Comet2() {
		super(Textures.comet);
		setScale(0.5f, 0.5f);
		setPosition(540f, 420f);
		dropDown();
	}

	public void dropDown() {
		MoveBy moveBy = (MoveBy) MoveBy.make(4f, -290, -160).autoRelease();
		// The scale goes from 0.5 to 0.5 × 0.2 = 0.1 during the move. scaleBig must run before
		// show so that each pass starts again at 0.5.
		ScaleBy scaleBy = (ScaleBy) ScaleBy.make(4f, 0.2f).autoRelease();
		Spawn spawn = (Spawn) Spawn.make(moveBy, scaleBy).autoRelease();
		Hide hide = (Hide) Hide.make().autoRelease();
		// Place returns the comet to the constructor's start, so every pass runs from (540, 420)
		// to (250, 260).
		Place place = (Place) Place.make(540f, 420f).autoRelease();
		DelayTime delay = (DelayTime) DelayTime.make(7f).autoRelease();
		
		CallFunc callFunc = (CallFunc) CallFunc.make(this, "scaleBig").autoRelease();
		Show show = (Show) Show.make().autoRelease();
		Sequence array = (Sequence) Sequence.make(spawn,hide,place,delay,callFunc,show).autoRelease();
		
		runAction((RepeatForever) RepeatForever.make(array).autoRelease());
	}
	
	public void scaleBig(){
		setScale(0.5f,0.5f);
	}
}
