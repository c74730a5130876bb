/*
 * Checks summer's timed animations: the monkey walks 220 units left, tumbles, drops one coconut
 * and is back at its start 3.6 seconds after the tap; a tapped cloud starts a storm of lightning,
 * rain and a fading-in rainbow, while which the sun stays silent.
 */
package com.ralbetec.jalnoren.season.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.season.GameTestBase;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.sprite.Coco;
import com.ralbetec.jalnoren.season.sprite.Lightning;
import com.ralbetec.jalnoren.season.sprite.Rains;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class SummerTest extends GameTestBase {

	@Test
	public void theMonkeyWalksTumblesDropsACoconutAndCanBeTappedAgain() throws Exception {
		ThirdSceneLayerSummer summer = toThirdScene(1, ThirdSceneLayerSummer.class);
		float x = summer.monkey.getPositionX();
		tap(summer.monkey);
		assertEquals(R.raw.monkey_walking, AudioManager.getLastEffect());
		assertFalse(summer.monkey.canHit);
		assertEquals(1, count(Coco.class));
		idle(1.1);
		// The walk is checked to within 1 unit, while the return below must be exact.
		assertEquals(x - 220, summer.monkey.getPositionX(), 1);
		assertEquals(R.raw.monkey_tumble, AudioManager.getLastEffect());
		idle(2.5);
		assertTrue(summer.monkey.canHit);
		assertEquals(x, summer.monkey.getPositionX(), 0);
		assertEquals(0, count(Coco.class));

		tap(summer.seamew);
		assertEquals(R.raw.seamew, AudioManager.getLastEffect());
	}

	@Test
	public void theStormRainsFadesIntoARainbowAndThenTheCloudsCanBeTappedAgain() throws Exception {
		ThirdSceneLayerSummer summer = toThirdScene(1, ThirdSceneLayerSummer.class);
		// cloud1 is read after a second and kept, because by the end of the storm it has been
		// removed from its parent.
		idle(1);
		Sprite cloud = summer.cloud1;
		assertNotNull(cloud);
		tap(summer.cloud2);
		assertEquals(R.raw.darkcloud, AudioManager.getLastEffect());
		assertFalse(summer.cloudCanHit);
		tap(summer.sun);
		// The last effect is still darkcloud, so the sun made no sound during the storm.
		assertEquals(R.raw.darkcloud, AudioManager.getLastEffect());

		// Timeline from the cloud tap: lightning by 1.6 s, rain without lightning by 5.8 s, no
		// rain, no cloud1 and a rainbow by 18 s, rainbow alpha 160 by 22.1 s.
		idle(1.6);
		assertEquals(R.raw.lightning, AudioManager.getLastEffect());
		assertEquals(1, count(Lightning.class));
		idle(4.2);
		assertEquals(R.raw.rain, AudioManager.getLastEffect());
		assertEquals(0, count(Lightning.class));
		assertTrue(count(Rains.class) > 0);
		assertNull(summer.rainbow);

		idle(12.2);
		assertEquals(0, count(Rains.class));
		assertNull(cloud.getParent());
		assertNotNull(summer.rainbow);
		assertTrue(summer.cloudCanHit);
		idle(4.1);
		assertEquals(160, summer.rainbow.getAlpha());
		tap(summer.rainbow);
		assertEquals(R.raw.rainbow, AudioManager.getLastEffect());
		// After the storm the sun plays sunrise.
		tap(summer.sun);
		assertEquals(R.raw.sunrise, AudioManager.getLastEffect());
	}
}
