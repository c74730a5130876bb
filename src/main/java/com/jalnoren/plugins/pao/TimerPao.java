/*
 * Stops the play-time timer through the plug-in named "Timer"; without it, nothing happens.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.ITimer;

/** Proxy of the play-time timer plug-in ("Timer"). */
public class TimerPao extends BasePao {

    public static void stopTime() {
        Object plugin = getPlugin("Timer");
        if (plugin instanceof ITimer) {
            ((ITimer) plugin).stopTime();
        }
    }
}
