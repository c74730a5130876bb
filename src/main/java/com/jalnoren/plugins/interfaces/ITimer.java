/*
 * TimerPao calls stopTime through the plug-in named "Timer", when present.
 */
package com.jalnoren.plugins.interfaces;

/** The play-time timer. */
public interface ITimer {

    void stopTime();
}
