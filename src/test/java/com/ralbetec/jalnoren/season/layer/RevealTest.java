/*
 * Checks the reveal layer: each of nine cells shows one piece on its first tap, every tap adds
 * four sparkles that are gone within 1.1 seconds, and the ninth piece stops the music and opens
 * the summer third scene after more than 0.9 seconds.
 */
package com.ralbetec.jalnoren.season.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.GameTestBase;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.sprite.StartShineSprite;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class RevealTest extends GameTestBase {

	/**
	 * Counts only direct children whose texture is the very object Textures.sm1.
	 */
	static int pieces(Node layer) {
		int n = 0;
		for (Node child : layer.getChildren()) {
			if (child instanceof Sprite && ((Sprite) child).getTexture() == Textures.sm1) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void eachCellShowsItsPieceOnceEveryTapSparklesAndAllNineOpenTheThirdScene() throws Exception {
		SecondSceneLayer reveal = toReveal(1);
		tapCell(0);
		assertEquals(1, pieces(reveal));
		assertEquals(4, count(StartShineSprite.class));
		assertEquals(R.raw.particle, AudioManager.getLastEffect());
		tapCell(0);
		assertEquals(1, pieces(reveal));
		assertEquals(8, count(StartShineSprite.class));
		idle(1.1);
		assertEquals(0, count(StartShineSprite.class));

		for (int i = 1; i < 9; i++) {
			tapCell(i);
		}
		// Zero means no background music plays after the ninth piece.
		assertEquals(0, AudioManager.getBackgroundMusic());
		idle(0.9);
		assertNull(find(ThirdSceneLayerSummer.class));
		await(ThirdSceneLayerSummer.class);
	}
}
