/*
 * Wraps the order list, which can be null; VipModelPresenter replaces a null list with an empty
 * one.
 */
package com.ralbetec.android.account.ordercenter.bean;

import java.util.List;

/** The user's VIP orders (key OrderList). */
public class OrderInfoList {

    private List<OrderInfoBean> orderList;

    public List<OrderInfoBean> getOrderList() {
        return orderList;
    }
}
