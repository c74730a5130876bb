/*
 * Posts true under the key MAIN_VIEW_EXIT_CURRENT_SCENE on the RxBus; whatever subscribes to that
 * key acts on it.
 */
package com.jalnoren.managers;

import com.ralbetec.jalnoren.utils.RxBus;

/** Tells the main view, over the bus, to leave the scene shown over it. */
public class MainViewActivatingManager {

    public static void exitCurrentScene() {
        RxBus.get().post("MAIN_VIEW_EXIT_CURRENT_SCENE", true);
    }
}
