/*
 * Fills a ThirdSceneLayerAutumn with its autumn content: each add method creates nodes, stores the
 * animated ones in the layer's public fields and adds them as children. Draw order is set through
 * reorderChild, with the sun at 1, a patch cut from the background at 2 above it, and the three
 * dragonflies at 3 above both; the background and buttons keep the default order.
 */
package com.ralbetec.jalnoren.season.bo;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.layer.ThirdSceneLayerAutumn;
import com.ralbetec.jalnoren.season.sprite.DragonFly;
import com.ralbetec.jalnoren.season.sprite.Stream;
import com.ralbetec.jalnoren.season.sprite.Sunset;
import com.ralbetec.jalnoren.season.sprite.Waterfall;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 秋天的第三场景：ThirdSceneAutumn
 * 
 * 
 */
public class ThirdSceneAutumnBo implements Const {

	/** 布景containedLayer */
	public ThirdSceneLayerAutumn layer;

	public ThirdSceneAutumnBo(ThirdSceneLayerAutumn layer) {
		this.layer = layer;
	}

	/**
	 * 添加背景
	 */
	public void addBackGround() {
		Sprite bgSprite = (Sprite) Sprite.make(Textures.autumnBack).autoRelease();
		bgSprite.setScale(1, 1);
		bgSprite.setPosition(screen_w / 2.0f, screen_h / 2.0f);
		layer.addChild(bgSprite);
	}

	/**
	 * 添加Button
	 * 
	 */
	public void addButton() {
		Sprite home = (Sprite) Sprite.make(Textures.home).autoRelease();

		// All four button states share one sprite, and a tap calls the layer's goFirstScene(float)
		// by name with 0, so the layer must declare that exact signature; the next button does the
		// same with goNextScene(float).
		Button homeBtn = Button.make(home, home, home, home,
				new TargetSelector(layer, "goFirstScene(float)",
						new Object[] { 0f }));
		homeBtn.setScale(1.2f, 1.2f);
		// For an 880 by 480 layer, home sits at 80,432 and next at 800,432.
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
	 * 添加瀑布
	 */
	public void addWaterfall() {
		layer.waterfall = new Waterfall();
		layer.addChild(layer.waterfall);
	}

	/**
	 * 添加小溪
	 */
	public void addStream() {
		layer.stream = new Stream();
		layer.addChild(layer.stream);
	}

	/**
	 * 添加三只飞舞的蜻蜓
	 */
	public void addDragonFly() {
		layer.dragonfly1 = new DragonFly(true, 200, 500);
		layer.addChild(layer.dragonfly1);
		layer.reorderChild(layer.dragonfly1, 3);

		layer.dragonfly2 = new DragonFly(false, 530, 100);
		layer.addChild(layer.dragonfly2);
		layer.reorderChild(layer.dragonfly2, 3);

		layer.dragonfly3 = new DragonFly(false, 850, 450);
		layer.addChild(layer.dragonfly3);
		layer.reorderChild(layer.dragonfly3, 3);
	}

	/**
	 * 添加太阳
	 */
	public void addSunset() {
		// 添加太阳
		layer.sunset = new Sunset();
		layer.addChild(layer.sunset);
		layer.sunset.dropDown();
		layer.reorderChild(layer.sunset, 1);

		// 添加太阳处的背景
		Sprite sprite = (Sprite) Sprite
				.make(Textures.autumnBack,
						WYRect.make(616, 118, 104, 54)).autoRelease();
		// x 668 is the middle of the 104-wide region starting at 616, so if the background's left
		// edge is at 0 the patch covers the same spot it was cut from.
		layer.addChild(sprite);
		sprite.setScale(1, 1);
		sprite.setPosition(668, 455);
		layer.reorderChild(sprite, 2);
	}

}
