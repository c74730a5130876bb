/*
 * Builds the summer scene on a ThirdSceneLayerSummer and runs its weather chain: the sun rises,
 * dark clouds arrive, lightning flashes, rain falls, the clouds fade out and a rainbow appears.
 * Each weather step starts the next through engine callbacks. The sun's move sequence calls
 * addDarkClouds, the lightning sequence calls rain, and the last cloud's fade-out callback
 * schedules rainbow. Most shared state lives on the layer (sun, cloud1 to cloud3, monkey, seamew,
 * rainbow, cloudCanHit), so this class and its layer work as a pair. Methods with an unused float
 * parameter match the signature that TargetSelector timers call.
 */
package com.ralbetec.jalnoren.season.bo;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.callback.ThirdSceneFadeOutCallBack;
import com.ralbetec.jalnoren.season.layer.ThirdSceneLayerSummer;
import com.ralbetec.jalnoren.season.sprite.GreenFish;
import com.ralbetec.jalnoren.season.sprite.Lightning;
import com.ralbetec.jalnoren.season.sprite.Monkey;
import com.ralbetec.jalnoren.season.sprite.Rainbow;
import com.ralbetec.jalnoren.season.sprite.Rains;
import com.ralbetec.jalnoren.season.sprite.RedFish;
import com.ralbetec.jalnoren.season.sprite.Seamew;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.Utilities;

public class ThirdSceneSummerBo implements Const{
	
	/**
	 *所在的图层
	 */
	public ThirdSceneLayerSummer layer;
	
	/**
	 * 闪电animation
	 */
	Lightning lightning;
	
	/**
	 * 夏季的操作
	 * @param _curLayer 所在的图层
	 */
	public ThirdSceneSummerBo(ThirdSceneLayerSummer _curLayer){
		layer = _curLayer;
	}
	
	/**
	 * 添加背景以及背景React
	 */
	public void addBackGround() {
		//添加背景
		Sprite bgSprite = (Sprite)Sprite.make(Textures.summerBack).autoRelease();
		bgSprite.setScale(1, 1);
		// Centred on the screen using the constants inherited from Const.
		bgSprite.setPosition(screen_w/2.0f, screen_h/2.0f);
		layer.addChild(bgSprite);
		
		Sprite cocoleft = (Sprite)Sprite.make(Textures.cocoleft).autoRelease();
		// Anchoring at the bottom-left corner makes position (0, 0) pin the coconut image to the
		// screen's lower-left corner, and z-order 1 keeps it above the background.
		cocoleft.setAnchor(0, 0);
		cocoleft.setScale(1, 1);
		cocoleft.setPosition(0, 0);
		layer.addChild(cocoleft, 1);
	}
	
	/**
	 * 添加首页按钮
	 */
	public void addButton(){
		//回首页
		Sprite home = (Sprite)Sprite.make(Textures.home).autoRelease();
		// One sprite fills all four button states, so the button never changes look when pressed;
		// the TargetSelector calls the layer's goFirstScene(float) with 0f as its argument.
		Button homeBtn = Button.make(home, home, home, home, new TargetSelector(layer, 
				"goFirstScene(float)", new Object[]{0f}));
		homeBtn.setScale(1.2f, 1.2f);
		// Placed one eleventh of the layer width from the left and nine tenths of its height up;
		// the next button mirrors it at ten elevenths of the width.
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
	 * 添加猴子
	 */
	public void addMonkey(){
		layer.monkey = new Monkey();
		layer.addChild(layer.monkey);
	}
	
	/**
	 * 添加鱼
	 */
	public void addFish(){
		//添加红色小鱼
		RedFish redFish1 = new RedFish(0.2f);
		redFish1.setPosition(290, 185);
		layer.addChild(redFish1);

		RedFish redFish2 = new RedFish(0.3f);
		redFish2.setPosition(313, 130);
		layer.addChild(redFish2);

		//添加绿色小鱼
		GreenFish greenFish = new GreenFish();
		greenFish.setPosition(455, 160);
		layer.addChild(greenFish);
	}
	
	/**
	 * 添加海鸥
	 */
	public void addSeaMew(){
		layer.seamew = new Seamew();
		layer.addChild(layer.seamew);
		// Z-order 10 draws the seamew above the other children added so far.
		layer.reorderChild(layer.seamew, 10);
	}
	
	/**
	 * 阳光飞到乌云的地方去并添加乌云
	 */
	public void addSunDarkClouds(){
		layer.sun = (Sprite)Sprite.make(Textures.summer_sun2).autoRelease();
		layer.sun.setScale(1, 1);
		layer.sun.setPosition(296, 358);
		layer.addChild(layer.sun, 0);
		
		// Moves the sun up 160 over two seconds, from (296, 358) to (296, 518); only then does the
		// CallFunc run addDarkClouds.
		MoveBy moveBy = (MoveBy)MoveBy.make(2.0f, 0.0f, 160.0f).autoRelease();
		CallFunc callFun = (CallFunc)CallFunc.make(this, "addDarkClouds").autoRelease();
		layer.sun.runAction(
				(Sequence)Sequence.make(
				moveBy,	
				callFun
					).autoRelease());
	}
	
	/**
	 * 添加乌云
	 */
	public void addDarkClouds(){
		
		layer.cloud1 = (Sprite)Sprite.make(Textures.blackCloud).autoRelease();
		layer.cloud1.setScale(1, 1);
		layer.cloud1.setPosition(180, 520);
		layer.addChild(layer.cloud1);
		
		layer.cloud2 = (Sprite)Sprite.make(Textures.blackCloud).autoRelease();
		layer.cloud2.setScale(0.7f, 0.7f);
		layer.cloud2.setPosition(180, 480);
		layer.addChild(layer.cloud2);
		
		layer.cloud3 = (Sprite)Sprite.make(Textures.blackCloud).autoRelease();
		layer.cloud3.setScale(0.7f, 0.7f);
		layer.cloud3.setPosition(70, 480);
		layer.addChild(layer.cloud3);
		
		// Slides each cloud 160 to the right in one second, for example cloud3 from (70, 480) to
		// (230, 480); the second and third clouds run copies of the action.
		MoveBy  low = (MoveBy)MoveBy.make(1.0f, 160, 0).autoRelease();
		
		layer.cloud1.runAction(low);
		layer.cloud2.runAction(low.copy());
		layer.cloud3.runAction(low.copy());
	}

	/**
	 * 暴雨将要开始了，闪电
	 */
	public void lightning(float seconds){
		
		AudioManager.playEffect(R.raw.lightning);
		
		// Kept in a field so rain can remove it, so rain must only run after this method.
		lightning = new Lightning();
		lightning.setPosition(200, 340);
		layer.addChild(lightning);
		
		Animate lightningAnimate = lightning.getAnimate();
		CallFunc rain = (CallFunc)CallFunc.make(this, "rain").autoRelease();
		// The flash animation plays, then a half-second pause follows, and only then is rain
		// called.
		lightning.runAction((Sequence)Sequence.make(
				lightningAnimate,
				(DelayTime)DelayTime.make(0.5f).autoRelease(),
				rain
				).autoRelease());
	}
	
	/**
	 * 雨
	 */
	public void rain(){
		lightning.remove();

		AudioManager.playEffect(R.raw.rain);

		for(int i  = 0 ;i <200; i++){
			// Drops scatter around cloud3's current position; for example, with cloud3 at x 230
			// and random draws of 2 and 3, rainx is 230 + 100 + 15 = 345, and the drop is placed
			// at 345 - 70 = 275.
			float rainx = (layer.cloud3.getPositionX()+ Utilities.rand(6)*50 + Utilities.rand(6)*5)*1;
			float rainy = (layer.cloud3.getPositionY()- Utilities.rand(3)*50 + Utilities.rand(6)*5)*1;
			Rains rains = new Rains(rainx - 70,  rainy + 30);
			layer.addChild(rains);
			// Each drop receives its loop index and this object.
			rains.startFall(i, this);
		}
	}
	
	/**
	 * 雨停之后，去除乌云
	 */
	public void removeClouds(float seconds){
		// Each cloud fades over three seconds and has its own callback, which removes that cloud's
		// sprite from the layer when the fade stops.
		FadeOut fadeOut = (FadeOut)FadeOut.make(3.0f).autoRelease();
		layer.cloud1.runAction(fadeOut);
		fadeOut.setCallback(new ThirdSceneFadeOutCallBack(layer, layer.cloud1, null));
		// The layer field is cleared at once; the callback keeps its own reference for the
		// removal.
		layer.cloud1 = null;
		
		fadeOut = (FadeOut)FadeOut.make(3.0f).autoRelease();
		layer.cloud2.runAction(fadeOut);
		fadeOut.setCallback(new ThirdSceneFadeOutCallBack(layer, layer.cloud2, null));
		layer.cloud2 = null;
		
		fadeOut = (FadeOut)FadeOut.make(3.0f).autoRelease();
		layer.cloud3.runAction(fadeOut);
		// Only cloud3's callback gets this object, so rainbow is scheduled once, one second after
		// that fade ends.
		fadeOut.setCallback(new ThirdSceneFadeOutCallBack(layer, layer.cloud3, this));
		layer.cloud3 = null;
	}
	
	/**
	 * 彩虹
	 */
	public void rainbow(float seconds){
		layer.rainbow = new Rainbow();
		layer.addChild(layer.rainbow);
		layer.rainbow.fadeIn();
		// Raises the layer's cloudCanHit flag once the rainbow is shown.
		layer.cloudCanHit = true;
	}
}
