/*
 * The two runnables split the work: tick reports and reschedules, and next first lowers the time
 * by one interval. A start after stop therefore reports the current second again before counting
 * on.
 */
package com.jalnoren.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown on the main thread in one-second steps: each step reports the time left (and, as
 * progress, the seconds left), the last one at zero, then onFinish. stop() pauses it and start()
 * goes on from the second it showed; destory() ends it for good.
 */
public class CountTimeHelp {

    private static final long INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long totalTime;
    private long remainingTime;
    private OnCountListener listener;
    private final Runnable tick = this::tick;
    /**
     * Clamps at zero so a total that is not whole seconds still ends. For example, 2500 ms reports
     * 2500, 1500, 500 and 0, then finishes.
     */
    private final Runnable next = () -> {
        remainingTime = Math.max(0, remainingTime - INTERVAL);
        tick();
    };

    private CountTimeHelp(long totalTime) {
        this.totalTime = totalTime;
        remainingTime = totalTime;
    }

    public static CountTimeHelp newCountDownHelp(long totalTime) {
        return new CountTimeHelp(totalTime);
    }

    public void setOnCountListener(OnCountListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Clearing both callbacks first keeps a second start from running two chains of ticks at
        // once.
        stop();
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        handler.removeCallbacks(next);
    }

    public void destory() {
        stop();
        listener = null;
    }

    private void tick() {
        if (listener != null) {
            // progress is seconds left as a float; for example, 1500 ms gives 1.5.
            listener.onCount(INTERVAL, totalTime, remainingTime, remainingTime / 1000f);
        }
        // With a total of zero or less, the first report is already the last, and onFinish follows
        // at once.
        if (remainingTime <= 0) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        handler.postDelayed(next, INTERVAL);
    }

    public interface OnCountListener {
        void onCount(long intervalTime, long totalTime, long remainingTime, float progress);

        void onFinish();
    }
}
