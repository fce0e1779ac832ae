/*
 * Stand-in for play-services-maps' Marker (see GoogleMap in the package above): a marker that the
 * stand-in map keeps, with its position and tag.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    private final GoogleMap map;
    private LatLng position;
    private Object tag;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        // Only the position is taken from the options; title, icon and the rest are dropped, where
        // a real marker keeps them.
        this.position = options.getPosition();
    }

    public final void remove() {
        map.getMarkers().remove(this);
    }

    public final void setPosition(LatLng position) {
        this.position = position;
    }

    public final LatLng getPosition() {
        return position;
    }

    /** No info window is drawn, so there is none to hide. */
    public final void hideInfoWindow() {
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    public final Object getTag() {
        return tag;
    }
}
