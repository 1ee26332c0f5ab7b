// Stand-in for the Baidu map SDK's MapPoi (com.baidu.mapapi.map), which Maven Central doesn't
// serve: a point of interest tapped on the map (the stand-in map shows none).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {

    private final LatLng position;

    MapPoi(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
