/*
 * Read-only holder with getters only; all four values stay strings, so the amount and the time are
 * not parsed here.
 */
package com.ralbetec.android.account.ordercenter.bean;

/** One VIP order: its trade number, the package bought, the amount paid and when. */
public class OrderInfoBean {

    private String tradeNo;
    private String packageName;
    private String payAmount;
    private String payTime;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }
}
