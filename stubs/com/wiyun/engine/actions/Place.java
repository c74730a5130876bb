// Stand-in for the WiEngine class Place (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** Puts the target at a position. */
public class Place extends InstantAction {
    private final float x;
    private final float y;

    protected Place(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static Place make(float x, float y) {
        return new Place(x, y);
    }

    @Override
    public Place copy() {
        return new Place(x, y);
    }

    @Override
    protected void execute() {
        getTarget().setPosition(x, y);
    }
}
