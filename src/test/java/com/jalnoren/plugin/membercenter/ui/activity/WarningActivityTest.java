/*
 * Opens the weak-network page through WarningActivity.start with a refresh callback that counts
 * its calls in refreshes. The page shows the no-network message at once. A tap on the error layer
 * while offline keeps the page open without refreshing; online, it refreshes once and finishes.
 * The back control finishes without refreshing.
 */
package com.jalnoren.plugin.membercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.plugin.membercenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import kotlin.Unit;

/** The weak-network page, started by WarningActivity.start as a caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class WarningActivityTest {

    /**
     * JUnit makes a fresh test instance per test, so the host and refreshes start anew each time.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private int refreshes;

    private WarningActivity start() {
        // The callback is a Kotlin function type returning Unit, hence Unit.INSTANCE from the
        // lambda.
        WarningActivity.start(host, () -> {
            refreshes++;
            return Unit.INSTANCE;
        });
        // Builds the page from the intent start fired, as a real launch would.
        return Robolectric.buildActivity(WarningActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private void network(boolean on) {
        shadowOf(App.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void retryRefreshesOnlyOnline() {
        WarningActivity page = start();
        View error = page.findViewById(R.id.layError);
        assertEquals(App.get().getString(R.string.member_error_no_net), ((TextView) error.findViewById(R.id.tvMessage)).getText().toString());
        network(false);
        assertTrue(error.performClick());
        assertFalse(page.isFinishing());
        // Offline, the tap neither refreshes nor closes the page.
        assertEquals(0, refreshes);

        network(true);
        // Lets 800 ms pass so the page does not ignore the next tap as coming too soon after the
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(error.performClick());
        assertTrue(page.isFinishing());
        assertEquals(1, refreshes);

        // A second page on the same host; refreshes stays at 1, so going back never refreshes.
        WarningActivity back = start();
        assertTrue(back.findViewById(R.id.tvBack).performClick());
        assertTrue(back.isFinishing());
        assertEquals(1, refreshes);
    }
}
