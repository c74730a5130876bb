/*
 * Builds the first screen onto the layer passed in: a centred background image and a four-page
 * swipe control holding one sprite per season. The layer itself receives the page-change
 * callbacks. initCommonData clears all four per-season loading flags.
 */
package com.ralbetec.jalnoren.season.bo;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.common.CommonData;
import com.ralbetec.jalnoren.season.layer.FirstSceneLayer;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;

public class FirstSceneBo extends SYBo implements Const {

	public FirstSceneLayer layer;

	public FirstSceneBo(FirstSceneLayer layer) {
		this.layer = layer;
	}

	// 背景图片
	public void addBackGround() {
		Sprite bgSprite = (Sprite) Sprite.make(Textures.index).autoRelease();
		bgSprite.setScale(1.0f, 1.0f);
		bgSprite.setPosition(screen_w / 2.0f, screen_h / 2.0f);
		layer.addChild(bgSprite);
	}

	// 四个页面的滑动控制
	public PageControl addPageController() {
		Sprite sprite = (Sprite) Sprite.make(Textures.indexsp).autoRelease();
		Sprite sprite2 = (Sprite) Sprite.make(Textures.indexsu).autoRelease();
		Sprite sprite3 = (Sprite) Sprite.make(Textures.indexau).autoRelease();
		Sprite sprite4 = (Sprite) Sprite.make(Textures.indexwt).autoRelease();

		PageControl pageControl = PageControl.make();
		pageControl.setPageSpacing(25f);
		pageControl.addPage(sprite);
		pageControl.addPage(sprite2);
		pageControl.addPage(sprite3);
		pageControl.addPage(sprite4);
		// Page 0 is the first of the four pages added above, so the control opens on that sprite.
		pageControl.setInitialPage(0);
		pageControl.setScale(1.0f, 1.0f);
		// The layer is passed in as the callback target, so it must implement the PageControl
		// callback interface.
		pageControl.setCallback(layer);
		layer.addChild(pageControl);

		return pageControl;
	}

	public void initCommonData() {
		CommonData.loadingAutumn = false;
		CommonData.loadingSpring = false;
		CommonData.loadingSummer = false;
		CommonData.loadingWinter = false;
	}

}
