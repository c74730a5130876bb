/*
 * Static event recorder writing to the info log. The two overloads differ only in whether a label
 * goes between the event id and the value, all joined by spaces.
 */
package com.ralbetec.jalnoren.base.proxy;

import android.util.Log;

/** The SDK's own analysis events, logged under the tag "Analysis". */
public class AnalysisManager {

    public static void recordEvent(String eventId, String value) {
        Log.i("Analysis", eventId + " " + value);
    }

    // An event with a label and a value (the splash ad's exposures and clicks).
    public static void recordEvent(String eventId, String label, String value) {
        Log.i("Analysis", eventId + " " + label + " " + value);
    }
}
