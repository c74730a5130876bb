/*
 * Drops a coconut sprite from (752, 362) down 180 units over 1.5 seconds, ending at y 182, then
 * detaches it from its parent with cleanup. The constructor starts the fall, so the sprite must be
 * added to a parent before it lands.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Sprite;

/**
 * 椰子，猴子掉下来的动画
 * 
 *
 */
public class Coco extends Sprite {
	public Coco() {
		super(Textures.coco);
		setScale(1f, 1f);
		setPosition(752f, 362);
		dropDown();
	}

	public void dropDown() {
		MoveBy moveBy = (MoveBy) MoveBy.make(1.5f, 0, -180).autoRelease();
		CallFunc callFunc = (CallFunc) CallFunc.make(this, "remove").autoRelease();
		runAction((Sequence) Sequence.make(moveBy, callFunc).autoRelease());
	}
	
	public void remove(){
		getParent().removeChild(this, true);
	}
}
