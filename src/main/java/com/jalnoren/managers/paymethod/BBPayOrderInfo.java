/*
 * Carries the two order numbers of a finished payment to listeners.
 */
package com.jalnoren.managers.paymethod;

/** A paid order as the app hands it on: the merchant's and the payment's order numbers. */
public class BBPayOrderInfo {

    public String merchantNo;
    public String tradeNo;
}
