/*
 * Builds the spring third scene on a ThirdSceneLayerSpring: a background, a slowly turning sun, a
 * two-part peach tree, a drifting cloud, home and next buttons, two birds, three butterflies and
 * bursts of falling petals. Most nodes are kept in the layer's public fields; addCloud returns its
 * sprite instead. addFalls scatters petals around a bird it is given, so that bird must already be
 * placed. No z value is passed, so stacking follows the order in which the layer calls these
 * methods.
 */
package com.ralbetec.jalnoren.season.bo;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.layer.ThirdSceneLayerSpring;
import com.ralbetec.jalnoren.season.sprite.Falls;
import com.ralbetec.jalnoren.season.sprite.FlyBird;
import com.ralbetec.jalnoren.season.sprite.PinkButterFly;
import com.ralbetec.jalnoren.season.sprite.RedButterFly;
import com.ralbetec.jalnoren.season.sprite.YellowButterFly;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.Utilities;

/**
 * 春天的第三场景：ThirdSceneSpring
 * 
 * 
 */
public class ThirdSceneSpringBo implements Const {

	/** 布景containedLayer */
	public ThirdSceneLayerSpring layer;

	public ThirdSceneSpringBo(ThirdSceneLayerSpring layer) {
		this.layer = layer;
	}

	/**
	 * 添加背景
	 */
	public void addBackGround() {
		Sprite bgSprite = (Sprite) Sprite.make(Textures.springBack).autoRelease();
		bgSprite.setScale(1, 1);
		bgSprite.setPosition(screen_w / 2.0f, screen_h / 2.0f);
		layer.addChild(bgSprite);
	}

	/**
	 * 添加太阳
	 */
	public void addSun() {
		// 添加太阳
		layer.sun = (Sprite) Sprite.make(Textures.sun).autoRelease();
		layer.sun.setScale(1, 1);
		layer.sun.setPosition(10, screen_h - 10);
		layer.addChild(layer.sun);

		// Three degrees every second, repeated forever: a full turn takes 120 seconds.
		RotateBy rb = (RotateBy) RotateBy.make(1.0f, 3).autoRelease();
		RepeatForever rf = (RepeatForever) RepeatForever.make(rb).autoRelease();
		layer.sun.runAction(rf);
	}

	/**
	 * 添加桃树
	 */
	public void addPeachTree() {
		// 桃树的上半部分花
		Sprite taohua1 = (Sprite) Sprite.make(Textures.taohua1).autoRelease();
		taohua1.setScale(1, 1);
		taohua1.setPosition(
				screen_w - taohua1.getWidth() / 2 * 1,
				screen_h - taohua1.getHeight() / 2 * 1 + 20);
		layer.addChild(taohua1);

		// 桃树的下半部分花
		Sprite taohua2 = (Sprite) Sprite.make(Textures.taohua2).autoRelease();
		taohua2.setScale(1, 1);
		// Both parts are right-aligned. taohua1's top is 20 above the screen, so its bottom is at
		// screen_h - h1 + 20, while taohua2's top is at screen_h - h1 + 90, an overlap of 70: with
		// h1 200, taohua1 ends at screen_h - 180 and taohua2 starts at screen_h - 110.
		taohua2.setPosition(
				screen_w - taohua2.getWidth() / 2 * 1,
				screen_h - taohua2.getHeight() / 2 * 1 - taohua1.getHeight()
						* 1 + 90);
		layer.addChild(taohua2);

	}

	/**
	 * 添加云朵
	 */
	public Sprite addCloud() {
		// 云朵
		Sprite cloud = (Sprite) Sprite.make(Textures.yun).autoRelease();
		cloud.setScale(1, 1);
		cloud.setPosition(screen_w, screen_h - 100);
		layer.addChild(cloud);

		// The move carries its own start point, so each 16-second pass runs from screen_w + 100 to
		// -200 along screen_h - 150 and then restarts on the right; the earlier setPosition holds
		// only until the action begins.
		MoveTo mt = (MoveTo) MoveTo.make(16f, screen_w + 100, screen_h - 150, -200,
				screen_h - 150).autoRelease();
		RepeatForever rf = (RepeatForever) RepeatForever.make(mt).autoRelease();
		cloud.runAction(rf);

		return cloud;
	}

	/**
	 * 添加Button
	 * 
	 */
	public void addButton() {
		Sprite home = (Sprite) Sprite.make(Textures.home).autoRelease();

		// Same setup as the autumn buttons: one sprite for every state, and taps call the layer's
		// goFirstScene(float) or goNextScene(float) by name with 0.
		Button homeBtn = Button.make(home, home, home, home,
				new TargetSelector(layer, "goFirstScene(float)",
						new Object[] { 0f }));
		homeBtn.setScale(1.2f, 1.2f);
		homeBtn.setPosition(layer.getWidth() / 11, layer.getHeight() / 10 * 9);
		layer.addChild(homeBtn);

		Sprite right = (Sprite) Sprite.make(Textures.rightBtn).autoRelease();

		Button rightBtn = Button.make(right, right, right, right,
				new TargetSelector(layer, "goNextScene(float)",
						new Object[] { 0f }));
		rightBtn.setScale(1.2f, 1.2f);
		rightBtn.setPosition(layer.getWidth() * 10 / 11, layer.getHeight() / 10
				* 9);
		layer.addChild(rightBtn);
	}

	/**
	 * 添加小鸟(两只)
	 */
	public void addBirds() {
		// 鸟1
		layer.bird1 = new FlyBird(Textures.bird1, screen_w - 400, screen_h
				- 120, WYRect.make(0, 0, 86, 128),
				WYRect.make(86, 0, 86, 128), WYRect.make(168, 0, 84,
						128));
		// bird1 is given three frame regions of its texture and bird2 four 128-square ones, each
		// bird with a start point measured from the right and top edges.
		layer.addChild(layer.bird1);

		// 鸟2
		layer.bird2 = new FlyBird(Textures.bird2, screen_w - 150, screen_h
				- 278, WYRect.make(0, 128, 128, 128),
				WYRect.make(128, 128, 128, 128),
				WYRect.make(0, 0, 128, 128), WYRect.make(128,
						0, 128, 128));
		layer.addChild(layer.bird2);

	}

	/**
	 * 添加小黄蝴蝶
	 */
	public void addYellowButterFly() {
		layer.yellowButterFly = new YellowButterFly();
		layer.addChild(layer.yellowButterFly);
	}

	/**
	 * 添加小粉蝴蝶
	 */
	public void addPinkButterFly() {
		layer.pinkButterFly = new PinkButterFly();
		layer.addChild(layer.pinkButterFly);
	}

	/**
	 * 添加小红蝴蝶
	 */
	public void addRedButterFly() {
		layer.redButterFly = new RedButterFly();
		layer.addChild(layer.redButterFly);
	}

	/**
	 * 添加掉落的花瓣
	 */
	public void addFalls(FlyBird bird) {
		// 花瓣
		for (int i = 0; i < 25; i++) {
			// Each petal starts right of and below bird's current position, by 50 per step of the
			// first draw plus 5 per step of the second: draws of 2 and 1 give 105. bird must
			// already be placed.
			float fallx = bird.getPositionX() + (Utilities.rand(3) * 50 + Utilities.rand(3) * 5)
					* 1.0f;
			// The y offset repeats the same two draws and is subtracted; with draws from 0 to 2,
			// both offsets fall between 0 and 110.
			float fally = bird.getPositionY() - (Utilities.rand(3) * 50 + Utilities.rand(3) * 5)
					* 1.0f;
			Falls fall = new Falls(fallx, fally);
			layer.addChild(fall);
			// The petal is added before its fall starts, and no reference is kept, so the 25
			// petals of each call are reachable only as layer children.
			fall.startFall();
		}
	}

}
