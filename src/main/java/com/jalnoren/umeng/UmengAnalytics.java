package com.jalnoren.umeng;

import android.util.Log;

import com.jalnoren.app.App;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

/** Umeng events; each is also logged under the tag "Umeng". */
public class UmengAnalytics {

    private static final UmengAnalytics INSTANCE = new UmengAnalytics();

    public static UmengAnalytics get() {
        return INSTANCE;
    }

    /** An event with one attribute: key and its value. */
    public void sendEventWithMap(String eventId, String key, String value) {
        Log.i("Umeng", eventId + " " + key + "=" + value);
        MobclickAgent.onEvent(App.get(), eventId, Collections.singletonMap(String.valueOf(key), String.valueOf(value)));
    }

    // An event with one value (the splash ad's push id).
    public void sendEvent(String eventId, String value) {
        Log.i("Umeng", eventId + " " + value);
        MobclickAgent.onEvent(App.get(), eventId, String.valueOf(value));
    }
}
