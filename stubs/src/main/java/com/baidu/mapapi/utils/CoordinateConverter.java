// Stand-in for the Baidu map SDK's CoordinateConverter (com.baidu.mapapi.utils), which Maven
// Central doesn't serve. The stand-in map and location share one coordinate system, so convert()
// hands the point back as it is.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        GPS, COMMON
    }

    private LatLng coord;
    private CoordType from;

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    /**
     * Ignores from, whereas the SDK converts the point into Baidu coordinates.
     */
    public LatLng convert() {
        return coord;
    }
}
