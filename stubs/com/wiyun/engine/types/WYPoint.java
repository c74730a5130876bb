// Stand-in for the WiEngine class WYPoint (plain: no GL, no sound).
package com.wiyun.engine.types;

/** A point; in GL space the origin is the bottom-left corner. */
public class WYPoint {
    public float x;
    public float y;

    private WYPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static WYPoint make(float x, float y) {
        return new WYPoint(x, y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
