/*
 * Stand-in for the Tencent location SDK's request (com.tencent.map.geolocation, not on Maven
 * Central). Request level 0 asks for coordinates only; any higher level also asks for the
 * address (province, city, district).
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    long interval = 10000;
    int requestLevel = 1;
    boolean allowGPS = true;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        this.allowGPS = allowGPS;
        return this;
    }
}
