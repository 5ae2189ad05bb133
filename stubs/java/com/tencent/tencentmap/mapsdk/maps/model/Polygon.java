/*
 * Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk, not on Maven Central),
 * a map renderer: a polygon on the map. Polygons are drawn in order of level, lowest first.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class Polygon {
    public final List<LatLng> points;
    public final int fillColor;
    public final int strokeColor;
    public final float strokeWidth;
    private final Runnable redraw;
    private int level;

    /** Made by TencentMap.addPolygon; redraw repaints the map. */
    public Polygon(PolygonOptions options, Runnable redraw) {
        points = options.points;
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
        this.redraw = redraw;
    }

    public void setLevel(int level) {
        this.level = level;
        redraw.run();
    }

    public int getLevel() {
        return level;
    }
}
