// Stand-in for the Baidu search SDK's GeoCoder (com.baidu.mapapi.search.geocode), which Maven
// Central doesn't serve. It knows one place, from the same system properties as the stand-in
// LocationClient, and answers on the main thread: the address baidu.location.address is found at
// baidu.location.latitude/longitude, and that point has that address and its parts; any other
// address or point is not found.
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
        LatLng place = knownPoint();
        // The option's city is ignored and the address must match the property exactly, whereas
        // the SDK's service looks the address up within the given city.
        boolean found = place != null && option.address != null
                && option.address.equals(System.getProperty("baidu.location.address"));
        final GeoCodeResult result = new GeoCodeResult(found ? place : null, option.address);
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
        LatLng place = knownPoint();
        // Only the exact known point is found, compared with ==, whereas the SDK's service returns
        // an address for any point it covers.
        boolean found = !address.isEmpty() && place != null && option.location != null
                && place.latitude == option.location.latitude && place.longitude == option.location.longitude;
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

    /** The known place's point, or null when the properties don't give one. */
    private static LatLng knownPoint() {
        String lat = System.getProperty("baidu.location.latitude");
        String lng = System.getProperty("baidu.location.longitude");
        return lat == null || lng == null ? null : new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }
}
