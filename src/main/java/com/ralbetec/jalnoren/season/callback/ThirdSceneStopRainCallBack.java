package com.ralbetec.jalnoren.season.callback;

import com.ralbetec.jalnoren.season.bo.ThirdSceneSummerBo;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 雨停止之后的回调接口
 *
 */
public class ThirdSceneStopRainCallBack implements Action.Callback {

	/**
	 * 相应的图片
	 */
	Sprite sprite;
	
	/**
	 * 相应的操作类
	 */
	ThirdSceneSummerBo bo;
	
	/**
	 * 构造方法，传入相应的操作类
	 * 
	 * @param _bo 相应的操作类
	 */
	public ThirdSceneStopRainCallBack(ThirdSceneSummerBo _bo){
		bo = _bo;
	}

	/**
	 * 不做处理
	 */
	@Override
	public void onStart(int actionId) {
		
	}

	/**
	 * 去除乌云
	 */
	@Override
	public void onStop(int actionId) {
		// A delay of 0 runs removeClouds on a later scheduler tick rather than inside this
		// callback. The 0f fills its float parameter.
		Timer timer = new Timer(new TargetSelector(bo, "removeClouds(float)", new Object[]{0f}), 0.0f);
		// If this timer were left repeating, removeClouds would run again after the cloud fields
		// were cleared.
		timer.setOneShot(true);
		Scheduler.getInstance().schedule(timer);
	}

	/**
	 * 不做处理
	 */
	@Override
	public void onUpdate(int actionId, float t) {
		
	}

}
