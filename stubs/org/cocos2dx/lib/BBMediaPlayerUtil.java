// Stand-in for the maker's media player helper in its Cocos2d-x library (org.cocos2dx.lib): it
// keeps the activity the game's media would play in; nothing is played.
package org.cocos2dx.lib;

import android.app.Activity;

public class BBMediaPlayerUtil {

    private static final BBMediaPlayerUtil INSTANCE = new BBMediaPlayerUtil();
    private Activity activity;

    public static BBMediaPlayerUtil get() {
        return INSTANCE;
    }

    public void onInit(Activity activity) {
        this.activity = activity;
    }
}
