/*
 * Checks ActivityChecker's exemption rules against activities stacked in order by the test. Just
 * after Main starts, the current activity is exempt. A screen on top of Main is not exempt, while
 * Main as the last one still is. A VerifyActivity over that screen makes the last one not exempt,
 * but a RestDialogActivity just before a VerifyActivity makes it exempt again.
 */
package com.jalnoren.plugin.verify.activity2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnoren.plugin.rest.activity.RestDialogActivity;
import com.jalnoren.plugin.verify.activity.FlowRemindSettingActivity;
import com.jalnoren.plugin.verify.activity.VerifyActivity;
import com.ralbetec.jalnoren.season.GameTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityCheckerTest extends GameTestBase {

	@Test
	public void mainCurrentOrMainOrRestLastIsExemptAnotherScreenIsNot() {
		start(false);
		assertTrue(ActivityChecker.isCurActExempt());

		Robolectric.buildActivity(FlowRemindSettingActivity.class).setup();
		assertFalse(ActivityChecker.isCurActExempt());
		assertTrue(ActivityChecker.isLastActExempt());

		Robolectric.buildActivity(VerifyActivity.class).setup();
		assertFalse(ActivityChecker.isLastActExempt());

		Robolectric.buildActivity(RestDialogActivity.class).setup();
		Robolectric.buildActivity(VerifyActivity.class).setup();
		assertTrue(ActivityChecker.isLastActExempt());
	}
}
