// Stand-in for the WiEngine class Utilities (plain: no GL, no sound).
package com.wiyun.engine.utils;

import java.util.Random;

/** Small helpers. */
public final class Utilities {
    private static final Random RANDOM = new Random();

    private Utilities() {
    }

    /** A random int in 0..n-1; throws IllegalArgumentException when n <= 0, like Random.nextInt. */
    public static int rand(int n) {
        return RANDOM.nextInt(n);
    }
}
