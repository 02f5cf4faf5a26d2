// Stand-in for the AMap search SDK: one input tip (an entry of amap/places.json, read by Gson).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private String name;
    private String district;
    String city;
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public LatLonPoint getPoint() {
        return new LatLonPoint(lat, lng);
    }
}
