/*
 * Drives the rest dialog on a landscape 1024x600 dp configuration. The test first lets the game's
 * Main activity count play time on the main looper until Main starts the dialog, then opens the
 * dialog directly. idle advances the looper clock, so the countdown, the rolling tips and the
 * auto-close all happen only during these calls, in order. tip reads the text of a tips
 * container's second child, which is compared with the titles from TipsRepository.
 */
package com.jalnoren.plugin.rest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity;
import com.jalnoren.plugin.rest.R;
import com.jalnoren.plugin.rest.bean.TipsBean;
import com.jalnoren.plugin.rest.repository.TipsRepository;
import com.ralbetec.jalnoren.box.bo.RestBo;
import com.ralbetec.jalnoren.season.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** The rest dialog, opened by the game's play-time count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class RestDialogActivityTest {

    /**
     * Converts seconds to milliseconds and truncates them to a long; for example, 1.1 becomes 1100
     * ms.
     */
    private static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private static String tip(Activity dialog, int container) {
        return ((TextView) ((ViewGroup) dialog.findViewById(container)).getChildAt(1)).getText().toString();
    }

    private static RestDialogActivity open() {
        return Robolectric.buildActivity(RestDialogActivity.class).setup().get();
    }

    @Test
    public void opensAfterThePlayTimeShowsRollingTipsCountsDownAndClosesItself() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Five seconds short of RestBo.REST_SECONDS nothing has been started. Six seconds later,
        // one past the limit, the dialog intent has been started.
        idle(RestBo.REST_SECONDS - 5);
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(6);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RestDialogActivity.class.getName(), started.getComponent().getClassName());

        // The dialog is built from the intent Main started, so it gets whatever extras Main put on
        // it.
        RestDialogActivity dialog = Robolectric.buildActivity(RestDialogActivity.class, started).setup().get();
        List<String> titles = TipsRepository.Companion.getInstance().getTips().stream().map(TipsBean::getTitle).toList();
        // The first tip may be any title in the list, so its index is looked up, and the second
        // container is expected to hold the title after it.
        int first = titles.indexOf(tip(dialog, R.id.lin_tips1));
        assertTrue(first >= 0);
        assertEquals(titles.get(first + 1), tip(dialog, R.id.lin_tips2));
        ViewAnimator roll = dialog.findViewById(R.id.rool_view);
        assertEquals(View.VISIBLE, roll.getVisibility());

        TextView countdown = dialog.findViewById(R.id.tv_countdown);
        // After 1.1 s the countdown reads (9s), so it starts at ten and drops one step per second.
        idle(1.1);
        assertEquals("(9s)", countdown.getText().toString());
        // About 4.1 s have passed in all. The roll has flipped to the second container, and the
        // first container has been refilled with the title two after the first, wrapping around
        // with modulo.
        idle(3);
        assertEquals(dialog.findViewById(R.id.lin_tips2), roll.getCurrentView());
        assertEquals(titles.get((first + 2) % titles.size()), tip(dialog, R.id.lin_tips1));
        // At about 10.3 s the count shows (0s) but the dialog is still open. One more second
        // finishes it with RESULT_OK.
        idle(6.2);
        assertEquals("(0s)", countdown.getText().toString());
        assertFalse(dialog.isFinishing());
        idle(1);
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

        RestDialogActivity byImage = open();
        // The close image and its surrounding area each finish the dialog on their own.
        assertTrue(byImage.findViewById(R.id.iv_rest_close).performClick());
        assertTrue(byImage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(byImage).getResultCode());
        RestDialogActivity byArea = open();
        assertTrue(byArea.findViewById(R.id.rel_rest_close).performClick());
        assertTrue(byArea.isFinishing());
    }

    @Test
    public void moreTimeSettingsOpenTheParentCentreAndCloseTheDialog() {
        RestDialogActivity dialog = open();
        // The setup image opens ParentCenterActivity with a json extra that asks for a menu change
        // and finishes the dialog in the same click.
        assertTrue(dialog.findViewById(R.id.img_setup_rest).performClick());
        Intent started = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ParentCenterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"fromKind\":\"2\",\"changeMenu\":true}", started.getStringExtra("json"));
        assertTrue(dialog.isFinishing());
    }
}
