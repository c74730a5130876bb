// Stand-in for the WiEngine class WYSize (plain: no GL, no sound).
package com.wiyun.engine.types;

/** A width and height. */
public class WYSize {
    public float width;
    public float height;

    private WYSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static WYSize make(float width, float height) {
        return new WYSize(width, height);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
