// Stand-in for the WiEngine class DelayTime (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** Waits for its duration. */
public class DelayTime extends IntervalAction {

    protected DelayTime(float duration) {
        super(duration);
    }

    public static DelayTime make(float duration) {
        return new DelayTime(duration);
    }

    @Override
    public DelayTime copy() {
        return new DelayTime(duration());
    }
}
