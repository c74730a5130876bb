/*
 * Records ad events with AiolosAnalysisManager. The own-ad sequence event can be reached on the
 * Companion instance or as a static method that forwards to it, so both routes record the same.
 */
package com.jalnoren.utils;

import com.jalnoren.bean.ADMediaBean;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

/** Aiolos events about ads. Java callers reach it as AiolosUtil.Companion. */
public class AiolosUtil {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /** An event of the own-ad sequence, carrying the ad's app. */
        public void sendSelfSequenceEvent(String eventId, ADMediaBean bean) {
            // A null bean records the event with an empty payload instead of failing.
            AiolosAnalysisManager.getInstance().recordEvent(eventId, bean == null ? "" : bean.getAppKey());
        }
    }

    // Kotlin callers (the splash ad's reporter) reach these as AiolosUtil.x.
    public static void sendSelfSequenceEvent(String eventId, ADMediaBean bean) {
        Companion.sendSelfSequenceEvent(eventId, bean);
    }

    /** A click on the ad's position, carrying its ad id. */
    public static void sendADActiveClickEvent(String eventId, ADMediaBean bean) {
        // Ad id 12 records "点击_12"; the bean must not be null here.
        AiolosAnalysisManager.getInstance().recordEvent(eventId, "点击_" + bean.getAdID());
    }

    /** An exposure of the ad's position, carrying its ad id. */
    public static void sendADActiveExposureEvent(String eventId, ADMediaBean bean) {
        // The same form with "曝光_", so ad id 12 records "曝光_12".
        AiolosAnalysisManager.getInstance().recordEvent(eventId, "曝光_" + bean.getAdID());
    }
}
