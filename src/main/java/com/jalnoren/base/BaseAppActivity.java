/*
 * Runs the shared setup of every screen in onCreate. It records the smallest screen width, applies
 * the app-wide orientation and, if asked, keeps reapplying it from the orientation sensor. Then it
 * sets the content view with an insets listener and calls initData, initView and initListener in
 * that order. The insets listener reports the cutout's safe area through onNotchUpdate, and
 * onConfigurationChanged compares smallest widths to report folding. onDestroy stops the sensor
 * listener.
 */
package com.jalnoren.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;

import com.jalnoren.app.App;
import com.jalnoren.utils.BBLogUtil;

/**
 * Base of the framework's screens: sets the view from {@link #initContentView()} (none when it
 * returns null), then runs initData, initView and initListener; follows the app's orientation,
 * reports the notch insets and, for screens that adapt to folding, turns a change of the smallest
 * screen width into {@link #onFoldChange(boolean)}.
 */
public class BaseAppActivity extends Activity {

    /**
     * Created only when registerOrientationEventListener returns true, and disabled in onDestroy.
     */
    private OrientationEventListener orientationListener;
    /**
     * The smallest screen width in dp seen last; a drop means folded and a rise means unfolded.
     */
    private int smallestWidthDp;

    public View initContentView() {
        return null;
    }

    public void initData() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    /** Whether sensor rotation calls {@link #setScreenRotation()} again. */
    public boolean registerOrientationEventListener() {
        return false;
    }

    /** Requests the app's orientation, turned by the sensor (Android 8.0 refuses it to translucent screens). */
    public void setScreenRotation() {
        try {
            // Reads App.isScreenVertical, so every screen follows one app-wide orientation, while
            // the sensor may turn it to the reverse portrait or reverse landscape.
            setRequestedOrientation(App.get().isScreenVertical
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } catch (IllegalStateException e) {
            // The refusal arrives as IllegalStateException; it is logged, and the screen keeps the
            // orientation it had.
            BBLogUtil.e("orientation: " + e.getMessage());
        }
    }

    /** The display cutout's safe insets, in pixels. */
    public void onNotchUpdate(int left, int top, int right, int bottom) {
    }

    public boolean isAdaptFold() {
        return false;
    }

    public void onFoldChange(boolean folded) {
    }

    public boolean isOrientationLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before any configuration change, so the first comparison in
        // onConfigurationChanged has a baseline.
        smallestWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
        setScreenRotation();
        if (registerOrientationEventListener()) {
            orientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Runs on every sensor update; the request stays the same for as long as
                    // isScreenVertical does.
                    setScreenRotation();
                }
            };
            orientationListener.enable();
        }
        // The view is set before initData, initView and initListener run, so those hooks can find
        // their views.
        View content = initContentView();
        if (content != null) {
            setContentView(content);
            // Only a view supplied by initContentView gets this listener; a subclass that sets its
            // view another way never hears onNotchUpdate.
            content.setOnApplyWindowInsetsListener(this::applyInsets);
        }
        initData();
        initView();
        initListener();
    }

    protected WindowInsets applyInsets(View view, WindowInsets insets) {
        // Display cutouts exist from Android P, so earlier versions report zero insets on every
        // side.
        DisplayCutout cutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? insets.getDisplayCutout() : null;
        Rect safe = cutout == null ? new Rect()
                : new Rect(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
        onNotchUpdate(safe.left, safe.top, safe.right, safe.bottom);
        // The insets are passed on unchanged.
        return insets;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change in the smallest width counts, and rotation leaves it the same. For
        // example, 600 to 360 reports folded true, and 360 back to 600 reports false.
        if (isAdaptFold() && newConfig.smallestScreenWidthDp != smallestWidthDp) {
            boolean folded = newConfig.smallestScreenWidthDp < smallestWidthDp;
            smallestWidthDp = newConfig.smallestScreenWidthDp;
            onFoldChange(folded);
        }
    }

    @Override
    protected void onDestroy() {
        if (orientationListener != null) {
            // Stops the sensor callbacks, which would otherwise keep calling setScreenRotation on
            // a destroyed screen.
            orientationListener.disable();
        }
        super.onDestroy();
    }
}
