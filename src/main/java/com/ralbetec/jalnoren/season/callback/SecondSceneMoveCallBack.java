/*
 * Engine action callback that removes a given sprite from its layer once the action it is attached
 * to stops. The constructor captures both the layer and the sprite, and onStart and onUpdate do
 * nothing.
 */
package com.ralbetec.jalnoren.season.callback;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;

public class SecondSceneMoveCallBack implements Action.Callback {
	
	/**
	 * 需要删除的图片
	 */
	Sprite sprite;
	
	/**
	 * 需要删除图片的所在层
	 */
	Layer layer;
	
	/**
	 * 构造方法，传入相应的图片
	 * 
	 * @param _layer 图片所在的层
	 * @param _sprite 需要删除的图片
	 */
	public SecondSceneMoveCallBack(Layer _layer, Sprite _sprite){
		layer = _layer;
		sprite = _sprite;
	}

	/**
	 * 不做处理
	 */
	@Override
	public void onStart(int actionId) {
		
	}

	/**
	 * 移除指定的图片
	 */
	@Override
	public void onStop(int actionId) {
		// Passes true as removeChild's second argument.
		layer.removeChild(sprite, true);
	}

	/**
	 * 不做处理
	 */
	@Override
	public void onUpdate(int actionId, float t) {
		
	}

}
