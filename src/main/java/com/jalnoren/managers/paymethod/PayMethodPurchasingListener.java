/*
 * Reports how paying for a game purchase ended: closed, paid, or failed with a code.
 */
package com.jalnoren.managers.paymethod;

/** The outcome of the pay-method chooser for a purchase from the game. */
public interface PayMethodPurchasingListener {

    void payClose();

    void paySuccess(BBPayOrderInfo orderInfo);

    void payFailure(int code, String message);
}
