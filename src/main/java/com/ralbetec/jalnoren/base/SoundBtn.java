/*
 * Sound toggle button that mutes or restores background music. One static flag holds the on/off
 * state for every instance. Each factory method applies the current state to the audio volume and
 * picks the matching image, either one texture with two sub-rects or two whole textures. A press
 * plays a click and dims the button; on release it flips the volume, the image and the flag.
 */
package com.ralbetec.jalnoren.base;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.season.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;

public class SoundBtn extends SYSprite{
	Texture2D textureOn,textureOff;
	WYRect soundonRect, soundoffRect;
	/**
	 * Shared by all instances, so a button made on a new screen shows the state left by earlier
	 * ones.
	 */
	public static boolean soundOn=true;
	/**
	 * Besides building the button, this sets background volume to 1 or 0 to match soundOn.
	 */
	public static SoundBtn make(Texture2D texture,WYRect soundonRect,WYRect soundoffRect,float x,float y){
		WYRect rect=null;
		if(soundOn){
			rect=soundonRect;
			AudioManager.setBackgroundVolume(1.0f);
		}else{
			rect=soundoffRect;
			AudioManager.setBackgroundVolume(0.0f);
		}
		return new SoundBtn(texture,rect,soundonRect,soundoffRect,x,y);
	}
	public static SoundBtn make(Texture2D textureOn,Texture2D textureOff,float x,float y){
		Texture2D texture=null;
		if(soundOn){
			texture=textureOn;
			AudioManager.setBackgroundVolume(1.0f);
		}else{
			texture=textureOff;
			AudioManager.setBackgroundVolume(0.0f);
		}
		return new SoundBtn(texture,textureOn,textureOff,x,y);
	}
	/**
	 * Atlas form: one texture switched between two sub-rects; textureOn and textureOff stay null.
	 */
	private SoundBtn(Texture2D texture,WYRect rect,WYRect soundonRect,WYRect soundoffRect,float x, float y) {
		super(texture, rect, x, y);
		this.soundoffRect=soundoffRect;
		this.soundonRect=soundonRect;
		setTouchEnabled(true);
	}
	/**
	 * Two-texture button; textureOn and textureOff are set only here, which wyTouchesEnded uses to
	 * tell the two kinds apart.
	 */
	private SoundBtn(Texture2D texture,Texture2D textureOn,Texture2D textureOff,float x, float y) {
		super(texture, x, y);
		this.textureOn=textureOn;
		this.textureOff=textureOff;
		setTouchEnabled(true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// The click is an effect, so it plays even when background music is muted.
		AudioManager.playEffect(R.raw.onclick);
		// Grey tint, 150 of 255 per channel, marks the pressed state; returning true claims the
		// touch.
		setColor(WYColor3B.make(150, 150, 150));
		return true;
	}
	
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		setColor(WYColor3B.make(255, 255, 255));
		// Null textures mean the atlas form, which swaps rects rather than textures.
		if(textureOn==null || textureOff==null){
			if(soundOn){
				AudioManager.setBackgroundVolume(0.0f);
				setTextureRect(soundoffRect);
			}else{
				AudioManager.setBackgroundVolume(1.0f);
				setTextureRect(soundonRect);
			}
			// The flag is flipped only after the volume and image for the new state are applied.
			soundOn=!soundOn;
		}else{
			if(soundOn){
				AudioManager.setBackgroundVolume(0.0f);
				setTexture(textureOff);
			}else{
				AudioManager.setBackgroundVolume(1.0f);
				setTexture(textureOn);
			}
			soundOn=!soundOn;
		}
		return true;
	}
}
