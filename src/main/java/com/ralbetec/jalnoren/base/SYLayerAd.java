/*
 * Layer base that places an ad banner view over the game scene while the layer is on stage, but
 * only when ShareNoAdBo.isAdShowed() is true. On enter it builds the view on the UI thread and
 * adds it to the Activity with layout params from the subclass. On exit, or through removeAd, it
 * detaches the view and clears the field.
 */
package com.ralbetec.jalnoren.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.kyview.AdViewLayout;
import com.ralbetec.jalnoren.share.ShareNoAdBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;

public abstract class SYLayerAd extends SYLayer implements INodeVirtualMethods {
	AdViewLayout ad;
	String layerType="game";

	public SYLayerAd() {
		super();
		setNoDraw(true);
		// Routes the engine's node callbacks to jOnEnter, jOnExit, jDraw and
		// jOnEnterTransitionDidFinish here.
		setJavaVirtualMethods(this);
	}

	public SYLayerAd(boolean isBoxLayer) {
		super();
		this.layerType=isBoxLayer?"box":layerType;
		setNoDraw(true);
		setJavaVirtualMethods(this);
	}

	@Override
	public void jDraw() {
	}

	@Override
	public void jOnEnter() {
		if (ShareNoAdBo.isAdShowed()) {
			final Activity act = (Activity) Director.getInstance().getContext();
			// Android views may only be created and attached on the UI thread, not on the engine's
			// thread.
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ad = new AdViewLayout(act, Const.ADVIEW_ID);
					ViewGroup.LayoutParams params = setADLayoutParams();
					// Size is forced to wrap content, so only the other settings of the subclass's
					// params take effect.
					params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					// For example, a 1080-pixel-wide display gives a 648-pixel maximum.
					ad.setMaxWidth((int)(Const.WIDTH*.6f));
					act.addContentView(ad, params);
				}
			});
		}
	}
	public abstract ViewGroup.LayoutParams setADLayoutParams();

	@Override
	public void jOnExit() {
		final Activity act = (Activity) Director.getInstance().getContext();
		// Removal is posted, so the ad field stays set until the UI thread runs this.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (ad != null) {
					((ViewGroup) ad.getParent()).removeView(ad);
					ad = null;
				}
			}
		});
	}

	/**
	 * Detaches immediately on the calling thread, without posting to the UI thread.
	 */
	public void removeAd() {
		if (ad != null) {
			((ViewGroup) ad.getParent()).removeView(ad);
			ad = null;
		}
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
	}

}
