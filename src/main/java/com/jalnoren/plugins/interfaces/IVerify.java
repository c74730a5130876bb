package com.jalnoren.plugins.interfaces;

import com.jalnoren.listeners.VerifyListener;

/** The verification gate. */
public interface IVerify {

    /** Opens the gate over the current screen, for a result under requestCode. */
    void showVerify(int type, int requestCode, String from, VerifyListener listener);
}
