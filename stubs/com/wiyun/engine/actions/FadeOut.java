// Stand-in for the WiEngine class FadeOut (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** Fades the target's alpha from its value when the run starts down to 0. */
public class FadeOut extends IntervalAction {
    private int startAlpha;

    protected FadeOut(float duration) {
        super(duration);
    }

    public static FadeOut make(float duration) {
        return new FadeOut(duration);
    }

    @Override
    public FadeOut copy() {
        return new FadeOut(duration());
    }

    /** The fade back: alpha 0 to 255 over the same duration. */
    public IntervalAction reverse() {
        return FadeTo.make(duration(), 0, 255);
    }

    @Override
    protected void begin() {
        startAlpha = getTarget().getAlpha();
    }

    @Override
    protected void update(float t) {
        getTarget().setAlpha(Math.round(startAlpha * (1f - t)));
    }
}
