// Stand-in for the AMap map SDK: switches for the map's own buttons (the stand-in draws none).
package com.amap.api.maps;

public class UiSettings {
    /**
     * Ignored here; AMap shows or hides the button.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
