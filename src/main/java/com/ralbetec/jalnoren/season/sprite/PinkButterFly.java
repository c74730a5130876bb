/*
 * Butterfly sprite that loops three wing frames with a flower particle effect attached, and hops
 * between two fixed points each time fly is called. fly alternates between flyOut (start to end,
 * butterfly3 texture) and flyBack (end to start, butterfly4 texture) using the flyOut flag. Each
 * jump ends by calling endFly by name, which sets canHit back to true.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.particle.ParticleFlower;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYRect;

public class PinkButterFly extends Sprite{
    public boolean canHit = true;
	public PinkButterFly(){
		super(Textures.butterfly4 , rect[0]);
		autoRelease();
		setScale(1,1);
		setPosition(pointStart[0], pointStart[1]);
		
		Animation animtion = new Animation(0 ,0);
		 
		animtion.addFrame(0.5f, rect[0], rect[1], rect[2]);
		
		Animate action = (Animate)Animate.make(animtion).autoRelease();  
		
		RepeatForever repeat = (RepeatForever)RepeatForever.make(action).autoRelease();
		
		runAction(repeat);
		
		// The particle system sits at the sprite's centre in local coordinates at z -1, so it
		// draws behind the butterfly and moves with it.
		ParticleSystem ps = ParticleFlower.make();
		ps.setPosition(getWidth() / 2, getHeight() / 2);
		ps.setScale(1, 1);
		ps.autoRelease();
		addChild(ps, -1);
	}
	/**
	 * True means the next fly call goes out. It flips after every call, whether or not the
	 * previous jump has finished.
	 */
	boolean flyOut = true;
	public void fly() {
		if(flyOut)
		{
			flyOut();
			flyOut = false;
		}
		else
		{
			flyBack();
			flyOut = true;
		}
	}
	/**
	 * Frame widths are 85, 86 and 85, with the third starting at x 171, so together the three
	 * rects cover x 0 to 256.
	 */
	public static WYRect[] rect = new WYRect[]{
		WYRect.make(0 * 85, 0 * 128, 85, 128),WYRect.make(1 * 85, 0 * 128, 86, 128),WYRect.make(2 * 85 + 1, 0 * 128, 85, 128)};
	
	public static float[] pointStart = new float[]{
			Const.screen_w - 340, 70};
	
	public static float[] pointEnd = new float[]{
			320, 100};
	
	public void flyOut() {
		stopAllActions();
		
		canHit = false;
		
		setTexture(Textures.butterfly3);
		
		setTextureRect(rect[0]);
		
		Animation animtion1 = new Animation(0 ,0);
		 
		animtion1.addFrame(0.5f, rect[0], rect[1], rect[2]);
		
		Animate action1 = (Animate)Animate.make(animtion1, true).autoRelease();  
		
		RepeatForever repeat1 = (RepeatForever)RepeatForever.make(action1).autoRelease();
		
		runAction(repeat1);
		
		// Jumps from pointStart to pointEnd in 2 seconds in a single 50-unit arc. It always starts
		// from pointStart, not from the current position.
		JumpTo jumpTo = (JumpTo)JumpTo.make(2, pointStart[0], pointStart[1], pointEnd[0], pointEnd[1], 50, 1).autoRelease();
    	
		CallFunc callFun = (CallFunc) CallFunc.make(this, "endFly").autoRelease();
    	runAction((Sequence)Sequence.make(jumpTo, callFun).autoRelease());
	}
	
	public void flyBack() {
		stopAllActions();
		
		canHit = false;
		
		setTexture(Textures.butterfly4);
		
		setTextureRect(rect[0]);
		
		Animation animtion1 = new Animation(0 ,0);
		 
		animtion1.addFrame(0.5f, rect[0], rect[1], rect[2]);
		
		Animate action1 = (Animate)Animate.make(animtion1, true).autoRelease();  
		
		RepeatForever repeat1 = (RepeatForever)RepeatForever.make(action1).autoRelease();
		
		runAction(repeat1);
		
		// The mirror of flyOut's jump, from pointEnd back to pointStart with the same timing and
		// arc.
		JumpTo jumpTo = (JumpTo)JumpTo.make(2, pointEnd[0], pointEnd[1], pointStart[0], pointStart[1], 50, 1).autoRelease();
    	
		CallFunc callFun = (CallFunc) CallFunc.make(this, "endFly").autoRelease();
 
    	runAction((Sequence)Sequence.make(jumpTo, callFun).autoRelease());

	}
	
	/**
	 * Both jumps end here, reopening hits; the wing loop keeps running.
	 */
	public void endFly() {
		canHit = true;
	}
}
