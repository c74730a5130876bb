/*
 * Reports how paying for a membership ended: cancelled with its order, closed, paid or failed with
 * a code.
 */
package com.jalnoren.managers.paymethod;

import com.ralbetec.jalnoren.pay.http.PayBean;

/** The outcome of the pay-method chooser for a membership (VIP). */
public interface PayMethodMemberListener {

    /** The payment was cancelled; bean: the order that was being paid. */
    void payCancel(PayBean bean);

    /**
     * The chooser was closed.
     */
    void payClose();

    void paySuccess(BBPayOrderInfo orderInfo);

    void payFailure(int code, String message);
}
