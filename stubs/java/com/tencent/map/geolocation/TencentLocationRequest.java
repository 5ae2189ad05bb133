/*
 * Stand-in for the Tencent location SDK's request (com.tencent.map.geolocation, not on Maven
 * Central). The stand-in manager hands over one fix with its address whatever is asked, so the
 * interval, request level and GPS settings change nothing here.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        return this;
    }
}
