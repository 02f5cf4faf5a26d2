// Stand-in for the AMap location SDK: one location result (a fix, or a failure with a non-zero code).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String city;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(double latitude, double longitude, String city, int errorCode, String errorInfo) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        this.city = city;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    /** 0 = a fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#city=" + city
                + "#address=" + city + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
