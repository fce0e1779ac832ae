/*
 * Stand-in for play-services-maps' CameraUpdate (see GoogleMap here): where the camera is to go,
 * either a camera position or bounds to show with a padding in pixels.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final CameraPosition cameraPosition;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(CameraPosition cameraPosition, LatLngBounds bounds, int padding) {
        this.cameraPosition = cameraPosition;
        this.bounds = bounds;
        this.padding = padding;
    }
}
