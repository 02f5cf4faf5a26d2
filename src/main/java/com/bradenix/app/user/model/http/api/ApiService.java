/*
 * Declares the app's main Retrofit endpoints; each call is a POST whose reply arrives as an RxJava
 * Observable wrapping a BaseJson or BaseJsonData response. Most calls take a RequestBody that the
 * caller has already built, while the file upload sends one multipart part. The interface also
 * exposes one constant, a PosVersion read from CacheUtils under a fixed key.
 */
package com.bradenix.app.user.model.http.api;

import com.bradenix.app.user.base.BaseJson;
import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.model.http.bean.ChargingPiles;
import com.bradenix.app.user.model.http.bean.City;
import com.bradenix.app.user.model.http.bean.History;
import com.bradenix.app.user.model.http.bean.MembersInfo;
import com.bradenix.app.user.model.http.bean.ParkList;
import com.bradenix.app.user.model.http.bean.PersonalCenter;
import com.bradenix.app.user.model.http.bean.PosVersion;
import com.bradenix.app.user.model.http.bean.VersionInfoBean;
import com.bradenix.app.user.utils.CacheUtils;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL has. The upload path uses /v1 while every other call uses
 * /v1.0.
 */
public interface ApiService {

    /**
     * Interface fields are implicitly public, static and final, so this read runs once, when the
     * interface is initialized, and later writes to the cache under that key do not replace it. If
     * the cached object is not a PosVersion, the cast throws during that initialization.
     */
    PosVersion posVersion = (PosVersion) CacheUtils.getInstance().getSerializable("save_pos_version");


    //上传文件
    @Multipart
    @POST("/v1/file/uploadSysFile")
    Observable<BaseJsonData<String>> upFile(@Part MultipartBody.Part filePart);

    //检测版本更新
    @POST("/v1.0/config/version")
    Observable<BaseJsonData<VersionInfoBean>> update(@Body RequestBody body);

    //提交修改密码
    @POST("/v1.0/customer/modify")
    Observable<BaseJson> SetPwd(@Body RequestBody body);

    /**
     * 修改资料
     */
    @POST("/v1.0/customer/edit")
    Observable<BaseJsonData<String>> edit(@Body RequestBody body);

    //获取停车场列表
    @POST("/v1.0/park/parklist")
    Observable<BaseJsonData<List<ParkList>>> getParkLists(@Body RequestBody body);

    //获取车场充电列表
    @POST("/v1.0/charge/getChargeDeviceList")
    Observable<BaseJsonData<ChargingPiles>> getChargeDeviceList(@Body RequestBody body);

    //获取分类列表
    @POST("/v1.0/server/getClassifylist")
    Observable<BaseJsonData<List<PersonalCenter>>> ObtainingClassifylist(@Body RequestBody body);

    //获取地址列表
    @POST("/v1.0/config/region")
    Observable<BaseJsonData<List<City>>> ObtainingRegion(@Body RequestBody body);

    //获取扫码记录
    @POST("/v1.0/customer/searchParkList")
    Observable<BaseJsonData<List<History>>> ObtainingHistory(@Body RequestBody body);

    //删除扫码记录
    @POST("/v1.0/customer/delSearchPark")
    Observable<BaseJson> DelHistory(@Body RequestBody body);

    //获取会员信息
    @POST("/v1.0/smallProgram/getMembersInfo")
    Observable<BaseJsonData<MembersInfo>> MembersInfo(@Body RequestBody body);

    //扫码
    @POST("/v1.0/customer/scanCode")
    Observable<BaseJsonData<String>> ObtainingScanCode(@Body RequestBody body);

    //认证
    @POST("/v1.0/server/auth")
    Observable<BaseJsonData<String>> auth(@Body RequestBody body);
}
