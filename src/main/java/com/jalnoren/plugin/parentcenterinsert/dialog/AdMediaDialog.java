/*
 * Shows a centered dialog whose body is inflated from dialog_ad_media and handed out through
 * getContentView for callers to fill. Touching outside does not close it. Each dismissal reports
 * "close" to the game under AD_MEDIA_DIALOG_CALLBACK. The content view exists only after onCreate,
 * which Dialog runs on the first show() or create(), so callers must show the dialog before
 * reading it.
 */
package com.jalnoren.plugin.parentcenterinsert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.plugin.parentcenterinsert.R;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.UIUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通用广告位弹窗
 */
public class AdMediaDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final float WIDTH_RATIO = 0.7f;
    private static final String CALLBACK_NAME = "AD_MEDIA_DIALOG_CALLBACK";
    private ViewGroup contentView;

    public AdMediaDialog(Context context) {
        super(context, R.style.Common_Dialog);

    }

    /**
     * 关闭弹窗回调
     */
    @Override
    public void dismiss() {
        // Each Robust PatchProxy guard lets a replacement registered through changeQuickRedirect
        // run instead of the body; when isSupported is true, the original steps, including the
        // game callback, are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dismiss()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
        // Runs after super.dismiss(). Because cancel() and the back key (allowed by
        // setCancelable(true)) both end in dismiss(), every closing path notifies the game.
        GameCallbackManager.gameCallback(CALLBACK_NAME, "close");
    }

    public ViewGroup getContentView() {
        return contentView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "onCreate(Bundle)", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // 强制关闭深色模式
        UIUtil.setForceDarkAllowedWithLowVersion(this.getWindow());
        contentView = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_ad_media, null);
        setContentView(contentView);
        //居中显示
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        //Dialog宽度取屏幕高度的比例
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width comes from App.getPhoneConf().getHeight(), not from displayMetrics; a height of
        // 1920 gives (int)(1920 * 0.7) = 1344.
        getWindow().getAttributes().width = (int) (App.getPhoneConf().getHeight() * WIDTH_RATIO);
    }
}
