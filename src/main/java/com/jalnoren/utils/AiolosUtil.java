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
            AiolosAnalysisManager.getInstance().recordEvent(eventId, bean == null ? "" : bean.getAppKey());
        }
    }
}
