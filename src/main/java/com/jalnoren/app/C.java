/*
 * Holds mutable static UI values shared between screens; the margin stays 0 until some code
 * assigns it.
 */
package com.jalnoren.app;

/** Values shared across the app's screens. */
public class C {

    public static class UI {
        /** Bottom margin (layout units) that the splash ad's tip needs above the copyright line. */
        public static float SPLASH_AD_TIP_MARGIN_BOTTOM;
    }
}
