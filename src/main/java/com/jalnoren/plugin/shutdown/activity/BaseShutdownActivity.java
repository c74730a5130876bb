package com.jalnoren.plugin.shutdown.activity;

import android.os.Bundle;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.managers.MainViewActivatingManager;
import com.jalnoren.plugin.shutdown.PluginShutdown;
import com.jalnoren.plugin.shutdown.analysis.ShutdownAnalysis;
import com.jalnoren.plugin.shutdown.manager.ShutdownManager;
import com.jalnoren.plugins.pao.MagicViewPao;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.plugins.pao.TimerPao;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SoundUtil;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Describe:关屏基类
 */
public class BaseShutdownActivity extends BaseAppActivity {
    
    /**
     * 结束关屏
     */
    public void exitWithReason(String message) {
        AnalysisManager.recordEvent("N3B898D84_2D37_1F3F_3DD1_7228629173B8", "shutdown_activity_" + message);
        finish();
        ShutdownManager.getInstance().onExit();
    }
    
    @Override
    public void finish() {
        super.finish();
        PluginShutdown.isDismiss = true;
    }
    
    /**
     * 退出App
     */
    public void exitApp() {
        TimerPao.stopTime();
        ParentCenterPao.exitGameEvents();
        App.get().exit();
    }
    
    @Override
    public View initContentView() {
        return null;
    }
    
    @Override
    public boolean isAdaptFold() {
        return true;
    }
    
    /**
     * Checks the main activity, then records how long the shutdown screen took to appear.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //主界面不存在时直接结束进程
            if (App.get().mainActivity == null) {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            // Reads a stored timestamp in milliseconds, defaulting to 0. With no stored value the
            // gap equals the full epoch time and lands in the "4s以上" bucket.
            long showShutDownTime = SpUtil.getLong("SHUT_DOWN_LOAD", 0L);
            long currentTime = System.currentTimeMillis();
            // A stored time equal to or later than now sends no event.
            if (currentTime > showShutDownTime) {
                long time = currentTime - showShutDownTime;
                String loadingTime = "";
                // Each bucket includes its upper bound. For example, a gap of 1500 ms fails the
                // 500 and 1000 checks and becomes "1-2s". A gap of exactly 500 ms becomes
                // "0-0.5s".
                if (time <= 500) {
                    loadingTime = "0-0.5s";
                } else if (time <= 1000) {
                    loadingTime = "0.6-1s";
                } else if (time <= 2000) {
                    loadingTime = "1-2s";
                } else if (time <= 3000) {
                    loadingTime = "2-3s";
                } else if (time <= 4000) {
                    loadingTime = "3-4s";
                } else {
                    loadingTime = "4s以上";
                }
                // Sends the current network description together with the loading-time bucket.
                UmengAnalytics.get().sendEventWithMap("B31831BAB1CD0EA81E12D71A12B7FC59", NetUtil.getNetString(), loadingTime);
            }
        } catch (Exception e) {
            exitWithReason(e.getMessage());
            e.printStackTrace();
        }
    }
    
    @Override
    public void onFoldChange(boolean folded) {
        // 折叠屏状态变化时直接关闭
        finish();
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Releasing the sound effect on stop covers screens that close without going through
        // dismissShutdown.
        SoundUtil.get().releaseEffect();
    }
    
    /**
     * 应用退出逻辑，撤屏和结束APP
     */
    public void confirmExit() {
        // dismissShutdown gets false because exitApp tears the app down next. The confirm event is
        // recorded before anything is torn down.
        ShutdownAnalysis.recordConfirm();
        dismissShutdown(false);
        exitApp();
    }
    
    /**
     * 关屏撤屏
     */
    public void dismissShutdown(boolean needFinish) {
        // Shows the little-friends animation, leaves the current scene, flags the shutdown as
        // dismissed and releases sound. Only then does it optionally finish the screen.
        MagicViewPao.gotoLittleFriendsAnimation(1, "showTreasureBox");
        MainViewActivatingManager.exitCurrentScene();
        PluginShutdown.isDismiss = true;
        SoundUtil.get().releaseEffect();
        if (needFinish) {
            finish();
        }
        BBLogUtil.e("adExitDialog dismiss");
    }
}
