// Stand-in for the WiEngine class FadeTo (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** Fades the target's alpha from one value to another (0..255). */
public class FadeTo extends IntervalAction {
    private final int from;
    private final int to;

    protected FadeTo(float duration, int from, int to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    public static FadeTo make(float duration, int from, int to) {
        return new FadeTo(duration, from, to);
    }

    @Override
    public FadeTo copy() {
        return new FadeTo(duration(), from, to);
    }

    @Override
    protected void update(float t) {
        getTarget().setAlpha(Math.round(from + (to - from) * t));
    }
}
