/*
 * Stand-in for an AMap camera move (not served). The map draws nothing here, so a move carries
 * nothing.
 */
package com.amap.api.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
