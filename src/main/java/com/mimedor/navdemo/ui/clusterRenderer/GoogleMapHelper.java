package com.mimedor.navdemo.ui.clusterRenderer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;

/**
 * Settings shared by the map screens.
 */
public class GoogleMapHelper {

    /**
     * Shows the zoom buttons and the compass. The map toolbar stays hidden, because tapping a
     * marker opens its tasks instead of directions.
     */
    public static void defaultMapSettings(GoogleMap googleMap) {
        UiSettings uiSettings = googleMap.getUiSettings();
        // These settings change only the given map, so each screen calls this with its own map.
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(true);
        uiSettings.setMapToolbarEnabled(false);
    }
}
