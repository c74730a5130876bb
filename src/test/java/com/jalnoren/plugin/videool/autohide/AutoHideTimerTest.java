/*
 * Checks AutoHideTimer on the main looper. start calls the show callback at once, and the hide
 * callback runs 2000 ms after the latest start. cancel keeps the hide from running.
 */
package com.jalnoren.plugin.videool.autohide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import kotlin.Unit;

/** The player controls' auto-hide timer on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class AutoHideTimerTest {

    /**
     * Set to true by the show callback and false by the hide callback.
     */
    private boolean shown;

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void autoHide() {
        AutoHideTimer timer = new AutoHideTimer(() -> {
            shown = true;
            return Unit.INSTANCE;
        }, () -> {
            shown = false;
            return Unit.INSTANCE;
        });
        timer.start();
        assertEquals(true, shown);
        idle(1500);
        // Restarting at 1500 ms moves the hide to 2000 ms after this call: still shown 1999 ms
        // later, hidden 1 ms after that.
        timer.start();
        idle(1999);
        assertEquals(true, shown);
        idle(1);
        assertEquals(false, shown);
        timer.start();
        // Cancelled right after start, the controls stay shown even 5000 ms later.
        timer.cancel();
        idle(5000);
        assertEquals(true, shown);
    }
}
