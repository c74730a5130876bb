/*
 * Animates a dragonfly from a 2×2 sheet of 256-pixel frames, with one texture per facing. fly()
 * sends it over two seconds to a random point and turns it to face the way it goes.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.R;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.Utilities;

/**
 * 蜻蜓 
 * 
 *
 */
public class DragonFly extends Sprite implements Const{
	public static WYRect[] rect = new WYRect[] {
			WYRect.make(0, 0, 256, 256),
			WYRect.make(256, 0, 256, 256),
			WYRect.make(0, 256, 256, 256),
			WYRect.make(256, 256, 256, 256) };
	
	public DragonFly(boolean left,float x,float y){
		// left picks dragonfly1, the texture that fly() uses when the target is not to the right.
		super(left?Textures.dragonfly1:Textures.dragonfly2,rect[0]);
		setScale(0.7f,0.7f);
		setPosition(x,y);
		
		Animation anim = new Animation(0, 0);
		anim.addFrame(0.3f, rect[0],rect[1], rect[2], rect[3]);
		runAction((RepeatForever) RepeatForever.make((Animate) Animate.make(anim,true).autoRelease()).autoRelease());
		
	}
	
	public void fly(){
		
		AudioManager.playEffect(R.raw.dragonfly);
		
		// stopAllActions also ends the frame loop, so the loop is rebuilt below before the move
		// starts.
		stopAllActions();
		//重新设定目的地：
		float x = Utilities.rand((int)(screen_w-256))+128;
		float y = Utilities.rand((int)(screen_h-256))+128;
		
		if(x>getPositionX()){//向右飞
			setTexture(Textures.dragonfly2);
		}else{
			setTexture(Textures.dragonfly1);
		}
		setTextureRect(rect[0]);
		
		Animation anim = new Animation(0, 0);
		anim.addFrame(0.3f, rect[0],rect[1], rect[2], rect[3]);
		runAction((RepeatForever) RepeatForever.make((Animate) Animate.make(anim,true).autoRelease()).autoRelease());
		
		MoveTo moveTo = (MoveTo) MoveTo.make(2f, getPositionX(), getPositionY(), x, y).autoRelease();
		
		runAction(moveTo);
	}
}
