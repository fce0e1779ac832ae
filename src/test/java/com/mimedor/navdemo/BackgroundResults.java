package com.mimedor.navdemo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.splash.SplashActivity;

import org.robolectric.Robolectric;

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
        long end = System.currentTimeMillis() + 15000;
        T value;
        while ((value = result.call()) == null) {
            if (System.currentTimeMillis() > end) {
                fail("No result came");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return value;
    }

    /** The intent of the next screen that activity opens. */
    public static Intent nextScreen(final Activity activity) throws Exception {
        return waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(activity).getNextStartedActivity();
            }
        });
    }

    /** Starts the app at the splash screen with this PIN and domain stored, as after a sign-in. */
    public static Intent autoSignIn(String pin, String domain) throws Exception {
        User.onLogin(pin, domain);
        return nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }
}
