/*
 * Fetches the current user's in-app equity list from a single endpoint. The constructor creates
 * the Retrofit service once from the BBNetwork instance. getInAppUserEquity then appends the
 * endpoint path to getHost() and passes the full URL through @Url, returning the Observable as is.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

/**
 * Describe: 权益相关
 */
public class UserEquityModel extends BaseModel {
    private UserEquityService mService;

    public UserEquityModel() {
        mService = BBNetwork.getInstance().create(UserEquityService.class);
    }

    /**
     * 根据token，获取统一权益列表
     *
     * @return Observable
     */
    public Observable<BaseResponse<InAppGoodsListBean>> getInAppUserEquity() {
        // A GET with no parameters or body; the reply is parsed into InAppGoodsListBean.
        String url = getHost() + "InAppApi/GetInAppUserEquity";
        return mService.getInAppUserEquity(url);
    }




    public interface UserEquityService {
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @GET
        Observable<BaseResponse<InAppGoodsListBean>> getInAppUserEquity(@Url String url);
    }
}
