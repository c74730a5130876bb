/*
 * AdBasePao calls onFail at once when there is no ad plug-in.
 */
package com.jalnoren.plugins.interfaces;

/** The answer of an ad load: loaded, or not. */
public interface IADPollingRequestListener {

    void onSucceed();

    void onFail();
}
