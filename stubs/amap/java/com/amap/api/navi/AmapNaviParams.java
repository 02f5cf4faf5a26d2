// Stand-in for the AMap navigation SDK: start, way points and end of a route.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi end;

    /**
     * Only end is kept here; AMap routes from start via the way points.
     */
    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.end = end;
    }

    public Poi getEnd() {
        return end;
    }
}
