/*
 * Builds the winter scene on a ThirdSceneLayerWinter. Each method adds one group of children to
 * that layer: background, home and next buttons, two comets, a snow particle emitter, seven star
 * sprites, an eclipse and two erupting volcanoes. The comets and the eclipse are also stored in
 * layer fields, so the layer can reach them later. Nothing here chains one step to another, so the
 * layer decides when each method runs. The buttons use TargetSelectors that call the layer's
 * goFirstScene(float) and goNextScene(float) with 0f.
 */
package com.ralbetec.jalnoren.season.bo;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.layer.ThirdSceneLayerWinter;
import com.ralbetec.jalnoren.season.particle.ParticleSnow;
import com.ralbetec.jalnoren.season.sprite.Comet;
import com.ralbetec.jalnoren.season.sprite.Comet2;
import com.ralbetec.jalnoren.season.sprite.Eclipse;
import com.ralbetec.jalnoren.season.sprite.Stars;
import com.ralbetec.jalnoren.season.sprite.Volcano;
import com.ralbetec.jalnoren.season.sprite.Volcano2;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 冬季的操作类
 *
 */
public class ThirdSceneWinterBo implements Const{
	
	/**
	 * 所在的图层
	 */
	public ThirdSceneLayerWinter layer;
	
	/**
	 * 冬季的操作类
	 * @param _curLayer 所在的图层
	 */
	public ThirdSceneWinterBo(ThirdSceneLayerWinter _curLayer){
		layer = _curLayer;
	}
	
	/**
	 * 添加背景以及背景React
	 */
	public void addBackGround() {
		//添加背景
		Sprite bgSprite = (Sprite)Sprite.make(Textures.winterBack).autoRelease();
		bgSprite.setScale(1, 1);
		bgSprite.setPosition(screen_w/2.0f, screen_h/2.0f);
		// Centred on the screen using the constants inherited from Const.
		layer.addChild(bgSprite);
	}
	
	/**
	 * 添加首页按钮
	 */
	public void addButton(){
		//回首页
		Sprite home = (Sprite)Sprite.make(Textures.home).autoRelease();
		// All four button states share one sprite, so the button keeps the same look when pressed;
		// 0f fills the float parameter of goFirstScene.
		Button homeBtn = Button.make(home, home, home, home, new TargetSelector(layer, 
				"goFirstScene(float)", new Object[]{0f}));
		homeBtn.setScale(1.2f, 1.2f);
		// One eleventh of the width from the left and nine tenths of the height up; the next
		// button sits at ten elevenths of the width.
		homeBtn.setPosition(layer.getWidth()/11, layer.getHeight()/10*9);
		layer.addChild(homeBtn);
		
		//下一个关卡
		Sprite right = (Sprite)Sprite.make(Textures.rightBtn).autoRelease();
		Button rightBtn = Button.make(right, right, right, right, new TargetSelector(layer, 
				"goNextScene(float)", new Object[]{0f}));
		rightBtn.setScale(1.2f, 1.2f);
		rightBtn.setPosition(layer.getWidth()*10/11, layer.getHeight()/10*9);
		layer.addChild(rightBtn);
	}
	
	/**
	 * 添加彗星
	 */
	public void addComet(){
		//彗星1
		layer.comet = new Comet();
		layer.addChild(layer.comet);
		
		//彗星2
		layer.comet2 = new Comet2();
		layer.addChild(layer.comet2);
	}
	
	/**
	 * 添加雪花
	 */
	public void addSnow(){
		ParticleSystem emitter = ParticleSnow.make();
		// The emitter sits at the top centre of the screen.
		emitter.setPosition(screen_w/2.0f, screen_h);
		layer.addChild(emitter);
	}
	
	/**
	 * 添加星星
	 */
	public void addStars(){
		
		// Each star takes its own position and two further values; the seven stars differ only in
		// these arguments.
		Stars stars1 = new Stars(151, 478, 2.5f, 60);
		layer.addChild(stars1);
		
		Stars stars2 = new Stars(300, 280, 4, 120);
		layer.addChild(stars2);
		
		Stars stars3 = new Stars(331, 480, 3.5f, 130);
		layer.addChild(stars3);
		
		Stars stars4 = new Stars(466, 420, 2.2f, 250);
		layer.addChild(stars4);
		
		Stars stars5 = new Stars(572, 378, 5, 335);
		layer.addChild(stars5);
		
		Stars stars6 = new Stars(715, 488, 2.8f, 20);
		layer.addChild(stars6);
		
		Stars stars7 = new Stars(825, 280, 5, 30);
		layer.addChild(stars7);
	}
	
	/**
	 * 添加日全食
	 */
	public void addEclipse(){
		layer.eclipse = new Eclipse();
		layer.addChild(layer.eclipse);
	}
	
	/**
	 * 火山爆发
	 */
	public void volcanoBreakout(){
		
		//火山1
		Volcano volcano = new Volcano();
		layer.addChild(volcano);
		// Each volcano is added to the layer before its breakout starts.
		volcano.startBreakout();
		
		//火山2
		Volcano2 volcano2 = new Volcano2();
		layer.addChild(volcano2);
		volcano2.startBreakout();
	}
}
