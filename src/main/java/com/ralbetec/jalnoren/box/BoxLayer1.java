/*
 * Box home layer: it loads the common textures and centres one play button. Pressing the button
 * fades to white into a scene built around FirstSceneLayer.
 */
package com.ralbetec.jalnoren.box;

import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.layer.FirstSceneLayer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Box home: loads the common textures and offers one button into the season picker.
 */
public class BoxLayer1 extends SYLayer {

	public BoxLayer1() {
		// Runs before any sprite is made. box_play itself comes from BoxTextures.loadBoxLayer1,
		// which this class does not call.
		Textures.loadCommon();
		Sprite play = (Sprite) Sprite.make(BoxTextures.box_play).autoRelease();
		// All four states share the sprite; the selector names goGame with the float parameter,
		// passed here as 0.
		Button playBtn = Button.make(play, play, play, play,
				new TargetSelector(this, "goGame(float)", new Object[] { 0f }));
		playBtn.setPosition(screen_w / 2, screen_h / 2);
		addChild(playBtn);
	}

	public void goGame(float t) {
		// Unlike SYBo.goBox, this leaves the background music running.
		AudioManager.playEffect(R.raw.onclick);
		Scene nextScene = Scene.make();
		nextScene.addChild(new FirstSceneLayer());
		Director.getInstance().replaceScene((Scene) ColorFadeTransition.make(1.0f, nextScene, new WYColor3B(255, 255, 255)).autoRelease());
	}
}
