// Stand-in for the AMap map SDK: how the own position is followed; only the interval is used, the
// rest concerns drawing, which the stand-in does not do.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private long interval = 2000;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * The drawing settings below are ignored here; AMap styles the position dot with them.
     */
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
