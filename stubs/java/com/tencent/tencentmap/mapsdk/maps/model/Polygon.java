/*
 * Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk, not on Maven Central),
 * a map renderer: a polygon on the map. The app puts every polygon at level 0, so they are drawn
 * in the order added.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class Polygon {
    public final List<LatLng> points;
    public final int fillColor;
    public final int strokeColor;
    public final float strokeWidth;

    /** Made by TencentMap.addPolygon. */
    public Polygon(PolygonOptions options) {
        points = options.points;
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
    }

    public void setLevel(int level) {
    }
}
