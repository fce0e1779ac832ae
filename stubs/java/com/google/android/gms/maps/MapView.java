/*
 * Stand-in for play-services-maps' MapView, whose map comes from Google Play services' renderer
 * (absent here). It is an empty frame; its map is the stand-in GoogleMap, handed to each
 * getMapAsync callback on the main thread. The lifecycle calls its owner forwards have nothing to
 * drive but the my-location updates, which stop with onDestroy.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
