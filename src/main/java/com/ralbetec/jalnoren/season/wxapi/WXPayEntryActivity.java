/*
 * Relays the intent that launched this activity to an activity class looked up by name at runtime,
 * then closes itself.
 */
package com.ralbetec.jalnoren.season.wxapi;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WXPayEntryActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, this whole body is skipped,
        // super.onCreate included.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "onCreate(Bundle)", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Hand the WeChat pay callback intent over to the payment module's entry activity.
            try {
                startActivity(getIntent().setComponent(new ComponentName(this, Class.forName("com.ralbetec.jalnoren.pay.wechat.JalnoRenWXPayEntryActivity"))));
            } catch (Exception e) {
                // A class that cannot be loaded or started ends here and is only logged.
                e.printStackTrace();
            }
            // Runs even if forwarding failed, so this activity always closes.
            finish();
        }
    }
}
