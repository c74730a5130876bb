/*
 * Module for the parent center insert ad, acting as its own IParentCenterInsert implementation. It
 * forwards activity pause and resume to ParentCenterInsertManager. It offers two dialog paths: one
 * built from ad data read from BBAdSystemPao, and one loaded through AdBasePao by the manager.
 */
package com.jalnoren.plugin.parentcenterinsert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugin.parentcenterinsert.dialog.WeMediaDialog;
import com.jalnoren.plugins.interfaces.IParentCenterInsert;
import com.jalnoren.plugins.pao.AdBasePao;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 描述：家长中心插屏组件
 */

public class PluginParentCenterInsert extends AppModule<IParentCenterInsert>
        implements IParentCenterInsert {

    public static final String TAG = "【ParentCenterInsert】:";

    public PluginParentCenterInsert(Context context) {
        super(context);
    }

    @Override
    public String desc() {
        return "家长中心插屏组件";
    }

    @Override
    public IParentCenterInsert getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "ParentCenterInsert";
    }

    @Override
    public Dialog getAdMediaDialog(final Activity activity) {
        // Returns null when there is no data for this slot or no activity; otherwise the JSON is
        // parsed into an ADMediaBean and wrapped in a WeMediaDialog.
        String detailData = BBAdSystemPao.getADData("3");
        if (TextUtils.isEmpty(detailData) || activity == null) return null;
        ADMediaBean bean = new Gson().fromJson(detailData, ADMediaBean.class);
        return new WeMediaDialog(activity, bean);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        ParentCenterInsertManager.getInstance().onPause(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        ParentCenterInsertManager.getInstance().onResume(activity);
    }

    @Override
    public boolean showParentCenterInsert() {
        App app = App.get();
        Activity currentAct = app.getCurAct();
        if (currentAct == null) return false;
        boolean adOpen = AdBasePao.Companion.isAdParentCenterInsertCanLoad();
        if (adOpen) {
            UIUtil.postTaskSafely(() -> showInsertDialog(currentAct));
            return true;
        }
        return false;
    }

    /**
     * createDialog returns null when the AdBase plugin is absent, and then nothing is shown.
     */
    private static void showInsertDialog(Activity activity) {
        LogUtil.e(TAG, "有直客广告");
        Dialog dialog = ParentCenterInsertManager.getInstance().createDialog(activity);
        if (dialog != null) dialog.show();
    }
}
