/*
 * Singleton event recorder that writes each event id and value as one info log line, separated by
 * a space.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import android.util.Log;

/** Aiolos events, logged under the tag "Aiolos". */
public class AiolosAnalysisManager {

    private static final AiolosAnalysisManager INSTANCE = new AiolosAnalysisManager();

    public static AiolosAnalysisManager getInstance() {
        return INSTANCE;
    }

    public void recordEvent(String eventId, String value) {
        Log.i("Aiolos", eventId + " " + value);
    }
}
