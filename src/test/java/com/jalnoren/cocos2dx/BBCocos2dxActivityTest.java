/*
 * Starts the host activity and uses its log under the Cocos2dx tag to check which broadcasts pause
 * or resume the GL surface.
 */
package com.jalnoren.cocos2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.jalnoren.app.App;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The Cocos2d-x host screen, started by intent, and the broadcasts it pauses and resumes on. */
@RunWith(RobolectricTestRunner.class)
public class BBCocos2dxActivityTest {

    /**
     * Clears the log, sends the broadcast and runs the main looper so receivers act, then joins
     * the Cocos2dx messages; an empty string means the broadcast changed nothing.
     */
    private static String surface(String action) {
        ShadowLog.clear();
        App.get().sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Cocos2dx").stream().map(l -> l.msg).reduce("", (a, b) -> a + b);
    }

    @Test
    public void hostScreen() {
        ActivityController<BBCocos2dxActivity> controller = Robolectric.buildActivity(BBCocos2dxActivity.class,
                new Intent(App.get(), BBCocos2dxActivity.class)).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The GL surface view is the first child of the content view's first child.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        controller.windowFocusChanged(true);
        assertEquals("surface paused", surface(Intent.ACTION_SCREEN_OFF));
        // Screen on alone does not resume; resuming waits for the user-present broadcast.
        assertEquals("", surface(Intent.ACTION_SCREEN_ON));
        assertEquals("surface resumed", surface(Intent.ACTION_USER_PRESENT));
        controller.windowFocusChanged(false);
        // Without window focus, user present does not resume.
        assertEquals("", surface(Intent.ACTION_USER_PRESENT));
        TelephonyManager phone = (TelephonyManager) App.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // A ringing call's phone state pauses as well.
        assertEquals("surface paused", surface("android.intent.action.PHONE_STATE"));
        controller.pause().stop().destroy();
        // After destroy, no broadcast logs anything.
        assertEquals("", surface(Intent.ACTION_SCREEN_OFF));
    }
}
