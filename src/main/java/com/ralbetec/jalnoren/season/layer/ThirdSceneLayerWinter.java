/*
 * Runs the winter third scene: the constructor starts the looping winter music, and
 * ThirdSceneWinterBo adds the background, buttons, comets, snow, drifting stars and eclipse. The
 * touch handler null-checks and tests the public comet, comet2 and eclipse fields first, then two
 * fixed volcano rectangles. It acts on the first match only. The two navigation methods mirror the
 * summer layer.
 */
package com.ralbetec.jalnoren.season.layer;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.bo.SeasonBo;
import com.ralbetec.jalnoren.season.bo.ThirdSceneWinterBo;
import com.ralbetec.jalnoren.season.sprite.Comet;
import com.ralbetec.jalnoren.season.sprite.Comet2;
import com.ralbetec.jalnoren.season.sprite.Eclipse;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

/**
 * 第三场景的层
 * 
 */
public class ThirdSceneLayerWinter extends SYLayer {
	ThirdSceneWinterBo bo = new ThirdSceneWinterBo(this);
	public Comet comet;
	public Comet2 comet2;
	public Eclipse eclipse;

	public ThirdSceneLayerWinter() {
		setTouchEnabled(true);
		AudioManager.playBackgroundMusic(R.raw.winter_bg, 1, -1);
		// 背景和按钮：
		bo.addBackGround();
		bo.addButton();
		
		//彗星：
		bo.addComet();
		//下雪：
		bo.addSnow();
		//飘动的星星：
		bo.addStars();
		//日食：
		bo.addEclipse();
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint point = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		float x = point.x;
		float y = point.y;
		
		//点击火山
		WYRect targetRect = WYRect.make(445, 310, 168, 43);
		// WYRect.make takes x, y, width and height. The first area spans x 445 to 613, and the
		// second spans x 236 to 857.
		WYRect targetRect2 = WYRect.make(236, 346, 621, 105);
		
		//彗星
		if((comet!=null && comet.hitTest(x,y) && comet.isVisible()) ||(comet2!=null && comet2.hitTest(x,y) && comet2.isVisible())){
			AudioManager.playEffect(R.raw.comet);
		}
		//日食
		else if(eclipse!=null && eclipse.hitTest(x,y)){
			AudioManager.playEffect(R.raw.eclipse);
		}
		//火山
		else if(targetRect.containsPoint(x, event.getY()) || targetRect2.containsPoint(x, event.getY()) ){
			AudioManager.playEffect(R.raw.volcano);
			bo.volcanoBreakout();
		}
		
		
		return super.wyTouchesBegan(event);
	}


	// 第一场景
	public void goFirstScene(float dt) {
		AudioManager.playEffect(R.raw.onclick);
		AudioManager.stopBackgroundMusic();
		Scene scene = Scene.make();
		scene.addChild(new FirstSceneLayer());
		Director.getInstance().replaceScene(
				(Scene) ColorFadeTransition
						.make(1, scene, new WYColor3B(255, 255, 255))
						.autoRelease());
	}

	// 下一个
	public void goNextScene(float dt) {
		AudioManager.playEffect(R.raw.onclick);
		Scene scene = Scene.make();
		// Unlike goFirstScene, this keeps the music playing, and playSeason runs before the next
		// layer is built.
		SeasonBo.playSeason(WINTER);
		scene.addChild(new ForthSceneLayer(WINTER, 0));
		Director.getInstance().replaceScene(
				(Scene) ColorFadeTransition
						.make(1, scene, new WYColor3B(255, 255, 255))
						.autoRelease());
	}
}
