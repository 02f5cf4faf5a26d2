// Stand-in for the AMap location SDK: the device position is the system property amap.location =
// "LAT,LNG,CITY", read at startLocation; unset means no fix (error code 12). Results are posted to the
// main thread, once or every option interval until stopLocation/onDestroy.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Runnable task;

    public AMapLocationClient(Context context) throws Exception {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        String setting = System.getProperty("amap.location");
        final AMapLocation location;
        if (setting == null) {
            location = new AMapLocation(0, 0, "", 12, "定位失败，没有可用的位置信息");
        } else {
            String[] p = setting.split(",");
            location = new AMapLocation(Double.parseDouble(p[0]), Double.parseDouble(p[1]), p[2], 0, "success");
        }
        task = new Runnable() {
            @Override
            public void run() {
                if (!option.once) {
                    handler.postDelayed(this, option.interval);
                }
                listener.onLocationChanged(location);
            }
        };
        handler.post(task);
    }

    public void stopLocation() {
        handler.removeCallbacks(task);
    }

    public void onDestroy() {
        stopLocation();
    }
}
