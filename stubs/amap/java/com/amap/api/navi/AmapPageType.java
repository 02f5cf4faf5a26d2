// Stand-in for the AMap navigation SDK: the page that is opened.
package com.amap.api.navi;

public enum AmapPageType { ROUTE }
