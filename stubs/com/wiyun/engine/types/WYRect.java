// Stand-in for the WiEngine class WYRect (plain: no GL, no sound).
package com.wiyun.engine.types;

/** An axis-aligned rectangle: origin (bottom-left in GL space, top-left in a texture) and size. */
public class WYRect {
    public WYPoint origin;
    public WYSize size;

    private WYRect(float x, float y, float width, float height) {
        origin = WYPoint.make(x, y);
        size = WYSize.make(width, height);
    }

    public static WYRect make(float x, float y, float width, float height) {
        return new WYRect(x, y, width, height);
    }

    /** True when the point lies inside the rectangle or on its edge. */
    public boolean containsPoint(float x, float y) {
        return x >= minX() && x <= maxX() && y >= minY() && y <= maxY();
    }

    public float minX() {
        return origin.x;
    }

    public float minY() {
        return origin.y;
    }

    public float maxX() {
        return origin.x + size.width;
    }

    public float maxY() {
        return origin.y + size.height;
    }

    public float midX() {
        return origin.x + size.width / 2f;
    }

    public float midY() {
        return origin.y + size.height / 2f;
    }

    @Override
    public String toString() {
        return "[" + origin.x + ", " + origin.y + ", " + size.width + ", " + size.height + "]";
    }
}
