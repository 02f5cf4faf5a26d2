/*
 * Application subclass that sets up app-wide helpers at process start, then offers static
 * accessors for shared state. Park selection values live in SPUtils under fixed keys, so they
 * persist across restarts. isLoginOut and the location helper live only in static fields for the
 * life of the process. location lazily creates one LocationInformation and starts it; its listener
 * copies city and coordinates into that shared object whenever a fix succeeds.
 */
package com.bradenix.app.user.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bradenix.app.user.common.LocationInformation;
import com.bradenix.app.user.model.http.ProjectInit;
import com.bradenix.app.user.utils.EmptyUtils;
import com.bradenix.app.user.utils.SPUtils;
import com.bradenix.app.user.utils.ScreenUtils;
import com.bradenix.app.user.utils.Utils;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class MyApplication extends Application {
    /**
     * 配置环境：yc、fz，其他值使用默认域名
     */
    private String profile = "yc";
    private static boolean isLoginOut;
    private static LocationInformation locationInformation;

    /**
     * 集成高德地图SDK
     */
    public static void location(Context context) {
        // Only the first call creates and starts the client; later calls do nothing, even with a
        // different context.
        if (locationInformation == null) {
            locationInformation = new LocationInformation(context);
            // If listener setup throws, the exception is printed and startLocation below still
            // runs.
            try {
                locationInformation.initLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        Log.d("devtag", "onLocationChanged: " + amapLocation.getCity());
                        // A failed fix leaves the previously stored city and coordinates
                        // unchanged.
                        if (amapLocation.getErrorCode() == 0) {
                            //可在其中解析amapLocation获取相应内容。
                            locationInformation.searchPlace = amapLocation.getCity();
                            locationInformation.Latitude = amapLocation.getLatitude();
                            locationInformation.Longitude = amapLocation.getLongitude();
                        } else {
                            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                            Log.e("devtag", "定位失败，错误码: " + amapLocation.getErrorCode() + "错误描述" + amapLocation.getErrorInfo());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            locationInformation.mLocationClient.startLocation();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // Installed before the remaining setup steps, so an uncaught exception in any of them is
        // already written to a crash file.
        MyCrashHandler.getInstance().init(this);
        initAutoSize();
        //初始化网络配置
        ProjectInit.init(getApplicationContext())
                .withApiHost(getApiHost())
                .connTimeout(30L)
                .readTimeout(60L)
                .writeTimeout(60l)
                .configure();
        // These writes run on every launch, so "is-save-password" is reset to false and
        // "VERSION_No" rewritten to "v1.0" each time the process starts.
        SPUtils.getInstance().put("VERSION_No", "v1.0");
        SPUtils.getInstance().put("is-save-password", false);
    }

    /**
     * 返回域名
     */
    private String getApiHost() {
        if (profile.equals("fz")) {
            return "http://fzinside.app.example";
        } else if (profile.equals("yc")) {
            return "http://ycinside.app.example";
        } else {
            return "http://inside.app.example/";
        }
    }

    private void initAutoSize() {
        // Scales layouts against screen width, also adapts fragments, ignores the system font
        // scale, and accepts dp, sp and mm units.
        AutoSizeConfig.getInstance().setBaseOnWidth(true)
                .setCustomFragment(true)
                .setScreenHeight(ScreenUtils.getScreenHeight())
                .setScreenWidth(ScreenUtils.getScreenWidth())
                .setExcludeFontScale(true)
                .getUnitsManager()
                .setSupportDP(true)
                .setSupportSP(true)
                .setSupportSubunits(Subunits.MM);
    }

    /**
     * 判断是否是debug模式
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Bit test on the flags: if the FLAG_DEBUGGABLE bit is set the AND is nonzero and the
            // result is true; any exception while reading gives false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isLoginOut() {
        return isLoginOut;
    }

    public static void setIsLoginOut(boolean isLoginOut) {
        MyApplication.isLoginOut = isLoginOut;
    }

    /**
     * 当前选择的园区ID
     */
    public static String parkId() {
        // Maps a missing or empty stored value to "", so callers never get null from here.
        String parkId = SPUtils.getInstance().getString("park-id");
        if (EmptyUtils.isNotEmpty(parkId)) {
            return parkId;
        }
        return "";
    }

    public static void setParkId(String parkId) {
        SPUtils.getInstance().put("park-id", parkId);
    }

    public static String getParkName() {
        // Unlike parkId, this returns the stored value with no empty-value handling.
        return SPUtils.getInstance().getString("park-name");
    }

    public static void setParkName(String parkName) {
        SPUtils.getInstance().put("park-name", parkName);
    }

    public static int getParkCompany() {
        // Returns -1 when no company has been stored.
        return SPUtils.getInstance().getInt("park-company", -1);
    }

    public static void setParkCompany(int company) {
        SPUtils.getInstance().put("park-company", company);
    }

    /**
     * 获得当前选择的物业公司
     */
    public static String getParkCompanyName() {
        return SPUtils.getInstance().getString("park-company-name");
    }

    public static void setParkCompanyName(String parkCompanyName) {
        SPUtils.getInstance().put("park-company-name", parkCompanyName);
    }
}
