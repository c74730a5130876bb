package com.jalnoren.managers;

import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

/** Ad events of the app's own ads. */
public class AppAdManager {

    private static final AppAdManager INSTANCE = new AppAdManager();

    public static AppAdManager get() {
        return INSTANCE;
    }

    /** An exposure of the ad position (oid) of the given kind to Aiolos. */
    public void sendAiolos4OidDataWithExposure(String kind, String oid) {
        AiolosAnalysisManager.getInstance().recordEvent("oid_exposure_" + kind, oid);
    }
}
