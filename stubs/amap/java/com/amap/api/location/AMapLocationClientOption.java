// Stand-in for the AMap location SDK: the settings of an AMapLocationClient.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    boolean once;
    long interval = 2000;

    /**
     * The mode is ignored here; in AMap it selects the positioning sources.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.once = once;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
