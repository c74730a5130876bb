/*
 * A sun sprite that sinks slowly when dropDown is called.
 */
package com.ralbetec.jalnoren.season.sprite;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.nodes.Sprite;

public class Sunset extends Sprite {
	public Sunset(){
		super(Textures.sunset);
		this.setScale(0.7f, 0.7f);
		this.setPosition(690, 590);
	}

	// 夕阳慢慢落下
	public void dropDown() {
		// A relative move: 100 pixels down over 25 seconds from wherever the sprite is at the
		// call.
		MoveBy moveBy = (MoveBy) MoveBy.make(25.0f, 0, -100).autoRelease();
		this.runAction(moveBy);
	}
}
