/*
 * Stand-in for the AMap map view (not served; the real one draws with native libraries that do not
 * load here): a plain View that holds its AMap.
 */
package com.amap.api.maps;

import android.content.Context;
import android.view.View;

public class MapView extends View {
    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public AMap getMap() {
        return map;
    }
}
