/*
 * Wraps the VIP order-center endpoints: package and channel lookups, order creation in plain,
 * voucher and contract forms, order search, and order history. Each method fills a Gson JsonObject
 * when the endpoint takes one, appends a path to getHost(), and passes both to a VipService proxy
 * built once in the constructor. The three calls that send no body use GET, and all the others use
 * POST with a JSON body. Every result is a cold RxJava Observable, so nothing is sent until it is
 * subscribed.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.OrderInfoList;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class VipModel extends BaseModel {

    /**
     * Shared by every call on this instance, and it is the model's only link to the network
     * client.
     */
    private VipService vipService;

    public VipModel(){
        vipService = BBNetwork.getInstance().create(VipService.class);
    }

    public Observable<BaseResponse<OrderBean>> createVipPackageOrder(int packageId,int channelId){
        JsonObject param = new JsonObject();
        param.addProperty("PackageID",packageId);
        param.addProperty("ChannelID",channelId);
        // The path is joined to getHost() with no slash between them, so the host must end with
        // one. Compare PayCommonModel, whose paths begin with a slash.
        String url = getHost()+ "VipApi/CreateVipPackageOrder";
        return vipService.createVipPackageOrder(url,param);
    }


    public Observable<BaseResponse<PayChannelBean>> getVipPayChannel(){
        JsonObject param = new JsonObject();
        // Sends a fixed "PaySdkVer" of "1.0". The same literal is repeated in
        // getVipPackageAndPayChannel and getVipPackageAndRightsInfo, so a version change must
        // touch all three.
        param.addProperty("PaySdkVer","1.0");
        String url = getHost()+ "VipApi/GetVipPayChannel";
        return vipService.getVipPayChannel(url,param);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipPackageAndPayChannel(){
        JsonObject param = new JsonObject();
        param.addProperty("PaySdkVer","1.0");
        String url = getHost()+ "VipApi/GetVipPackageAndPayChannel";
        return vipService.getVipPackageAndPayChannel(url,param);
    }


    public Observable<BaseResponse<OrderStatusBean>> searchVipOrder(String tradeNo,String merchanttradeNo){
        JsonObject param = new JsonObject();
        param.addProperty("TradeNo",tradeNo);
        // The merchant number is sent under the key "MerchantNo", which does not come from the
        // parameter name, so renaming the parameter does not change the request.
        param.addProperty("MerchantNo",merchanttradeNo);
        String url = getHost()+ "VipApi/SearchVipOrder";
        return vipService.searchVipOrder(url,param);
    }

    public Observable<BaseResponse<OrderBean>> createVipPackageOrderVoucher(int packageId,int channelId,String userVoucherId,String nativeChannelID){
        JsonObject param = new JsonObject();
        param.addProperty("PackageID",packageId);
        param.addProperty("ChannelID",channelId);
        // The voucher and native channel ids are strings. Gson stores a null one as JSON null
        // rather than failing, so a missing id is not caught here.
        param.addProperty("UserVoucherID",userVoucherId);
        param.addProperty("NativeChannelID",nativeChannelID);
        String url = getHost()+ "VipApi/CreateVipPackageOrderVoucher";
        return vipService.createVipPackageOrderVoucher(url,param);
    }


    //分包签约下单
    public Observable<BaseResponse<OrderBean>> createVipPackageContractOrder(int packageId,int channelId){
        JsonObject param = new JsonObject();
        // Same body shape as createVipPackageOrder; only the path differs.
        param.addProperty("PackageID",packageId);
        param.addProperty("ChannelID",channelId);
        String url = getHost()+ "VipApi/CreateVipPackageContractOrder";
        return vipService.createVipPackageContractOrder(url,param);
    }

    //会员超级包
    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipSuperPackage(){
        String url = getHost()+ "VipApi/GetVipSuperPackage";
        // No parameters are sent, and the service method is a GET, so there is no body to fill.
        return vipService.getVipSuperPackage(url);
    }
    //矩阵 会员超级包
    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipMatrixSuperPackage(){
        String url = getHost()+ "VipApi/GetVipMatrixSuperPackage";
        return vipService.getVipMatrixSuperPackage(url);
    }


    //获取APP订单列表
    public Observable<BaseResponse<OrderInfoList>> getAppVipOrderList(){
        // The path is spelled "getVipAppOrderList", starting lowercase and with its words in a
        // different order from this method's name. Search for that string when tracing the
        // endpoint.
        String url = getHost()+ "VipApi/getVipAppOrderList";
        return vipService.getAppVipOrderList(url);
    }

    //获取分包与权益信息
    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipPackageAndRightsInfo(){
        JsonObject param = new JsonObject();
        param.addProperty("PaySdkVer","1.0");
        String url = getHost()+ "VipApi/GetVipPackageAndRightsInfo";
        // Like the package and channel lookup, it sends only the fixed SDK version and decodes
        // into the same VipPackageAndPayChannelListBean type.
        return vipService.getVipPackageAndRightsInfo(url,param);
    }

    public interface VipService {

        /**
         * Every method repeats this dynamic-header entry, so a new endpoint should copy it to be
         * sent the same way as the rest.
         */
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<OrderBean>> createVipPackageOrder(@Url String url, @Body JsonObject param);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<PayChannelBean>> getVipPayChannel(@Url String url, @Body JsonObject param);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipPackageAndPayChannel(@Url String url, @Body JsonObject param);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<OrderStatusBean>> searchVipOrder(@Url String url, @Body JsonObject param);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<OrderBean>> createVipPackageOrderVoucher(@Url String url, @Body JsonObject param);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<OrderBean>> createVipPackageContractOrder(@Url String url, @Body JsonObject param);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @GET
        Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipSuperPackage(@Url String url);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @GET
        Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipMatrixSuperPackage(@Url String url);

        //获取APP订单列表
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @GET
        Observable<BaseResponse<OrderInfoList>> getAppVipOrderList(@Url String url);

        //获取分包与权益信息
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipPackageAndRightsInfo(@Url String url, @Body JsonObject param);

    }

}
