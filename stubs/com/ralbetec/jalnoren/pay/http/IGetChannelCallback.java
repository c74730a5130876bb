// Stand-in for the payment SDK's channel-list callback.
package com.ralbetec.jalnoren.pay.http;

import java.util.List;

public interface IGetChannelCallback {

    void onFail(String errorMsg);

    void onSuccess(List<PayChannelBean> list);
}
