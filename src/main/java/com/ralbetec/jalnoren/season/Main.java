/*
 * Hosts the game in one full-screen activity whose only view is an OpenGL surface driven by the
 * engine's Director singleton, laid out against a 1024 by 600 design size. The scene is not built
 * in onCreate but on the first onSurfaceChanged callback, after which the Director runs it.
 * Activity pause and resume drive the wake lock, the two analytics agents and the Director. The
 * Director's own pause and resume callbacks then end and restart data collection. Volume keys are
 * handled here so they always change the music stream.
 */
package com.ralbetec.jalnoren.season;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.util.ResUtil;
import com.ralbetec.jalnoren.box.BoxLayer1;
import com.ralbetec.jalnoren.box.BoxTextures;
import com.ralbetec.jalnoren.box.LoadingLayer;
import com.ralbetec.jalnoren.box.bo.AssistantBo;
import com.ralbetec.jalnoren.box.bo.CollectDataBo;
import com.ralbetec.jalnoren.box.bo.RestBo;
import com.ralbetec.jalnoren.share.ShareSDKUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class Main extends Activity implements Director.IDirectorLifecycleListener {

	static {
		// The engine libraries load when the class is initialised, so they are in place before
		// onCreate touches any engine class.
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("wisound");
	}

	WYGLSurfaceView surfaceView;
	PowerManager.WakeLock wakeLock;

	protected Scene mScene;

	/**
	 * Guards scene creation: the first onSurfaceChanged sets it and builds the scene, and each
	 * later surface change is ignored.
	 */
	private boolean mStarted;
	/**
	 * Read from the launching intent in onCreate; createScene uses it to choose between the
	 * loading layer and the normal first layer.
	 */
	public boolean launchFlag=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		//初始化分享
		ShareSDKUtil.init(this);
		
		// Window features must be requested before setContentView at the surface view step, or
		// Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		surfaceView = new WYGLSurfaceView(this);
		setContentView(surfaceView);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Director.getInstance().addLifecycleListener(this);
		Director.getInstance().setScaleMode(1);
		Director.getInstance().setBaseSize(1024, 600);

		PowerManager pm = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
		// The screen is kept bright while the activity is resumed: onResume takes the lock and
		// onPause lets it go.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "goodev");
		
		launchFlag=getIntent().getBooleanExtra("launchFlag", false);
	}

	/**
	 * Runs once, from the first onSurfaceChanged. It starts the three services in the numbered
	 * order and then adds exactly one starting layer to the new scene.
	 */
	protected void createScene() {
		mScene = Scene.make();
		AssistantBo.init(); // 第一步
		RestBo restbo = new RestBo();
		restbo.startCountTime(); // 第二步
		CollectDataBo cdBo = new CollectDataBo();
		cdBo.uploadDataAndStartCollection(); // 第三步
		
		if(launchFlag){//推送进入
			BoxTextures.loadLoading();
			mScene.addChild(new LoadingLayer(ResUtil.getValue(R.string.gotolayer),ResUtil.getValue(R.string.gotolayer_res)));
		}else{//普通进入
			Textures.loadBoxLayer1();
			mScene.addChild(new BoxLayer1());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ShareSDKUtil.destroy(this);
		// Ends the Director singleton, so its scene and lifecycle callbacks stop with this
		// activity.
		Director.getInstance().end();
	}

	@Override
	protected void onPause() {
		super.onPause();

		wakeLock.release();
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);		
		Director.getInstance().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		wakeLock.acquire();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
		Director.getInstance().resume();
	}

	public void onDirectorEnded() {

	}

	/**
	 * Reached through Director.pause in onPause. It pairs with onDirectorResumed, which restarts
	 * collection on resume.
	 */
	public void onDirectorPaused() {
		CollectDataBo cdBo = new CollectDataBo();
		cdBo.endCollection(); // 第四步
	}

	public void onDirectorResumed() {
		CollectDataBo cdBo = new CollectDataBo();
		cdBo.startCollection(); // 第五步
	}

	public void onDirectorScreenCaptured(String filepath) {

	}

	/**
	 * The scene is created here rather than in onCreate, so it is built only once a surface with a
	 * size exists.
	 */
	public void onSurfaceChanged(int width, int height) {
		if (!mStarted) {
			mStarted = true;
			createScene();
			Director.getInstance().runWithScene(mScene);
		}
	}

	public void onSurfaceCreated() {

	}

	public void onSurfaceDestroyed() {

	}
	
	//拦截音量快捷键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
			int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Each press moves the volume one step, clamped to 0..max. At 0, Down keeps 0; at max, Up
		// keeps max. FLAG_SHOW_UI shows the system volume panel.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) { //按下减小音量快捷键
			int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (current > 0)  current--;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current,
					AudioManager.FLAG_SHOW_UI);
		}else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){ //按下增加音量快捷键
			int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (current < max) current++;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current,
					AudioManager.FLAG_SHOW_UI);
		}
		// Only the volume keys are consumed; every other key, Back among them, goes on as usual.
		return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| super.onKeyDown(keyCode, event);
	}
	
}
