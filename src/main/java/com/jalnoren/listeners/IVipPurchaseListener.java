/*
 * Reports a VIP purchase, with the paid order on success.
 */
package com.jalnoren.listeners;

import com.jalnoren.managers.paymethod.BBPayOrderInfo;

/** The outcome of a VIP purchase. */
public interface IVipPurchaseListener {

    void onSucceed(BBPayOrderInfo payOrderInfo);

    void onFail();
}
