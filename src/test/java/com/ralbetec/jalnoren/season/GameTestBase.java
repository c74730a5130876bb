/*
 * Base for tests that play the game through Main under Robolectric. start builds Main with the
 * launchFlag extra and takes the content view's first child as the surface that gets touches.
 * touch converts 1024x600 base coordinates, with y counted up from the bottom, into that view's
 * pixels. Navigation helpers chain: toPicker, then clickSeason and toReveal, then toThirdScene.
 * Each step waits for its layer with await and then 1.1 s for the fade. Scene lookups walk the
 * Director's running scene depth first.
 */
package com.ralbetec.jalnoren.season;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.box.BoxLayer1;
import com.ralbetec.jalnoren.season.layer.FirstSceneLayer;
import com.ralbetec.jalnoren.season.layer.SecondSceneLayer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Plays the game through Main: touches go to the engine's surface view in 1024x600 base
 * coordinates, and app time passes on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public abstract class GameTestBase {
	/**
	 * Both are set by start; the touch helpers need it to have run first.
	 */
	protected Main main;
	protected View view;

	protected void start(boolean launchFlag) {
		main = Robolectric.buildActivity(Main.class, new Intent().putExtra("launchFlag", launchFlag)).setup().get();
		view = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		// Half a second of looper time lets the first frames run.
		idle(0.5);
	}

	/** From the box home, by its button, into the season picker, once its fade is over. */
	protected FirstSceneLayer toPicker() throws InterruptedException {
		start(false);
		await(BoxLayer1.class);
		tap(find(Button.class));
		FirstSceneLayer picker = await(FirstSceneLayer.class);
		idle(1.1);
		return picker;
	}

	/** Swipes the picker's pages so that page season is in the middle, and clicks it. */
	protected void clickSeason(int season) {
		if (season > 0) {
			// Swipes left 285 base units per season from x=1000, so season 2 ends at x=430; season
			// 0 needs no swipe.
			touch(MotionEvent.ACTION_DOWN, 1000, 300);
			touch(MotionEvent.ACTION_MOVE, 1000 - 285 * season, 300);
			touch(MotionEvent.ACTION_UP, 1000 - 285 * season, 300);
		}
		tap(512, 300);
	}

	protected SecondSceneLayer toReveal(int season) throws InterruptedException {
		toPicker();
		clickSeason(season);
		SecondSceneLayer reveal = await(SecondSceneLayer.class);
		idle(1.1);
		return reveal;
	}

	/** Taps the reveal's cell i (0 at the bottom left, row by row). */
	protected void tapCell(int i) {
		// Columns at x 170, 511, 852 and rows at y 100, 300, 500; i=4 gives (511, 300). Since y
		// counts up from the bottom, row 0 is the bottom row.
		tap(170 + i % 3 * 341, 100 + i / 3 * 200);
	}

	/** Reveals all nine cells of the season, then waits for its third scene. */
	protected <T extends SYLayer> T toThirdScene(int season, Class<T> type) throws InterruptedException {
		toReveal(season);
		for (int i = 0; i < 9; i++) {
			tapCell(i);
		}
		T third = await(type);
		idle(1.1);
		return third;
	}

	protected static void idle(double seconds) {
		// Seconds are turned into whole milliseconds by truncation: 1.1 becomes 1100.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// x scales by width/1024, and y is flipped against 600. On a 1024x600 view, base y 100
		// becomes pixel row 500 and base y 600 becomes the top row, 0.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * view.getWidth() / 1024f, (600 - y) * view.getHeight() / 600f, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void tap(Node node) {
		// Treats the node's position as base coordinates.
		tap(node.getPositionX(), node.getPositionY());
	}

	protected static int count(Class<?> type) {
		return count(Director.getInstance().getRunningScene(), type);
	}

	static int count(Node node, Class<?> type) {
		// The node itself is counted as well as every descendant.
		int n = type.isInstance(node) ? 1 : 0;
		for (Node child : node.getChildren()) {
			n += count(child, type);
		}
		return n;
	}

	/** The first node of that class in the running scene, or null. */
	protected static <T> T find(Class<T> type) {
		return find(Director.getInstance().getRunningScene(), type);
	}

	/**
	 * Depth first, parent before children, so the first match in that order wins.
	 */
	static <T> T find(Node node, Class<T> type) {
		if (type.isInstance(node)) {
			return type.cast(node);
		}
		for (Node child : node.getChildren()) {
			T found = find(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Lets app time pass until the running scene holds that class (loads run in the engine's frames). */
	protected static <T> T await(Class<T> type) throws InterruptedException {
		// Up to 100 rounds of 0.1 s looper time and 20 ms real sleep, so loads running in the
		// engine's frames get both app time and real time.
		for (int i = 0; i < 100 && find(type) == null; i++) {
			idle(0.1);
			Thread.sleep(20);
		}
		T found = find(type);
		assertNotNull("no " + type.getSimpleName() + " in the running scene", found);
		return found;
	}
}
