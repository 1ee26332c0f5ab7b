// Stand-in for the Baidu search SDK's GeoCodeOption (com.baidu.mapapi.search.geocode), which
// Maven Central doesn't serve: the address to find.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {

    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
