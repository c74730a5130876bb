// Stand-in for the WiEngine class Spawn (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** Runs its actions at the same time; it finishes when the longest one does. */
public class Spawn extends IntervalAction {
    private final Action[] actions;
    private Action[] runs;

    protected Spawn(Action... actions) {
        super(longest(actions));
        this.actions = actions.clone();
    }

    public static Spawn make(Action... actions) {
        return new Spawn(actions);
    }

    @Override
    public Spawn copy() {
        return new Spawn(actions);
    }

    @Override
    protected void begin() {
        runs = new Action[actions.length];
        for (int i = 0; i < actions.length; i++) {
            runs[i] = actions[i] == null ? null : actions[i].startCopy(getTarget());
        }
    }

    @Override
    protected float advance(float dt) {
        float left = dt;
        boolean all = true;
        for (Action run : runs) {
            if (run == null || run.isDone()) {
                continue;
            }
            float l = run.step(dt);
            if (isDone()) {
                return -1f;
            }
            if (l < 0) {
                all = false;
            } else {
                left = Math.min(left, l);
            }
        }
        return all ? left : -1f;
    }

    @Override
    protected void end() {
        if (runs != null) {
            for (Action run : runs) {
                if (run != null) {
                    run.stop();
                }
            }
        }
    }

    private static float longest(Action[] actions) {
        float max = 0;
        for (Action a : actions) {
            if (a != null) {
                max = Math.max(max, a.duration());
            }
        }
        return max;
    }
}
