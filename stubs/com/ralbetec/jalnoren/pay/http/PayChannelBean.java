// Stand-in for the payment SDK's pay channel: one way to pay offered for an order.
package com.ralbetec.jalnoren.pay.http;

import com.ralbetec.jalnoren.pay.PayType;

public class PayChannelBean {

    private PayType payType;

    public PayChannelBean(PayType payType) {
        this.payType = payType;
    }

    public PayType getPayType() {
        return payType;
    }
}
