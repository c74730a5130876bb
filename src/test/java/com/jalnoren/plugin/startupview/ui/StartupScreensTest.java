/*
 * Drives the landscape and portrait splash screens under Robolectric, after setting the AdBase
 * plug-in's splash fields. Each test may give the plug-in an ad description (ownAd) and load it
 * first (preload). It then builds the screen from an intent and moves the main looper's clock.
 * Along the way it checks which views show, the countdown text, what taps start and when the
 * screen finishes. The static AdBasePao.hotLoadSplashLoadTimeOut is shared by every screen, so
 * tearDown puts it back to 0 after each test.
 */
package com.jalnoren.plugin.startupview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.plugin.adbase.PluginAdBase;
import com.jalnoren.plugin.startupview.R;
import com.jalnoren.plugin.startupview.widget.StartupImageView;
import com.jalnoren.plugins.interfaces.IADPollingRequestListener;
import com.jalnoren.plugins.pao.AdBasePao;
import com.jalnoren.utils.PluginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The splash screens, each started by an intent as the start command starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class StartupScreensTest {

    /**
     * The ad's appKey, and the package that the market link and the launch intent name.
     */
    private static final String PKG = "com.example.game";
    /**
     * Looked up by name in setUp; tests set its splash fields (splashLoadMillis, thirdPartSplash)
     * directly and hand it ad JSON through setSplashMedia.
     */
    private PluginAdBase ads;

    @Before
    public void setUp() {
        ads = (PluginAdBase) PluginUtil.getPlugin("AdBase");
    }

    @After
    public void tearDown() {
        // Static, so a timeout set in waitsForTheAd would otherwise stay in place for the tests
        // that run after it.
        AdBasePao.hotLoadSplashLoadTimeOut = 0;
    }

    private ActivityController<LandscapeStartupActivity> start() {
        // setup() runs create, start and resume, so the returned screen is already showing and its
        // timers have begun.
        return Robolectric.buildActivity(LandscapeStartupActivity.class,
                new Intent(App.get(), LandscapeStartupActivity.class)).setup();
    }

    private void ownAd(String openType) {
        // openType picks what a tap does in these tests: "1" opens a market details link for PKG,
        // "2" starts PKG's own activity once it is installed. adID shows up in the logged message,
        // and localImagePath is read relative to the working directory.
        ads.setSplashMedia("{\"appKey\":\"" + PKG + "\",\"appName\":\"Game\",\"openType\":\"" + openType
                + "\",\"adID\":\"ad1\",\"localImagePath\":\"src/main/assets/img/index.jpg\"}");
    }

    /** A splash ad loaded before the screen starts: it is cached. */
    private void preload() {
        // Both outcomes are ignored; all that matters is that the load runs before the screen is
        // built.
        ads.loadSplash(new IADPollingRequestListener() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFail() {
            }
        });
        // idleFor(0) runs what is due now without moving the clock, so a result the load posts is
        // delivered before the next screen starts.
        idle(0);
    }

    /**
     * Just enough for the shadow package manager to resolve an intent to an activity named pkg +
     * ".Main".
     */
    private static ResolveInfo activity(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }

    private static void idle(long millis) {
        // Moves the looper's fake clock forward by millis and runs every task that falls due in
        // order, so timed posts such as countdown ticks fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap at the view's centre, sent through the window as a user's finger is. */
    private static void tap(LandscapeStartupActivity screen, int id) {
        // The events go to the decor view, not the target, so parents that intercept touches take
        // part, as with a real finger. The point is the view's centre in window coordinates: a
        // 200x100 view at (50, 40) is tapped at (150, 90).
        View view = screen.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same place and time, which the view system takes as a click.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        // Runs what the click posts, such as starting an activity or finishing.
        idle(0);
    }

    private static int shown(LandscapeStartupActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    private static String text(LandscapeStartupActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean logged(String tag, String text) {
        // ShadowLog keeps every Log call made in the test, so this matches a fragment of any
        // message under the tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void waitsForTheAd() {
        // A 10 s load, longer than the screen waits with no timeout set.
        ads.splashLoadMillis = 10_000;
        LandscapeStartupActivity timeout = start().get();
        // With no timeout configured the logo appears at exactly 5000 ms (still gone at 4900), and
        // the screen finishes 5000 ms after that.
        idle(4_900);
        assertEquals(View.GONE, shown(timeout, R.id.logoIv));
        idle(100);
        assertEquals(View.VISIBLE, shown(timeout, R.id.logoIv));
        idle(5_000);
        assertTrue(timeout.isFinishing());

        // A configured timeout replaces the 5000 ms wait: the logo shows after 2000 ms.
        AdBasePao.hotLoadSplashLoadTimeOut = 2_000;
        LandscapeStartupActivity configured = start().get();
        idle(2_000);
        assertEquals(View.VISIBLE, shown(configured, R.id.logoIv));

        // A 1000 ms load before any ad media is set: the logo shows once the load ends.
        ads.splashLoadMillis = 1_000;
        LandscapeStartupActivity failed = start().get();
        idle(1_000);
        assertEquals(View.VISIBLE, shown(failed, R.id.logoIv));

        // With media set, the click area stays hidden while the 1000 ms load runs and shows when
        // it ends.
        ownAd("1");
        LandscapeStartupActivity loaded = start().get();
        assertEquals(View.GONE, shown(loaded, R.id.clickRl));
        idle(1_000);
        assertEquals(View.VISIBLE, shown(loaded, R.id.clickRl));

        // A screen started after that load shows the click area at once, with no wait.
        LandscapeStartupActivity cached = start().get();
        assertEquals(View.VISIBLE, shown(cached, R.id.clickRl));
    }

    @Test
    public void logoOnly() {
        LandscapeStartupActivity screen = start().get();
        ImageView logo = screen.findViewById(R.id.logoIv);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(R.drawable.plugin_startupre_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // Built from the host app's app_name, a string in the game's R class, not the plug-in's.
        assertEquals("Copyright © " + App.get().getString(com.ralbetec.jalnoren.season.R.string.app_name),
                text(screen, R.id.copyRightTv));
        assertEquals(View.GONE, shown(screen, R.id.clickRl));
        // Open at 4900 ms and finishing at 5000 ms, so the logo-only screen lasts exactly five
        // seconds.
        idle(4_900);
        assertFalse(screen.isFinishing());
        idle(100);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ownAd() {
        ownAd("1");
        preload();
        LandscapeStartupActivity screen = start().get();
        // The image named by localImagePath fills bgIv.
        assertNotNull(((ImageView) screen.findViewById(R.id.bgIv)).getDrawable());
        assertEquals(View.VISIBLE, shown(screen, R.id.bgIv));
        assertEquals("Game", text(screen, R.id.appNameTv));
        assertEquals("点击下载", text(screen, R.id.clickHintTv));
        assertEquals(View.GONE, shown(screen, R.id.clickDetailHintTv));
        // The countdown label starts at 5 and drops by one a second: 2000 ms later it shows 3.
        assertEquals("5跳过", text(screen, R.id.timeTv));
        idle(2_000);
        assertEquals("3跳过", text(screen, R.id.timeTv));
        tap(screen, R.id.clickRl);
        // With openType "1" the tap starts a view of the market details link for PKG and logs the
        // ad's id under "Analysis".
        assertEquals("market://details?id=" + PKG, shadowOf(App.get()).getNextStartedActivity().getDataString());
        assertTrue(logged("Analysis", "1FD7C4302E61FF600854C46B6B803CA1 跳转市场 ad1"));
        // Tapping the countdown label closes the screen.
        tap(screen, R.id.timeTv);
        assertTrue(screen.isFinishing());

        // Adds an app market for market links, a launcher activity for PKG and PKG itself as
        // installed. With openType "2" this changes the hint text and shows the detail hint.
        shadowOf(App.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + App.get().getPackageName())), activity("com.example.market"));
        shadowOf(App.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG), activity(PKG));
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = PKG;
        shadowOf(App.get().getPackageManager()).installPackage(pkg);
        ownAd("2");
        LandscapeStartupActivity market = start().get();
        assertEquals("点击跳转应用市场", text(market, R.id.clickHintTv));
        assertEquals(View.VISIBLE, shown(market, R.id.clickDetailHintTv));
        tap(market, R.id.clickRl);
        // With PKG installed, the tap starts PKG's own activity instead of a market link.
        assertEquals(PKG, shadowOf(App.get()).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void thirdPartyAd() {
        // With thirdPartSplash set, the screen adds a third-party ad view as adParentRl's second
        // child, keeps the logo and hides the countdown.
        ads.thirdPartSplash = true;
        ownAd("1");
        preload();
        LandscapeStartupActivity screen = start().get();
        ViewGroup adParent = screen.findViewById(R.id.adParentRl);
        // The placeholder ad text sits as the first child of that second child.
        TextView placeholder = (TextView) ((ViewGroup) adParent.getChildAt(1)).getChildAt(0);
        assertEquals("AD", placeholder.getText().toString());
        assertEquals(View.VISIBLE, shown(screen, R.id.logoIv));
        assertEquals(View.GONE, shown(screen, R.id.timeTv));
        ((StartupImageView) ((ViewGroup) screen.findViewById(R.id.parentFl)).getChildAt(0)).onThirdPartAdFailed();
        // After the StartupImageView in parentFl reports failure, the third-party view is removed,
        // leaving one child, and the own ad's click area and 5-second countdown take over.
        idle(0);
        assertEquals(1, adParent.getChildCount());
        assertEquals(View.VISIBLE, shown(screen, R.id.clickRl));
        assertEquals("5跳过", text(screen, R.id.timeTv));

        LandscapeStartupActivity closed = start().get();
        ViewGroup ad = (ViewGroup) ((ViewGroup) closed.findViewById(R.id.adParentRl)).getChildAt(1);
        // performClick returns true only when a click listener is set; this one closes the screen.
        assertTrue(ad.getChildAt(0).performClick());
        assertTrue(closed.isFinishing());
    }

    @Test
    public void rotationAndPause() {
        ownAd("1");
        preload();
        ActivityController<LandscapeStartupActivity> controller = start();
        LandscapeStartupActivity screen = controller.get();
        // "+port" turns the qualifiers to portrait, and configurationChange delivers that to the
        // screen, which still asks for sensor landscape.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(new Configuration(App.get().getResources().getConfiguration()));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());

        // One second in, the label shows 4.
        idle(1_000);
        assertEquals("4跳过", text(screen, R.id.timeTv));
        controller.pause();
        // Ten seconds paused change neither the label nor the finish state, so the countdown stops
        // while paused.
        idle(10_000);
        assertEquals("4跳过", text(screen, R.id.timeTv));
        assertFalse(screen.isFinishing());
        controller.resume();
        // After resume only the remaining 4000 ms run: 1000 before the pause plus 4000 after make
        // the five seconds, so the screen is open at 3900 and finishing at 4000.
        idle(3_900);
        assertFalse(screen.isFinishing());
        idle(100);
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w600dp-h1024dp-port-mdpi")
    public void portraitOwnAd() {
        ownAd("1");
        preload();
        // The portrait screen, under portrait qualifiers, shows the click hint but hides the app
        // name.
        PortraitStartupActivity screen = Robolectric.buildActivity(PortraitStartupActivity.class,
                new Intent(App.get(), PortraitStartupActivity.class)).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clickHintTv).getVisibility());
        assertEquals("点击下载", ((TextView) screen.findViewById(R.id.clickHintTv)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.appNameTv).getVisibility());
        assertEquals("5跳过", ((TextView) screen.findViewById(R.id.timeTv)).getText().toString());
    }
}
