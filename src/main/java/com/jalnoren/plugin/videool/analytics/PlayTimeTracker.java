/*
 * Tracks one playback's time and segment data for analytics. startPlayTimer and stopPlayTimer
 * bracket runs of play and add each run to totalPlayTime, which reportPlayTime sends as rounded-up
 * minutes. markReady arms recordSegment to store exactly one segment for reportSegments.
 * markPreloaded and markCompleted set the flags that reportState maps to a state code. These
 * methods never clear totalPlayTime, segments or the three flags, so reports reflect everything
 * since construction.
 */
package com.jalnoren.plugin.videool.analytics;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.plugin.videool.log.VideoLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * 视频播放时长及段落统计
 */
public class PlayTimeTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Event IDs for the play, segment and state events sent through AiolosAnalytics;
     * durationEventId goes to AiolosAnalysisManager instead.
     */
    String playEventId = "fc09858f-d032-4435-acfd-bb570a8a88ee";
    String segmentEventId = "8e12246e-7994-4369-9e5b-63d422755835";
    String stateEventId = "adf59fd5-6e20-4c0b-babc-8ba1e1a387fa";
    String durationEventId = "IEB485195_4520_4668_8A89_AC1EC6F55A92";

    /**
     * Incremented beside each add to segments, so it stays equal to the list size; it is sent as
     * the value of every segment event.
     */
    private int segmentCount;
    private boolean completed = false;
    private boolean preloaded = false;
    private boolean ready = false;
    private List<String> segments = new ArrayList<>();
    private long totalPlayTime = 0;
    private long startTime = 0;

    /**
     * 【开始】
     */
    public void startPlayTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "for()", new Class[0], void.class).isSupported)
            return;
        // Starting again without a stop overwrites startTime, so the time of the unstopped run is
        // lost.
        startTime = System.currentTimeMillis();
        // The message is wrapped in a Function0, so the string is built only when VideoLogger
        // invokes it.
        VideoLogger.log(new Function0<String>() {
            @Override
            public String invoke() {
                return "playMV startPlayTime:" + startTime + " playTime:" + totalPlayTime;
            }
        });
    }


    public void markPreloaded() {
        preloaded = true;
    }

    public void markCompleted() {
        completed = true;
    }

    public void markReady() {
        ready = true;
    }

    /**
     * 【停止】
     */
    public void stopPlayTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "goto()", new Class[0], void.class).isSupported)
            return;
        // A startTime of 0 means not running, so a stop without a matching start adds nothing;
        // start at 10,000 and stop at 25,000 adds 15,000. The reset below makes a second stop add
        // nothing.
        if (startTime != 0) totalPlayTime += System.currentTimeMillis() - startTime;
        VideoLogger.log(new Function0<String>() {
            @Override
            public String invoke() {
                return "stopMV startPlayTime:" + startTime + " playTime:" + totalPlayTime;
            }
        });
        startTime = 0;
    }

    /**
     * 【一级】播放时间更新
     */
    public void reportPlayTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "else()", new Class[0], void.class).isSupported)
            return;
        if (totalPlayTime > 0) {
            // Always adds a minute before dividing: 30,000 ms gives 1分钟, 60,000 ms gives 2分钟 and
            // 125,000 ms gives 3分钟. Nothing is sent while totalPlayTime is 0.
            String duration = ((totalPlayTime + 60000) / 60000) + "分钟";
            //统计
            AiolosAnalysisManager.getInstance().recordEvent(durationEventId, duration);
            //日志
            VideoLogger.log(new Function0<String>() {
                @Override
                public String invoke() {
                    return "sendPlayTime playTime:" + totalPlayTime + " value:" + duration;
                }
            });
        }
    }

    /**
     * 【二级】不同段落的播放次数
     */
    public void recordSegment(String segment, long playTimeMillis) {
        if (PatchProxy.proxy(new Object[]{segment, new Long(playTimeMillis)}, this, changeQuickRedirect, false, "do(String,long)", new Class[]{String.class, long.class}, void.class).isSupported)
            return;
        // Only the first call after markReady records anything. ready is cleared below even if
        // building the entry fails, so later calls do nothing until markReady is called again.
        if (ready) {
            //对事件为"EEB756CD9B0A954749651EB73599B480"的事件统计,记录一条事件(单次事件)
            AnalysisManager.recordEvent(AnalyticsKeys.PlaySegmentEventKeys.segmentStartEvent);
            //友盟统计
            AnalyticsHelper.sendSecondaryEvent(segment);
            // The entry is the segment name plus whole seconds played, so "intro" with 12,345 ms
            // becomes "intro_12".
            try {
                //段落+“_”+播放秒
                String segmentTime = segment + "_" + (playTimeMillis / 1000);
                ++segmentCount;
                segments.add(segmentTime);
                //对事件为"fc09858f-d032-4435-acfd-bb570a8a88ee"的事件统计,记录一条事件(单次事件）
                this.recordPlayEvent(segmentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ready = false;
        }
    }

    /**
     * 【二级】播放段落信息上报
     */
    public void reportSegments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "new()", new Class[0], void.class).isSupported) {
            return;
        }

        // Sends one event per stored segment, each carrying the total count as its value: three
        // segments give three events valued "3". The list is not cleared, so a repeat call sends
        // them again.
        for (int i = 0, size = segments.size(); i < size; i++) {
            String eventValue = String.valueOf(segmentCount);
            String segment = segments.get(i);
            //对事件为"8e12246e-7994-4369-9e5b-63d422755835"的事件统计,记录一条事件
            this.recordSegmentEvent(eventValue, segment);
        }
    }

    /**
     * 【二级】 播放状态上报
     */
    public void reportState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "try()", new Class[0], void.class).isSupported) {
            return;
        }

        // Both flags give "4", preloaded only gives "1", completed only gives "2", and neither
        // gives "3". The combined case must be tested first, or it would fall into the preloaded
        // branch.
        if (preloaded && completed) {
            this.recordStateEvent("4");
        } else if (preloaded) {
            this.recordStateEvent("1");
        } else if (completed) {
            this.recordStateEvent("2");
        } else {
            this.recordStateEvent("3");
        }
    }

    /**
     * 【二级】
     */
    private void recordSegmentEvent(String eventValue, String segment) {
        if (PatchProxy.proxy(new Object[]{eventValue, segment}, this, changeQuickRedirect, false, "do(String,String)", new Class[]{String.class, String.class}, void.class).isSupported)
            return;
        AiolosAnalytics.get().recordEvent(segmentEventId, eventValue, segment);
    }

    /**
     * 【二级】事件ID为"fc09858f-d032-4435-acfd-bb570a8a88ee"的事件统计,记录一条事件(单次事件)
     */
    private void recordPlayEvent(String segmentTime) {
        if (PatchProxy.proxy(new Object[]{segmentTime}, this, changeQuickRedirect, false, "do(String)", new Class[]{String.class}, void.class).isSupported)
            return;
        AiolosAnalytics.get().recordEvent(playEventId, segmentTime);
    }

    /**
     * 【二级】播放状态
     */
    private void recordStateEvent(String eventValue) {
        if (PatchProxy.proxy(new Object[]{eventValue}, this, changeQuickRedirect, false, "if(String)", new Class[]{String.class}, void.class).isSupported)
            return;
        AiolosAnalytics.get().recordEvent(stateEventId, eventValue);
    }
}
