/*
 * Registers the parent center as the app module "ParentCenter" and is its own IParentCenter
 * implementation. showParentCenterJson starts ParentCenterActivity with the caller's JSON
 * attached. Leaving a game is only logged.
 */
package com.jalnoren.plugin.parentcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity;
import com.jalnoren.plugins.interfaces.IParentCenter;
import com.jalnoren.utils.BBLogUtil;

/** The parent center plug-in: opens the parent center's screen. */
public class PluginParentCenter extends AppModule<IParentCenter> implements IParentCenter {

    public PluginParentCenter(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "ParentCenter";
    }

    @Override
    public String desc() {
        return "家长中心";
    }

    @Override
    public IParentCenter getModuleImpl() {
        // The module is its own implementation, so getModuleImpl always returns this same object.
        return this;
    }

    @Override
    public void exitGameEvents() {
        BBLogUtil.d("ParentCenter", "exit game");
    }

    /** Opens the parent center over the current screen, with the JSON as its extra "json". */
    @Override
    public void showParentCenterJson(String json) {
        // When the app has a current activity, the screen is started from it and joins that
        // activity's task.
        Activity current = App.get().getCurAct();
        Intent intent = new Intent(mContext, ParentCenterActivity.class).putExtra("json", json);
        if (current != null) {
            current.startActivity(intent);
        } else {
            // A non-activity context has no task of its own, so starting from the module context
            // needs FLAG_ACTIVITY_NEW_TASK.
            mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
