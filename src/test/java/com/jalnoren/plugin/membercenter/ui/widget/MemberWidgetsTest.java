/*
 * Builds two member-centre widgets in a bare activity and advances the main looper clock with idle
 * so their animations and layout passes run. MemberUpLayout's panel slides along X between a
 * hidden and a shown offset, each way in a 500 ms animation. MemberScrollView passes each vertical
 * scroll offset to its listener.
 */
package com.jalnoren.plugin.membercenter.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.jalnoren.plugin.membercenter.R;
import com.superdo.magina.autolayout.util.LayoutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The member centre's sliding panel and scroll view. */
@RunWith(RobolectricTestRunner.class)
public class MemberWidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void upLayoutSlidesIn500ms() {
        MemberUpLayout up = new MemberUpLayout(activity, null);
        activity.setContentView(up);
        View panel = up.findViewById(R.id.layout);
        // Offsets in LayoutUtil units: 61 when shown, 200 when hidden; the panel starts hidden.
        float show = LayoutUtil.getUnitSize(61), hide = LayoutUtil.getUnitSize(200);
        assertEquals(hide, panel.getTranslationX(), 0.01f);
        up.showLayout();
        assertEquals(500, up.getAnimator().getDuration());
        // Exactly the animator's 500 ms, which brings the panel to its end value.
        idle(500);
        assertEquals(show, panel.getTranslationX(), 0.01f);
        up.hideLayout();
        assertEquals(500, up.getAnimator().getDuration());
        idle(500);
        assertEquals(hide, panel.getTranslationX(), 0.01f);
    }

    @Test
    public void scrollViewHandsOnOffset() {
        MemberScrollView scroll = new MemberScrollView(activity);
        View content = new View(activity);
        // Far taller than the screen, so the view can really scroll to 120.
        content.setMinimumHeight(5000);
        scroll.addView(content);
        activity.setContentView(scroll);
        // Lets layout run first; before layout the view has no height to scroll within.
        idle(100);
        List<Integer> offsets = new ArrayList<>();
        scroll.setOnScrollListener(offsets::add);
        scroll.scrollTo(0, 120);
        // Exactly one call, carrying the new y offset of 120.
        assertEquals(List.of(120), offsets);
    }
}
