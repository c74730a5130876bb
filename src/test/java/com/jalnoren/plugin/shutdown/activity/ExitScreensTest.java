/*
 * Opens each exit screen from an intent under Robolectric and checks what its buttons do. A button
 * may finish the screen, open a store page or the installer, launch the installed game, or finish
 * the main activity and kill the process. setUp makes a plain activity the app's mainActivity, and
 * after each test no Analysis log line may contain shutdown_activity_. The helpers set the network
 * state, fake a launcher entry and an installed package for PKG, and write a PNG for a media JSON.
 * Several steps depend on earlier ones in the same test; for example, installing the package
 * changes what play does.
 */
package com.jalnoren.plugin.shutdown.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.plugin.shutdown.R;
import com.jalnoren.plugin.verify.activity.VerifyActivity;
import com.jalnoren.utils.PathUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The exit screens, each started by an intent as the start command starts it. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreensTest {

    /**
     * One package name shared by the media JSON, the APK path, the store link and the fake
     * install.
     */
    private static final String PKG = "com.example.game";
    private Activity main;

    @Before
    public void setUp() {
        // Exit screens finish this activity when exit is confirmed, and baseShutdown clears it to
        // test the no-main case.
        main = Robolectric.buildActivity(Activity.class).setup().get();
        App.get().mainActivity = main;
    }

    @After
    public void noScreenFailed() {
        // A shutdown_activity_ line under the Analysis tag counts as a failed screen.
        assertFalse(logged("Analysis", "shutdown_activity_"));
    }

    /**
     * The extra's name and value are passed in so that one helper serves every screen: openType
     * for the ad screen, data for the media JSON.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> cls, String name, String value) {
        return Robolectric.buildActivity(cls, new Intent(App.get(), cls).putExtra(name, value)).setup();
    }

    private void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    private boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    private Intent nextStarted() {
        // This reads the application's shadow, so it sees activities started through the app
        // context.
        return shadowOf(App.get()).getNextStartedActivity();
    }

    private void network(int type) {
        // A negative type leaves no active network; any other value gives a connected network of
        // that ConnectivityManager type.
        shadowOf(App.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Registers a launcher activity for PKG and installs its package info, so the screens see the
     * game as installed and can resolve its launch intent.
     */
    private void install() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = PKG;
        info.activityInfo.name = PKG + ".Main";
        shadowOf(App.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG), info);
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = PKG;
        shadowOf(App.get().getPackageManager()).installPackage(pkg);
    }

    /**
     * Writes an 8x8 PNG to a temp file and returns a media JSON that points at it, with the given
     * adType. The other fields are fixed.
     */
    private String media(String adType) throws Exception {
        File png = File.createTempFile("media", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "{\"appKey\":\"" + PKG + "\",\"adType\":\"" + adType + "\",\"localImagePath\":\"" + png
                + "\",\"mediaType\":\"3\",\"ident\":\"a1\",\"updateTime\":\"1\",\"showNum\":\"2\"}";
    }

    @Test
    public void defaultExit() {
        DefaultExitActivity cancel = start(DefaultExitActivity.class, "x", "").get();
        click(cancel, R.id.tv_exit_cancel);
        // Cancel finishes the screen and logs an event under the Umeng tag containing the cancel
        // text.
        assertTrue(cancel.isFinishing() && logged("Umeng", "取消"));
        DefaultExitActivity mask = start(DefaultExitActivity.class, "x", "").get();
        click(mask, R.id.rl_mark);
        assertTrue(mask.isFinishing());
        DefaultExitActivity sure = start(DefaultExitActivity.class, "x", "").get();
        click(sure, R.id.tv_exit_sure);
        // Confirm finishes the main activity and kills the process.
        assertTrue(main.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void adExits() {
        BBAdExitActivity play = start(BBAdExitActivity.class, "openType", "1").get();
        ViewGroup bbad = play.findViewById(R.id.rl_bbad_view);
        // openType 1 adds one ad view and shows play instead of cancel. Closing removes the ad
        // view as well as finishing the screen.
        assertEquals(1, bbad.getChildCount());
        assertEquals(View.VISIBLE, play.findViewById(R.id.tv_play).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.tv_exit_cancel).getVisibility());
        click(play, R.id.rl_close);
        assertTrue(play.isFinishing() && bbad.getChildCount() == 0);
        BBAdExitActivity show = start(BBAdExitActivity.class, "openType", "0").get();
        assertEquals(View.GONE, show.findViewById(R.id.tv_play).getVisibility());
        // With openType 0, play is hidden, and back also empties the ad container.
        show.onBackPressed();
        assertTrue(show.isFinishing() && ((ViewGroup) show.findViewById(R.id.rl_bbad_view)).getChildCount() == 0);
        BBAdExitActivity exit = start(BBAdExitActivity.class, "openType", "1").get();
        click(exit, R.id.tv_exit);
        assertTrue(exit.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
        // Resets the kill flag so that the ThirdAdExitActivity confirm below is checked on its
        // own.
        ShadowProcess.reset();
        // Cancel, mask and close each finish the third-party ad screen and empty its ad container.
        for (int id : new int[]{R.id.tv_exit_cancel, R.id.rl_mark, R.id.rl_close}) {
            ThirdAdExitActivity third = start(ThirdAdExitActivity.class, "x", "").get();
            ViewGroup ad = third.findViewById(R.id.rl_ad_view);
            assertEquals(1, ad.getChildCount());
            click(third, id);
            assertTrue(third.isFinishing() && ad.getChildCount() == 0);
        }
        click(start(ThirdAdExitActivity.class, "x", "").get(), R.id.tv_exit_sure);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void localApkExit() throws Exception {
        String data = media("uninstall");
        LocalApkExitActivity screen = start(LocalApkExitActivity.class, "data", data).get();
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_icon)).getDrawable());
        ImageView fingers = screen.findViewById(R.id.iv_guide_fingers);
        assertTrue(fingers.getVisibility() == View.VISIBLE && fingers.getDrawable() instanceof AnimationDrawable);
        // With no APK on disk and nothing installed, the click opens the store page for PKG.
        click(screen, R.id.rl_click);
        assertEquals("market://details?id=" + PKG, nextStarted().getDataString());
        File apk = new File(PathUtil.getApkPath(PKG));
        apk.getParentFile().mkdirs();
        // Copies the build's resources archive to the APK path, so the next click finds a
        // downloaded package and starts the installer with the package-archive type.
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        click(screen, R.id.rl_click);
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
        // The APK is deleted before installing, so the play button launches the installed game
        // rather than the installer.
        apk.delete();
        install();
        click(screen, R.id.tv_go_to_play);
        assertEquals(PKG, nextStarted().getComponent().getPackageName());
        assertTrue(screen.isFinishing());
        LocalApkExitActivity close = start(LocalApkExitActivity.class, "data", data).get();
        click(close, R.id.rl_close);
        assertTrue(close.isFinishing());
        click(start(LocalApkExitActivity.class, "data", data).get(), R.id.tv_exit_sure);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void mediaExit() throws Exception {
        String data = media("");
        MediaExitActivity screen = start(MediaExitActivity.class, "data", data).get();
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_pic)).getDrawable());
        assertEquals(App.get().getString(R.string.go_to_download), ((TextView) screen.findViewById(R.id.tv_play)).getText());
        // With no network, play only shows the no-wifi toast.
        network(-1);
        click(screen, R.id.tv_play);
        assertEquals(App.get().getString(R.string.no_wifi_tips), ShadowToast.getTextOfLatestToast());
        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data, a picture click first opens VerifyActivity for a result. The loop
        // answers wrongly, then rightly.
        for (boolean right : new boolean[]{false, true}) {
            click(screen, R.id.iv_pic);
            Intent gate = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(VerifyActivity.class.getName(), gate.getComponent().getClassName());
            VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, gate).setup().get();
            // The factors sit at positions 0 and 2 of the space-split title, and the correct
            // answer is their product; for example, 3 and 4 give "12". The loop clicks the
            // matching answer when right is true and the first other answer otherwise.
            String[] sum = ((TextView) verify.findViewById(com.jalnoren.plugin.verify.R.id.tv_verify_title)).getText().toString().split(" ");
            String product = String.valueOf(Integer.parseInt(sum[0]) * Integer.parseInt(sum[2]));
            ViewGroup answers = verify.findViewById(com.jalnoren.plugin.verify.R.id.ll_verify_answers);
            for (int i = 0; i < answers.getChildCount(); i++) {
                if (product.equals(((TextView) answers.getChildAt(i)).getText().toString()) == right) {
                    answers.getChildAt(i).performClick();
                    break;
                }
            }
            assertTrue(verify.isFinishing());
            // Verify finishes on either answer. The exit screen finishes only after the right one,
            // which opens the store page checked below.
            assertEquals(right, screen.isFinishing());
        }
        assertEquals("market://details?id=" + PKG, nextStarted().getDataString());
        install();
        // With the game installed and WiFi active, a new screen labels play as go-to-play and
        // launches the game.
        network(ConnectivityManager.TYPE_WIFI);
        MediaExitActivity wifi = start(MediaExitActivity.class, "data", data).get();
        assertEquals(App.get().getString(R.string.go_to_play), ((TextView) wifi.findViewById(R.id.tv_play)).getText());
        click(wifi, R.id.tv_play);
        assertEquals(PKG, nextStarted().getComponent().getPackageName());
        assertTrue(wifi.isFinishing());
    }

    @Test
    public void mediaExitOfflineInstallsTheDownloadedPackageOrOpensTheInstalledApp() throws Exception {
        String data = media("");
        // Offline, a downloaded APK still lets play start the installer and finish the screen, and
        // no toast is shown at any point.
        network(-1);
        File apk = new File(PathUtil.getApkPath(PKG));
        apk.getParentFile().mkdirs();
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        MediaExitActivity downloaded = start(MediaExitActivity.class, "data", data).get();
        click(downloaded, R.id.tv_play);
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
        assertTrue(downloaded.isFinishing());
        apk.delete();
        install();
        MediaExitActivity installed = start(MediaExitActivity.class, "data", data).get();
        // Once the APK is removed and the game installed, a picture click launches the game and
        // finishes the screen.
        click(installed, R.id.iv_pic);
        assertEquals(PKG, nextStarted().getComponent().getPackageName());
        assertTrue(installed.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void baseShutdown() {
        ActivityController<DefaultExitActivity> screen = start(DefaultExitActivity.class, "x", "");
        // Lowering smallestScreenWidthDp by 100 is a configuration change the screen answers by
        // finishing, without killing the process.
        Configuration folded = new Configuration(screen.get().getResources().getConfiguration());
        folded.smallestScreenWidthDp -= 100;
        screen.configurationChange(folded);
        assertTrue(screen.get().isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // With no main activity, merely starting an exit screen kills the process.
        App.get().mainActivity = null;
        start(DefaultExitActivity.class, "x", "");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
