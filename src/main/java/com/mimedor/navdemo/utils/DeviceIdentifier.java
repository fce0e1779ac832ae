/*
 * Provides one process-wide device identifier, stored in private shared preferences so later
 * launches reuse it. initWithPermissionCallbacks tries the cached value, then the telephony device
 * id when READ_PHONE_STATE is granted, and otherwise derives an id from Build fields. When a
 * permission is missing it requests it and may return false, so the caller retries after the
 * permission result. initIfCachedDeviceIdExists only succeeds from the cache, and getInstance
 * returns null until either method has set INSTANCE.
 */
package com.mimedor.navdemo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.splash.SplashActivity;

import java.util.UUID;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class DeviceIdentifier {

    private static DeviceIdentifier INSTANCE;
    /**
     * Preference key for the chosen id inside the file named by
     * R.string.device_identifier_filename.
     */
    private static String KEY_PREFS_DEVICE_ID = "device_identifier";
    private final String deviceId;

    /**
     * Never touches telephony or asks for permissions, so false means only that no instance exists
     * yet and nothing is cached.
     */
    public static boolean initIfCachedDeviceIdExists(Context context) {
        if (INSTANCE != null) {
            return true;
        }

        String cachedDeviceId = loadCachedDeviceId(context);
        if (!TextUtils.isEmpty(cachedDeviceId)){
            INSTANCE = new DeviceIdentifier(cachedDeviceId);
            return true;
        }
        return false;
    }

    /**
     * Returns false only while READ_PHONE_STATE is being requested; even then a cached id has
     * already set INSTANCE. Every other outcome returns true.
     */
    public static boolean initWithPermissionCallbacks(Activity activity) {
        if (INSTANCE != null) {
            // With an instance present, write-storage permission is requested first (code 6) and
            // SplashActivity.isStoragePermissionCalaled is set; phone-state permission is checked
            // only after storage has been granted.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                SplashActivity.isStoragePermissionCalaled = true;
                return true;
            }

            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // have permission
                return true;
            }
        }

        // Reached with no instance, or with an instance but without phone-state permission; the
        // cache is reloaded and the permission checked again.
        String cachedDeviceId = loadCachedDeviceId(activity);
        if (!TextUtils.isEmpty(cachedDeviceId)){
            INSTANCE = new DeviceIdentifier(cachedDeviceId);

            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // have permission
                return true;
            }
        }

        final TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        String deviceId = null;

        if (tm != null){
            // A blank or throwing telephony id falls through to the Build-based id below; only a
            // missing permission returns early.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                try {
                    deviceId = tm.getDeviceId();

                    if (deviceId != null && !deviceId.trim().isEmpty()) {
                        writeCachedDeviceId(activity, deviceId);
                        INSTANCE = new DeviceIdentifier(deviceId);
                        return true;
                    }
                } catch (Exception e) {
                    // No phone structure available
                }
            }
            else{
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 5);
                return false; // We don't have permission - try again later
            }
        }

        // Our last hope - hack  deviceId
        deviceId = "14" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;

        // The id here is "14" followed by thirteen digits, each the length modulo 10 of one Build
        // field in the order listed, e.g. a 12-character MODEL contributes 2; it is cached so
        // later launches keep it.
        writeCachedDeviceId(activity, deviceId);
        INSTANCE = new DeviceIdentifier(deviceId);
        return true;
    }

    public static DeviceIdentifier getInstance() {
        return INSTANCE;
    }

    // Helper methods
    private static String loadCachedDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.device_identifier_filename), Context.MODE_PRIVATE);
        return prefs.getString(KEY_PREFS_DEVICE_ID, null);
    }

    private static void writeCachedDeviceId(Context context, String deviceId) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.device_identifier_filename), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_PREFS_DEVICE_ID, deviceId);
        editor.apply();
    }

    // Constructor
    private DeviceIdentifier(String deviceId) {
        this.deviceId = deviceId;
        // Every instance creation also tags CrashLog reports with the id.
        CrashLog.setUserName(deviceId);
    }

    // Getters
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Reads the device_name setting from Settings.Global on API 17 and later, or from
     * Settings.Secure before that; null when the setting is absent.
     */
    public String getDeviceName() {
        String deviceName;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            deviceName = android.provider.Settings.Global.getString(App.getInstance().getContentResolver(), "device_name");
        } else{
            deviceName = android.provider.Settings.Secure.getString(App.getInstance().getContentResolver(), "device_name");
        }

        return deviceName;
    }

    public String getDeviceType() { return App.getInstance().getString(R.string.device_type); }

    public String getDeviceModel() { return Build.MODEL; }

    public String getDeviceDevice() { return Build.DEVICE; }

    public String getDeviceProduct() { return Build.PRODUCT; }

    public String getDeviceVersionSdk() { return String.valueOf(Build.VERSION.SDK_INT); }

    public String getDeviceManufacturer() { return Build.MANUFACTURER; }

    public String getDeviceBrand() { return Build.BRAND; }

    public String getDeviceAndroid() { return "Android"; }

    /**
     * Computed fresh on each call and never cached; returns an empty string when there is no
     * telephony service, or when phone-state permission is missing, in which case it also requests
     * that permission.
     */
    public String getDeviceIdInHaxString(Context context, Activity activity) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if(tm != null) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                final String androidId;

                // Stays "null" if the call throws, and a null return also concatenates to "null",
                // so both cases hash the same.
                String tmDevice = "null";
                try {
                    tmDevice = "" + tm.getDeviceId();
                } catch (Exception e) {
                    // Ignore
                }

                String tmSerial = "null";
                try {
                    tmSerial = "" + tm.getSimSerialNumber();
                } catch (Exception e) {
                    // Ignore
                }

                androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                // The Android ID hash fills the high 64 bits; the low 64 bits OR the device-id
                // hash, shifted into the upper half, with the serial hash widened to long.
                UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (long) tmSerial.hashCode());
                return deviceUuid.toString().toUpperCase();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 5);
                return "";
            }
        }else{
            return "";
        }
    }
}
