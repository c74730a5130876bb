/*
 * Keeps a static copy of the no_ad preference: checkUpdate loads it, and isAdShowed and addView
 * read it. share's completion callback writes only the preference. So a completed share changes
 * isAdShowed only after the next checkUpdate.
 */
package com.ralbetec.jalnoren.share;

import android.content.Context;

import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.box.bo.AssistantBo;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.util.Texture2DUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

import cn.sharesdk.onekeyshare.PlatformActionListener;

/**
 * Ads show until the player has shared the app; the flag lives in the box's settings store.
 */
public class ShareNoAdBo {

	static final String NO_AD = "no_ad";
	/**
	 * Defaults to false, so ads count as shown until checkUpdate has read a stored true.
	 */
	static boolean noAd;

	public static boolean isAdShowed() {
		return !noAd;
	}

	public void checkUpdate() {
		noAd = AssistantBo.getSp().getBoolean(NO_AD, false);
	}

	/**
	 * While ads show, adds the share button at the bottom right of the layer.
	 */
	public void addView(SYLayer layer) {
		if (!isAdShowed()) {
			return;
		}
		Sprite picture = (Sprite) Sprite.make(Texture2DUtil.makePNG("box/share.png")).autoRelease();
		Button shareBtn = Button.make(picture, picture, picture, picture,
				new TargetSelector(this, "share(float)", new Object[] { 0f }));
		Label word = (Label) Label.make("分享", 30).autoRelease(true);
		word.setPosition(shareBtn.getWidth() / 2, shareBtn.getHeight() / 2);
		shareBtn.addChild(word);
		shareBtn.setPosition(layer.getWidth() - 90, 60);
		layer.addChild(shareBtn, 1);
	}

	/** Shares the app; once a share is done no ad shows, from the next layer on. */
	public void share(float t) {
		Context context = Director.getInstance().getContext();
		// The shared text is the app name followed by a market link to this package.
		ShareSDKUtil.share(context.getString(R.string.app_name) + " market://details?id=" + context.getPackageName(),
				new PlatformActionListener() {
					@Override
					public void onComplete() {
						// apply writes in the background, and noAd itself is left as it is here.
						AssistantBo.getSp().edit().putBoolean(NO_AD, true).apply();
					}

					// A cancelled share stores nothing, so ads stay.
					@Override
					public void onCancel() {
					}
				});
	}
}
