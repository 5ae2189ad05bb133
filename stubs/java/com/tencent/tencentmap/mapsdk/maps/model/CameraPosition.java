/*
 * Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk, not on Maven Central),
 * a map renderer: where the map looks (centre, zoom level, tilt and bearing in degrees).
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
