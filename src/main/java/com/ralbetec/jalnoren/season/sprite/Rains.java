/*
 * Raindrop sprite that falls from its start point to y 100 over a duration from Utilities.rand(8),
 * then removes itself from its parent.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.bo.ThirdSceneSummerBo;
import com.ralbetec.jalnoren.season.callback.ThirdSceneStopRainCallBack;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.Utilities;

public class Rains extends Sprite{

	public Rains(float x, float y) {
		super(Textures.rain);
		
		setScale(1, 1);
		setPosition(x, y);
	}
	
	public void startFall(int i, ThirdSceneSummerBo bo) {
		
		MoveBy moveBy = (MoveBy)MoveBy.make(Utilities.rand(8), 0, -(getPositionY() - 100)).autoRelease();
    	
    	CallFunc callFun = (CallFunc) CallFunc.make(this, "endFall").autoRelease();
    	
    	Sequence moveSequence = (Sequence)Sequence.make(moveBy, callFun).autoRelease();
    	
    	runAction(moveSequence);
    	
    	// Only the drop with i equal to 199 gets the stop-rain callback, so the scene is told
    	// once. Durations are random, so that drop need not be the last to land.
    	if(i == 199) {
    		moveSequence.setCallback(new ThirdSceneStopRainCallBack(bo));
    	}
	}
	
	public void endFall() {
		getParent().removeChild(this, true);
	}

}
