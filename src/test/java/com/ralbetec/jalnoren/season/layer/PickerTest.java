/*
 * Checks the season picker: a clicked page shows "loading..." and opens that season's reveal
 * exactly once, a new season's loading flag is set within 0.1 seconds, and the music button's
 * state outlives the picker.
 */
package com.ralbetec.jalnoren.season.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.base.SoundBtn;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.GameTestBase;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.common.CommonData;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class PickerTest extends GameTestBase {

	@Test
	public void aClickedPageLoadsItsSeasonAndOpensItsRevealOnce() throws Exception {
		toPicker();
		clickSeason(3);
		assertEquals(R.raw.onclick, AudioManager.getLastEffect());
		assertEquals("loading...", find(Label.class).getText());
		tap(512, 300);
		// A tap while loading must add nothing, leaving only these two labels.
		assertEquals(2, count(Label.class)); // "loading..." and the share button's word

		SecondSceneLayer reveal = await(SecondSceneLayer.class);
		assertEquals(3, reveal.season);
		assertTrue(CommonData.loadingWinter);
		idle(1.1);
		// Extra time must not open a second reveal.
		assertEquals(1, count(SecondSceneLayer.class));
	}

	@Test
	public void aNewSeasonLoadsAndOpensItsRevealWithinTheEnginesNextFrames() throws Exception {
		toPicker();
		// The flag is static and may be left set by an earlier test, so it is cleared first for
		// the check below to prove anything.
		CommonData.loadingAutumn = false;
		clickSeason(2);
		idle(0.1);
		assertTrue(CommonData.loadingAutumn);
		assertEquals(2, find(SecondSceneLayer.class).season);
	}

	@Test
	public void theMusicButtonTogglesTheVolumeAndItsPictureAndHoldsInTheNextPicker() throws Exception {
		FirstSceneLayer picker = toPicker();
		SoundBtn button = find(SoundBtn.class);
		tap(950, 550);
		assertEquals(0f, AudioManager.getBackgroundVolume(), 0);
		assertSame(Textures.sound2, button.getTexture());
		tap(950, 550);
		assertEquals(1f, AudioManager.getBackgroundVolume(), 0);
		assertSame(Textures.sound1, button.getTexture());
		// The third tap leaves the music off; the taps below leave the picker and come back to
		// show the off state is kept.
		tap(950, 550);

		tap(picker.getWidth() / 11, picker.getHeight() / 10 * 9);
		idle(1.1);
		tap(512, 300);
		await(FirstSceneLayer.class);
		assertEquals(0f, AudioManager.getBackgroundVolume(), 0);
		assertSame(Textures.sound2, find(SoundBtn.class).getTexture());
		// soundOn is static, so it is turned back on for the tests that follow.
		SoundBtn.soundOn = true;
	}
}
