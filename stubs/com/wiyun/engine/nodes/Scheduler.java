// Stand-in for the WiEngine class Scheduler (plain: no GL, no sound).
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Global timers, not tied to any node. They advance on the Director's frames (while a scene runs
 * and the Director is not paused); a timer scheduled during a frame first advances on the next.
 */
public class Scheduler {
    private static final Scheduler INSTANCE = new Scheduler();
    private final List<Timer> timers = new ArrayList<>();

    private Scheduler() {
    }

    public static Scheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(Timer timer) {
        if (timer != null) {
            synchronized (timers) {
                timers.add(timer);
            }
        }
    }

    void tick(float dt) {
        List<Timer> snapshot;
        synchronized (timers) {
            snapshot = new ArrayList<>(timers);
        }
        for (Timer t : snapshot) {
            if (t.tick(dt)) {
                synchronized (timers) {
                    timers.remove(t);
                }
            }
        }
    }

    void clear() {
        synchronized (timers) {
            timers.clear();
        }
    }
}
