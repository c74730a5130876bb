/*
 * Shows one insert ad inside an AdMediaDialog. createDialog builds the dialog and asks AdBasePao
 * to load the ad. The ad is rendered into the dialog on load, and the dialog is shown on the show
 * callback. The singleton keeps a weak reference to the current dialog and a shown flag, which
 * decides whether activity resume and pause reach AdBasePao. dismissDialog is the shared teardown
 * for failure, close and user dismissal.
 */
package com.jalnoren.plugin.parentcenterinsert;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugin.parentcenterinsert.dialog.AdMediaDialog;
import com.jalnoren.plugins.interfaces.IAdSDKWeMedia;
import com.jalnoren.plugins.interfaces.IWeMediaCallback;
import com.jalnoren.plugins.pao.AdBasePao;
import com.jalnoren.utils.PluginUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.lang.ref.WeakReference;

public class ParentCenterInsertManager {
    /**
     * Created eagerly, and the constructor is private, so dialogRef and shown are shared by every
     * caller.
     */
    public final static ParentCenterInsertManager instance = new ParentCenterInsertManager();

    private ParentCenterInsertManager() {
    }

    public static ParentCenterInsertManager getInstance() {
        return instance;
    }

    /**
     * Weak, so this long-lived singleton does not keep the dialog alive; null when no dialog is
     * current.
     */
    private WeakReference<AdMediaDialog> dialogRef;
    private boolean shown;

    public void onResume(Activity activity) {
        if (shown) {
            AdBasePao.Companion.parentCenterInsertOnResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (shown) {
            AdBasePao.Companion.parentCenterInsertOnPause(activity);
        }
    }

    /**
     * Returns null without building anything when the AdBase plugin is absent; otherwise returns
     * the dialog before the load outcome is known, and that outcome arrives through the callback.
     */
    public Dialog createDialog(final Activity activity) {
        LogUtil.e("【ParentCenterInsert】:", "getAdDialog" + activity.toString());
        IAdSDKWeMedia iAdSDKWeMedia = (IAdSDKWeMedia) PluginUtil.INSTANCE
                .getPlugin("AdBase");
        if (iAdSDKWeMedia == null) {
            return null;
        }
        final AdMediaDialog dialog = new AdMediaDialog(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissDialog();
            }
        });
        // Stored before the load starts so onFail and onClose can reach this dialog through
        // dismissDialog.
        dialogRef = new WeakReference<>(dialog);
        AdBasePao.Companion.loadAdParentCenterInsert(new IWeMediaCallback() {
            @Override
            public void onRequest() {
                LogUtil.e("【ParentCenterInsert】:", "onRequest");
            }

            @Override
            public void onLoad(ADMediaBean bean) {
                // The ad is drawn into the dialog's content view here; the dialog itself becomes
                // visible only in onShow.
                AdBasePao.Companion.showAdParentCenterInsert(dialog.getContentView());
                LogUtil.e("【ParentCenterInsert】:", "onLoad:" + new Gson().toJson(bean));
            }

            @Override
            public void onFail(String s) {
                LogUtil.e("【ParentCenterInsert】:", "onFail:" + s);
                dismissDialog();
            }

            @Override
            public void onShow(ADMediaBean bean) {
                LogUtil.e("【ParentCenterInsert】:", "onShow");
                // If show() throws, the dialog is torn down and shown keeps its old value.
                try {
                    dialog.show();
                    shown = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog();
                }
            }

            @Override
            public void onClose(ADMediaBean bean) {
                LogUtil.e("【ParentCenterInsert】:", "onClose");
                dismissDialog();
                shown = false;
            }

            @Override
            public void onClick(ADMediaBean bean) {
                LogUtil.e("【ParentCenterInsert】:", "onClick");
            }
        });
        return dialog;
    }

    /**
     * Returns at once when no dialog is current, so calls after the first teardown do nothing.
     * Otherwise it closes the ad in AdBasePao, dismisses the dialog if it is still referenced and
     * showing, and drops the reference. Any exception is printed and swallowed.
     */
    public void dismissDialog() {
        if (dialogRef == null) return;
        try {
            AdBasePao.Companion.closeParentCenterInsert(App.get());
            AdMediaDialog adDialog = dialogRef.get();
            if (adDialog != null) {
                if (adDialog.isShowing()) {
                    adDialog.dismiss();
                }
                LogUtil.e("【ParentCenterInsert】:", "clear");
            }
            if (dialogRef != null) {
                dialogRef.clear();
                dialogRef = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
