/*
 * Stand-in for play-services-maps' UiSettings (see GoogleMap here): the settings of the map's own
 * controls, kept as set. There are no controls to show, since nothing is drawn.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled;
    /**
     * Starts off here, whereas the real map shows its compass by default.
     */
    private boolean compassEnabled;
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public final void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public final void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public final void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
