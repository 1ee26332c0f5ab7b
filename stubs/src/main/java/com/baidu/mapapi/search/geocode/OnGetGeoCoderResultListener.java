// Stand-in for the Baidu search SDK's OnGetGeoCoderResultListener
// (com.baidu.mapapi.search.geocode), which Maven Central doesn't serve.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
