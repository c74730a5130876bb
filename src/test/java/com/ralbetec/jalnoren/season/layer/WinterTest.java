/*
 * Checks winter: the eclipse and comet play their sounds, and a tap at the volcano plays its sound
 * and adds one Volcano and one Volcano2 sprite, the second gone by 2.1 seconds and the first by
 * 3.7.
 */
package com.ralbetec.jalnoren.season.layer;

import static org.junit.Assert.assertEquals;

import com.ralbetec.jalnoren.season.GameTestBase;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.sprite.Volcano;
import com.ralbetec.jalnoren.season.sprite.Volcano2;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class WinterTest extends GameTestBase {

	@Test
	public void theCometAndEclipseSoundAndTheVolcanoEruptsUntilItsSpritesGo() throws Exception {
		ThirdSceneLayerWinter winter = toThirdScene(3, ThirdSceneLayerWinter.class);
		tap(winter.eclipse);
		assertEquals(R.raw.eclipse, AudioManager.getLastEffect());
		tap(winter.comet);
		assertEquals(R.raw.comet, AudioManager.getLastEffect());

		tap(500, 270);
		assertEquals(R.raw.volcano, AudioManager.getLastEffect());
		assertEquals(1, count(Volcano.class));
		assertEquals(1, count(Volcano2.class));
		idle(2.1);
		assertEquals(0, count(Volcano2.class));
		idle(1.6);
		assertEquals(0, count(Volcano.class));
	}
}
