/*
 * Shows the fire texture with a galaxy particle effect attached at its centre.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.particle.ParticleGalaxy;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;

public class StartShineSprite extends Sprite {
	public StartShineSprite() {
		super(Textures.fire);
		
		ParticleSystem emitter = ParticleGalaxy.make();
		emitter.setPosition(this.getWidth() / 2, this.getHeight() / 2);
		this.setScale(1, 1);
		this.autoRelease();
		// Z-order 30 draws the emitter above this sprite's own texture.
		this.addChild(emitter, 30);
	}
}
