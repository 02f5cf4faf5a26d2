// Stand-in for the AMap map SDK: the map of a MapView. Keeps the camera target as state, shows markers as
// ImageViews in the MapView and follows the own position with an AMapLocationClient.
package com.amap.api.maps;

import android.location.Location;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private AMapLocationClient locationClient;
    private OnMyLocationChangeListener myLocationListener;
    private OnMarkerClickListener markerClickListener;
    OnMapTouchListener touchListener;
    private LatLng target;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Here only location results are delivered and no own-position dot is drawn, unlike AMap.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (!enabled) {
            return;
        }
        try {
            locationClient = new AMapLocationClient(mapView.getContext());
        } catch (Exception e) {
            Log.e("AMap", "location client", e);
            return;
        }
        locationClient.setLocationOption(new AMapLocationClientOption()
                .setOnceLocation(false).setInterval(myLocationStyle.getInterval()));
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == 0 && myLocationListener != null) {
                    myLocationListener.onMyLocationChange(location);
                }
            }
        });
        locationClient.startLocation();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
    }

    /**
     * No animation here: the target is set at once, unlike AMap, which animates the camera.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The marker's position is not used to place its view here, unlike AMap, which draws the
     * marker at its coordinates.
     */
    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        ImageView view = new ImageView(mapView.getContext());
        if (options.getIcon() != null) {
            view.setImageBitmap(options.getIcon().getBitmap());
        }
        view.setContentDescription(options.getTitle());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        mapView.addView(view);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }
}
