/*
 * Runs the version check on a background thread. It reads JSON for this package into bean and
 * compares its versionCode with the installed one. Only when the server's is higher does it
 * resolve the download address and build the prompt on the UI thread. The prompt's buttons reach
 * update and cancel by selector name, so those signatures must stay as they are. layer, prompt and
 * bean are set by a check and read by the button handlers, so a handler relies on a check having
 * reached showPrompt. Any exception in the check, whether from the request, the parsing or the
 * lookup, is swallowed.
 */
package com.ralbetec.jalnoren.box.bo;

import android.app.Activity;

import com.google.gson.Gson;
import com.jalnoren.plugin.babybusupdate.bean.UpdateDataBean;
import com.jalnoren.plugin.babybusupdate.download.UpdateDownloader;
import com.jalnoren.utils.PathUtil;
import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.season.common.CommonData;
import com.ralbetec.jalnoren.season.util.Texture2DUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Update check of the box: asks the update server (its address is the system property
 * update.server) for this app's newest version and, when it is newer than the installed one,
 * shows the update prompt on the layer. Offline, or without a server, nothing shows.
 */
public class NetBo {

	SYLayer layer;
	Sprite prompt;
	UpdateDataBean bean;

	public void checkSingleAppUpdate(SYLayer layer) {
		final String server = System.getProperty("update.server");
		// cancelUpdate is the static flag that cancel sets, so after one cancel every later check
		// returns here.
		if (CommonData.cancelUpdate || server == null) {
			return;
		}
		this.layer = layer;
		final Activity act = (Activity) Director.getInstance().getContext();
		new Thread() {
			@Override
			public void run() {
				try {
					// A blocking HTTP request, which is why the check runs off the main thread.
					HttpURLConnection connection = (HttpURLConnection) new URL(server + "/update?package=" + act.getPackageName()).openConnection();
					try (Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
						bean = new Gson().fromJson(in, UpdateDataBean.class);
					}
					if (bean.versionCode > act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionCode) {
						// Resolves bean.url against the server: a relative path becomes an address
						// on that server, and an absolute one is kept.
						bean.url = new URL(new URL(server), bean.url).toString();
						bean.apkPath = PathUtil.getApkPath(act.getPackageName());
						act.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showPrompt();
							}
						});
					}
				} catch (Exception e) {
					// Offline or no answer: no prompt.
				}
			}
		}.start();
	}

	/** The prompt: its picture in the middle of the layer, with an update and a cancel button. */
	void showPrompt() {
		Textures.update_tips = Texture2DUtil.makePNG("box/update_tips.png");
		prompt = (Sprite) Sprite.make(Textures.update_tips).autoRelease();
		prompt.setPosition(layer.getWidth() / 2, layer.getHeight() / 2);
		// The buttons sit at a quarter and at three quarters of the prompt's width, in the
		// prompt's own coordinates.
		prompt.addChild(makeButton("box/update_ok.png", "更新", "update(float)", prompt.getWidth() / 4));
		prompt.addChild(makeButton("box/update_cancel.png", "取消", "cancel(float)", prompt.getWidth() * 3 / 4));
		layer.addChild(prompt, 10);
	}

	Button makeButton(String picture, String word, String selector, float x) {
		Texture2D texture = Texture2DUtil.makePNG(picture);
		Sprite normal = (Sprite) Sprite.make(texture).autoRelease();
		// One sprite serves all four button states, and the single 0f argument matches the float
		// parameter of the handlers.
		Button button = Button.make(normal, normal, normal, normal, new TargetSelector(this, selector, new Object[] { 0f }));
		Label label = (Label) Label.make(word, 30).autoRelease(true);
		label.setPosition(button.getWidth() / 2, button.getHeight() / 2);
		button.addChild(label);
		button.setPosition(x, prompt.getHeight() / 4);
		return button;
	}

	/** 更新: downloads the new package; the update plug-in installs it, or tells of the failure. */
	public void update(float t) {
		layer.removeChild(prompt, true);
		new BaseDownloadTask(bean.url, bean.apkPath).start(new UpdateDownloader.UpdateDownloadListener(bean));
	}

	/** 取消: no more update check in this run. */
	public void cancel(float t) {
		CommonData.cancelUpdate = true;
		layer.removeChild(prompt, true);
	}
}
