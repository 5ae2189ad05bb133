/*
 * Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk, not on Maven Central),
 * a map renderer: a marker on the map; its info window, once shown, shows the title. The app
 * enables every marker's info window, so the enable setting is not kept.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    public final LatLng position;
    public final String title;
    private final Runnable redraw;
    private boolean infoWindowShown;

    /** Made by TencentMap.addMarker; redraw repaints the map. */
    public Marker(MarkerOptions options, Runnable redraw) {
        this.position = options.position;
        this.title = options.title;
        this.redraw = redraw;
    }

    public void setInfoWindowEnable(boolean enable) {
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        redraw.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
