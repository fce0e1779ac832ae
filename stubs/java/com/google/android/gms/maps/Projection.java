/*
 * Stand-in for play-services-maps' Projection (see GoogleMap here): what the map showed when it was
 * asked, which is all that android-maps-utils reads of it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final VisibleRegion visibleRegion;

    Projection(VisibleRegion visibleRegion) {
        this.visibleRegion = visibleRegion;
    }

    public final VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
