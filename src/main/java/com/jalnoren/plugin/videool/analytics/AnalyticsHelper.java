/*
 * Static helpers that send video-related analytics. markPlayStart and recordPlayDuration share the
 * static playStartTime: the first stamps the clock, and the second reports elapsed seconds once
 * and clears the stamp. The other methods report network type, send two fixed-ID events through
 * UmengAnalytics, and build four-step AnalysisBean lists for the app-open and push flows from an
 * OpenAppBean. Each method first lets a Robust hot patch in changeQuickRedirect take over.
 */
package com.jalnoren.plugin.videool.analytics;

import android.text.TextUtils;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.AnalysisStrUitl;
import com.jalnoren.utils.NetUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频相关数据统计
 */
public class AnalyticsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wall-clock start of the current play in milliseconds; 0 means there is no pending start,
     * which recordPlayDuration checks for and restores.
     */
    private static long playStartTime;
    /**
     * Event IDs passed to UmengAnalytics by sendPrimaryEvent and sendSecondaryEvent;
     * PlayTimeTracker.recordSegment also reaches sendSecondaryEvent.
     */
    public static final String primaryEventId = "dd96d8f98b7740199f5ed04f3cc45556";
    public static final String secondaryEventId = "878a14f036134fa19e5586be0d60dd87";

    public static void markPlayStart() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "do()", new Class[0], void.class).isSupported)
            return;
        // Calling this again before recordPlayDuration moves the start forward; the earlier start
        // is not kept.
        playStartTime = System.currentTimeMillis();
    }

    public static void recordNetworkType() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "for()", new Class[0], void.class).isSupported)
            return;
        // Mobile data is checked before WiFi, so when both report active the value is 数据网络; when
        // neither is active the value is 无网络.
        AnalysisManager.recordEvent(AnalyticsKeys.NetworkEventKeys.networkStatusId,
                NetUtil.isUseTraffic() ? "数据网络" : (NetUtil.isWiFiActive() ? "WIFI" : "无网络"));
    }

    public static void recordPlayDuration() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "if()", new Class[0], void.class).isSupported)
            return;
        // Computes whole seconds, truncated: a start of 1,000,000 ms and a current time of
        // 1,065,500 ms give 65. The value is computed before the guard, so with playStartTime at 0
        // it is meaningless and the guard rejects it.
        long duration = (System.currentTimeMillis() - playStartTime) / 1000;
        // Plays shorter than a second (duration 0) and calls with no start are skipped, and
        // nothing is cleared.
        if (0 != playStartTime && duration > 0) {
            String value = AnalysisStrUitl.getDuration4Analytics(duration);
            // The stamp is cleared only after an event is recorded; if the formatter returns an
            // empty value, the stamp stays set and a later call measures from the same start.
            if (!TextUtils.isEmpty(value)) {
                AnalysisManager.recordEvent(AnalyticsKeys.PlaySegmentEventKeys.playDurationEvent, value);
                //置为0，避免重复统计
                playStartTime = 0;
            }
        }
    }

    public static List<AnalysisBean> buildDescribeBeans(OpenAppBean bean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, null, changeQuickRedirect, true, "do(OpenAppBean)", new Class[]{OpenAppBean.class}, List.class);
        if (proxyResult.isSupported) return (List<AnalysisBean>) proxyResult.result;
        // Beans are added only after all four are built, so any exception while building them,
        // such as one from a null bean, returns an empty list rather than a partial one.
        List<AnalysisBean> list = new ArrayList<>();
        try {
            AnalysisBean analysisBean = new AnalysisBean();
            analysisBean.status = "1";
            analysisBean.apiTag = "2";
            analysisBean.str1 = AnalyticsKeys.OpenAppEventKeys.openAppStartEvent;
            analysisBean.str2 = bean.describe;
            analysisBean.str3 = bean.adId;
            // Each clone sets only status and the event key str1, giving steps 1 to 4 as start,
            // load, show and finish; its other fields are whatever clone() carries over from
            // analysisBean.
            AnalysisBean analysisBean2 = analysisBean.clone();
            analysisBean2.status = "2";
            analysisBean2.str1 = AnalyticsKeys.OpenAppEventKeys.openAppLoadEvent;
            AnalysisBean analysisBean3 = analysisBean.clone();
            analysisBean3.status = "3";
            analysisBean3.str1 = AnalyticsKeys.OpenAppEventKeys.openAppShowEvent;
            AnalysisBean analysisBean4 = analysisBean.clone();
            analysisBean4.status = "4";
            analysisBean4.str1 = AnalyticsKeys.OpenAppEventKeys.openAppFinishEvent;
            list.add(analysisBean);
            list.add(analysisBean2);
            list.add(analysisBean3);
            list.add(analysisBean4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void sendPrimaryEvent(String action) {
        if (PatchProxy.proxy(new Object[]{action}, null, changeQuickRedirect, true, "do(String)", new Class[]{String.class}, void.class).isSupported)
            return;
        UmengAnalytics.get().sendEvent(primaryEventId, action);
    }

    public static void sendSecondaryEvent(String text) {
        if (PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, "if(String)", new Class[]{String.class}, void.class).isSupported)
            return;
        UmengAnalytics.get().sendEvent(secondaryEventId, text);
    }

    public static List<AnalysisBean> buildPushBeans(OpenAppBean bean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, null, changeQuickRedirect, true, "if(OpenAppBean)", new Class[]{OpenAppBean.class}, List.class);
        if (proxyResult.isSupported) return (List<AnalysisBean>) proxyResult.result;
        List<AnalysisBean> list = new ArrayList<>();
        try {
            AnalysisBean analysisBean = new AnalysisBean();
            analysisBean.status = "1";
            // apiTag "1" marks the push list, while the open-app list uses "2"; str2 is set to
            // pushId on every bean, and the steps are received, opened, clicked and completed.
            analysisBean.apiTag = "1";
            analysisBean.str1 = AnalyticsKeys.PushEventKeys.pushReceivedEvent;
            analysisBean.str2 = bean.pushId;
            AnalysisBean analysisBean2 = analysisBean.clone();
            analysisBean2.status = "2";
            analysisBean2.str1 = AnalyticsKeys.PushEventKeys.pushOpenedEvent;
            analysisBean2.str2 = bean.pushId;
            AnalysisBean analysisBean3 = analysisBean.clone();
            analysisBean3.status = "3";
            analysisBean3.str1 = AnalyticsKeys.PushEventKeys.pushClickedEvent;
            analysisBean3.str2 = bean.pushId;
            AnalysisBean analysisBean4 = analysisBean.clone();
            analysisBean4.status = "4";
            analysisBean4.str1 = AnalyticsKeys.PushEventKeys.pushCompletedEvent;
            analysisBean4.str2 = bean.pushId;
            // Same all-or-nothing rule as buildDescribeBeans: the adds come last, so a failure
            // while building returns an empty list.
            list.add(analysisBean);
            list.add(analysisBean2);
            list.add(analysisBean3);
            list.add(analysisBean4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
