// Stand-in for the WeChat pay module's entry activity: it hands the WeChat pay result that
// WXPayEntryActivity forwards to the payment SDK stand-in (PluginPayBase) and finishes.
package com.ralbetec.jalnoren.pay.wechat;

import android.app.Activity;
import android.os.Bundle;

import com.jalnoren.plugin.paybase.PluginPayBase;

public class JalnoRenWXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginPayBase.onWXPayResult(getIntent().getExtras());
        finish();
    }
}
