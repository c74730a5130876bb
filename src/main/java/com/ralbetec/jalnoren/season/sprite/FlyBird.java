/*
 * Bird sprite that loops its own frames until flyOut sends it off; flyBack then returns it to one
 * of two fixed perches, and endFly restores the first loop. The steps chain through CallFunc by
 * method name: flyOut's move ends in flyBack, and flyBack's in endFly, so renaming either method
 * breaks the chain. canHit is false from flyOut until endFly. The constructor's texture and rect
 * array are kept so endFly can rebuild the starting animation.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.Utilities;

public class FlyBird extends Sprite{

	public boolean canHit = true;
	
	WYRect[] rect;
	Texture2D texture;
	
	/**
	 * At least one rect is needed, and the first is the starting frame. Only three or four rects
	 * add animation frames; other counts add none.
	 */
	public FlyBird(Texture2D texture, float x, float y, WYRect... rect){
		super(texture, rect[0]);
		this.texture = texture;
		this.rect = rect;
		setScale( 1, 1);
		setPosition(x, y);
		autoRelease();
		
		Animation animtion = new Animation(0 ,0);
		 
		if(rect.length == 3){
			animtion.addFrame(0.5f, rect[0], rect[1], rect[2]);
		}
		else if(rect.length == 4){
			animtion.addFrame(0.5f, rect[0], rect[1], rect[2], rect[3]);
		}
		
		Animate action = (Animate)Animate.make(animtion).autoRelease();  
		
		RepeatForever repeat = (RepeatForever)RepeatForever.make(action).autoRelease();
		
		runAction(repeat);
	}
	
	/**
	 * Two perch positions measured back from the screen's right and top edges; flyBack picks one
	 * at random.
	 */
	public float[][] point = {
			{Const.screen_w - 400, Const.screen_h - 120},
			{Const.screen_w - 150, Const.screen_h - 278}
	};
	public void flyOut() {
		stopAllActions();
		
		canHit = false;
		
		//随机从画面中飞走
		setTexture(Textures.birdfly1);
		setTextureRect(WYRect.make(0, 128, 128, 128));
		
		Animation animtion1 = new Animation(0 ,0);
		 
		animtion1.addFrame(0.3f, WYRect.make(0, 128, 128, 128),WYRect.make(128, 128, 128, 128),WYRect.make(0, 0, 128, 128),WYRect.make(128, 0, 128, 128));
		
		Animate action1 = (Animate)Animate.make(animtion1, true).autoRelease();  
		
		RepeatForever repeat1 = (RepeatForever)RepeatForever.make(action1).autoRelease();
		
		runAction(repeat1);
		
		// Each offset is 200 plus a random amount based on how far the bird is past 200, and
		// MoveBy subtracts it. From x 600, x is 200 + rand(400), so the bird ends at 400 minus
		// rand(400).
		float x = 200 + Utilities.rand((int)(getPositionX() - 200)); 
		float y = 200 + Utilities.rand((int)(getPositionY() - 200));
		
		MoveBy moveBy = (MoveBy)MoveBy.make(2, -x, -y).autoRelease();
    	
    	CallFunc callFun = (CallFunc) CallFunc.make(this, "flyBack").autoRelease();
    	
    	runAction((Sequence)Sequence.make(moveBy, callFun).autoRelease());
	}
	
	/**
	 * Reached only by name from flyOut's sequence. It stops the fly-out loop and starts a second
	 * flying texture with the same frame layout.
	 */
	public void flyBack() {
		stopAllActions();

		setTexture(Textures.birdfly2);
		setTextureRect(WYRect.make(0, 128, 128, 128));
		
		Animation animtion1 = new Animation(0 ,0);
		 
		animtion1.addFrame(0.3f, WYRect.make(0, 128, 128, 128),WYRect.make(128, 128, 128, 128),WYRect.make(0, 0, 128, 128),WYRect.make(128, 0, 128, 128));
		
		Animate action1 = (Animate)Animate.make(animtion1, true).autoRelease();  
		
		RepeatForever repeat1 = (RepeatForever)RepeatForever.make(action1).autoRelease();
		
		runAction(repeat1);
		
		int index = Utilities.rand(2);
		
		// Flies from wherever flyOut ended to the chosen perch in 2 seconds.
		MoveTo moveTo = (MoveTo)MoveTo.make(2, getPositionX(), getPositionY(), point[index][0], point[index][1]).autoRelease();
    	
    	CallFunc callFun = (CallFunc) CallFunc.make(this, "endFly").autoRelease();
    	
    	runAction((Sequence)Sequence.make(moveTo, callFun).autoRelease());
	}
	
	/**
	 * Runs when flyBack's move ends. It swaps back to the constructor's texture and frames, then
	 * reopens hits.
	 */
	public void endFly() {
		stopAllActions();
		setTexture(texture);
		
		setTextureRect(rect[0]);

		Animation animtion = new Animation(0 ,0);
		 
		if(rect.length == 3){
			animtion.addFrame(0.5f, rect[0], rect[1], rect[2]);
		}
		else if(rect.length == 4){
			animtion.addFrame(0.5f, rect[0], rect[1], rect[2], rect[3]);
		}
		
		Animate action = (Animate)Animate.make(animtion, true).autoRelease();  
		
		RepeatForever repeat = (RepeatForever)RepeatForever.make(action).autoRelease();
		
		runAction(repeat);
		
		canHit = true;
	}
}
