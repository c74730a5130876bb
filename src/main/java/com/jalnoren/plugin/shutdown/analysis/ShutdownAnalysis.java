/*
 * Sends exit-screen events. The four button events go under SHUTDOWN_BUTTON with a fixed label.
 * Click and show events for a promoted app go to the analytics wrapper, and also, with the media
 * type added, to AiolosAnalysisManager.
 */
package com.jalnoren.plugin.shutdown.analysis;

import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

/** The exit screens' events: buttons, and shows and clicks of the promoted app. */
public class ShutdownAnalysis {

    private static final String BUTTON = "SHUTDOWN_BUTTON";
    private static final String CLICK = "SHUTDOWN_CLICK";
    private static final String SHOW = "SHUTDOWN_SHOW";

    public static void recordConfirm() {
        UmengAnalytics.get().sendEventWithMap(BUTTON, "button", "确定退出");
    }

    public static void recordCancel() {
        UmengAnalytics.get().sendEventWithMap(BUTTON, "button", "取消");
    }

    public static void recordExit() {
        UmengAnalytics.get().sendEventWithMap(BUTTON, "button", "退出");
    }

    public static void recordClose() {
        UmengAnalytics.get().sendEventWithMap(BUTTON, "button", "关闭");
    }

    /** A click on a local app: its package, what the click does, and a detail. */
    public static void recordClick(String appKey, String operation, String detail) {
        // operation and detail are joined with no separator, so "open" and "ok" give "openok".
        UmengAnalytics.get().sendEventWithMap(CLICK, appKey, operation + detail);
    }

    public static void recordClick(ADMediaBean media, OpenAppBean app) {
        UmengAnalytics.get().sendEventWithMap(CLICK, app.appKey, state(app));
        // The app key follows the media type after "_", so type T and key k give "T_k".
        AiolosAnalysisManager.getInstance().recordEvent(CLICK, media.getMediaType() + "_" + app.appKey);
    }

    public static void recordShow(ADMediaBean media, OpenAppBean app) {
        UmengAnalytics.get().sendEventWithMap(SHOW, app.appKey, state(app));
        AiolosAnalysisManager.getInstance().recordEvent(SHOW, media.getMediaType() + "_" + app.appKey);
    }

    private static String state(OpenAppBean app) {
        // Installed is checked first, so an app that is both installed and downloaded counts as
        // installed; if neither check passes it is reported as not downloaded.
        return ApkUtil.isInstalled(app.appKey) ? "已安装" : ApkUtil.isDownloaded(app.appKey) ? "已下载" : "未下载";
    }
}
