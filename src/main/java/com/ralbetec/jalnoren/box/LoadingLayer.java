/*
 * Shows a loading background and label, then on a scheduled call loads textures and swaps in a
 * layer. Both the loader and the layer are chosen by name at run time.
 */
package com.ralbetec.jalnoren.box;

import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Push entry: shows "loading...", runs the Textures loader named res, then opens the layer class
 * named layer.
 */
public class LoadingLayer extends SYLayer {

	String layer, res;

	public LoadingLayer(String layer, String res) {
		this.layer = layer;
		this.res = res;
		Sprite bg = (Sprite) Sprite.make(BoxTextures.box_loading).autoRelease();
		bg.setPosition(screen_w / 2, screen_h / 2);
		addChild(bg);
		Label loading = (Label) Label.make("loading...", 30).autoRelease(true);
		loading.setPosition(screen_w / 2, screen_h / 4);
		addChild(loading);
		// Deferring to a scheduled call keeps the texture loading and the scene swap out of the
		// constructor.
		scheduleOnce(new TargetSelector(this, "goLayer(float)", new Object[] { 0f }));
	}

	public void goLayer(float t) throws Exception {
		// res must name a public static no-argument method of Textures. layer must name a fully
		// qualified Node class with a public no-argument constructor. Any reflection failure is
		// thrown out of goLayer.
		Textures.class.getMethod(res).invoke(null);
		Scene nextScene = Scene.make();
		nextScene.addChild((Node) Class.forName(layer).newInstance());
		Director.getInstance().replaceScene(nextScene);
	}
}
