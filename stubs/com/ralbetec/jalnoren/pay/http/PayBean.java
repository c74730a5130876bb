// Stand-in for the payment SDK's order request: the chosen pay type (none: pay by the QR codes of
// every type in payList) and the order's own data as JSON (initJson).
package com.ralbetec.jalnoren.pay.http;

import com.ralbetec.jalnoren.pay.PayType;

import java.util.List;

public class PayBean {

    private final PayType payType;
    private final List<PayType> payList;
    private String initJson = "";

    public PayBean(PayType payType, List<PayType> payList) {
        this.payType = payType;
        this.payList = payList;
    }

    public PayType getPayType() {
        return payType;
    }

    public List<PayType> getPayList() {
        return payList;
    }

    public String getInitJson() {
        return initJson;
    }

    public void setInitJson(String initJson) {
        this.initJson = initJson;
    }
}
