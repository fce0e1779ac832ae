/*
 * Keeps the latest device position in static latitude and longitude fields, fed by one shared
 * listener registered with the system LocationManager. An activity calls
 * initWithPermissionCallbacks, which gets the manager lazily and requests coarse and fine
 * permission if neither is granted. It then starts updates on each permitted provider, logs the
 * device's location settings to CrashLog, and returns one of the INIT_ constants.
 * startLocationUpdates seeds the fields from a provider's last known fix, so getLatitude and
 * getLongitude return 0 until a fix exists. The listener also re-registers providers that get
 * enabled later.
 */
package com.mimedor.navdemo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.util.List;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class LocationUtils {

    /**
     * Result codes of initWithPermissionCallbacks; only INIT_SUCCESS means updates were set up.
     */
    public static final int INIT_SUCCESS = 0;
    public static final int INIT_FAILED_REQUESTING_PERMISSIONS = 1;
    public static final int INIT_FAILED_NO_PROVIDER = 2;
    public static final int INIT_FAILED_NOT_ENABLED_FOR_BUILD = 3;
    public static final int INIT_FAILED_NOT_SUPPORTED = 4;

    /**
     * Passed to requestLocationUpdates as the minimum time in milliseconds and the minimum
     * distance in metres between updates.
     */
    public static final int LOCATION_POLL_TIME_10s = 10000;
    public static final int LOCATION_POLL_DISTANCE_1m = 1;

    private static double lat;
    private static double lng;

    private static LocationManager locationManager;
    /**
     * One listener is used for every registration, so a single removeUpdates call drops all
     * providers at once.
     */
    private static SimpleLocationListener locationListener = new SimpleLocationListener();

    @SuppressWarnings("all")
    public static class DebugTestException extends Exception {
        DebugTestException(Exception e){
            super(e);
        }

        DebugTestException(){
        }
    }

    /**
     * Logs the text and whether the manager exists, then a fresh DebugTestException for its trace;
     * if logging that throws, the two text lines are written again instead.
     */
    private static void logInitError(String initError){

        try {
            CrashLog.log(initError);
            CrashLog.log(locationManager == null ? "!!! NOT INITIALISED !!!" : "locationManager initialised");

            DebugTestException dte = new DebugTestException();
            CrashLog.logException(dte);
        } catch (Exception e) {
            CrashLog.log(initError);
            CrashLog.log(locationManager == null ? "!!! NOT INITIALISED !!!" : "locationManager initialised");
            return;
        }
    }

    private static void logInitErrorNoProvider(String initError){

        try {
            CrashLog.log(initError);
            CrashLog.log(locationManager == null ? "!!! NOT INITIALISED !!!" : "locationManager initialised");

            DebugTestException dte = new DebugTestException();
            CrashLog.logException(dte);
        } catch (Exception e) {
            CrashLog.log(initError);
            CrashLog.log(locationManager == null ? "!!! NOT INITIALISED !!!" : "locationManager initialised");
            return;
        }
    }

    /**
     * Wraps the caught exception so its cause and trace reach CrashLog; unlike the init loggers it
     * has no fallback if logging throws.
     */
    private static void logRequestUpdatesException(String initError, Exception e){
        CrashLog.log(initError);
        CrashLog.log(locationManager == null ? "!!! NOT INITIALISED !!!" : "locationManager initialised");

        DebugTestException dte = new DebugTestException(e);
        CrashLog.logException(dte);
    }

    public static double getLatitude() { return lat; }

    public static double getLongitude() { return lng; }

    /**
     * Can be called repeatedly: the manager is fetched once and kept in the static field, while
     * permissions and providers are re-checked on every call.
     */
    public static int initWithPermissionCallbacks(Activity activity) {

        CrashLog.log("LocationUtils.initWithPermissionCallbacks()");

        String locationProviders;

        if (locationManager == null) {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null){
                logInitError("INIT_FAILED_NOT_SUPPORTED");
                return INIT_FAILED_NOT_SUPPORTED;
            }
        }

        int aclError = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        int aflError = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        boolean hasNetworkPermission = aclError == PackageManager.PERMISSION_GRANTED;
        boolean hasGpsPermission = aflError == PackageManager.PERMISSION_GRANTED;

        // Both permissions are requested together with code 4; holding either one is enough to go
        // on, coarse enabling the network provider and fine the GPS provider.
        if (!hasNetworkPermission && !hasGpsPermission){
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            ActivityCompat.requestPermissions(activity, permissions, 4);
            logInitError("INIT_FAILED_REQUESTING_PERMISSIONS");
            return INIT_FAILED_REQUESTING_PERMISSIONS;
        }

        CrashLog.log("hasNetworkPermission --> " + hasNetworkPermission);
        CrashLog.log("hasGpsPermission --> " + hasGpsPermission);

        CrashLog.log("LocationManager all providers     --> " + locationManager.getAllProviders());
        CrashLog.log("LocationManager enabled providers --> " + locationManager.getProviders(true));

        // Each start is wrapped on its own, so an error from one provider is logged and the other
        // provider is still tried.
        if (hasNetworkPermission){
            try {
                startLocationUpdates(locationManager, LocationManager.NETWORK_PROVIDER);
            } catch (Exception e) {
                logRequestUpdatesException("start network caused " + e.toString(), e);
                e.printStackTrace();
            }
        }

        if (hasGpsPermission){
            try {
                startLocationUpdates(locationManager, LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                logRequestUpdatesException("start gps caused " + e.toString(), e);
                e.printStackTrace();
            }
        }

        // Read here but acted on only after the diagnostics; a null or empty value ends init with
        // INIT_FAILED_NO_PROVIDER, and the registrations made above stay in place on that path.
        locationProviders = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        CrashLog.log("LOCATION_PROVIDERS_ALLOWED --> [" + locationProviders + "]");

        // Everything in this block is diagnostic logging; any Throwable is logged and swallowed so
        // it cannot change the result.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                try {
                    String locationMode = "";
                    // Mode values outside the four known constants are logged as their number.
                    int myLocationMode = Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE);
                    switch (myLocationMode) {
                        case Settings.Secure.LOCATION_MODE_OFF: locationMode = "LOCATION_MODE_OFF"; break;
                        case Settings.Secure.LOCATION_MODE_SENSORS_ONLY: locationMode = "LOCATION_MODE_SENSORS_ONLY"; break;
                        case Settings.Secure.LOCATION_MODE_BATTERY_SAVING: locationMode = "LOCATION_MODE_BATTERY_SAVING"; break;
                        case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY: locationMode = "LOCATION_MODE_HIGH_ACCURACY"; break;
                        default: locationMode = String.valueOf(myLocationMode); break;
                    }

                    CrashLog.log("LOCATION_MODE --> [" + locationMode + "]");

                } catch (Settings.SettingNotFoundException e) {
                    CrashLog.log("LOCATION_MODE --> exception");
                    CrashLog.logException(e);
                }
            } else {
                    // Not available before KITKAT
                    CrashLog.log("LOCATION_MODE --> not available before API 19");
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    CrashLog.log("LocationManager.isLocationEnabled() --> [" + locationManager.isLocationEnabled() + "]");
                }
                else {
                    // Not available before 28
                    CrashLog.log("LocationManager.isLocationEnabled() --> not available before API 28");
                }

                try {
                    CrashLog.log("LocationManager.isProviderEnabled(GPS_PROVIDER) --> [" + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) + "]");
                }
                catch (Exception e) {
                    CrashLog.log("LocationManager.isProviderEnabled(GPS_PROVIDER) --> exception");
                    CrashLog.logException(e);
                }

                try {
                    CrashLog.log("LocationManager.isProviderEnabled(NETWORK_PROVIDER) --> [" + locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) + "]");
                }
                catch (Exception e) {
                    CrashLog.log("LocationManager.isProviderEnabled(NETWORK_PROVIDER) --> exception");
                    CrashLog.logException(e);
                }
        }
        catch (Throwable err){
            CrashLog.logException(err);
        }

        if (TextUtils.isEmpty(locationProviders)){
            logInitErrorNoProvider("INIT_FAILED_NO_PROVIDER");
            return INIT_FAILED_NO_PROVIDER;
        }

        // Clears every registration made above before the providers are chosen again.
        locationManager.removeUpdates(locationListener);

        // Try GPS first, falling back to the network provider
        if (!(hasGpsPermission && startLocationUpdates(locationManager, LocationManager.GPS_PROVIDER))
                && !(hasGpsPermission && startLocationUpdates(locationManager, LocationManager.GPS_PROVIDER))
                && !(hasGpsPermission && startLocationUpdates(locationManager, LocationManager.GPS_PROVIDER))
                && hasNetworkPermission) {
            // Network updates start only when coarse permission is held and GPS gave no last known
            // fix, because fine permission is missing, GPS is disabled, or it has no cached
            // location. For example, with GPS enabled but no fix yet, GPS stays registered and
            // network is added.
            startLocationUpdates(locationManager, LocationManager.NETWORK_PROVIDER);
        }

        return INIT_SUCCESS;
    }

    /**
     * Returns false without registering when the provider isn't enabled; otherwise copies any last
     * known fix into lat and lng, registers the shared listener, and returns true only if that fix
     * existed.
     */
    private static boolean startLocationUpdates(LocationManager locationManager, String provider) {

        CrashLog.log("startLocationUpdates(" + provider + ")");

        List<String> providers = locationManager.getProviders(true);
        if (!providers.contains(provider)) {
            CrashLog.log("provider not enabled --> " + provider);
            return false;
        }

        Location lastKnown = locationManager.getLastKnownLocation(provider);
        CrashLog.log("last known location --> " + lastKnown);
        if (lastKnown != null){
            lat = lastKnown.getLatitude();
            lng = lastKnown.getLongitude();
        }

        CrashLog.log("requesting location updates --> " + provider);

        locationManager.requestLocationUpdates(provider, LOCATION_POLL_TIME_10s, LOCATION_POLL_DISTANCE_1m, locationListener);
        return (lastKnown != null);
    }

    private static class SimpleLocationListener implements LocationListener {

        public void onLocationChanged(Location location) {
            CrashLog.log("SimpleLocationListener.onLocationChanged(" + location + ")");
            // Each new fix overwrites both coordinates, so the getters report the most recent
            // position.
            lat = location.getLatitude();
            lng = location.getLongitude();
        }

        public void onProviderDisabled(String provider) {
            CrashLog.log("SimpleLocationListener.onProviderDisabled(" + provider + ")");
        }

        public void onProviderEnabled(String provider) {
            CrashLog.log("SimpleLocationListener.onProviderEnabled(" + provider + ")");
            try {
                // Uses zero interval and distance, so a provider enabled later reports as often as
                // it can, unlike the 10 s and 1 m used at init.
                locationManager.requestLocationUpdates(provider, 0L, 0.0f, locationListener);
            } catch (Exception e) {
                logRequestUpdatesException("unable to request location updates for " + provider, e);
                e.printStackTrace();
            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
            String statusString = null;
            // A status other than the three known constants leaves the name null, and null is what
            // gets logged.
            switch (status) {
                case LocationProvider.AVAILABLE: statusString = "AVAILABLE"; break;
                case LocationProvider.OUT_OF_SERVICE: statusString = "OUT_OF_SERVICE"; break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE: statusString = "TEMPORARILY_UNAVAILABLE"; break;
            }
            CrashLog.log("SimpleLocationListener.onStatusChanged(" + provider + ", " + statusString + ")");
        }
    }
}
