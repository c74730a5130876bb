// Stand-in for the ad service plug-in "AdBase": registered like any plug-in, it hands the exit
// screens a placeholder ad view (no ad network is reached) and removes it when they close it.
package com.jalnoren.plugin.adbase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.base.AppModule;
import com.jalnoren.plugins.interfaces.IAdShutdown;

import java.util.List;

public class PluginAdBase extends AppModule<IAdShutdown> implements IAdShutdown {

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
}
