/*
 * Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk, not on Maven Central),
 * a map renderer: makes camera moves.
 */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
