// Stand-in for the AMap map SDK: makes camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    /**
     * Zoom is dropped here; AMap changes the zoom level.
     */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
