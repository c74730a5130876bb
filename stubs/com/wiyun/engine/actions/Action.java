// Stand-in for the WiEngine class Action (plain: no GL, no sound).
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An action is a description; running it (Node.runAction, or a Sequence reaching it) works on a
 * fresh copy, so one instance may run several times at once. A callback set on the instance, even
 * after it was run, hears about every run: onStart when a run starts, onUpdate as it advances and
 * onStop once when it finishes or is stopped. The int argument is the instance's id.
 */
public abstract class Action extends BaseWYObject {
    private static final AtomicInteger IDS = new AtomicInteger(1);
    private final int id = IDS.getAndIncrement();
    private volatile Callback callback;
    private Action origin;
    private Node target;
    private boolean done;

    public interface Callback {
        void onStart(int actionId);

        void onStop(int actionId);

        void onUpdate(int actionId, float t);
    }

    protected Action() {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** A new action with the same settings (and no callback). */
    public abstract Action copy();

    // ---- running (used by Node.runAction and the composite actions) ----

    /** Starts a fresh copy of this action on the target and returns it. */
    public final Action startCopy(Node target) {
        Action run = copy();
        run.origin = this;
        run.target = target;
        run.begin();
        Callback cb = run.callback();
        if (cb != null) {
            cb.onStart(run.rootId());
        }
        return run;
    }

    public final boolean isDone() {
        return done;
    }

    /**
     * Advances a started run by dt seconds. Returns the part of dt left over when the run finished
     * in this step (0 or more), or -1 while it is still running.
     */
    public final float step(float dt) {
        if (done) {
            return -1f;
        }
        float left = advance(dt);
        if (left >= 0 && !done) {
            finish();
        }
        return done ? Math.max(left, 0f) : -1f;
    }

    /** Stops a started run early (onStop fires, once). */
    public final void stop() {
        if (!done) {
            finish();
        }
    }

    protected Node getTarget() {
        return target;
    }

    /** Total duration in seconds (0 for instant actions). */
    protected float duration() {
        return 0f;
    }

    /** Called when a run starts, with the target set. */
    protected void begin() {
    }

    /** Advances the run; returns the time left over once finished, or -1 while running. */
    protected abstract float advance(float dt);

    /** Called once when the run finishes or is stopped, before onStop. */
    protected void end() {
    }

    protected void fireUpdate(float t) {
        Callback cb = callback();
        if (cb != null) {
            cb.onUpdate(rootId(), t);
        }
    }

    private void finish() {
        done = true;
        end();
        Callback cb = callback();
        if (cb != null) {
            cb.onStop(rootId());
        }
    }

    private Callback callback() {
        return origin != null ? origin.callback() : callback;
    }

    private int rootId() {
        return origin != null ? origin.rootId() : id;
    }
}
