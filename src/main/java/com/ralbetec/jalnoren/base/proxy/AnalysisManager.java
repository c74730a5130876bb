package com.ralbetec.jalnoren.base.proxy;

import android.util.Log;

/** The SDK's own analysis events, logged under the tag "Analysis". */
public class AnalysisManager {

    public static void recordEvent(String eventId, String value) {
        Log.i("Analysis", eventId + " " + value);
    }
}
