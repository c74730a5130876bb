// Stand-in for the payment SDK's paid order: the merchant's and the payment's order numbers.
package com.ralbetec.jalnoren.pay.http;

public class PayOrderInfoBean {

    private final String merchantNo;
    private final String tradeNo;

    public PayOrderInfoBean(String merchantNo, String tradeNo) {
        this.merchantNo = merchantNo;
        this.tradeNo = tradeNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
