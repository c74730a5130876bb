/*
 * Page-side hooks for the order-list request: show and hide loading, then exactly one of success
 * or fail, then onAfter.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.OrderInfoBean;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import java.util.List;

/** What a page hears of the order-list request. */
public interface IOrderInfoListCallBack {

    void fail(ErrorEntity error);

    void orderInfoCallBack(List<OrderInfoBean> orderInfoBeanList);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showToast(String msg);

    void reLogin();

    void needSmsCodeCheckLogin();

    /**
     * Called last in both outcomes, after hideLoadingDialog and the result.
     */
    void onAfter();
}
