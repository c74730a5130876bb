/*
 * Wraps the account login endpoints as RxJava observables. Each public method builds a full URL by
 * appending an endpoint path to getHost(), or to a caller-given host in loginOrUpdateUser. It
 * fills a request body where the endpoint takes one and passes both to the matching method of the
 * nested Retrofit interface, returning that Observable unchanged. The Retrofit proxy is created
 * once in the constructor and reused by every call, and no other state is kept. Bodies are
 * LoginReq, ThirdLoginReq or QRLoginReq beans, or a Gson JsonObject assembled property by
 * property.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.CourseUserBean;
import com.ralbetec.android.account.base.bean.LoginQRCodeBean;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.android.account.personalcenter.bean.QRLoginReq;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Description: 登录相关
 */
public class LoginModel extends BaseModel {

    /**
     * Retrofit proxy for LoginService, built once per model and shared by all request methods; it
     * is the model's only field.
     */
    private LoginService loginService;

    public LoginModel() {
        // The proxy comes from the shared BBNetwork instance, so every LoginModel uses whatever
        // client setup that instance carries.
        loginService = BBNetwork.getInstance().create(LoginService.class);
    }

    /**
     * 账号密码/验证码登录
     * @param body LoginReq
     * @return Observable
     */
    public Observable<BaseResponse<UserBean>> loginByPwdOrSms(LoginReq body) {
        // The full URL is built anew on each call and passed through @Url, so the host can change
        // between calls without rebuilding the service.
        String url = getHost() + "OAuthApi/LoginPhone";
        return loginService.phoneLogin(url, body);
    }

    /**
     * 账号免登陆
     * @return Observable
     */
    public Observable<BaseResponse<UserBean>> loginAuto() {
        // No body and no parameters: the request is a plain GET, so any identity it needs has to
        // travel outside this method's arguments.
        String url = getHost() + "OAuthApi/LoginAuto";
        return loginService.loginAuto(url);
    }

    /**
     * 设备免登录
     * @return Observable
     */
    public Observable<BaseResponse<Object>> loginOnlyDevice() {
        // The payload type is Object, so the response data is not mapped to a bean, unlike the
        // other login calls here.
        String url = getHost() + "OAuthApi/LoginOnlyDevice";
        return loginService.loginOnlyDevice(url);
    }


    /**
     * 手机免输入/验证码登录
     * @param body LoginReq
     * @return Observable
     */
    public Observable<BaseResponse<UserBean>> phoneLoginOrRegister(LoginReq body) {
        // Takes the same LoginReq bean as loginByPwdOrSms but targets a different endpoint,
        // PhoneLoginRegister.
        String url = getHost() + "OAuthApi/PhoneLoginRegister";
        return loginService.loginByPhoneAutoRegister(url, body);
    }

    /**
     * 第三方统一登录接口（自动注册）
     * @param body ThirdLoginReq
     * @return Observable
     */
    public Observable<BaseResponse<UserBean>> loginByThirdAutoRegister(ThirdLoginReq body) {
        String url = getHost() + "OAuthApi/OpenLogin";
        return loginService.loginByThirdAutoRegister(url, body);
    }

    /**
     * HMS第三方传参登录
     * @param oAuthProvider oAuthProvider
     * @param userCode userCode
     * @param disPlayName disPlayName
     * @param photoUrl photoUrl
     * @param accessToken accessToken
     * @param unionId unionId
     * @return Observable
     */
    public Observable<BaseResponse<UserBean>> loginByHms(int oAuthProvider, String userCode, String disPlayName,
                                                         String photoUrl, String accessToken, String unionId) {
        // Builds the ThirdLoginReq from loose arguments instead of taking a prebuilt one. It sets
        // OAuthProvider, UserCode, DisPlayName, PhotoUrl, AccessToken and UnionId, and any other
        // field keeps whatever a new ThirdLoginReq holds.
        ThirdLoginReq body = new ThirdLoginReq();
        body.setOAuthProvider(oAuthProvider);
        body.setUserCode(userCode);
        body.setDisPlayName(disPlayName);
        body.setPhotoUrl(photoUrl);
        body.setAccessToken(accessToken);
        body.setUnionId(unionId);
        String url = getHost() + "OAuthApi/OpenLoginHms";
        return loginService.openLoginHms(url, body);
    }

    /**
     * 小米登录
     * @param uid uid
     * @param sessionId sessionId
     * @param nickName nickName
     * @param headimgurl headimgurl
     * @return Observable
     */
    public Observable<BaseResponse<UserBean>> loginByMi (String uid, String sessionId, String nickName,
                                                         String headimgurl) {
        // Sets a different subset of ThirdLoginReq than the HMS call: only Uid, SessionId,
        // NickName and HeadImg. It also targets its own endpoint, OpenLoginMIConn.
        ThirdLoginReq body = new ThirdLoginReq();
        body.setUid(uid);
        body.setSessionId(sessionId);
        body.setNickName(nickName);
        body.setHeadImg(headimgurl);
        String url = getHost() + "OAuthApi/OpenLoginMIConn";
        return loginService.openLoginMi(url, body);
    }

    /**
     * 账号登录
     * @param accountID accountID
     * @param signType signType
     * @param sign sign
     * @return Observable
     */
    public Observable<BaseResponse<UserBean>> loginShareSign(String accountID, String signType, String sign) {
        // JsonObject keys are sent exactly as written, so renaming "AccountID", "SignType" or
        // "Sign" changes the JSON the endpoint receives.
        JsonObject body = new JsonObject();
        body.addProperty("AccountID",accountID);
        body.addProperty("SignType",signType);
        body.addProperty("Sign",sign);
        String url = getHost() + "OAuthApi/LoginShareSign";
        return loginService.loginShareSign(url, body);
    }

    /**
     * 登录或更新用户信息
     * @param host 接口地址前缀
     * @param nickName nickName
     * @param avatarUrl avatarUrl
     * @param sex sex
     * @param phone phone
     * @return Observable
     */
    public Observable<BaseResponse<CourseUserBean>> loginOrUpdateUser(String host, String nickName,
                                                                      String avatarUrl, int sex, String phone) {
        // Keys here are camelCase, unlike the PascalCase keys of the OAuthApi bodies. Because sex
        // is an int, it goes out as a JSON number, so 1 is written as 1, not "1".
        JsonObject body = new JsonObject();
        body.addProperty("nickName",nickName);
        body.addProperty("avatarUrl",avatarUrl);
        body.addProperty("sex",sex);
        body.addProperty("phone",phone);
        // The host comes from the argument rather than getHost(), and the reply is parsed as
        // CourseUserBean instead of UserBean.
        String url = host + "user/Login";
        return loginService.loginOrUpdateUser(url, body);
    }

    /**
     * 邮箱登录接口
     * @param email email
     * @param password password
     * @param captchaNo captchaNo
     * @return Observable
     */
    public Observable<BaseResponse<UserBean>> loginByEmail(String email, String password, String captchaNo) {
        // Email, Password and CaptchaNo are added as string properties of a single JSON object.
        JsonObject body = new JsonObject();
        body.addProperty("Email", email);
        body.addProperty("Password", password);
        body.addProperty("CaptchaNo", captchaNo);
        String url = getHost() + "OAuthApi/LoginEmail";
        return loginService.loginByEmail(url, body);
    }

    /**
     * 235一键登录接口
     * @param token 运营商返回授权码
     * @param oAuthProvider 运营商类型
     * @param userCode userCode
     * @return Observable
     */
    public Observable<BaseResponse<UserBean>> openOne235Login(String token, int oAuthProvider, String userCode) {
        // OAuthProvider is an int, so it is written as a JSON number, while Token and UserCode are
        // written as strings.
        JsonObject body = new JsonObject();
        body.addProperty("Token", token);
        body.addProperty("OAuthProvider", oAuthProvider);
        body.addProperty("UserCode", userCode);
        String url = getHost() + "OAuthApi/OpenOne235Login";
        return loginService.openOne235Login(url, body);
    }

    /**
     * Token签名登录接口
     * @param token 授权码
     * @return Observable
     */
    public Observable<BaseResponse<UserBean>> loginByTokenSign(String token) {
        // The body carries a single property, Token.
        JsonObject body = new JsonObject();
        body.addProperty("Token", token);
        String url = getHost() + "OAuthApi/LoginTokenSign";
        return loginService.loginByTokenSign(url, body);
    }

    /**
     * 获取登录二维码
     * @return Observable
     */
    public Observable<BaseResponse<LoginQRCodeBean>> getQRCode() {
        // Sent as a POST with no body; the reply is parsed into LoginQRCodeBean.
        String url = getHost() + "/OAuthApi/GetLoginQrCode";
        return loginService.getQRCode(url);
    }

    /**
     * 获取二维码登录结果
     * @return Observable
     */
    public Observable<BaseResponse<UserBean>> getQRCodeLoginResult(String id) {
        // The id is the only field set on QRLoginReq; each call makes one request and returns one
        // result.
        QRLoginReq body = new QRLoginReq();
        body.setID(id);
        String url = getHost() + "/OAuthApi/QrCodeLoginResult";
        return loginService.getQRCodeLoginResult(url, body);
    }


    public interface LoginService {

        /**
         * Retrofit adds this header verbatim to the request, with the name dynamic-header and a
         * class name as its value.
         */
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<UserBean>> phoneLogin(@Url String url, @Body LoginReq body);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<UserBean>> loginByPhoneAutoRegister(@Url String url, @Body LoginReq body);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<UserBean>> loginByThirdAutoRegister(@Url String url, @Body ThirdLoginReq body);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<UserBean>> openLoginHms(@Url String url, @Body ThirdLoginReq body);
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<UserBean>> openLoginMi(@Url String url, @Body ThirdLoginReq body);

        @GET
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<UserBean>> loginAuto(@Url String url);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<Object>> loginOnlyDevice(@Url String url);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<UserBean>> loginShareSign(@Url String url, @Body JsonObject body);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<CourseUserBean>> loginOrUpdateUser(@Url String url, @Body JsonObject body);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<UserBean>> loginByEmail(@Url String url, @Body JsonObject body);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<UserBean>> openOne235Login(@Url String url, @Body JsonObject body);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<UserBean>> loginByTokenSign(@Url String url, @Body JsonObject body);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<LoginQRCodeBean>> getQRCode(@Url String url);

        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<UserBean>> getQRCodeLoginResult(@Url String url, @Body QRLoginReq body);
    }

}
