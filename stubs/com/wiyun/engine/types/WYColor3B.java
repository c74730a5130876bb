// Stand-in for the WiEngine class WYColor3B (plain: no GL, no sound).
package com.wiyun.engine.types;

/** An RGB colour, each component 0..255. */
public class WYColor3B {
    public int r;
    public int g;
    public int b;

    public WYColor3B(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public static WYColor3B make(int r, int g, int b) {
        return new WYColor3B(r, g, b);
    }
}
