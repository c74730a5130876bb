package com.ralbetec.android.account.ordercenter.bean;

/** Answer of a VipModel endpoint that nothing in the app reads yet; its fields are not known here. */
public class PayChannelBean {
}
