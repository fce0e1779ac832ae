/*
 * Stand-in for play-services-maps' BitmapDescriptorFactory (see GoogleMap in the package above),
 * which otherwise needs Play services' renderer. The descriptors are the AAR's own, wrapping the
 * bitmap or the hue of a default marker.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0F;

    private BitmapDescriptorFactory() {
    }

    /**
     * Works without MapsInitializer; the real factory throws until the maps library has been
     * initialised.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(ObjectWrapper.wrap(hue));
    }
}
