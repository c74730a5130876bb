/*
 * Decides whether the app's current or previous activity belongs to an exempt set by comparing its
 * runtime class name with fixed names. isCurActExempt asks isMainActivity and isVideoActivity
 * about App.get().getCurAct(). isLastActExempt asks those two plus isRestActivity about
 * getLastAct(). Each method first lets a Robust hot patch in changeQuickRedirect answer instead.
 * The single-activity checks turn any exception, such as one from a null activity, into false.
 */
package com.jalnoren.plugin.verify.activity2;

import android.app.Activity;

import com.jalnoren.app.App;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 检查Activity
 */
public class ActivityChecker {
    /**
     * Hot patch hook that every PatchProxy.proxy call below reads; a patch that supports a method
     * supplies that method's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前页面是否为Main页面或视频播放页面
     */
    public static boolean isCurActExempt() {
        // The descriptor string and class arrays identify this method to the patch; a supported
        // result is unboxed and returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "if()",
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // If getCurAct() is null, both helpers catch the resulting exception and return false, so
        // this method also returns false.
        if (ActivityChecker.isMainActivity(App.get().getCurAct())
                || ActivityChecker.isVideoActivity(App.get().getCurAct())) {
            return true;
        }
        return false;
    }


    /**
     * 上一个页面是否为Main页面、视频播放页面或休息页面
     */
    public static boolean isLastActExempt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "do()",
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // The null check runs before the three helper calls, and the surrounding catch still
            // covers any exception from App.get() itself.
            if (App.get().getLastAct() != null) {
                if (isMainActivity(App.get().getLastAct())
                        || isVideoActivity(App.get().getLastAct())
                        || isRestActivity(App.get().getLastAct())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否为视频播放页面
     * <activity android:name="com.jalnoren.plugin.videool.activity.VideoOlActivity"
     * <activity android:name="com.jalnoren.plugin.videool.activity.FullScreenVideoActivity"
     */
    public static boolean isVideoActivity(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true,
                "for(Activity)", new Class[]{Activity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // Matching uses getClass().getName(), so only these exact classes count; a subclass of
            // VideoOlActivity has a different name and returns false.
            String className = activity.getClass().getName();
            //视频播放器
            String activityVideoPlay = "com.jalnoren.plugin.videool.activity.VideoOlActivity";
            //全屏视频
            String activityVideoPlayPriority = "com.jalnoren.plugin.videool.activity.FullScreenVideoActivity";
            return activityVideoPlay.equals(className) || activityVideoPlayPriority.equals(className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否为Rest页面
     * 休息页面
     * <activity android:name="com.jalnoren.plugin.rest.activity.RestDialogActivity"
     */
    public static boolean isRestActivity(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true,
                "if(Activity)", new Class[]{Activity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            String className = activity.getClass().getName();
            String activityRest = "com.jalnoren.plugin.rest.activity.RestDialogActivity";
            return activityRest.equals(className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否为Main页面
     * <activity android:name="com.ralbetec.jalnoren.season.Main"
     */
    public static boolean isMainActivity(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true,
                "do(Activity)", new Class[]{Activity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            String className = activity.getClass().getName();
            String activityMain = "com.ralbetec.jalnoren.season.Main";
            // Same exact-name rule as the other checks: the activity must be exactly this Main
            // class, not a subclass of it.
            return activityMain.equals(className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
