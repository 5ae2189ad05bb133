/*
 * Stand-in for the Tencent location SDK's manager (com.tencent.map.geolocation, not on Maven
 * Central), a location device. It hands the listener one fix, the newest last-known location of
 * Android's enabled location providers, where one is known: its address parts are looked up with
 * Android's Geocoder on a worker thread and the listener is called on the main thread with
 * error 0, unless removeUpdates took the listener off first. A provider the app may not use (no
 * location permission) gives nothing.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TencentLocationManager {
    private static TencentLocationManager instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<TencentLocationListener> listeners = new CopyOnWriteArraySet<>();

    private TencentLocationManager(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context);
    }

    /** One manager per application. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new TencentLocationManager(app);
        }
        return instance;
    }

    public void requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        listeners.add(listener);
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            } catch (SecurityException e) {
                // no location permission
            }
        }
        if (newest != null) {
            deliver(newest, listener);
        }
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private void deliver(final Location location, final TencentLocationListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address a = null;
                try {
                    List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        a = found.get(0);
                    }
                } catch (IOException e) {
                    // no geocoder service reachable: coordinates only
                }
                final TencentLocation fix = a == null
                        ? new TencentLocation(location.getLatitude(), location.getLongitude(), null, null, null, null)
                        : new TencentLocation(location.getLatitude(), location.getLongitude(), a.getAddressLine(0),
                                a.getAdminArea(), a.getLocality(), a.getSubLocality());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.contains(listener)) {
                            listener.onLocationChanged(fix, 0, "ok");
                        }
                    }
                });
            }
        }).start();
    }
}
