/*
 * Reaches the ParentCenterInsert plug-in through PluginUtil's registry and checks its two paths.
 * showParentCenterInsert opens an AdMediaDialog holding the AdBase plug-in's ad, passes the
 * screen's pause and resume on to it, and reports its close through a game callback.
 * getAdMediaDialog builds a WeMediaDialog from a self-ad record put into the BBAdSystem plug-in,
 * and a tap on its image starts a different intent depending on network state, an APK file and the
 * installed package. Effects are read from log lines, dialogs, toasts and started intents.
 */
package com.jalnoren.plugin.parentcenterinsert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.plugin.adbase.PluginAdBase;
import com.jalnoren.plugin.bbadsystem.PluginBBAdSystem;
import com.jalnoren.plugin.parentcenterinsert.dialog.AdMediaDialog;
import com.jalnoren.plugin.parentcenterinsert.dialog.WeMediaDialog;
import com.jalnoren.plugins.interfaces.IParentCenterInsert;
import com.jalnoren.utils.PathUtil;
import com.jalnoren.utils.PluginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The parent-centre insert plug-in, reached through the registry as its callers reach it. */
@RunWith(RobolectricTestRunner.class)
public class ParentCenterInsertTest {

    /**
     * Package used as the record's appKey, the APK path and the installed app, so all three match.
     */
    private static final String PKG = "com.example.game";
    /**
     * Kept as a controller so the test can pause and resume the screen.
     */
    private ActivityController<Activity> screen;
    private IParentCenterInsert plugin;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(Activity.class).setup();
        plugin = (IParentCenterInsert) PluginUtil.getPlugin("ParentCenterInsert");
    }

    private static boolean logged(String tag, String text) {
        // True if any line logged under the tag contains the text; tags AdBase and GameCallback
        // carry the plug-ins' events.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void network(boolean on) {
        // Null stands for no active network; otherwise a connected Wi-Fi network.
        shadowOf(App.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(!on ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void insertAd() {
        // True when the insert can show; the dialog only appears once the looper runs.
        assertTrue(plugin.showParentCenterInsert());
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdMediaDialog && dialog.isShowing());
        // Child 0 of the ad is its label and child 1 its close control.
        ViewGroup ad = (ViewGroup) ((AdMediaDialog) dialog).getContentView().getChildAt(0);
        assertEquals("AD", ((TextView) ad.getChildAt(0)).getText().toString());
        // Pausing and resuming the screen reaches the ad, as the log lines show.
        screen.pause();
        assertTrue(logged("AdBase", "insert paused"));
        screen.resume();
        assertTrue(logged("AdBase", "insert resumed"));
        ad.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        // Closing also empties the content view, so the ad view is released.
        assertEquals(0, ((AdMediaDialog) dialog).getContentView().getChildCount());
        assertTrue(logged("AdBase", "insert closed") && logged("GameCallback", "AD_MEDIA_DIALOG_CALLBACK close"));

        // Cleared so the later null check is not answered by the dialog from above.
        ShadowDialog.reset();
        ((PluginAdBase) PluginUtil.getPlugin("AdBase")).insertCanLoad = false;
        assertFalse(plugin.showParentCenterInsert());
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private String media() throws Exception {
        // A real 8×8 PNG so the dialog can decode the image into a BitmapDrawable.
        File png = File.createTempFile("media", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // mediaType 3 matches the key under which weMediaDialog stores the record.
        return "{\"appKey\":\"" + PKG + "\",\"adType\":\"selfad\",\"appImagePath\":\"" + png
                + "\",\"mediaType\":\"3\",\"ident\":\"a1\",\"updateTime\":\"7\",\"showNum\":\"2\",\"openType\":\"1\"}";
    }

    private Intent nextStarted() {
        // Pops the next intent the application started, or null when there is none.
        return shadowOf(App.get()).getNextStartedActivity();
    }

    @Test
    public void weMediaDialog() throws Exception {
        Activity activity = screen.get();
        // No record stored yet, so there is no dialog.
        assertNull(plugin.getAdMediaDialog(activity));
        PluginBBAdSystem adSystem = (PluginBBAdSystem) PluginUtil.getPlugin("BBAdSystem");
        adSystem.putADData("3", media());
        Dialog dialog = plugin.getAdMediaDialog(activity);
        assertTrue(dialog instanceof WeMediaDialog);
        dialog.show();
        ImageView image = dialog.findViewById(R.id.iv_img);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertEquals("7/2/3", adSystem.showTimes.get("3_3_a1"));

        // Offline with no APK: only the network-error toast, and no intent.
        network(false);
        image.performClick();
        assertEquals(App.get().getString(R.string.hint_network_error), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        network(true);
        image.performClick();
        // Online with no APK: a market page for the package.
        assertEquals("market://details?id=" + PKG, nextStarted().getDataString());
        File apk = new File(PathUtil.getApkPath(PKG));
        apk.getParentFile().mkdirs();
        // Any file at the APK path will do; the build's resource archive is copied there.
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        network(false);
        image.performClick();
        // Offline but with the APK present: the installer opens, and the dialog stays up.
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
        assertTrue(dialog.isShowing());
        apk.delete();
        // With the APK gone and the package installed, the tap launches the app and dismisses the
        // dialog without a close callback.
        install();
        image.performClick();
        assertEquals(PKG, nextStarted().getComponent().getPackageName());
        assertFalse(dialog.isShowing());
        assertFalse(logged("GameCallback", "close"));

        Dialog again = plugin.getAdMediaDialog(activity);
        // A fresh dialog; only its close control logs the close callback.
        again.show();
        again.findViewById(R.id.iv_close).performClick();
        assertFalse(again.isShowing());
        assertTrue(logged("GameCallback", "AD_MEDIA_DIALOG_CALLBACK close"));
    }

    private void install() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = PKG;
        info.activityInfo.name = PKG + ".Main";
        // Registers a launcher activity for the package so looking up its launch intent finds one.
        shadowOf(App.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG), info);
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = PKG;
        // Marks the package installed so the dialog takes the launch path.
        shadowOf(App.get().getPackageManager()).installPackage(pkg);
    }
}
