/*
 * Puzzle screen for one season and one of three picture indices. The constructor starts the
 * season's music, lays out background, buttons and puzzle board through ForthSceneBo, adds the
 * pieces after one second and makes them jump every three seconds. Touch began, moved and ended
 * events are converted to GL coordinates and passed to the Bo's clickPart, movePart and endTouch.
 * The navigation methods take a timer dt and return to the menu, advance to the next picture, or
 * go back to the season's scene layer.
 */
package com.ralbetec.jalnoren.season.layer;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.bo.ForthSceneBo;
import com.ralbetec.jalnoren.season.bo.SeasonBo;
import com.ralbetec.jalnoren.season.sprite.PuzzlePart;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.List;

public class ForthSceneLayer extends SYLayer {
	public List<PuzzlePart> list;
	public PuzzlePart part;
	public boolean falldownFinish;
	ForthSceneBo bo=new ForthSceneBo(this);
	/**
	 * Set true on every move event; this class never clears it.
	 */
	public boolean moveAction;
	int index=0;
	int season=0;
	public ForthSceneLayer(int season,int index) {
		setTouchEnabled(true);		
		this.index=index;
		this.season=season;
		SeasonBo.playBackgroundMusic(season);
		//添加背景
		bo.addBackGround();
		
		//添加按钮
		bo.addButton();
		
		//添加拼图底版
		bo.addPuzzleBg(season,index);
		
		//添加拼图碎片
		scheduleOnce(new TargetSelector(bo, "addPuzzlePart(float,int,int)", new Object[]{0f,season,index}), 1f);
		
		//添加定时器 让碎片跳动
		schedule(new TargetSelector(bo, "puzzlePartJump(float)", new Object[]{0f}),3f);
		
		
	}
	
	//返回主页面
	public void goFirstScene(float dt){
		//播放声音
		AudioManager.playEffect(R.raw.onclick);
		
		//停止背景音乐
		AudioManager.stopBackgroundMusic();
		
		// Background music is stopped before the menu layer is built, whose constructor starts its
		// own music.
		Scene nextScene=Scene.make();
		nextScene.addChild(new FirstSceneLayer());
		Director.getInstance().replaceScene((Scene)ColorFadeTransition.make(1.0f, nextScene, new WYColor3B(255, 255, 255)).autoRelease());

		
	}
	
	//下一张拼图
	public void goNextScene(float dt){
		//播放声音
		AudioManager.playEffect(R.raw.onclick);
		Scene nextScene=Scene.make();
		// Pictures cycle 0, 1, 2 and back to 0: from index 2 the next is 0, from index 0 it is 1.
		int next=(index==2)?0:index+1;
		nextScene.addChild(new ForthSceneLayer(season,next));
		Director.getInstance().replaceScene((Scene)ColorFadeTransition.make(1.0f, nextScene, new WYColor3B(255, 255, 255)).autoRelease());
	}
	
	//回到第三个界面
	public void goLastScene(float dt){
		//播放声音
		AudioManager.playEffect(R.raw.onclick);
				
		Scene nextScene=Scene.make();
		// A season value outside the four constants adds no layer, so the fade leads to an empty
		// scene.
		switch (season) {
		case SPRING:
			nextScene.addChild(new ThirdSceneLayerSpring());
			break;
		case SUMMER:
			nextScene.addChild(new ThirdSceneLayerSummer());
			break;
		case AUTUMN:
			nextScene.addChild(new ThirdSceneLayerAutumn());
			break;
		case WINTER:
			nextScene.addChild(new ThirdSceneLayerWinter());
			break;
		}
		Director.getInstance().replaceScene((Scene)ColorFadeTransition.make(1.0f, nextScene, new WYColor3B(255, 255, 255)).autoRelease());
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint point=Director.getInstance().convertToGL(event.getX(), event.getY());
		
		//选出正在点击的块
		bo.clickPart(point.x, point.y);
		
		return super.wyTouchesBegan(event);
	}
	
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		moveAction=true;
		WYPoint point=Director.getInstance().convertToGL(event.getX(), event.getY());
		
		//移动碎片
		bo.movePart(point.x, point.y);
	
		return super.wyTouchesMoved(event);
	}
	
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		WYPoint point=Director.getInstance().convertToGL(event.getX(), event.getY());

		//下落碎片
		bo.endTouch(point.x, point.y);
	
		return super.wyTouchesEnded(event);
	}
}
