// Stand-in for the AMap map SDK: the map view. Draws no map; each marker is a child ImageView
// (content description = marker title) and touches are reported to AMap.OnMapTouchListener.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Lifecycle calls do nothing here; AMap's MapView needs them to create, pause and release the
     * map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (map != null && map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
