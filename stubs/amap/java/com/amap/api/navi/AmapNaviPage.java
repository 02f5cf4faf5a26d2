// Stand-in for the AMap navigation SDK: instead of its own route page, hands the route's end point to
// the app that handles geo: links (Intent.ACTION_VIEW "geo:LAT,LNG?q=LAT,LNG(NAME)").
package com.amap.api.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /**
     * The callback is never called here, unlike AMap's navigation page, which reports to it.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Poi end = params.getEnd();
        String point = end.getCoordinate().latitude + "," + end.getCoordinate().longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + "(" + end.getName() + ")"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("AmapNaviPage", "没有可以导航的应用", e);
        }
    }
}
