/*
 * Turns ad clicks and exposures into analytics events whose id is built from the placement, with
 * the oid as the value; for example, place "home" gives the event "ad_click_home".
 */
package com.jalnoren.managers;

import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

/** Reports the clicks and exposures of the ads on each placement, by the ad's order id (oid). */
public class AppAdManager {

    private static final AppAdManager INSTANCE = new AppAdManager();

    public static AppAdManager get() {
        return INSTANCE;
    }

    public void sendAiolos4OidDataWithClick(String place, String oid) {
        AiolosAnalysisManager.getInstance().recordEvent("ad_click_" + place, oid);
    }

    public void sendAiolos4OidDataWithExposure(String place, String oid) {
        AiolosAnalysisManager.getInstance().recordEvent("ad_exposure_" + place, oid);
    }
}
