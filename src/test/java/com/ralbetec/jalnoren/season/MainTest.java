/*
 * Tests Main's entry and screen handling. Without launchFlag the game opens at the box home, whose
 * button opens the picker and whose arrow comes back. With launchFlag it goes straight to the
 * layer named by the gotolayer string. The volume keys change the music stream one step at a time
 * within its range. Back finishes the game, and the wake lock is held only while the screen is
 * resumed.
 */
package com.ralbetec.jalnoren.season;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.box.BoxLayer1;
import com.ralbetec.jalnoren.season.layer.FirstSceneLayer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainTest extends GameTestBase {

	@Test
	public void startsAtTheBoxHomeWhoseTapOpensThePickerAndTheArrowComesBack() throws Exception {
		start(false);
		await(BoxLayer1.class);
		// Start-up loads this texture whether or not the push entry is used.
		assertNotNull(Textures.indexsp);
		tap(find(Button.class));
		FirstSceneLayer picker = await(FirstSceneLayer.class);
		// The picker replaces the box layer rather than sitting over it.
		assertNull(find(BoxLayer1.class));

		idle(1.1);
		// The back arrow, near the top-left in base coordinates.
		tap(picker.getWidth() / 11, picker.getHeight() / 10 * 9);
		await(BoxLayer1.class);
		assertNull(find(FirstSceneLayer.class));
	}

	@Test
	public void thePushEntryLoadsAndOpensTheLayerItsStringsName() throws Exception {
		start(true);
		FirstSceneLayer picker = await(FirstSceneLayer.class);
		assertNull(find(BoxLayer1.class));
		// The picker's class is the one the gotolayer string names.
		assertEquals(main.getString(R.string.gotolayer), picker.getClass().getName());
		assertNotNull(Textures.indexsp);
		// The picker is the running scene's first child, not nested deeper.
		assertEquals(picker, Director.getInstance().getRunningScene().getChildren().get(0));
	}

	@Test
	public void volumeKeysMoveTheMusicVolumeOneStepWithinItsRange() throws Exception {
		start(false);
		AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		// At the maximum, volume up is still consumed and the volume stays at max.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// One step down: max becomes max - 1.
		main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(max - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		// At 0, volume down leaves it at 0; the next volume up gives 1.
		main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backClosesTheGameWhileOtherKeysAreNotConsumed() throws Exception {
		start(false);
		// Both the down and up of back are sent, as a real key press sends them.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		// Keys other than volume and back are not consumed.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void theScreenStaysBrightOnlyWhileTheGameIsInFront() throws Exception {
		ActivityController<Main> screen = Robolectric.buildActivity(Main.class).setup();
		Main game = screen.get();
		// Held after resume, released after stop, held again after restart and resume, and not
		// held after destroy.
		assertTrue(game.wakeLock.isHeld());
		screen.pause().stop();
		assertFalse(game.wakeLock.isHeld());
		screen.restart().resume();
		assertTrue(game.wakeLock.isHeld());
		screen.pause().stop().destroy();
		assertFalse(game.wakeLock.isHeld());
	}
}
