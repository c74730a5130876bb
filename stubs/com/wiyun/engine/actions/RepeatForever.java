// Stand-in for the WiEngine class RepeatForever (plain: no GL, no sound).
package com.wiyun.engine.actions;

/**
 * Runs its action again and again, each time as a fresh copy (so a MoveTo restarts from its start
 * point). An action taking no time runs at most once per frame.
 */
public class RepeatForever extends Action {
    private final Action action;
    private Action current;

    protected RepeatForever(Action action) {
        this.action = action;
    }

    public static RepeatForever make(Action action) {
        return new RepeatForever(action);
    }

    @Override
    public RepeatForever copy() {
        return new RepeatForever(action);
    }

    @Override
    protected float duration() {
        return Float.POSITIVE_INFINITY;
    }

    @Override
    protected void begin() {
        current = action == null ? null : action.startCopy(getTarget());
    }

    @Override
    protected float advance(float dt) {
        if (action == null) {
            return -1f;
        }
        float remain = dt;
        while (true) {
            if (current == null) {
                current = action.startCopy(getTarget());
            }
            float left = current.step(remain);
            if (isDone() || left < 0) {
                return -1f;
            }
            current = null;
            if (left <= 0 || left >= remain) {
                return -1f;
            }
            remain = left;
        }
    }

    @Override
    protected void end() {
        Action running = current;
        current = null;
        if (running != null) {
            running.stop();
        }
    }
}
