/*
 * Builds payment-client requests against a host chosen from the account center's debug flag, then
 * passes each URL and JSON body to one Retrofit interface. The three channel-list methods differ
 * only in path, and all decode into PayChannelBean through the same service method. The returned
 * Observables are cold, so each request runs only when it is subscribed.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.AccountProductContractList;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class PayCommonModel extends BaseModel {
    private PayCommonService payCommonService;

    public PayCommonModel(){
        payCommonService = BBNetwork.getInstance().create(PayCommonService.class);
    }

    private String getPayHost(){
        // The debug flag is read on every call rather than cached, so a change to it affects later
        // requests from the same model. Neither host ends with a slash, which is why every path
        // below starts with one.
        return BBAccountCenter.getDefault().isDebug() ? "https://test.payments.example":"https://payments.example";
    }



    public Observable<BaseResponse<PayChannelBean>> getPayChannelList(int commodityId){
        JsonObject param = new JsonObject();
        param.addProperty("commodityID",commodityId);
        String url = getPayHost()+ "/PayClient/GetPayChannelList";
        // Retrofit's @Url treats this absolute URL as the full target, so the pay host is used in
        // place of any base URL set on the network client.
        return payCommonService.getVipPayChannel(url,param);
    }

    public Observable<BaseResponse<PayChannelBean>> appGetPayChannelList(int commodityId){
        JsonObject param = new JsonObject();
        param.addProperty("commodityID",commodityId);
        String url = getPayHost()+ "/PayClient/AppGetPayChannelList";
        return payCommonService.getVipPayChannel(url,param);
    }

    public Observable<BaseResponse<PayChannelBean>> getMatrixPayChannelList(int commodityId){
        JsonObject param = new JsonObject();
        param.addProperty("commodityID",commodityId);
        String url = getPayHost()+ "/PayClient/GetMatrixPayChannelList";
        return payCommonService.getVipPayChannel(url,param);
    }



    public Observable<BaseResponse<AccountProductContractList>> getAccountProductContract(int commodityId,int subscribeGroupId){
        JsonObject param = new JsonObject();
        param.addProperty("commodityID",commodityId);
        // Keys here are lower camel case, such as "commodityID" and "subscribeGroupID", unlike the
        // capitalised keys in the other models. Copy them exactly as written.
        param.addProperty("subscribeGroupID",subscribeGroupId);
        String url = getPayHost()+ "/PayClient/GetAccountProductContract";
        return payCommonService.getAccountProductContract(url,param);
    }

    public Observable<BaseResponse> subscribeContractUnSign(String contractCode){
        JsonObject param = new JsonObject();
        param.addProperty("ContractCode",contractCode);
        String url = getPayHost()+ "/PayClient/SubscribeContractUnsign";
        // Returns a raw BaseResponse with no payload type, so callers get only the fields that
        // BaseResponse itself declares.
        return payCommonService.subscribeContractUnSign(url,param);
    }



    public Observable<BaseResponse<OrderStatusBean>> searchOrder(String tradeNo){
        JsonObject param = new JsonObject();
        // The key here is "tradeNo", but it is "TradeNo" in VipModel's order search. JSON keys are
        // case sensitive, so keep each one as written.
        param.addProperty("tradeNo",tradeNo);
        String url = getPayHost()+ "/PayClient/SearchOrder";
        return payCommonService.searchVipOrder(url,param);
    }



    public interface PayCommonService {

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<PayChannelBean>> getVipPayChannel(@Url String url, @Body JsonObject param);
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<AccountProductContractList>> getAccountProductContract(@Url String url, @Body JsonObject param);
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse> subscribeContractUnSign(@Url String url, @Body JsonObject param);
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<OrderStatusBean>> searchVipOrder(@Url String url, @Body JsonObject param);


    }
}
