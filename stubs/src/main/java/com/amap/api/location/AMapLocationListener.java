/*
 * Stand-in for the AMap location callback (not served): called on the main thread with each
 * position or error of an AMapLocationClient.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
