/*
 * Sets up AMap positioning. initLocation builds a client for repeated high-accuracy fixes with
 * addresses and attaches the caller's listener; the caller then starts it. Results are published
 * through the static fields, which the whole process shares.
 */
package com.bradenix.app.user.common;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位。定位结果由回调写入下面的静态字段，全进程共用。
 */
public class LocationInformation {
    /**
     * 当前城市（或用户选择的地点）
     */
    public static String searchPlace;
    public static double Latitude;
    public static double Longitude;

    public AMapLocationClient mLocationClient;
    private Context context;

    public LocationInformation(Context context) {
        // Holding the application context rather than the caller's lets the long-lived client
        // outlive an activity without keeping that activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * 创建定位客户端：高精度、连续定位、每 60 秒一次、返回地址。由调用方 startLocation。
     */
    public void initLocation(AMapLocationListener listener) throws Exception {
        mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(false);
        option.setInterval(60000);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(listener);
    }
}
