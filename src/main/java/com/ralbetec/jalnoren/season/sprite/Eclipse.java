/*
 * Shows a looping eclipse animation cut from one texture laid out as a 9×9 grid of equal frames.
 * The sprite starts on the first cell, is scaled to 0.7, placed at (300, 450) and rotated 315
 * degrees. It then plays all 81 rectangles in array order, forever.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

/**
 * 日食
 * 
 * 
 */
public class Eclipse extends Sprite {
	/**
	 * Row-major frame table: index = row × 9 + column, and each cell's origin is (column × 113.7,
	 * row × 113.7). For example, index 10 is row 1, column 1, at (113.7, 113.7). The last, index
	 * 80, starts at (909.6, 909.6) and ends at 1023.3, so the texture must be at least that wide
	 * and tall. Reordering entries changes the playback order, and adding or removing one changes
	 * the number of frames in the loop.
	 */
	public static WYRect[] rect = new WYRect[] {
			WYRect.make(0,		0,113.7f,113.7f),
			WYRect.make(113.7f,	0,113.7f,113.7f),
			WYRect.make(227.4f,	0,113.7f,113.7f),
			WYRect.make(341.1f,	0,113.7f,113.7f),
			WYRect.make(454.8f,	0,113.7f,113.7f),
			WYRect.make(568.5f,	0,113.7f,113.7f),
			WYRect.make(682.2f,	0,113.7f,113.7f),
			WYRect.make(795.9f,	0,113.7f,113.7f),
			WYRect.make(909.6f,	0,113.7f,113.7f),
			
			WYRect.make(0,		113.7f,		113.7f,113.7f),
			WYRect.make(113.7f,	113.7f,		113.7f,113.7f),
			WYRect.make(227.4f,	113.7f,		113.7f,113.7f),
			WYRect.make(341.1f,	113.7f,		113.7f,113.7f),
			WYRect.make(454.8f,	113.7f,		113.7f,113.7f),
			WYRect.make(568.5f,	113.7f,		113.7f,113.7f),
			WYRect.make(682.2f,	113.7f,		113.7f,113.7f),
			WYRect.make(795.9f,	113.7f,		113.7f,113.7f),
			WYRect.make(909.6f,	113.7f,		113.7f,113.7f),
			
			WYRect.make(0,		227.4f,113.7f,113.7f),
			WYRect.make(113.7f,	227.4f,113.7f,113.7f),
			WYRect.make(227.4f,	227.4f,113.7f,113.7f),
			WYRect.make(341.1f,	227.4f,113.7f,113.7f),
			WYRect.make(454.8f,	227.4f,113.7f,113.7f),
			WYRect.make(568.5f,	227.4f,113.7f,113.7f),
			WYRect.make(682.2f,	227.4f,113.7f,113.7f),
			WYRect.make(795.9f,	227.4f,113.7f,113.7f),
			WYRect.make(909.6f,	227.4f,113.7f,113.7f),
			
			WYRect.make(0,		341.1f,113.7f,113.7f),
			WYRect.make(113.7f,341.1f,	113.7f,113.7f),
			WYRect.make(227.4f,	341.1f,113.7f,113.7f),
			WYRect.make(341.1f,	341.1f,113.7f,113.7f),
			WYRect.make(454.8f,	341.1f,113.7f,113.7f),
			WYRect.make(568.5f,	341.1f,113.7f,113.7f),
			WYRect.make(682.2f,	341.1f,113.7f,113.7f),
			WYRect.make(795.9f,	341.1f,113.7f,113.7f),
			WYRect.make(909.6f,	341.1f,113.7f,113.7f),
			
			WYRect.make(0,		454.8f,113.7f,113.7f),
			WYRect.make(113.7f,	454.8f,113.7f,113.7f),
			WYRect.make(227.4f,	454.8f,113.7f,113.7f),
			WYRect.make(341.1f,	454.8f,113.7f,113.7f),
			WYRect.make(454.8f,	454.8f,113.7f,113.7f),
			WYRect.make(568.5f,	454.8f,113.7f,113.7f),
			WYRect.make(682.2f,	454.8f,113.7f,113.7f),
			WYRect.make(795.9f,	454.8f,113.7f,113.7f),
			WYRect.make(909.6f,	454.8f,113.7f,113.7f),
			
			WYRect.make(0,		568.5f,113.7f,113.7f),
			WYRect.make(113.7f,	568.5f,113.7f,113.7f),
			WYRect.make(227.4f,	568.5f,113.7f,113.7f),
			WYRect.make(341.1f,	568.5f,113.7f,113.7f),
			WYRect.make(454.8f,	568.5f,113.7f,113.7f),
			WYRect.make(568.5f,	568.5f,113.7f,113.7f),
			WYRect.make(682.2f,	568.5f,113.7f,113.7f),
			WYRect.make(795.9f,	568.5f,113.7f,113.7f),
			WYRect.make(909.6f,	568.5f,113.7f,113.7f),
			
			WYRect.make(0,		682.2f,113.7f,113.7f),
			WYRect.make(113.7f,	682.2f,113.7f,113.7f),
			WYRect.make(227.4f,	682.2f,113.7f,113.7f),
			WYRect.make(341.1f,	682.2f,113.7f,113.7f),
			WYRect.make(454.8f,	682.2f,113.7f,113.7f),
			WYRect.make(568.5f,	682.2f,113.7f,113.7f),
			WYRect.make(682.2f,	682.2f,113.7f,113.7f),
			WYRect.make(795.9f,	682.2f,113.7f,113.7f),
			WYRect.make(909.6f,	682.2f,113.7f,113.7f),
			
			WYRect.make(0,		795.9f,113.7f,113.7f),
			WYRect.make(113.7f,	795.9f,113.7f,113.7f),
			WYRect.make(227.4f,	795.9f,113.7f,113.7f),
			WYRect.make(341.1f,	795.9f,113.7f,113.7f),
			WYRect.make(454.8f,	795.9f,113.7f,113.7f),
			WYRect.make(568.5f,	795.9f,113.7f,113.7f),
			WYRect.make(682.2f,	795.9f,113.7f,113.7f),
			WYRect.make(795.9f,	795.9f,113.7f,113.7f),
			WYRect.make(909.6f,	795.9f,113.7f,113.7f),
			
			WYRect.make(0,		909.6f,113.7f,113.7f),
			WYRect.make(113.7f,	909.6f,113.7f,113.7f),
			WYRect.make(227.4f,	909.6f,113.7f,113.7f),
			WYRect.make(341.1f,	909.6f,113.7f,113.7f),
			WYRect.make(454.8f,	909.6f,113.7f,113.7f),
			WYRect.make(568.5f,	909.6f,113.7f,113.7f),
			WYRect.make(682.2f,	909.6f,113.7f,113.7f),
			WYRect.make(795.9f,	909.6f,113.7f,113.7f),
			WYRect.make(909.6f,	909.6f,113.7f,113.7f)
			};

	public Eclipse(){
		// Sets the visible region to the first grid cell, so the sprite shows a single frame
		// rather than the whole sheet.
		super(Textures.eclipse,rect[0]);
		// At scale 0.7, each 113.7-unit cell is drawn about 79.6 units across.
		setScale(0.7f,0.7f);
		setPosition(300,450);		
		setRotation(315);
		
		Animation anim = new Animation(0, 0);
		// Passing the whole array adds all 81 cells, so the animation follows the row-major order
		// of the table above.
		anim.addFrame(1f, rect);
		// RepeatForever restarts the Animate each time it finishes, so the eclipse keeps cycling
		// for as long as the sprite runs its actions.
		runAction((RepeatForever) RepeatForever.make((Animate) Animate.make(anim,true).autoRelease()).autoRelease());
	}
}
