package com.mimedor.navdemo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.splash.SplashActivity;
import com.mimedor.navdemo.utils.LocationUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Waiting in tests for what the app does on its background threads (API calls) and then posts to
 * the main looper.
 */
public final class BackgroundResults {

    private BackgroundResults() {
    }

    /** Runs the main looper until result gives something other than null (15 s at most). */
    public static <T> T waitFor(Callable<T> result) throws Exception {
        // The result is asked for before the deadline is checked, so a ready result never waits.
        long end = System.currentTimeMillis() + 15000;
        T value;
        while ((value = result.call()) == null) {
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("No result came");
            }
            // Each round runs what background threads posted, then gives them time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return value;
    }

    /** Grants what the user grants at the first start (phone state, storage, camera, location). */
    public static void grantPermissions() {
        // Granted on the application, so permission checks pass without any dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view, or one inside it, shows just this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            // contentEquals compares the whole text, so a partial match is false. Visibility is
            // not checked.
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The intent of the next screen that activity opens. */
    public static Intent nextScreen(final Activity activity) throws Exception {
        return waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                // Null until the activity starts another, so waitFor keeps polling until then or
                // its 15 s run out.
                return shadowOf(activity).getNextStartedActivity();
            }
        });
    }

    /**
     * Runs the main looper until none of the app's own background threads is running, then once
     * more for what they posted last.
     */
    public static void waitForAppThreads() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    // Only threads whose own class lives in the app's package count. A plain
                    // java.lang.Thread never matches.
                    if (thread.isAlive() && thread.getClass().getName().startsWith("com.mimedor.navdemo")) {
                        return null;
                    }
                }
                return Boolean.TRUE;
            }
        });
        // One more run for what the last thread posted just before it ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app as freshly installed: its MoboDatabase singleton and the default EventBus outlive a
     * Robolectric test, and would carry its rows (offline queues among them) and its screens, still
     * subscribed and taking the sticky toasts and alerts, into the next test.
     */
    public static void freshInstall() throws Exception {
        // These private static fields are set to null, so the next use builds new instances. They
        // must keep these names.
        for (Field singleton : new Field[]{MoboDatabase.class.getDeclaredField("INSTANCE"),
                EventBus.class.getDeclaredField("defaultInstance")}) {
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
    }

    /**
     * Puts the device at this position, as its location providers report it. LocationUtils keeps
     * the LocationManager of the first test's application, so it is let go for this one's.
     */
    public static void deviceAt(double latitude, double longitude) throws Exception {
        // Set to null so LocationUtils takes the LocationManager of this test's application.
        Field manager = LocationUtils.class.getDeclaredField("locationManager");
        manager.setAccessible(true);
        manager.set(null, null);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    /**
     * Starts the app at the splash screen with this PIN and domain stored, as after a sign-in, and
     * returns the screen it opens once the sign-in has also loaded the forms, tasks and profiles.
     */
    public static Intent autoSignIn(String pin, String domain) throws Exception {
        // Stored before the splash starts, so it finds a signed-in user.
        User.onLogin(pin, domain);
        Intent next = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The next screen is known before the forms, tasks and profiles are loaded, so this waits
        // for those as well.
        waitForAppThreads();
        return next;
    }
}
