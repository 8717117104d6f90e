/*
 * Stand-in for the AMap location client (not served; the real one asks its maker's positioning
 * service). The position comes from Android's LocationManager: the freshest last known fix of the
 * enabled providers at once, then their updates. The address comes from Android's Geocoder, on a
 * worker thread; it is left empty when there is none. Results and errors reach the listener on the
 * main thread; stopping drops those not yet delivered. Error codes: 1 no location permission, 2 no
 * enabled provider, 3 no position within 30 seconds of a single-position request.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";
    /**
     * AMap's own client reports a missing location permission as code 12, not 1, and uses 1 and 2
     * for other failures, so code that checks these numbers behaves differently against it.
     */
    private static final int ERROR_NO_PERMISSION = 1;
    private static final int ERROR_NO_PROVIDER = 2;
    private static final int ERROR_TIMEOUT = 3;
    /**
     * Updates are asked for every 2 seconds whatever interval the option holds; AMap's client
     * takes the interval from the option, whose default is also 2 seconds.
     */
    private static final long UPDATE_INTERVAL_MS = 2000;
    private static final long ONCE_TIMEOUT_MS = 30000;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    /** Counts stops, so that a result of an earlier start is not delivered. */
    private int generation;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopLocation();
            deliver(new AMapLocation(ERROR_TIMEOUT, "no position within " + ONCE_TIMEOUT_MS / 1000 + " s"), generation);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            deliver(new AMapLocation(ERROR_NO_PERMISSION, "no location permission"), generation);
            return;
        }
        List<String> providers = new ArrayList<>();
        if (locationManager != null) {
            for (String provider : locationManager.getProviders(true)) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    providers.add(provider);
                }
            }
        }
        if (providers.isEmpty()) {
            deliver(new AMapLocation(ERROR_NO_PROVIDER, "no location provider is enabled"), generation);
            return;
        }

        started = true;
        Location lastKnown = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                lastKnown = location;
            }
        }
        if (lastKnown != null) {
            onFix(lastKnown);
            if (!started) {
                return;
            }
        }
        for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0, updates, Looper.getMainLooper());
        }
        if (option.isOnceLocation()) {
            mainHandler.postDelayed(timeout, ONCE_TIMEOUT_MS);
        }
    }

    public void stopLocation() {
        generation++;
        mainHandler.removeCallbacks(timeout);
        if (started) {
            started = false;
            locationManager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private void onFix(final Location location) {
        if (!started) {
            return;
        }
        final int fixGeneration = generation;
        if (option.isOnceLocation()) {
            started = false;
            mainHandler.removeCallbacks(timeout);
            locationManager.removeUpdates(updates);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(describe(location), fixGeneration);
            }
        }, TAG).start();
    }

    /** Runs on a worker thread: Geocoder blocks. */
    private AMapLocation describe(Location location) {
        String province = "";
        String city = "";
        String district = "";
        String poiName = "";
        String address = "";
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address place = found.get(0);
                    province = orEmpty(place.getAdminArea());
                    city = orEmpty(place.getLocality() != null ? place.getLocality() : place.getSubAdminArea());
                    district = orEmpty(place.getSubLocality());
                    poiName = orEmpty(place.getFeatureName());
                    address = place.getMaxAddressLineIndex() >= 0 ? orEmpty(place.getAddressLine(0)) : "";
                }
            } catch (IOException e) {
                Log.w(TAG, "no address for " + location.getLatitude() + "," + location.getLongitude(), e);
            }
        }
        return new AMapLocation(location.getLatitude(), location.getLongitude(), province, city, district, poiName, address);
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private void deliver(final AMapLocation result, final int resultGeneration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && resultGeneration == generation) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }
}
