/*
 * Declares the Retrofit calls used around sign-in: the PosVersion fetch, the SMS code request,
 * login and registration, each returning an RxJava Observable. Only sendCode is form-encoded and
 * sends the phone number as the single field named mobile. The other calls post a RequestBody
 * built by the caller.
 */
package com.bradenix.app.user.model.http.api;

import com.bradenix.app.user.base.BaseJson;
import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.model.http.bean.PosVersion;
import com.bradenix.app.user.model.http.bean.User;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    /**
     * This returns PosVersion, the same type that ApiService.posVersion reads back from the cache.
     */
    @POST("/v1.0/config/copyright")
    Observable<BaseJsonData<PosVersion>> posVersion(@Body RequestBody body);

    //获取验证码
    @FormUrlEncoded
    @POST("/v1/sms/sendCode")
    Observable<BaseJson> sendCode(@Field("mobile") String phone);

    /**
     * 登入
     */
    @POST("/v1.0/customer/login")
    Observable<BaseJsonData<User>> login(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("/v1.0/customer/register")
    Observable<BaseJsonData<User>> registered(@Body RequestBody body);

}
