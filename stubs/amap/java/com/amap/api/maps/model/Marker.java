// Stand-in for the AMap map SDK: a marker on the map (shown by the MapView as an ImageView).
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
