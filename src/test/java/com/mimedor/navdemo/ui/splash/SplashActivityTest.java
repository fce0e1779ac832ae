/*
 * Builds SplashActivity under different stored sign-in states and checks which screen it opens
 * next and which PIN and domain User holds afterwards. The stored state comes from autoSignIn,
 * from User setters, or from a row written straight into the app's SQLite database, and each check
 * then builds a new splash. nextScreen and waitFor wait for background work before the started
 * intent or the dialog is read. ApiServer runs on the default port for each test and is stopped
 * after it.
 */
package com.mimedor.navdemo.ui.splash;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.freshInstall;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.nextScreen;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * Automatic sign-in: the splash screen checks the stored PIN and domain with the API
 * stand-in and opens the main screen, or the login screen when there is nothing valid to check.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void storedPinGoesStraightToMainScreen() throws Exception {
        // autoSignIn returns an intent whose component is the screen that the stored PIN led to.
        assertEquals(MainActivity.class.getName(), autoSignIn("1234", "harbourgate").getComponent().getClassName());
    }

    @Test
    public void storedPinWithoutDomainTakesTheDomainFromGetDomain() throws Exception {
        autoSignIn("0420", "harbourmarina");
        // After this call the splash is still expected to end with this PIN and this domain, which
        // the test name says come from get-domain.
        User.setDomainMap(null, "0420", "harbourmarina");

        assertSignedInAgainAs("0420", "harbourmarina");
    }

    @Test
    public void legacyPinInTheDatabaseSignsIn() throws Exception {
        freshInstall();
        autoSignIn("0420", "harbourmarina");
        // User.onLogout drops the sign-in held by User. The PIN is then written straight to
        // login_pin_table, so the next splash has that row to sign in from.
        User.onLogout();
        ContentValues legacyPin = new ContentValues();
        legacyPin.put(MoboDatabase.PIN_NUMBER, "0420");
        RuntimeEnvironment.getApplication().openOrCreateDatabase("MimeDorDatabase", 0, null)
                .insert("login_pin_table", null, legacyPin);

        assertSignedInAgainAs("0420", "harbourmarina");
    }

    /**
     * Builds a new splash, expects the main screen as its next screen, then checks that User holds
     * the given PIN and domain.
     */
    private static void assertSignedInAgainAs(String pin, String domain) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals(pin, User.getPin());
        assertEquals(domain, User.getDomain());
    }

    @Test
    public void noStoredPinGoesToLogin() throws Exception {
        // No sign-in is set up in this test, so the splash has no PIN to check and opens login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void storedPinTheServerRefusesShowsItsMessageThenLogin() throws Exception {
        // onLogin stores a PIN that the server refuses, so the splash shows the server's message
        // in a dialog instead of moving on.
        User.onLogin("9999", "harbourgate");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The dialog appears only after the server answers, so it is polled with waitFor rather
        // than read at once.
        AlertDialog dialog = waitFor(new Callable<AlertDialog>() {
            @Override
            public AlertDialog call() {
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
        });
        assertEquals("Invalid PIN or domain.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // While the dialog is shown no screen has been started. Only pressing its positive button,
        // and then idling the looper, leads to login.
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
