package com.mimedor.navdemo.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.utils.DateUtils;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * GPS polling: while the signed-in account has gps_polling on, sends this device's last known
 * position (gps-polling) at once and then every polling_interval minutes. Started by MainActivity;
 * it stops itself as soon as polling is off or nobody is signed in.
 */
public class MoboService extends Service {

    private static final long MINUTE_MILLIS = 60 * 1000L;

    /**
     * Rounds run on the main thread, so the network call in sendLocation has to go to a worker
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Read again on every round, so a sign-in that changed the settings takes effect.
            long interval = getPollingInterval();
            if (interval <= 0) {
                stopSelf();
                return;
            }
            sendLocation();
            // The next round is due one interval after this send was started.
            handler.postDelayed(this, interval);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start begins a new round rather than adding a second timer.
        handler.removeCallbacks(poll);
        if (getPollingInterval() <= 0) {
            stopSelf();
            return START_NOT_STICKY;
        }
        handler.post(poll);
        // START_STICKY lets the system restart the service after the process is killed; the
        // restarted service reads the settings again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the queued round here ends the loop, so no round runs after destroy.
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    /**
     * The polling interval in milliseconds, or 0 when polling is off, nobody is signed in, or the
     * account's interval is not a number of minutes.
     */
    static long getPollingInterval() {
        if (!"1".equals(User.getGPSPollingONOff()) || !User.isLoggedIn()) {
            return 0;
        }
        try {
            // trim lets a padded value parse. A null interval throws NullPointerException, which
            // is caught below. For example, "15" gives 15 × 60,000 = 900,000 ms.
            return Long.parseLong(User.getGPSPollingInterval().trim()) * MINUTE_MILLIS;
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    private void sendLocation() {
        final String pin = User.getPin();
        // Skips only this round when no device id is cached or there is no network; the next round
        // tries again.
        if (!DeviceIdentifier.initIfCachedDeviceIdExists(this) || !S3.isNetworkFound(this)) {
            return;
        }
        final String deviceId = DeviceIdentifier.getInstance().getDeviceId();
        // Values are read on the main thread before the worker starts, so each send carries the
        // values of its own round.
        final String submitTime = DateUtils.getCurrentApiTime();
        final double latitude = LocationUtils.getLatitude();
        final double longitude = LocationUtils.getLongitude();
        // The call blocks, so it runs off the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    XmlResponse response = new WebService().submitGpsPolling(deviceId, pin, submitTime, latitude, longitude);
                    if (!response.isSuccess()) {
                        CrashLog.log("GPS polling refused: " + response.getMessage());
                    }
                } catch (Exception e) {
                    CrashLog.logException(e);
                }
            }
        }.start();
    }
}
