/*
 * Keeps a banner retrying while it is shown. startLogic marks it started, and loadAdFail schedules
 * loadAd on the main thread after RETRY_DELAY. onPause, onDestroy and every new loadAd cancel a
 * pending retry. Subclasses override loadAd, call super first, and report back through
 * loadAdSuccess or loadAdFail.
 */
package com.jalnoren.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jalnoren.listeners.BBAdListener;
import com.jalnoren.utils.BBLogUtil;

/**
 * A banner that, once its logic is started, loads its ad again RETRY_DELAY after a failed load,
 * while it is not paused. Success and failure are told to its listener.
 */
public class BaseRetryBanner extends FrameLayout {

    /**
     * 30 seconds, in milliseconds.
     */
    public static final long RETRY_DELAY = 30_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so that removeCallbacks can find and cancel the retry that was
     * posted.
     */
    private final Runnable retry = this::loadAd;
    private BBAdListener listener;
    private boolean adLoaded;
    private boolean started;
    private boolean paused;

    public BaseRetryBanner(Context context) {
        super(context);
    }

    public void setAdListener(BBAdListener listener) {
        this.listener = listener;
    }

    public void setAdIsLoaded() {
        adLoaded = true;
    }

    /** Starts the retry logic; without an ad yet (hasAd false) it loads one now. */
    public void startLogic(boolean hasAd) {
        started = true;
        if (!hasAd) {
            loadAd();
        }
    }

    /** Subclasses load their ad here, after this call. */
    public void loadAd() {
        // Clears any pending retry, so a direct load and a scheduled one do not both run.
        handler.removeCallbacks(retry);
    }

    public void loadAdSuccess() {
        adLoaded = true;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void loadAdFail(String msg) {
        BBLogUtil.d("BaseRetryBanner", "load failed: " + msg);
        adLoaded = false;
        if (listener != null) {
            listener.onFail(msg);
        }
        // No retry is scheduled before startLogic, after onDestroy or while paused; onResume
        // covers the paused case.
        if (started && !paused) {
            handler.postDelayed(retry, RETRY_DELAY);
        }
    }

    public void onPause() {
        paused = true;
        handler.removeCallbacks(retry);
    }

    /** A banner left without an ad by a failure loads again on resume. */
    public void onResume() {
        paused = false;
        // setAdIsLoaded also sets adLoaded, which prevents this reload.
        if (started && !adLoaded) {
            loadAd();
        }
    }

    public void onDestroy() {
        started = false;
        handler.removeCallbacks(retry);
    }
}
