/*
 * Checks the navigation buttons of the third scene and the puzzle layer by tapping their screen
 * points, asserting which layer appears, which puzzle index it holds and which background music
 * plays.
 */
package com.ralbetec.jalnoren.season.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.ralbetec.jalnoren.season.GameTestBase;
import com.ralbetec.jalnoren.season.R;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class ButtonsTest extends GameTestBase {

	/**
	 * Taps a point, lets 1.1 seconds pass and waits for a puzzle layer that must be a new object;
	 * old is null when coming from a third scene, and assertNotSame then only requires that a
	 * layer exists.
	 */
	ForthSceneLayer next(float x, float y) throws InterruptedException {
		ForthSceneLayer old = find(ForthSceneLayer.class);
		tap(x, y);
		idle(1.1);
		ForthSceneLayer puzzle = await(ForthSceneLayer.class);
		assertNotSame(old, puzzle);
		return puzzle;
	}

	@Test
	public void homeOnTheThirdSceneStopsItsMusicAndOpensThePicker() throws Exception {
		toThirdScene(3, ThirdSceneLayerWinter.class);
		assertEquals(R.raw.winter_bg, AudioManager.getBackgroundMusic());
		tap(93, 540);
		assertEquals(R.raw.onclick, AudioManager.getLastEffect());
		await(FirstSceneLayer.class);
		assertEquals(R.raw.bg, AudioManager.getBackgroundMusic());
		assertNull(find(ThirdSceneLayerWinter.class));
	}

	@Test
	public void rightOnTheThirdSceneOpensTheSeasonsFirstPuzzle() throws Exception {
		toThirdScene(2, ThirdSceneLayerAutumn.class);
		ForthSceneLayer puzzle = next(930, 540);
		assertEquals(2, puzzle.season);
		assertEquals(0, puzzle.index);
		assertEquals(R.raw.autumn_bg, AudioManager.getBackgroundMusic());
	}

	@Test
	public void puzzleRightSkipsAroundTheThreePuzzlesLeftGoesBackAndHomeOpensThePicker() throws Exception {
		toThirdScene(0, ThirdSceneLayerSpring.class);
		next(930, 540);
		// Right on a puzzle steps the index 0, 1, 2 and then wraps back to 0.
		assertEquals(1, next(950, 480).index);
		assertEquals(2, next(950, 480).index);
		assertEquals(0, next(950, 480).index);

		// Left returns to the same season's third scene, and home on a puzzle brings back the
		// picker with the main music.
		tap(710, 480);
		await(ThirdSceneLayerSpring.class);
		idle(1.1);
		next(930, 540);
		tap(830, 540);
		await(FirstSceneLayer.class);
		assertEquals(R.raw.bg, AudioManager.getBackgroundMusic());
	}
}
