// Stand-in for the WiEngine class Sequence (plain: no GL, no sound).
package com.wiyun.engine.actions;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its actions one after another; each is started (as a fresh copy) when reached, and time
 * left over when one finishes carries on into the next.
 */
public class Sequence extends IntervalAction {
    private final Action[] actions;
    private int index;
    private Action current;

    protected Sequence(Action... actions) {
        super(total(actions));
        List<Action> list = new ArrayList<>();
        for (Action a : actions) {
            if (a != null) {
                list.add(a);
            }
        }
        this.actions = list.toArray(new Action[0]);
    }

    public static Sequence make(Action... actions) {
        return new Sequence(actions);
    }

    @Override
    public Sequence copy() {
        return new Sequence(actions);
    }

    @Override
    protected void begin() {
        index = 0;
        current = actions.length > 0 ? actions[0].startCopy(getTarget()) : null;
    }

    @Override
    protected float advance(float dt) {
        float remain = dt;
        while (index < actions.length) {
            if (current == null) {
                current = actions[index].startCopy(getTarget());
            }
            float left = current.step(remain);
            if (isDone() || left < 0) {
                return -1f;
            }
            current = null;
            index++;
            remain = left;
        }
        return remain;
    }

    @Override
    protected void end() {
        Action running = current;
        current = null;
        if (running != null) {
            running.stop();
        }
    }

    private static float total(Action[] actions) {
        float sum = 0;
        for (Action a : actions) {
            if (a != null) {
                sum += a.duration();
            }
        }
        return sum;
    }
}
