/*
 * Puzzle piece sprite cut from a texture rect. It starts at (0, screen height), drops to an
 * assigned spot with dropDown, and can bounce with startJump. It records its assigned spot in x
 * and y and its target spot in correct_x and correct_y.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.season.callback.ForthSceneFalldownCallBack;
import com.ralbetec.jalnoren.season.layer.ForthSceneLayer;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class PuzzlePart extends Sprite{
	
	public boolean isLastOne;
	public float x;
	public float y;
	
	public float correct_x;
	public float correct_y;
	
	public int zOrder;
	
	public boolean finish;
	
	public PuzzlePart(Texture2D texture, WYRect rect, float correct_x, float correct_y) {
		super(texture, rect);
		this.correct_x = correct_x * 1;
		this.correct_y = correct_y * 1;
		
		setScale(1, 1);
		setPosition(0, Const.screen_h);
		
	}
	
	public void dropDown(float x, float y, int index, ForthSceneLayer layer) {
		this.x = x;
		this.y = y;
		// Every piece except the one flagged isLastOne lands tilted 30 degrees.
		int angle = isLastOne ? 0 : 30;
		setRotation(angle);
    	MoveTo moveTo = (MoveTo)MoveTo.make(1, getPositionX(), getPositionY(), x, y).autoRelease();
    	runAction(moveTo);
    	
    	// Only the piece dropped with index 0 gets the layer callback. The layer is therefore
    	// notified once, when that piece's one-second move ends, not once per piece.
    	if(index == 0) {
    		moveTo.setCallback(new ForthSceneFalldownCallBack(layer));
    	}
	}
	
	public void startJump() {
		// Two hops, each 0.3 s up and 0.3 s down, 1.2 s in total. The last piece hops straight up;
		// the others also shift 60 right and back on each hop.
		float offsetX = isLastOne ? 0 : 60;

		MoveBy up = (MoveBy) MoveBy.make(0.3f, offsetX, 60).autoRelease();
		IntervalAction down = (IntervalAction) up.reverse().autoRelease();
		IntervalAction up2 = (IntervalAction) up.copy().autoRelease();
		IntervalAction down2 = (IntervalAction) down.copy().autoRelease();
        
		Sequence jump = Sequence.make(up,down,up2,down2);
		
		runAction(jump);
	}
}
