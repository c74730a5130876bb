// Stand-in for the ad service plug-in "AdBase": registered like any plug-in, it hands the exit
// screens a placeholder ad view (no ad network is reached) and removes it when they close it.
// The parent-centre insert: while insertCanLoad holds, a requested insert loads a moment later as
// a placeholder "AD" with a close mark; pause, resume and close are logged under "AdBase".
// Its splash ad: by default none. A run hands it an own ad as ADMediaBean JSON in the system
// property "adbase.splash" (a test through setSplashMedia); a test may switch on a third-party
// ad (a placeholder view that closes when tapped) and set how long a load takes.
package com.jalnoren.plugin.adbase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalnoren.base.AppModule;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugins.interfaces.IADPollingRequestListener;
import com.jalnoren.plugins.interfaces.IAdSDKWeMedia;
import com.jalnoren.plugins.interfaces.IAdShutdown;
import com.jalnoren.plugins.interfaces.IAdSplash;
import com.jalnoren.plugins.interfaces.IWeMediaCallback;

import java.util.List;

public class PluginAdBase extends AppModule<IAdShutdown> implements IAdShutdown, IAdSDKWeMedia, IAdSplash {

    private View shutdownView;

    public PluginAdBase(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "AdBase";
    }

    @Override
    public String desc() {
        return "广告组件(stand-in)";
    }

    @Override
    public IAdShutdown getModuleImpl() {
        return this;
    }

    @Override
    public View getShutdownView(List<View> playSound, List<View> stopSound) {
        TextView view = new TextView(mContext);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shutdownView = view;
        return view;
    }

    @Override
    public void closeShutdown(Activity activity) {
        if (shutdownView != null && shutdownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shutdownView.getParent()).removeView(shutdownView);
        }
        shutdownView = null;
    }

    /** Whether an insert may load; a test's own call may clear it. */
    public boolean insertCanLoad = true;
    private IWeMediaCallback insertCallback;
    private final ADMediaBean insertBean = new ADMediaBean();
    private View insertView;

    @Override
    public boolean isAdParentCenterInsertCanLoad() {
        return insertCanLoad;
    }

    @Override
    public void loadAdParentCenterInsert(final IWeMediaCallback callback) {
        insertCallback = callback;
        callback.onRequest();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (insertCallback == callback) {
                callback.onLoad(insertBean);
            }
        });
    }

    @Override
    public void showAdParentCenterInsert(ViewGroup container) {
        final IWeMediaCallback callback = insertCallback;
        if (callback == null) {
            return;
        }
        if (container == null) {
            callback.onFail("no container");
            return;
        }
        TextView ad = new TextView(mContext);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setMinHeight(200);
        ad.setOnClickListener(v -> callback.onClick(insertBean));
        TextView close = new TextView(mContext);
        close.setText("×");
        close.setTextSize(24);
        close.setOnClickListener(v -> callback.onClose(insertBean));
        FrameLayout frame = new FrameLayout(mContext);
        frame.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        container.addView(frame);
        insertView = frame;
        callback.onShow(insertBean);
    }

    @Override
    public void parentCenterInsertOnPause(Activity activity) {
        Log.i("AdBase", "insert paused");
    }

    @Override
    public void parentCenterInsertOnResume(Activity activity) {
        Log.i("AdBase", "insert resumed");
    }

    @Override
    public void closeParentCenterInsert(Context context) {
        if (insertView != null && insertView.getParent() instanceof ViewGroup) {
            ((ViewGroup) insertView.getParent()).removeView(insertView);
        }
        insertView = null;
        insertCallback = null;
        Log.i("AdBase", "insert closed");
    }

    // The splash ad.
    public boolean thirdPartSplash;
    public long splashLoadMillis;
    private ADMediaBean splashMedia = readSplashMedia(System.getProperty("adbase.splash", ""));
    private boolean splashLoaded;

    public void setSplashMedia(String json) {
        splashMedia = readSplashMedia(json);
    }

    /** The ad in the JSON; bad JSON is logged and gives none. */
    private static ADMediaBean readSplashMedia(String json) {
        try {
            return new Gson().fromJson(json, ADMediaBean.class);
        } catch (JsonParseException e) {
            Log.w("AdBase", "bad splash ad JSON: " + e.getMessage());
            return null;
        }
    }

    /** After splashLoadMillis, succeeds when it holds an ad, else fails. */
    @Override
    public void loadSplash(IADPollingRequestListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            splashLoaded = thirdPartSplash || splashMedia != null;
            if (splashLoaded) {
                listener.onSucceed();
            } else {
                listener.onFail();
            }
        }, splashLoadMillis);
    }

    @Override
    public boolean isSplashCached() {
        return splashLoaded;
    }

    @Override
    public boolean isThirdPartSplash() {
        return thirdPartSplash;
    }

    @Override
    public View getThirdPartSplashView(Runnable onDismiss) {
        TextView view = new TextView(mContext);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> onDismiss.run());
        return view;
    }

    @Override
    public ADMediaBean getSplashMedia() {
        return splashMedia;
    }
}
