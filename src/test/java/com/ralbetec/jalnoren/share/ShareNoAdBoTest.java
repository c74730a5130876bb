/*
 * Checks that a completed share turns ads off: the picker first shows a share button and an ad
 * view, a cancelled share leaves no_ad unset, a completed one sets it, and a picker built
 * afterwards shows neither.
 */
package com.ralbetec.jalnoren.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.kyview.AdViewLayout;
import com.ralbetec.jalnoren.box.BoxLayer1;
import com.ralbetec.jalnoren.box.bo.AssistantBo;
import com.ralbetec.jalnoren.season.GameTestBase;
import com.ralbetec.jalnoren.season.layer.FirstSceneLayer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.sharesdk.onekeyshare.ShareActivity;

public class ShareNoAdBoTest extends GameTestBase {

	@Test
	public void aDoneShareStoresNoAdSoTheNextPickerShowsNeitherAdNorButtonAndACancelledOneNothing() throws Exception {
		FirstSceneLayer picker = toPicker();
		Button share = shareButton();
		assertNotNull(share);
		assertNotNull(ad());

		tap(share);
		// Each share starts its own ShareActivity intent, which endShare takes off the queue, so
		// the two rounds never see each other's screens.
		endShare(Activity.RESULT_CANCELED);
		assertFalse(AssistantBo.getSp().getBoolean("no_ad", false));
		tap(share);
		endShare(Activity.RESULT_OK);
		assertTrue(AssistantBo.getSp().getBoolean("no_ad", false));

		// This point leads to BoxLayer1, and a tap at 512, 300 there returns to a newly built
		// picker.
		tap(picker.getWidth() / 11, picker.getHeight() / 10 * 9);
		await(BoxLayer1.class);
		idle(1.1);
		tap(512, 300);
		await(FirstSceneLayer.class);
		idle(1.1);
		assertNull(shareButton());
		assertNull(ad());
	}

	/** The share SDK's screen hands the app's text to the share sheet, which answers with result. */
	private void endShare(int result) {
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
		ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
		// getNextStartedActivityForResult removes the chooser from the recorded list; its
		// EXTRA_INTENT is the ACTION_SEND intent carrying the text.
		Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(main.getPackageName()));
		// receiveResult matches the chooser to its request and calls onActivityResult with the
		// given result code.
		shadowOf(screen).receiveResult(chooser, result, null);
		idle(0.1);
	}

	/**
	 * Only direct children of the running scene's first child are searched; every Button there
	 * must have a textured Sprite as its first child, or the cast or getPath throws.
	 */
	private static Button shareButton() {
		for (Node node : Director.getInstance().getRunningScene().getChildren().get(0).getChildren()) {
			if (node instanceof Button && ((Sprite) node.getChildren().get(0)).getTexture().getPath().equals("box/share.png")) {
				return (Button) node;
			}
		}
		return null;
	}

	/**
	 * Only direct children of the activity's content frame are searched.
	 */
	private View ad() {
		ViewGroup content = main.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdViewLayout) {
				return content.getChildAt(i);
			}
		}
		return null;
	}
}
