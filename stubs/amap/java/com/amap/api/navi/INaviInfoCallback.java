// Stand-in for the AMap navigation SDK: the navigation page's callback (callers pass null).
package com.amap.api.navi;

public interface INaviInfoCallback {
}
