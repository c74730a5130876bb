/*
 * Engine action callback that marks a ForthSceneLayer's falling action as finished. Only onStop
 * does anything: it sets the layer's falldownFinish flag, which the layer can check later.
 */
package com.ralbetec.jalnoren.season.callback;

import com.ralbetec.jalnoren.season.layer.ForthSceneLayer;
import com.wiyun.engine.actions.Action;

/**
 * 大树落下完毕后的接口
 *
 */
public class ForthSceneFalldownCallBack implements Action.Callback {
	
	/**
	 * 相应的图层，调用其中的函数
	 */
	ForthSceneLayer layer;
	
	/**
	 * 构造方法，传入相应的图层
	 * 
	 * @param _layer 相应的图层
	 */
	public ForthSceneFalldownCallBack(ForthSceneLayer _layer){
		layer = _layer;
	}

	/**
	 * 不做处理
	 */
	@Override
	public void onStart(int actionId) {
		
	}

	/**
	 * 标记落下完毕
	 */
	@Override
	public void onStop(int actionId) {
		// Runs when the action this callback is attached to stops.
		layer.falldownFinish = true;
	}

	/**
	 * 不做处理
	 */
	@Override
	public void onUpdate(int actionId, float t) {
		
	}

}
