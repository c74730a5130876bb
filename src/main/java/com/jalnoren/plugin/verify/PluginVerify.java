/*
 * Opens the verification screen on request. The listener is parked in a static field of
 * VerifyActivity, which reports the outcome to it. The screen starts from the current activity, so
 * its result reaches that activity under requestCode.
 */
package com.jalnoren.plugin.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.plugin.verify.activity.VerifyActivity;
import com.jalnoren.plugins.interfaces.IVerify;

/** The verification plug-in: the gate a grown-up answers before the app goes on. */
public class PluginVerify extends AppModule<IVerify> implements IVerify {

    public PluginVerify(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "Verify";
    }

    @Override
    public String desc() {
        return "验证组件";
    }

    @Override
    public IVerify getModuleImpl() {
        return this;
    }

    /** Opens the gate for a result (1 when passed) over the current screen. */
    @Override
    public void showVerify(int type, int requestCode, String from, VerifyListener listener) {
        // Set before the start, because the screen reads it only when it ends.
        VerifyActivity.listener = listener;
        Activity current = App.get().getCurAct();
        Intent intent = new Intent(mContext, VerifyActivity.class).putExtra("type", type).putExtra("from", from);
        if (current != null) {
            current.startActivityForResult(intent, requestCode);
        } else {
            // Without a current activity no one can take a result, and a start from a non-activity
            // context needs FLAG_ACTIVITY_NEW_TASK.
            mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
