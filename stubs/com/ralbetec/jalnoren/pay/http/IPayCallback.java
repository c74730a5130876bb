// Stand-in for the payment SDK's pay callback: the request and server steps, the outcome
// (success, failure with a status code, cancel) and the QR codes of a QR-code payment.
package com.ralbetec.jalnoren.pay.http;

import android.util.Pair;

import com.ralbetec.jalnoren.pay.PayType;

import java.util.List;

public interface IPayCallback {

    void onRequestSuccess();

    void onServerSuccess(PayType type, PayOrderInfoBean payOrderInfoBean);

    void onRequestFail();

    void onServerFail(String errorMsg);

    void onSuccess(PayType payType, PayOrderInfoBean orderInfoBean);

    /** statusCode 2: no payment result found; 3: the QR codes could not be made. */
    void onFail(int statusCode, String errorMsg);

    void onCancel();

    void onQrcode(List<Pair<PayType, String>> payCodeList);

    void onProductOwned();
}
