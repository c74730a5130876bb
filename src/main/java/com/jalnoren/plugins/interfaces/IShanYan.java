package com.jalnoren.plugins.interfaces;

/** The ShanYan one-tap sign-in plug-in, as other parts reach it. */
public interface IShanYan {
}
