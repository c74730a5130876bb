/*
 * Runs the summer third scene: the constructor enables touch, starts the looping summer music and
 * has the ThirdSceneSummerBo helper build the background, buttons, monkey, fish, seagull, sun and
 * clouds. The touch handler reads the public sprite fields. Each tap gets at most one reaction,
 * because the checks form one if/else chain. goFirstScene and goNextScene both leave the scene
 * with a one-second fade through white.
 */
package com.ralbetec.jalnoren.season.layer;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.bo.SeasonBo;
import com.ralbetec.jalnoren.season.bo.ThirdSceneSummerBo;
import com.ralbetec.jalnoren.season.sprite.Coco;
import com.ralbetec.jalnoren.season.sprite.Monkey;
import com.ralbetec.jalnoren.season.sprite.Rainbow;
import com.ralbetec.jalnoren.season.sprite.Seamew;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 第三场景的层
 * 
 */
public class ThirdSceneLayerSummer extends SYLayer {

	public Sprite cloud1;
	public Sprite cloud2;
	public Sprite cloud3;
	public Seamew seamew;
	public Monkey monkey;
	public Sprite sun;
	public Rainbow rainbow;
	ThirdSceneSummerBo bo = new ThirdSceneSummerBo(this);
	/**
	 * Gates the cloud and sun taps. A cloud tap clears it, and nothing in this class sets it back,
	 * so later cloud and sun taps fall through to the rainbow check.
	 */
	public boolean cloudCanHit = true;
	
	public ThirdSceneLayerSummer() {
		setTouchEnabled(true);
		AudioManager.playBackgroundMusic(R.raw.summer_bg, 1, -1);
		// 背景和按钮：
		bo.addBackGround();
		bo.addButton();
		bo.addMonkey();
		// 鱼和海鸥：
		bo.addFish();
		bo.addSeaMew();
		bo.addSunDarkClouds();
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Touch positions arrive in screen coordinates; convertToGL turns them into the GL
		// coordinates that the sprites' hitTest compares against.
		WYPoint point = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		float x = point.x;
		float y = point.y;
		// monkey is read without a null check, so it must be set before the first touch. canHit
		// lets the monkey refuse taps, and a hit drops a new Coco that removes itself after its
		// fall.
		if (monkey.hitTest(x, y) && monkey.canHit) {
			monkey.walk();
			addChild(new Coco());
			
		}else if(seamew != null && seamew.hitTest(x, y)){
			AudioManager.playEffect(R.raw.seamew);
		}else if(cloudCanHit && ((cloud1!=null&&cloud1.hitTest(x, y))||(cloud2!=null&&cloud2.hitTest(x, y))||(cloud3!=null&&cloud3.hitTest(x, y)))){
			cloudCanHit = false;
			AudioManager.playEffect(R.raw.darkcloud);
			// bo.lightning is found by its name and signature string and called 1.5 seconds later
			// with 0, so renaming it breaks this call without any compile error.
			scheduleOnce(new TargetSelector(bo, "lightning(float)", new Object[] { 0f }), 1.5f);
		}else if(cloudCanHit && sun!=null && sun.hitTest(x, y)){
			AudioManager.playEffect(R.raw.sunrise);
		}else if(rainbow !=null && rainbow.hitTest(x, y)){
			AudioManager.playEffect(R.raw.rainbow);
		}
		return super.wyTouchesBegan(event);
	}

	// 第一场景
	public void goFirstScene(float dt) {
		AudioManager.playEffect(R.raw.onclick);
		// Only the way back to the first scene stops the background music; goNextScene keeps it
		// playing and calls SeasonBo.playSeason instead.
		AudioManager.stopBackgroundMusic();
		Scene scene = Scene.make();
		scene.addChild(new FirstSceneLayer());
		Director.getInstance().replaceScene(
				(Scene) ColorFadeTransition
						.make(1, scene, new WYColor3B(255, 255, 255))
						.autoRelease());
	}

	// 下一个场景
	public void goNextScene(float dt) {
		AudioManager.playEffect(R.raw.onclick);
		Scene scene = Scene.make();
		SeasonBo.playSeason(SUMMER);
		scene.addChild(new ForthSceneLayer(SUMMER, 0));
		Director.getInstance().replaceScene(
				(Scene) ColorFadeTransition
						.make(1, scene, new WYColor3B(255, 255, 255))
						.autoRelease());
	}

}
