/*
 * Game-scene helpers: one adds a scaled return button to a layer. Pressing it runs goBox, which
 * plays a click, stops the music and fades to white into the box home.
 */
package com.ralbetec.jalnoren.base;

import com.ralbetec.jalnoren.box.BoxLayer1;
import com.ralbetec.jalnoren.season.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Shared logic of the game's business objects.
 */
public class SYBo {

	/**
	 * 添加返回箭头: top left of the layer, back to the box home.
	 */
	public Button addReturnButton(SYLayer layer) {
		Sprite arrow = (Sprite) Sprite.make(Textures.btn_return).autoRelease();
		// The same sprite fills all four button states, so the button never changes look. The
		// selector calls goBox by name with 0.
		Button returnBtn = Button.make(arrow, arrow, arrow, arrow,
				new TargetSelector(this, "goBox(float)", new Object[] { 0f }));
		returnBtn.setScale(1.2f, 1.2f);
		// Positions by fractions of the layer: one eleventh across and nine tenths up.
		returnBtn.setPosition(layer.getWidth() / 11, layer.getHeight() / 10 * 9);
		layer.addChild(returnBtn);
		return returnBtn;
	}

	public void goBox(float t) {
		AudioManager.playEffect(R.raw.onclick);
		// The music stops before the scene swap, so it does not carry into the box home.
		AudioManager.stopBackgroundMusic();
		Scene nextScene = Scene.make();
		nextScene.addChild(new BoxLayer1());
		Director.getInstance().replaceScene((Scene) ColorFadeTransition.make(1.0f, nextScene, new WYColor3B(255, 255, 255)).autoRelease());
	}
}
