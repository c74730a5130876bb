/*
 * Sprite drawn from the falls texture and placed at a given point. startFall drops it straight
 * down to y 100, then endFall removes it from its parent.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.Utilities;

public class Falls extends Sprite{

	public Falls(float x, float y) {
		super(Textures.falls);
		
		setScale(1, 1);
		setPosition(x, y);
	}
	
	public void startFall() {
		
		// The duration comes from Utilities.rand(4). The drop is the current y minus 100, so a
		// sprite at y 500 moves down 400 and stops at y 100.
		MoveBy moveBy = (MoveBy)MoveBy.make(Utilities.rand(4), 0, -(getPositionY() - 100)).autoRelease();
    	
    	CallFunc callFun = (CallFunc) CallFunc.make(this, "endFall").autoRelease();
    	
    	Sequence moveSequence = (Sequence)Sequence.make(moveBy, callFun).autoRelease();
    	
    	runAction(moveSequence);
	}
	
	public void endFall() {
		getParent().removeChild(this, true);
	}

}
