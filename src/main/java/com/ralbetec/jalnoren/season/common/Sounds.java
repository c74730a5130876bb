/*
 * Preloads the raw-resource sound effects used by the season scenes into the engine's
 * AudioManager. They are grouped as interface sounds, the four season names and the objects of
 * each season's scene. The one static load method keeps no state, so it only has to run before
 * those effects are played. The click sound R.raw.onclick is not among them; FirstSceneLayer
 * preloads it separately.
 */
package com.ralbetec.jalnoren.season.common;

import com.ralbetec.jalnoren.season.R;
import com.wiyun.engine.sound.AudioManager;

public class Sounds {
	public static void load(){
		
		//点击翻页声音
		AudioManager.preloadEffect(R.raw.pagecover);
		//点击飘落的粒子
		AudioManager.preloadEffect(R.raw.particle);
		//点击图片碎片
		AudioManager.preloadEffect(R.raw.touchpic);
		//全部拼图成功
		AudioManager.preloadEffect(R.raw.applaud,2);
    		
		//四个季节
		AudioManager.preloadEffect(R.raw.autumn);
    	AudioManager.preloadEffect(R.raw.spring);
    	AudioManager.preloadEffect(R.raw.winter);
    	AudioManager.preloadEffect(R.raw.summer);
    	
    	//春天
    	AudioManager.preloadEffect(R.raw.whitecloud);
    	AudioManager.preloadEffect(R.raw.bird);
    	AudioManager.preloadEffect(R.raw.butterfly);
    	AudioManager.preloadEffect(R.raw.sunshine);
    	
    	//夏天
    	AudioManager.preloadEffect(R.raw.monkey_walking);
    	AudioManager.preloadEffect(R.raw.monkey_tumble);
    	// Like applaud, seamew is preloaded with an extra second argument; every other effect uses
    	// the one-argument form.
    	AudioManager.preloadEffect(R.raw.seamew,2);
    	AudioManager.preloadEffect(R.raw.sunrise);
    	AudioManager.preloadEffect(R.raw.darkcloud);
    	AudioManager.preloadEffect(R.raw.rain);
    	AudioManager.preloadEffect(R.raw.rainbow);
    	AudioManager.preloadEffect(R.raw.lightning);
    	
    	
    	//秋天
    	AudioManager.preloadEffect(R.raw.waterfall);
    	AudioManager.preloadEffect(R.raw.terrace);
    	AudioManager.preloadEffect(R.raw.dragonfly);
    	AudioManager.preloadEffect(R.raw.sundown);
    	
    	//冬天
    	AudioManager.preloadEffect(R.raw.comet);
    	AudioManager.preloadEffect(R.raw.eclipse);
    	AudioManager.preloadEffect(R.raw.volcano);
    	AudioManager.preloadEffect(R.raw.volcano_bg);
	}
	
	

}
