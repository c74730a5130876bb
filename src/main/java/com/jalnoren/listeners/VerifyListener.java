/*
 * Reports the verification gate's outcome to the screen that opened it.
 */
package com.jalnoren.listeners;

/** The outcome of the verification gate. */
public interface VerifyListener {

    /** A wrong answer, or the gate closed; setProtect: whether the gate now protects for a while. */
    void verifyFailure(boolean setProtect);

    void verifySuccessful();
}
