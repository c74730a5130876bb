// Stand-in for the maker's ShanYan one-tap sign-in wrapper (com.ralbetec.jalnoren.account.shanyan):
// no sign-in service is reached; it only notes the init.
package com.ralbetec.jalnoren.account.shanyan;

import android.util.Log;

public class ShanyanLoginHelper {

    public static void init() {
        Log.i("ShanYan", "sign-in stand-in: init (no sign-in service)");
    }
}
