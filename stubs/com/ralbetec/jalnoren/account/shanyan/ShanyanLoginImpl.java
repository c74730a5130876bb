// Stand-in for the maker's ShanYan one-tap sign-in wrapper (com.ralbetec.jalnoren.account.shanyan):
// sign-in is not available here, so every request is answered with NOT_AVAILABLE.
package com.ralbetec.jalnoren.account.shanyan;

import android.app.Activity;
import android.util.Log;

import com.jalnoren.plugin.shanyan.login.LoginCallback;

public class ShanyanLoginImpl {

    public static final int NOT_AVAILABLE = -1;

    public static void getPhoneInfo() {
        Log.i("ShanYan", "sign-in stand-in: phone info not available");
    }

    public static void autoLogin(final Activity activity, final int loginType, final LoginCallback callback) {
        activity.runOnUiThread(() -> callback.onResult(NOT_AVAILABLE,
                "sign-in not available (type " + loginType + " on " + activity.getClass().getName() + ")"));
    }
}
