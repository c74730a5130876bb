// Stand-in for the payment SDK's pay types: the ways to pay that the SDK knows.
package com.ralbetec.jalnoren.pay;

public enum PayType {
    WECHAT, ALIPAY, XIAOMI
}
