/*
 * Checks spring's tappable things: the bird flies left dropping 25 petals and is tappable again
 * with no petals left 4.2 seconds later, a butterfly refuses taps for under 2.1 seconds, and the
 * cloud and the sun play their sounds.
 */
package com.ralbetec.jalnoren.season.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.season.GameTestBase;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.sprite.Falls;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class SpringTest extends GameTestBase {

	@Test
	public void aTappedBirdFliesOffDroppingPetalsAndCanBeTappedOnceBack() throws Exception {
		ThirdSceneLayerSpring spring = toThirdScene(0, ThirdSceneLayerSpring.class);
		float x = spring.bird1.getPositionX();
		tap(spring.bird1);
		assertEquals(R.raw.bird, AudioManager.getLastEffect());
		assertFalse(spring.bird1.canHit);
		assertEquals(25, count(Falls.class));
		idle(1);
		assertTrue(spring.bird1.getPositionX() < x);
		idle(3.2);
		assertTrue(spring.bird1.canHit);
		assertEquals(0, count(Falls.class));
	}

	@Test
	public void butterfliesFlyAndTheCloudAndSunSound() throws Exception {
		ThirdSceneLayerSpring spring = toThirdScene(0, ThirdSceneLayerSpring.class);
		tap(spring.pinkButterFly);
		assertEquals(R.raw.butterfly, AudioManager.getLastEffect());
		assertFalse(spring.pinkButterFly.canHit);
		idle(2.1);
		assertTrue(spring.pinkButterFly.canHit);

		tap(spring.cloud);
		assertEquals(R.raw.whitecloud, AudioManager.getLastEffect());
		// The sun is tapped at its screen point.
		tap(150, 450);
		assertEquals(R.raw.sunshine, AudioManager.getLastEffect());
	}
}
