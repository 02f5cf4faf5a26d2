// Stand-in for the AMap map SDK: a camera change made by CameraUpdateFactory; only a new target is
// kept, since nothing is drawn at any zoom.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
