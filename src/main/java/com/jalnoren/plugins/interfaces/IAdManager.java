package com.jalnoren.plugins.interfaces;

/** The ad manager plug-in's settings. */
public interface IAdManager {

    /** Whether the own media may show on the splash screen. */
    boolean isMediaStartUpOpen();

    /** Whether a tap anywhere on the own splash ad counts as a click (else only its click bar). */
    boolean isSplashSelfADClickAreaFull();
}
