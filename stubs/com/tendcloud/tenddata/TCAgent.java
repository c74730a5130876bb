// Stand-in for TalkingData analytics: records nothing and sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static void onPause(Context context) {
    }

    /**
     * Nothing is timed here, unlike TalkingData, which uses the onResume and onPause pair to
     * measure use sessions.
     */
    public static void onResume(Context context) {
    }
}
