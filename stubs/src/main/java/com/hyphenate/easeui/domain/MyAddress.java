// Stand-in for the EaseUI kit as customised by the app (com.hyphenate.easeui.domain): an address picked on the map.
package com.hyphenate.easeui.domain;

import java.io.Serializable;

public class MyAddress implements Serializable {
    public String address;
    public double latitude;
    public double longitud;
    public String city;
    public String country;
    public String district;
    public String province;
    public String street;
    public String streetNumber;

    public void reset() {
        address = city = country = district = province = street = streetNumber = null;
        latitude = longitud = 0;
    }

    /** Whether an address has been filled in. */
    public boolean isFinish() {
        return address != null && !address.isEmpty();
    }

    @Override
    public String toString() {
        return address == null ? "" : address;
    }
}
