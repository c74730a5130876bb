/*
 * Plays a sound and makes a sparkle run around the edge of a rectangle on the given layer. Four
 * sprites start at the four corners. Each slides for one second along one edge to the next corner,
 * so together they trace the whole border. Each move has a callback that gets the layer and its
 * sprite.
 */
package com.ralbetec.jalnoren.season.bo;

import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.callback.SecondSceneMoveCallBack;
import com.ralbetec.jalnoren.season.sprite.StartShineSprite;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

/**
 * 拼图完成后出现的光点效果
 * 
 */
public class PraticleBo {

	/** 添加星光粒子运动效果 **/
	public static void addPraticle(Layer layer, WYRect rect) {
		AudioManager.playEffect(R.raw.particle);
		StartShineSprite sss = new StartShineSprite();
		sss.setPosition(rect.minX(), rect.minY());
		// MoveBy is relative: starting at (minX, minY) and moving by (width, 0) ends at (maxX,
		// minY). The other three do the same for their own edges.
		MoveBy m = (MoveBy) MoveBy.make(1f, rect.size.width, 0).autoRelease();
		m.setCallback(new SecondSceneMoveCallBack(layer, sss));
		sss.runAction(m);
		layer.addChild(sss);

		StartShineSprite sss2 = new StartShineSprite();
		sss2.setPosition(rect.maxX(), rect.minY());
		MoveBy m2 = (MoveBy) MoveBy.make(1f, 0, rect.size.height).autoRelease();
		m2.setCallback(new SecondSceneMoveCallBack(layer, sss2));
		sss2.runAction(m2);
		layer.addChild(sss2);

		StartShineSprite sss3 = new StartShineSprite();
		sss3.setPosition(rect.maxX(), rect.maxY());
		MoveBy m3 = (MoveBy) MoveBy.make(1f, -rect.size.width, 0).autoRelease();
		m3.setCallback(new SecondSceneMoveCallBack(layer, sss3));
		sss3.runAction(m3);
		layer.addChild(sss3);

		StartShineSprite sss4 = new StartShineSprite();
		sss4.setPosition(rect.minX(), rect.maxY());
		MoveBy m4 = (MoveBy) MoveBy.make(1f, 0, -rect.size.height).autoRelease();
		m4.setCallback(new SecondSceneMoveCallBack(layer, sss4));
		sss4.runAction(m4);
		layer.addChild(sss4);
	}
}
