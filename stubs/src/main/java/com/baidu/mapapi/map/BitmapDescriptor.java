// Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map), which Maven Central
// doesn't serve: a marker image, by drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
