/*
 * Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk, not on Maven Central),
 * a map renderer: where the map looks (centre, zoom level, and bearing in degrees). The map is
 * drawn from straight above, so the tilt is not kept.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
    }
}
