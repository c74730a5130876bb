/*
 * Checks that the ShanYan module is registered at app start and starts up in a fixed order, and
 * that each login option button asks for sign-in and passes the answer back. Everything is read
 * from log lines tagged ShanYan. messages collects those lines in log order, and the tests compare
 * their indexes to check ordering.
 */
package com.jalnoren.plugin.shanyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnoren.app.App;
import com.jalnoren.plugin.shanyan.login.ShanyanLoginEntry.ShanyanLoginOptions;
import com.jalnoren.plugin.verify.activity.FlowRemindSettingActivity;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginShanYanTest {

	@Test
	public void atAppStartTheModuleInitialisesSignInAndFetchesThePhoneInfo() {
		assertTrue(App.get().getModule("ShanYan") instanceof PluginShanYan);
		List<String> logs = messages();
		// The init line must be present first; indexOf gives -1 for a missing line, and this
		// assertion prints all logs if it fails. The initSDK line must follow it, and the
		// phone-info line must follow initSDK.
		assertTrue(logs.toString(), logs.indexOf("sign-in stand-in: init (no sign-in service)") >= 0);
		assertTrue(logs.indexOf("PluginShanYan initSDK") > logs.indexOf("sign-in stand-in: init (no sign-in service)"));
		assertTrue(logs.indexOf("sign-in stand-in: phone info not available") > logs.indexOf("PluginShanYan initSDK"));
	}

	@Test
	public void eachLoginOptionAsksSignInWithItsTypeOnTheCurrentActivityAndTheCallbackGetsTheAnswer() {
		// The activity built here is expected to be the current activity named in every answer.
		FlowRemindSettingActivity current = Robolectric.buildActivity(FlowRemindSettingActivity.class).setup().get();
		WidgetButton[] options = { new ShanyanLoginOptions.PcLoginButton(), new ShanyanLoginOptions.PcBindButton(),
				new ShanyanLoginOptions.PayLoginButton(), new ShanyanLoginOptions.PayBindButton(),
				new ShanyanLoginOptions.ActivityLoginButton(), new ShanyanLoginOptions.ActivityBindButton() };
		// The login type in each answer is the button's position plus one, 1 to 6 in this array
		// order.
		for (int i = 0; i < options.length; i++) {
			// Clearing before each click makes that click's answer the first ShanYan line.
			ShadowLog.clear();
			options[i].onClick();
			assertEquals("login answer -1: sign-in not available (type " + (i + 1) + " on " + current.getClass().getName() + ")",
					messages().get(0));
		}
	}

	private static List<String> messages() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShanYan")) {
			messages.add(item.msg);
		}
		return messages;
	}
}
