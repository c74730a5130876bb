/*
 * Builds the season-selection menu: a page control of seasons, a sound toggle and an ad slot, with
 * background music and update checks started in the constructor. A page click plays a click sound.
 * If CommonData already marks that season's pictures as loaded, the click goes straight to
 * SecondSceneLayer. Otherwise it shows a loading label, disables touch and schedules showloading
 * once, which reloads that season's textures before switching. canClickflag lets only the first
 * click on this layer act.
 */
package com.ralbetec.jalnoren.season.layer;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.SoundBtn;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.box.bo.NetBo;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.bo.FirstSceneBo;
import com.ralbetec.jalnoren.season.bo.SeasonBo;
import com.ralbetec.jalnoren.season.common.CommonData;
import com.ralbetec.jalnoren.share.ShareNoAdBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

public class FirstSceneLayer extends SYLayerAd implements PageControl.IPageControlCallback{

	FirstSceneBo bo=new FirstSceneBo(this);
	public PageControl pageControl;
	/**
	 * Cleared after the first handled click and never set back, so later clicks on this layer are
	 * ignored while the scene changes.
	 */
	boolean canClickflag=true;
	private Label loading;

	@Override
	public ViewGroup.LayoutParams setADLayoutParams() {

		// The banner is 52% of the screen width and one eighth of its height, centered at the top;
		// e.g. if WIDTH is 1024 and HEIGHT 600, that is 1024*52/100 = 532 by 75.
		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams((int)Const.WIDTH*52/100,(int)Const.HEIGHT/8);
		params.gravity=Gravity.CENTER_HORIZONTAL|Gravity.TOP;
		return params;
	}
	
	public FirstSceneLayer() {

		//有广告显示且继承SYLayerAd
		NetBo netBo=new NetBo();
		//检查是否需要升级 传context
		netBo.checkSingleAppUpdate(this);
		
		//添加背景
		bo.addBackGround();
		
		//添加返回箭头
		bo.addReturnButton(this);
		
		//添加页面控制器
		pageControl=bo.addPageController();
		
		//初始化传递静态数据
		bo.initCommonData();
		
		
		
		//播放背景音乐
		AudioManager.playBackgroundMusic(R.raw.bg);
		
		//预加载音效
		AudioManager.preloadEffect(R.raw.onclick);
		
		//添加音乐开关按钮
    	SoundBtn soundCtl =SoundBtn.make(Textures.sound1,Textures.sound2,950,550);
		soundCtl.setScale(1.2f,1.2f);
		this.addChild(soundCtl);
    	
    
    	setTouchEnabled(true);    
		setNoDraw(true);
		this.setJavaVirtualMethods(this);
		
		
		
		ShareNoAdBo sb=new ShareNoAdBo();
		sb.checkUpdate();
		sb.addView(this);
		

    }

	@Override
	public void onPagePositionChanged(int pageControlPointer, int position,
			float positionOffset) {
	}

	@Override
	public void onPageChanged(int pageControlPointer, int position) {
	}

	@Override
	public void onPageClicked(int pageControlPointer, int position) {
		if(canClickflag){
			//播放声音
			AudioManager.playEffect(R.raw.onclick);
			
			//判断一下点击的的是不是已经加载过的季节 如果是 直接切换场景
			if(reloadSameSeason(position)){
				//加载过相同季节
				goNextScene(position);
				
			}else{//全新季节
				
				// Kept in a field so showloading can hand the label to Textures while it unloads
				// and loads.
				loading=(Label)Label.make("loading...", 30).autoRelease(true);
				loading.setColor(WYColor3B.make(255,0,255));
				// Screens narrower than 800 px get the label doubled; wider ones shrink it to 80%.
				if(screen_w<800){
					loading.setScale(2,2);
				}else {
					loading.setScale(0.8f, 0.8f);
				}
				loading.setPosition(screen_w/2, screen_h/2);
				this.addChild(loading);
				// Texture loading is deferred to a one-shot timer call of showloading, with dt 0
				// and the clicked position passed as the season.
				scheduleOnce(new TargetSelector(this,"showloading(float,int)",new Object[]{0f,position}));//开启定时器,加载图片后切换场景
				
				// Touch stays off for the rest of this layer's life, because the scene is replaced
				// once loading finishes.
				setTouchEnabled(false);//关闭触屏
			}
			
			//标识不允许再点
			canClickflag=false;
		}
		
	}
	
	//显示正在加载 并调用加载图片
	public void showloading(float dt,final int season){
		// Runs from the timer on the engine's thread, so textures, nodes and the scene change stay
		// on that thread.
		Textures.unload(season,loading);//先卸载变成黑色的图片
		Textures.load(season,loading);//再加载有颜色的图片
		
		goNextScene(season);
	}
	
	/**
	 * Calls SeasonBo.playSeason, then fades through white over one second to a new scene holding
	 * SecondSceneLayer for that season.
	 */
	public void goNextScene(int season){
		SeasonBo.playSeason(season);
		Scene nextScene=Scene.make();
		nextScene.addChild(new SecondSceneLayer(season));
		Director.getInstance().replaceScene((Scene)ColorFadeTransition.make(1.0f, nextScene, new WYColor3B(255, 255, 255)).autoRelease());		
	}
	
	//判断切换的是否已经加载过这个季节的图片
	public boolean reloadSameSeason(int i){
		// The page position is compared directly with the SPRING..WINTER constants, so page order
		// must match those values; any other position returns false and takes the loading path.
		return (i==SPRING&&CommonData.loadingSpring)||(i==SUMMER&&CommonData.loadingSummer)
				||(i==AUTUMN&&CommonData.loadingAutumn)||(i==WINTER&&CommonData.loadingWinter);
	}
}
