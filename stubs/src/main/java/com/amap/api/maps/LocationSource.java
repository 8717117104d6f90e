/*
 * Stand-in for the AMap location-source interface (not served): the map activates its source while
 * my-location is enabled and deactivates it after. The map draws nothing here, so the listener it
 * hands over takes no positions.
 */
package com.amap.api.maps;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
    }
}
