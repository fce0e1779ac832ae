/*
 * Runs the whole app start once against a local ApiServer: with permissions granted it builds
 * SplashActivity, then repeatedly waits for the activity just built to start another and builds
 * that one from its intent, until none starts in time. The last activity reached is reported by
 * class name, by the text of its visible views, and as a 480 by 800 PNG of its decor view. The
 * server is stopped in finally so a failure does not leave the port taken.
 */
package com.mimedor.navdemo;

import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimedor.navdemo.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the API stand-in on this machine, SplashActivity launched under
 * Robolectric, each screen it opens followed; prints the activity reached and its text, and writes
 * a PNG of that screen (target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        try {
            grantPermissions();
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Each started intent's component class is loaded by name and built with that intent,
            // so it sees the same extras the app passed; the chain ends when waitForNextActivity
            // gives null.
            for (Intent next = waitForNextActivity(activity); next != null; next = waitForNextActivity(activity)) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Reached: " + activity.getClass().getName());
            StringBuilder text = new StringBuilder();
            collectText(root, text);
            System.out.println("Screen text:" + text);
            writePng(root, new File("target/start.png"));
        } finally {
            ApiServer.stop();
        }
    }

    /** Runs the main looper while the app's background work finishes; the next activity started, or null. */
    private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        // 100 rounds of idling plus a 50 ms sleep bound the wait to about five seconds of
        // sleeping; an activity that starts nothing within it is taken as the final screen.
        for (int i = 0; i < 100; i++) {
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void collectText(View view, StringBuilder out) {
        // Both invisible and gone views are skipped with everything inside them, so hidden text is
        // not reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty text goes on its own indented line, in depth-first order of the view
        // tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // The root is measured and laid out at exactly the bitmap's size, so the drawing fills the
        // 480 by 800 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory if it does not exist yet, so the stream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen image: " + file.getPath());
    }
}
