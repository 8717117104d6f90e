/*
 * Stand-in for the AMap location options (not served): one position or a stream of them. The only
 * mode the app asks for, Hight_Accuracy, uses every enabled provider of Android's LocationManager,
 * which is what AMapLocationClient does anyway.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setLocationMode(AMapLocationMode mode) {
    }
}
