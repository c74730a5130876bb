/*
 * Opens the flow-remind setting screen once per button. Back leaves it open, while each button
 * closes it with result code 1 and an IS_NEED_FLOW_VERIFY extra that matches the button.
 */
package com.jalnoren.plugin.verify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnoren.plugin.verify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class FlowRemindSettingActivityTest {

	@Test
	public void eachButtonReturnsItsSettingAndClosesWhileBackDoesNothing() {
		// Paired by index: needVerifyTv answers true, firstNeedVerifyTv false.
		int[] buttons = { R.id.needVerifyTv, R.id.firstNeedVerifyTv };
		boolean[] needVerify = { true, false };
		for (int i = 0; i < buttons.length; i++) {
			FlowRemindSettingActivity screen = Robolectric.buildActivity(FlowRemindSettingActivity.class).setup().get();
			screen.onBackPressed();
			assertFalse(screen.isFinishing());

			screen.findViewById(buttons[i]).performClick();
			// Lets work posted up to 300 ms after the click run before the finish is checked.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			assertTrue(screen.isFinishing());
			assertEquals(1, shadowOf(screen).getResultCode());
			// The default is the opposite of the expected value, so a missing extra fails the
			// check.
			assertEquals(needVerify[i], shadowOf(screen).getResultIntent().getBooleanExtra("IS_NEED_FLOW_VERIFY", !needVerify[i]));
		}
	}
}
