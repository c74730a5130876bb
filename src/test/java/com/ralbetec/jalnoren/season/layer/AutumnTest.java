/*
 * Opens the autumn third scene and checks the sound effect each tapped thing plays, then that the
 * tapped dragonfly has moved 2.1 seconds later.
 */
package com.ralbetec.jalnoren.season.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ralbetec.jalnoren.season.GameTestBase;
import com.ralbetec.jalnoren.season.R;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class AutumnTest extends GameTestBase {

	@Test
	public void theSunsetWaterfallAndTerraceSoundAndADragonflyFliesToANewPoint() throws Exception {
		ThirdSceneLayerAutumn autumn = toThirdScene(2, ThirdSceneLayerAutumn.class);
		tap(autumn.sunset);
		assertEquals(R.raw.sundown, AudioManager.getLastEffect());
		tap(autumn.waterfall);
		assertEquals(R.raw.waterfall, AudioManager.getLastEffect());
		tap(30, 200);
		assertEquals(R.raw.terrace, AudioManager.getLastEffect());

		float x = autumn.dragonfly2.getPositionX(), y = autumn.dragonfly2.getPositionY();
		tap(autumn.dragonfly2);
		assertEquals(R.raw.dragonfly, AudioManager.getLastEffect());
		idle(2.1);
		// Folding both coordinates into one number, e.g. (100, 200) as 100200, lets a single
		// inequality catch a move along either axis.
		assertNotEquals(x * 1000 + y, autumn.dragonfly2.getPositionX() * 1000 + autumn.dragonfly2.getPositionY(), 0.5);
	}
}
