/*
 * Wraps VipModel's order-list call in RxJava. The request runs on the io scheduler and the answer
 * is observed on the Android main thread. Each outcome then drives the callback in a fixed order.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import android.content.Context;

import com.ralbetec.android.account.ordercenter.bean.OrderInfoList;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IOrderInfoListCallBack;
import com.ralbetec.android.account.ordercenter.mvp.model.VipModel;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Runs VipModel's requests off the main thread and hands the answers to the page on it. */
public class VipModelPresenter {

    /**
     * One model per presenter; the constructor's context is not stored.
     */
    private final VipModel model = new VipModel();

    /** @param context the page asking; may be null */
    public VipModelPresenter(Context context) {
    }

    /** The user's VIP orders: an empty list when there are none, else fail with the reason. */
    public void getAppVipOrderList(IOrderInfoListCallBack callBack) {
        // Shown before the request starts; every path below hides it again before reporting.
        callBack.showLoadingDialog();
        model.getAppVipOrderList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    callBack.hideLoadingDialog();
                    if (response.isSuccess()) {
                        OrderInfoList data = response.getData();
                        // A null body and a null list both become an empty list, so the page only
                        // ever receives a list.
                        callBack.orderInfoCallBack(data == null || data.getOrderList() == null ? new ArrayList<>() : data.getOrderList());
                    } else {
                        // A failed response keeps the server's status and info. A thrown error
                        // instead uses status -1 and the exception message.
                        callBack.fail(new ErrorEntity(response.getStatus(), response.getInfo()));
                    }
                    callBack.onAfter();
                }, error -> {
                    callBack.hideLoadingDialog();
                    callBack.fail(new ErrorEntity(-1, error.getMessage()));
                    callBack.onAfter();
                });
    }
}
