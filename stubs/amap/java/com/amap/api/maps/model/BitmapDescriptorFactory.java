// Stand-in for the AMap map SDK: makes icons from a resource or a bitmap.
package com.amap.api.maps.model;

import android.app.ActivityThread;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(
                ActivityThread.currentApplication().getResources(), resId));
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
