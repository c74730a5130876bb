package com.jalnoren.plugins.interfaces;

import android.view.View;

import com.jalnoren.bean.ADMediaBean;

/** The ad plug-in's splash ad: a third-party ad or the app's own ad. */
public interface IAdSplash {

    /** Loads the splash ad; the listener hears whether one is ready. */
    void loadSplash(IADPollingRequestListener listener);

    /** Whether a splash ad is loaded and ready. */
    boolean isSplashCached();

    /** Whether the splash ad is a third-party one. */
    boolean isThirdPartSplash();

    /** The third-party ad's view, null when it can't show; onDismiss runs when the ad closes. */
    View getThirdPartSplashView(Runnable onDismiss);

    /** The own ad, null when there is none. */
    ADMediaBean getSplashMedia();
}
