/*
 * Engine action callback for a fade-out: when the action stops, it removes the faded sprite from
 * its layer. When it was also given a ThirdSceneSummerBo, it then schedules that object's
 * rainbow(float) to run once, one second later. A null bo skips the rainbow, so one fade in a
 * group can trigger it while the others only clean up.
 */
package com.ralbetec.jalnoren.season.callback;

import com.ralbetec.jalnoren.season.bo.ThirdSceneSummerBo;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 大云渐变完毕之后的回调接口
 *
 */
public class ThirdSceneFadeOutCallBack implements Action.Callback {
	
	/**
	 * 相应的图片
	 */
	Sprite sprite;
	
	/**
	 * 需要删除图片的所在层
	 */
	Layer layer;
	
	/**
	 * 相应的操作类
	 */
	ThirdSceneSummerBo bo;
	
	/**
	 * 构造方法，传入相应的图片
	 * 
	 * @param _layer 图片所在的层
	 * @param _sprite 需要删除的图片
	 * @param _bo 相应的操作类，不为空时稍后显示彩虹
	 */
	public ThirdSceneFadeOutCallBack(Layer _layer, Sprite _sprite, ThirdSceneSummerBo _bo){
		layer = _layer;
		sprite = _sprite;
		bo = _bo;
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
		layer.removeChild(sprite, true);
		// Drops this callback's reference to the removed sprite.
		sprite = null;
		
		if(bo != null){
			Timer timer = new Timer(new TargetSelector(bo, 
					"rainbow(float)", new Object[]{0f}), 1.0f);
			// One-shot, so rainbow runs once rather than every second.
			timer.setOneShot(true);
			Scheduler.getInstance().schedule(timer);
		}
	}

	/**
	 * 不做处理
	 */
	@Override
	public void onUpdate(int actionId, float t) {
		
	}

}
