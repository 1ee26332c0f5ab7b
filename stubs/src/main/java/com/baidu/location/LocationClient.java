// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which Maven Central
// doesn't serve. There is no positioning: each start() delivers one fix, on the main thread, to
// the registered listeners, built from the system properties baidu.location.latitude and
// baidu.location.longitude (a network fix; without both, a TypeCriteriaException result) and, when
// the option asks for an address, baidu.location.country, .province, .city, .district, .street,
// .streetNumber and .address (by default the parts joined).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * The option's scan span is ignored, so there is one fix per start(), while Baidu's client
     * keeps locating at that interval when it is 1000 ms or more.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    if (started) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        String lat = System.getProperty("baidu.location.latitude");
        String lng = System.getProperty("baidu.location.longitude");
        boolean fixed = lat != null && lng != null;
        String[] parts = new String[6];
        String[] keys = {"country", "province", "city", "district", "street", "streetNumber"};
        StringBuilder joined = new StringBuilder();
        boolean wantAddress = option.isNeedAddress || "all".equals(option.addrType);
        for (int i = 0; fixed && wantAddress && i < keys.length; i++) {
            parts[i] = System.getProperty("baidu.location." + keys[i]);
            joined.append(parts[i] == null ? "" : parts[i]);
        }
        String addr = fixed && wantAddress
                ? System.getProperty("baidu.location.address", joined.length() > 0 ? joined.toString() : null)
                : null;
        return new BDLocation(fixed ? BDLocation.TypeNetWorkLocation : BDLocation.TypeCriteriaException,
                fixed ? Double.parseDouble(lat) : Double.MIN_VALUE,
                fixed ? Double.parseDouble(lng) : Double.MIN_VALUE,
                new Address(addr, parts[0], parts[1], parts[2], parts[3], parts[4], parts[5]));
    }
}
