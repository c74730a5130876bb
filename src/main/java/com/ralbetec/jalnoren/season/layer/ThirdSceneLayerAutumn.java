/*
 * Interactive autumn scene: the constructor loops the autumn music and has ThirdSceneAutumnBo
 * build the background, buttons, waterfall, stream, dragonflies and sunset. A touch triggers at
 * most one reaction, tested in order: a dragonfly flies, or else the sunset, waterfall or terraces
 * play their sound. goFirstScene and goNextScene take a timer dt and switch scenes with a
 * one-second white fade.
 */
package com.ralbetec.jalnoren.season.layer;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.bo.SeasonBo;
import com.ralbetec.jalnoren.season.bo.ThirdSceneAutumnBo;
import com.ralbetec.jalnoren.season.sprite.DragonFly;
import com.ralbetec.jalnoren.season.sprite.Stream;
import com.ralbetec.jalnoren.season.sprite.Sunset;
import com.ralbetec.jalnoren.season.sprite.Waterfall;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class ThirdSceneLayerAutumn extends SYLayer {

	ThirdSceneAutumnBo bo=new ThirdSceneAutumnBo(this);
	public Waterfall waterfall;
	public Stream stream;
	public DragonFly dragonfly1;
	public DragonFly dragonfly2;
	public DragonFly dragonfly3;
	public Sunset sunset;
	public ThirdSceneLayerAutumn() {
		setTouchEnabled(true);
		
		//切换场景 播放声音
		AudioManager.playBackgroundMusic(R.raw.autumn_bg,1,-1);
		
		//添加背景什么的
		bo.addBackGround();
		
		//添加按钮
		bo.addButton();
		
		//添加瀑布
		bo.addWaterfall();
		
		//添加小河
		bo.addStream();
		
		//添加蜻蜓
		bo.addDragonFly();
		
		//添加日落
		bo.addSunset();
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint point=Director.getInstance().convertToGL(event.getX(), event.getY());
		float x=point.x;
		float y=point.y;
		// Terrace areas. They are tested against the raw view y from the event rather than the
		// converted GL y, so their y ranges count down from the top of the screen.
		WYRect rect1=WYRect.make(0, 85, 182, 174);
		WYRect rect2=WYRect.make(0, 250, 454, 350);
		
		// An else-if chain: where targets overlap, only the first match in this order reacts.
		if(dragonfly1.hitTest(x, y)){
			dragonfly1.fly();
		}else if(dragonfly2.hitTest(x, y)){
			dragonfly2.fly();
		}else if(dragonfly3.hitTest(x, y)){
			dragonfly3.fly();
		}else if(sunset.hitTest(x, y)){//日落
			AudioManager.playEffect(R.raw.sundown);
		}else if(waterfall.hitTest(x, y)){//水声
			AudioManager.playEffect(R.raw.waterfall);
		}else if(rect1.containsPoint(x, event.getY())||rect2.containsPoint(x, event.getY())){//阶梯
			AudioManager.playEffect(R.raw.terrace);
		}
		return super.wyTouchesBegan(event);
	}
	
	//返回主页面
	public void goFirstScene(float dt){
		//播放声音
		AudioManager.playEffect(R.raw.onclick);
		
		//停止背景音乐
		AudioManager.stopBackgroundMusic();
		
		Scene nextScene=Scene.make();
		nextScene.addChild(new FirstSceneLayer());
		Director.getInstance().replaceScene((Scene)ColorFadeTransition.make(1.0f, nextScene, new WYColor3B(255, 255, 255)).autoRelease());

		
	}
	
	//切换场景 拼图
	public void goNextScene(float dt){
		//播放声音
		AudioManager.playEffect(R.raw.onclick);
		
		Scene nextScene=Scene.make();
		SeasonBo.playSeason(AUTUMN);//播放背景音乐
		// The puzzle always starts at picture 0, and ForthSceneLayer cycles on from there.
		nextScene.addChild(new ForthSceneLayer(AUTUMN,0));
		Director.getInstance().replaceScene((Scene)ColorFadeTransition.make(1.0f, nextScene, new WYColor3B(255, 255, 255)).autoRelease());
	}
	
}
