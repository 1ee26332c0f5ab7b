// Stand-in for the Baidu search SDK's GeoCoder (com.baidu.mapapi.search.geocode), which Maven
// Central doesn't serve. It answers, on the main thread, from the same system properties as the
// stand-in LocationClient: an address is found at baidu.location.latitude/longitude (not found
// without them), and any point has the address of baidu.location.address and its parts (not
// found when no part is set).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        String lat = System.getProperty("baidu.location.latitude");
        String lng = System.getProperty("baidu.location.longitude");
        boolean found = lat != null && lng != null;
        final GeoCodeResult result = new GeoCodeResult(
                found ? new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)) : null, option.address);
        result.error = found ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.countryName = System.getProperty("baidu.location.country");
        detail.province = System.getProperty("baidu.location.province");
        detail.city = System.getProperty("baidu.location.city");
        detail.district = System.getProperty("baidu.location.district");
        detail.street = System.getProperty("baidu.location.street");
        detail.streetNumber = System.getProperty("baidu.location.streetNumber");
        StringBuilder joined = new StringBuilder();
        for (String part : new String[]{detail.countryName, detail.province, detail.city, detail.district,
                detail.street, detail.streetNumber}) {
            joined.append(part == null ? "" : part);
        }
        String address = System.getProperty("baidu.location.address", joined.toString());
        boolean found = !address.isEmpty();
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location,
                found ? address : null, found ? detail : null);
        result.error = found ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }
}
