// Stand-in for the Baidu map SDK's BaiduMapOptions (com.baidu.mapapi.map), which Maven Central
// doesn't serve: the status a new MapView starts with.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    MapStatus mapStatus = new MapStatus.Builder().build();

    public BaiduMapOptions mapStatus(MapStatus status) {
        mapStatus = status;
        return this;
    }
}
