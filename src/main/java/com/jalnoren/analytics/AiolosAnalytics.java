package com.jalnoren.analytics;

import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

/** The app's Aiolos events, recorded through the SDK's AiolosAnalysisManager. */
public class AiolosAnalytics {

    private static final AiolosAnalytics INSTANCE = new AiolosAnalytics();

    public static AiolosAnalytics get() {
        return INSTANCE;
    }

    public void recordEvent(String eventId, String value) {
        AiolosAnalysisManager.getInstance().recordEvent(eventId, value);
    }
}
