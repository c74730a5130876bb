/*
 * Forwards analytics events to AiolosAnalysisManager through one shared instance, and every method
 * ends in its recordEvent with an event id and a single string value.
 */
package com.jalnoren.analytics;

import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

import java.util.Map;

/** Aiolos tracks: an event with its attributes. */
public class AiolosAnalytics {

    private static final AiolosAnalytics INSTANCE = new AiolosAnalytics();

    public static AiolosAnalytics get() {
        return INSTANCE;
    }

    public void startTrack(String eventId, Map<String, String> attributes) {
        // The map is flattened with String.valueOf, so the value sent is the map's toString text,
        // or "null" for a null map.
        AiolosAnalysisManager.getInstance().recordEvent(eventId, String.valueOf(attributes));
    }

    public void recordEvent(String eventId) {
        // An event without a value is recorded with an empty string.
        recordEvent(eventId, "");
    }

    public void recordEvent(String eventId, String value) {
        AiolosAnalysisManager.getInstance().recordEvent(eventId, value);
    }
}
