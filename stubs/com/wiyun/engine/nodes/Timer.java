// Stand-in for the WiEngine class Timer (plain: no GL, no sound).
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/**
 * A global timer for the Scheduler: every interval seconds (0: every frame) it calls its selector
 * with the elapsed time in argument 0; a one-shot timer fires once and is dropped.
 */
public class Timer {
    private final TargetSelector selector;
    private final float interval;
    private boolean oneShot;
    private float elapsed;

    public Timer(TargetSelector selector, float interval) {
        this.selector = selector;
        this.interval = interval;
    }

    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    /** Advances the timer; returns true when it is finished and should be dropped. */
    boolean tick(float dt) {
        elapsed += dt;
        if (elapsed < interval) {
            return false;
        }
        float delta = elapsed;
        elapsed = 0f;
        boolean finished = oneShot;
        selector.invokeScheduled(delta);
        return finished;
    }
}
