/*
 * Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk, not on Maven Central),
 * a map renderer: keeps the markers, polygons and camera given to it; its MapView draws them.
 */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps added markers and polygons and the current camera in package fields, and each add or
 * camera move calls invalidate on the MapView.
 */
public class TencentMap {
    final List<Marker> markers = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 1, 0, 0);
    private final Runnable redraw;

    TencentMap(final MapView view) {
        redraw = new Runnable() {
            @Override
            public void run() {
                view.invalidate();
            }
        };
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        redraw.run();
        return polygon;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        redraw.run();
    }
}
