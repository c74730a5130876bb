// Stand-in for the WiEngine class IntervalAction (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** An action spread over a duration; a duration of 0 completes on its first step. */
public abstract class IntervalAction extends Action {
    private final float duration;
    private float elapsed;

    protected IntervalAction(float duration) {
        this.duration = Math.max(0f, duration);
    }

    @Override
    protected float duration() {
        return duration;
    }

    @Override
    protected float advance(float dt) {
        elapsed += dt;
        float t = duration <= 0 ? 1f : Math.min(1f, elapsed / duration);
        update(t);
        fireUpdate(t);
        return elapsed >= duration ? elapsed - duration : -1f;
    }

    /** Applies progress t (0..1) to the target. */
    protected void update(float t) {
    }
}
