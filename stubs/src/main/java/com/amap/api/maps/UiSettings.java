/*
 * Stand-in for the AMap map's control settings (not served): the map draws no controls here.
 */
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
