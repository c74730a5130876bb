/*
 * Interactive spring scene: the constructor loops the spring music and has ThirdSceneSpringBo add
 * the background, cloud, sun, peach tree, buttons, two birds and three butterflies in that order.
 * A touch triggers at most one reaction, checked in order. A hittable bird cries, flies out and is
 * passed to addFalls; a hittable butterfly flies; otherwise the cloud or the sunlight corner plays
 * a sound. Scene changes take the timer dt and fade through white over one second.
 */
package com.ralbetec.jalnoren.season.layer;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.bo.SeasonBo;
import com.ralbetec.jalnoren.season.bo.ThirdSceneSpringBo;
import com.ralbetec.jalnoren.season.sprite.FlyBird;
import com.ralbetec.jalnoren.season.sprite.PinkButterFly;
import com.ralbetec.jalnoren.season.sprite.RedButterFly;
import com.ralbetec.jalnoren.season.sprite.YellowButterFly;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class ThirdSceneLayerSpring extends SYLayer {

	ThirdSceneSpringBo bo=new ThirdSceneSpringBo(this);
	public FlyBird bird1;
	public FlyBird bird2;
	public PinkButterFly pinkButterFly;
	public RedButterFly redButterFly;
	public YellowButterFly yellowButterFly;
	/**
	 * Only cloud is assigned here, from the Bo's return value; the other fields are read by the
	 * touch handler but are not set in this class.
	 */
	public Sprite cloud;
	public Sprite sun;
	
	public ThirdSceneLayerSpring() {
		setTouchEnabled(true);
		
		//切换场景 播放声音
		AudioManager.playBackgroundMusic(R.raw.spring_bg,1,-1);
		
		//添加背景什么的
		bo.addBackGround();
		
		//添加云
		cloud=bo.addCloud();

		//添加太阳
		bo.addSun();
		
		//添加桃树
		bo.addPeachTree();
		
		//添加按钮
		bo.addButton();
		
		//添加鸟
		bo.addBirds();
		
		//添加黄蝴蝶
		bo.addYellowButterFly();
	
		//添加粉色蝴蝶
		bo.addPinkButterFly();

		//添加红蝴蝶
		bo.addRedButterFly();

		
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint point=Director.getInstance().convertToGL(event.getX(), event.getY());
		
		float x=point.x;
		float y=point.y;
		
		// Sunlight area in the top-left corner. x is GL x, but y is the raw event y counted down
		// from the top; e.g. a tap at view (100, 150) falls inside 226x196 and plays sunshine.
		WYRect rect1=WYRect.make(0, 0, 226, 196);

		// canHit is checked after hitTest, so a bird that can't be hit lets the tap fall through
		// to the later checks.
		if(bird1.hitTest(x, y)&&bird1.canHit){
			AudioManager.playEffect(R.raw.bird);//鸟的声音
			bird1.flyOut();
			// 掉落
			bo.addFalls(bird1);
		}else if(bird2.hitTest(x, y)&&bird2.canHit){
			AudioManager.playEffect(R.raw.bird);//鸟的声音
			bird2.flyOut();
			// 掉落
			bo.addFalls(bird2);
		}else if(yellowButterFly.hitTest(x,y)&&yellowButterFly.canHit){//飞蝴蝶
			AudioManager.playEffect(R.raw.butterfly);
			yellowButterFly.fly();
		}else if(pinkButterFly.hitTest(x, y)&&pinkButterFly.canHit){
			AudioManager.playEffect(R.raw.butterfly);
			pinkButterFly.fly();
		}else if(redButterFly.hitTest(x, y)&&redButterFly.canHit){
			AudioManager.playEffect(R.raw.butterfly);
			redButterFly.fly();
		}else if(cloud.hitTest(x, y)){//白云
			AudioManager.playEffect(R.raw.whitecloud);//白云的声音
		}else if(rect1.containsPoint(x, event.getY())){//阳光
			AudioManager.playEffect(R.raw.sunshine);//阳光的声音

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
		SeasonBo.playSeason(SPRING);//播放春天的背景音乐
		nextScene.addChild(new ForthSceneLayer(SPRING,0));
		Director.getInstance().replaceScene((Scene)ColorFadeTransition.make(1.0f, nextScene, new WYColor3B(255, 255, 255)).autoRelease());
	}
}
