/*
 * Sends each framework callback to the info log as one line, with the name and value joined by a
 * space.
 */
package com.jalnoren.utils;

import android.util.Log;

/** Tells the game what a framework screen did: a callback name and its value. */
public class GameCallbackManager {

    /** The callbacks are logged under the tag "GameCallback", where the game side reads them. */
    public static void gameCallback(String name, String value) {
        Log.i("GameCallback", name + " " + value);
    }
}
