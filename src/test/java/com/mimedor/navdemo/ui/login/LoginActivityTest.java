/*
 * Drives sign-in through Robolectric. Each test starts the local API server and reaches the login
 * screen the way the app does: it builds the splash screen and follows the intent that screen
 * fires. It then fills the PIN and domain fields and taps the login button. Outcomes are read from
 * the activity the login screen starts next, from the latest dialog or toast, and from the static
 * User state. The server is stopped after every test, so the next test starts a fresh one on the
 * same port.
 */
package com.mimedor.navdemo.ui.login;

import static com.mimedor.navdemo.BackgroundResults.nextScreen;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * Sign-in: the PIN and domain typed on the login screen are checked with the API stand-in;
 * a good pair opens the main screen, a bad one shows the server's message, an empty form its hint.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Built from the splash screen's own intent in setUp, so it gets whatever extras that screen
     * put there.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Started before any screen is built, so every request the screens make during the test
        // has a server listening.
        ApiServer.start(ApiServer.DEFAULT_PORT);
        // Granted up front, so neither screen stops to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app starts at the splash screen, which finds no PIN and opens this screen.
        Intent toLogin = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Guards the premise of every test: without this check the login screen could be built
        // from an intent meant for another screen.
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void seedPinAndDomainSignInToMainScreen() throws Exception {
        signIn("1234", "harbourgate");

        // A good pair leads to MainActivity and leaves the PIN stored and the user marked signed
        // in.
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals("1234", User.getPin());
        assertTrue(User.isLoggedIn());
    }

    @Test
    public void wrongPinShowsTheServersMessage() throws Exception {
        signIn("9999", "harbourgate");

        // The refusal arrives after the click rather than during it, so the latest dialog is
        // polled with waitFor instead of being read once.
        AlertDialog alert = waitFor(new Callable<AlertDialog>() {
            @Override
            public AlertDialog call() {
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
        });
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        // Only the end is compared, so text the dialog puts before the server's message does not
        // matter; the message is also the failure text.
        assertTrue(message, message.endsWith("Invalid PIN or domain."));
        // No next activity and no stored PIN show that the refused pair left the user signed out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(User.getPin());
    }

    @Test
    public void emptyPinShowsTheFormsHint() {
        // Both fields are left blank; the hint comes as a toast, not a dialog, and no screen is
        // started.
        login.findViewById(R.id.btnLogin).performClick();

        assertEquals(login.getString(R.string.login_credentials_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Types the pair into the two fields and taps login; callers then inspect what the tap led to.
     */
    private void signIn(String pin, String domain) {
        ((EditText) login.findViewById(R.id.edtLoginPin)).setText(pin);
        ((EditText) login.findViewById(R.id.editLoginDomain)).setText(domain);
        login.findViewById(R.id.btnLogin).performClick();
    }
}
