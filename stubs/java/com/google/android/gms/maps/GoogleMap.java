/*
 * Stand-in for play-services-maps' GoogleMap. The real map is drawn by a renderer that Google Play
 * services loads at run time, and these machines (Robolectric) have no Play services. This plain
 * map draws nothing: it keeps the markers added to it, its camera and its listeners, and hands
 * taps back to them as the real map does (click, clickInfoWindow). Compiled over the AAR's class of
 * the same name, with the members that the app and android-maps-utils 0.6.2 call.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    /** Size of the world at zoom 0, in dp, as Google's tiles have it. */
    private static final double WORLD_DP = 256;

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private volatile CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private boolean myLocationEnabled;

    /** Feeds the my-location layer from Android's LocationManager while it is on. */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        }
    };

    /** The map of the given host view (SupportMapFragment's or MapView). */
    GoogleMap(View view) {
        this.view = view;
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Fixed here; the real map's maximum depends on the map type and the camera's position.
     */
    public final float getMaxZoomLevel() {
        return 21;
    }

    /** Moves the camera at once; the idle listener hears of it afterwards, as after an animation. */
    public final void animateCamera(CameraUpdate update) {
        moveTo(update.cameraPosition != null ? update.cameraPosition : fit(update.bounds, update.padding));
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /**
     * Only markers are kept, so only they go; the real clear also removes shapes and overlays.
     */
    public final void clear() {
        markers.clear();
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final Projection getProjection() {
        return new Projection(visibleRegion());
    }

    /** Like the real map, turning it on needs a location permission. */
    public final void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (enabled && !myLocationEnabled) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
            }
            // Only the GPS provider feeds the layer here, with no time or distance limit; the real
            // map takes fixes from its own location source.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
        } else if (!enabled && myLocationEnabled) {
            locationManager.removeUpdates(locationListener);
        }
        myLocationEnabled = enabled;
    }

    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    // region Stand-in only: what a user does on the real map

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return markers;
    }

    /**
     * A tap on a marker. Unless the click listener consumes it, the camera centres on the marker
     * and its info window is asked for, as on the real map.
     */
    public void click(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        moveTo(new CameraPosition(marker.getPosition(), cameraPosition.zoom, 0, 0));
        if (infoWindowAdapter != null && infoWindowAdapter.getInfoWindow(marker) == null) {
            infoWindowAdapter.getInfoContents(marker);
        }
    }

    /** A tap on a marker's info window. */
    public void clickInfoWindow(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    // endregion

    private void moveTo(CameraPosition position) {
        cameraPosition = position;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    /** The camera that shows the bounds inside the view less the padding, as newLatLngBounds does. */
    private CameraPosition fit(LatLngBounds bounds, int padding) {
        float density = view.getResources().getDisplayMetrics().density;
        double width = (view.getWidth() - 2 * padding) / density;
        double height = (view.getHeight() - 2 * padding) / density;
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
        }
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        double ySpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        double zoom = Math.min(log2(width * 360 / (WORLD_DP * lngSpan)), log2(height * 2 * Math.PI / (WORLD_DP * ySpan)));
        return new CameraPosition(bounds.getCenter(), (float) Math.min(zoom, getMaxZoomLevel()), 0, 0);
    }

    /** What the view shows of the world around the camera (nothing before the view is laid out). */
    private VisibleRegion visibleRegion() {
        CameraPosition camera = cameraPosition;
        float density = view.getResources().getDisplayMetrics().density;
        double scale = WORLD_DP * Math.pow(2, camera.zoom);
        double halfLng = Math.min(view.getWidth() / density / 2 * 360 / scale, 179.999999);
        double halfY = view.getHeight() / density / 2 * 2 * Math.PI / scale;
        double y = mercatorY(camera.target.latitude);
        LatLng nearLeft = new LatLng(latitude(y - halfY), camera.target.longitude - halfLng);
        LatLng nearRight = new LatLng(latitude(y - halfY), camera.target.longitude + halfLng);
        LatLng farLeft = new LatLng(latitude(y + halfY), camera.target.longitude - halfLng);
        LatLng farRight = new LatLng(latitude(y + halfY), camera.target.longitude + halfLng);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double latitude(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp(mercatorY)) - Math.PI / 2);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
