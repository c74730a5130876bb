/*
 * Plays a summer puzzle through: it ignores the first touch, sends a badly dropped piece back to
 * its start and keeps well dropped ones, and once all four are placed it sparkles, applauds and
 * opens puzzle index 1.
 */
package com.ralbetec.jalnoren.season.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.season.GameTestBase;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.sprite.PuzzlePart;
import com.ralbetec.jalnoren.season.sprite.StartShineSprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

import java.util.ArrayList;

public class JigsawTest extends GameTestBase {

	void drag(PuzzlePart part, float x, float y) {
		touch(MotionEvent.ACTION_DOWN, part.getPositionX(), part.getPositionY());
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void piecesSnapIntoPlaceAfterTheyLandAndTheSolvedPuzzleLeadsToTheNext() throws Exception {
		toThirdScene(1, ThirdSceneLayerSummer.class);
		tap(930, 540);
		ForthSceneLayer puzzle = await(ForthSceneLayer.class);
		idle(1.2);
		assertEquals(4, puzzle.list.size());
		PuzzlePart first = puzzle.list.get(0);
		touch(MotionEvent.ACTION_DOWN, first.getPositionX(), first.getPositionY());
		// The first touch selects no piece; falldownFinish only turns true after the following up
		// and another second.
		assertNull(puzzle.part);
		touch(MotionEvent.ACTION_UP, first.getPositionX(), first.getPositionY());
		idle(1);
		assertTrue(puzzle.falldownFinish);

		drag(first, 900, 100);
		assertFalse(first.finish);
		// A drop far from the correct spot leaves the piece unfinished and back at its x, y
		// starting point.
		assertEquals(first.x, first.getPositionX(), 0);
		assertEquals(first.y, first.getPositionY(), 0);

		// Iterates a copy, so the loop is unaffected if a drop changes puzzle.list.
		for (PuzzlePart part : new ArrayList<>(puzzle.list)) {
			// A drop 10 units off on each axis must still count, and the piece must sit exactly on
			// correct_x 1.1 seconds later.
			drag(part, part.correct_x + 10, part.correct_y - 10);
			assertTrue(part.finish);
		}
		idle(1.1);
		assertEquals(first.correct_x, first.getPositionX(), 0);
		assertEquals(16, count(StartShineSprite.class));
		assertEquals(R.raw.applaud, AudioManager.getLastEffect());
		// The solved puzzle must still be shown 2.9 seconds after the last drop, and the next one
		// is awaited after 3.2.
		idle(1.8);
		assertEquals(puzzle, find(ForthSceneLayer.class));
		idle(0.3);
		ForthSceneLayer next = await(ForthSceneLayer.class);
		assertNotSame(puzzle, next);
		assertEquals(1, next.index);
	}
}
