/*
 * Builds the URL and JSON body for in-app goods requests and passes them to a Retrofit proxy
 * created once per model. Each method returns a cold RxJava Observable, so nothing is sent until a
 * caller subscribes.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class InAppPurchaseModel extends BaseModel {

    private InAppPurchaseService mInAppPurchaseService;

    public InAppPurchaseModel(){
        // The proxy is built once here and shared by both calls. Each call supplies its full URL
        // through @Url instead of a fixed path.
        mInAppPurchaseService = BBNetwork.getInstance().create(InAppPurchaseService.class);
    }

    public Observable<BaseResponse<OrderBean>> createInAppPurchaseOrder(int goodsId,int channelId,String NativeChannelID){
        JsonObject param = new JsonObject();
        param.addProperty("GoodsID",goodsId);
        param.addProperty("ChannelID",channelId);
        param.addProperty("NativeChannelID",NativeChannelID);
        // The path is joined to getHost() with no slash between them, so the host value must end
        // with one.
        String url = getHost()+ "InAppApi/CreateInAppGoodsOrder";
        return mInAppPurchaseService.createInAppPurchaseOrder(url,param);
    }


    public Observable<BaseResponse<InAppGoodsListBean>> getInAppGoods(){
        String url = getHost()+ "InAppApi/GetInAppGoods";
        return mInAppPurchaseService.getInAppGoods(url);
    }


    public interface InAppPurchaseService {

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<OrderBean>> createInAppPurchaseOrder(@Url String url, @Body JsonObject param);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<InAppGoodsListBean>> getInAppGoods(@Url String url);

    }

}
