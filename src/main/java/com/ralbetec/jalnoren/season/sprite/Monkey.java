/*
 * Monkey sprite that loops a walking animation near the lower right until walk is called. It then
 * moves left, plays a tumble and returns to its start. walk, tumble and restore are chained
 * through CallFunc by method name, with a sound effect at the walk and tumble steps. canHit is
 * false from walk until restore, which resets texture, frame, position and the walking loop.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.R;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

public class Monkey extends Sprite{
	
	public boolean canHit = true;

	public Monkey(){
		super(Textures.walking,walking_rect[0]);
		setScale(1,1);
		setPosition(Const.screen_w -60, 90   );
		Animation animtion = new Animation(0,0);
		animtion.addFrame(0.1f,walking_rect[0],walking_rect[1],walking_rect[2],walking_rect[3],walking_rect[4],walking_rect[5],walking_rect[6],walking_rect[7],walking_rect[8]);
		Animate  action = (Animate)Animate.make(animtion,true).autoRelease();
		RepeatForever repeat =(RepeatForever)RepeatForever.make(action).autoRelease();
		runAction(repeat);
	}
	
	public void walk() {
		
		AudioManager.playEffect(R.raw.monkey_walking);
		
		canHit = false;
		// Moves 220 left in 1 second while the walking loop keeps playing.
		MoveBy moveBy = (MoveBy)MoveBy.make(1,-220, 0).autoRelease();
		
		CallFunc callFun = (CallFunc) CallFunc.make(this, "tumble").autoRelease();
    	
		runAction((Sequence)Sequence.make(moveBy, callFun).autoRelease());
	}

	public void tumble() {
		// Stops the walking loop first; otherwise it would keep setting walking frames over the
		// 170 by 256 tumble texture.
		stopAllActions();
		setTexture(Textures.tumble);
		setTextureRect(tumble_rect[0]);
		Animation animtion = new Animation(0, 0);
		animtion.addFrame(0.1f,tumble_rect[0],tumble_rect[1],tumble_rect[2],tumble_rect[3],
							  tumble_rect[4],tumble_rect[5],tumble_rect[6],tumble_rect[7],
							  tumble_rect[8],tumble_rect[9],tumble_rect[10],tumble_rect[11]);
		Animate action = (Animate)Animate.make(animtion, true).autoRelease();
		CallFunc callFun = (CallFunc) CallFunc.make(this, "restore").autoRelease();
		
		// The tumble plays once (12 frames at 0.1 s, 1.2 s), holds for 1 second, then calls
		// restore. From walk, hits stay off for about 3.2 seconds.
		Sequence sequence = (Sequence) Sequence.make(action,(DelayTime)DelayTime.make(1).autoRelease(), callFun).autoRelease();
		runAction(sequence);
		
		AudioManager.playEffect(R.raw.monkey_tumble);
    }
    public  void restore() {
        canHit = true;
        setTexture(Textures.walking);
        setTextureRect(walking_rect[0]);
        // Jumps back to the constructor's start point, undoing walk's 220-unit move.
        setPosition(Const.screen_w -60, 90   );
        Animation animtion = new Animation(0,0);
        animtion.addFrame(0.1f,walking_rect[0],walking_rect[1],walking_rect[2],walking_rect[3],walking_rect[4],walking_rect[5],walking_rect[6],walking_rect[7],walking_rect[8]);
        Animate  action = (Animate)Animate.make(animtion,true).autoRelease();
		RepeatForever repeat =(RepeatForever)RepeatForever.make(action).autoRelease();
		runAction(repeat);
    }
	/**
	 * Nine 170-pixel walking frames in a full 3 by 3 grid.
	 */
	public static WYRect[] walking_rect= new WYRect[]{
		WYRect.make(0*170,0*170,170,170),WYRect.make(1*170,0*170,170,170),WYRect.make(2*170,0*170,170,170),
		WYRect.make(0*170,1*170,170,170),WYRect.make(1*170,1*170,170,170),WYRect.make(2*170,1*170,170,170),
		WYRect.make(0*170,2*170,170,170),WYRect.make(1*170,2*170,170,170),WYRect.make(2*170,2*170,170,170)};

	/**
	 * Twelve tumble frames, 170 wide and 256 tall, in a grid of 3 columns by 4 rows.
	 */
	public static WYRect[] tumble_rect= new WYRect[]{
		WYRect.make(0*170,0*256,170,256),WYRect.make(1*170,0*256,170,256),WYRect.make(2*170,0*256,170,256),
		WYRect.make(0*170,1*256,170,256),WYRect.make(1*170,1*256,170,256),WYRect.make(2*170,1*256,170,256),
		WYRect.make(0*170,2*256,170,256),WYRect.make(1*170,2*256,170,256),WYRect.make(2*170,2*256,170,256),
		WYRect.make(0*170,3*256,170,256),WYRect.make(1*170,3*256,170,256),WYRect.make(2*170,3*256,170,256)
	};
}
