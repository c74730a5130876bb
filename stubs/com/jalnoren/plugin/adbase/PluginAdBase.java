// Stand-in for the ad service plug-in "AdBase": registered like any plug-in, it hands the exit
// screens a placeholder ad view (no ad network is reached) and removes it when they close it.
// Its splash ad: by default none. A run hands it an own ad as ADMediaBean JSON in the system
// property "adbase.splash" (a test through setSplashMedia); a test may switch on a third-party
// ad (a placeholder view that closes when tapped) and set how long a load takes.
package com.jalnoren.plugin.adbase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnoren.base.AppModule;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugins.interfaces.IADPollingRequestListener;
import com.jalnoren.plugins.interfaces.IAdShutdown;
import com.jalnoren.plugins.interfaces.IAdSplash;

import java.util.List;

public class PluginAdBase extends AppModule<IAdShutdown> implements IAdShutdown, IAdSplash {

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

    // The splash ad.
    public boolean thirdPartSplash;
    public long splashLoadMillis;
    private ADMediaBean splashMedia = new Gson().fromJson(System.getProperty("adbase.splash", ""), ADMediaBean.class);
    private boolean splashLoaded;

    public void setSplashMedia(String json) {
        splashMedia = new Gson().fromJson(json, ADMediaBean.class);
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
