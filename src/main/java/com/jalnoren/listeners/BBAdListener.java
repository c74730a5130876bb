/*
 * Lets a banner report whether its ad loaded, with a message on failure.
 */
package com.jalnoren.listeners;

/** What a banner tells its owner: its ad loaded, or failed to. */
public interface BBAdListener {

    void onSuccess();

    void onFail(String msg);
}
