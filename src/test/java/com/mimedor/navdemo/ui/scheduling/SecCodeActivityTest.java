/*
 * Drives the security-code screen after an automatic sign-in with a fixed PIN and domain and a
 * selected person ID. Each test types into the screen's fields, clicks a button through tap, and
 * then drains the main looper so that toasts and started activities can be asserted. ApiServer is
 * started before the sign-in and stopped in tearDown, so each test gets its own server on the same
 * default port.
 */
package com.mimedor.navdemo.ui.scheduling;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

/**
 * Security-code sign-in on harbouroffice, whose sign-in brings the organisation's people:
 * the person of this device gets in with their own code, and their security questions tell it.
 */
@RunWith(RobolectricTestRunner.class)
public class SecCodeActivityTest {

    private SecCodeActivity screen;

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        // The permissions are granted before the activity is built, so any permission check made
        // while the screen is created already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        autoSignIn("5678", "harbouroffice");
        // Alice Moreno is the person of this device, as once she has chosen her profile
        User.setPersonID("P-101");
        screen = Robolectric.buildActivity(SecCodeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void personsOwnCodeLetsThemInAWrongOneIsRefused() throws Exception {
        // A wrong code shows the mismatch hint and starts nothing. The same screen then accepts
        // the right code, so one failed try does not stop a later correct one.
        signIn("7788");
        assertEquals(screen.getString(R.string.hint_profile_missing_secret_code_mis_match), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        signIn("4455");
        assertEquals(MainActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
    }

    @Test
    public void securityQuestionsTellTheCodeOnlyForBothAnswers() {
        tap(R.id.btnLoginHelp);
        // Each call changes one field from the accepted pair of blue and 04-12-1985, so each toast
        // names only the field that differs. The second toast shows that the date is read month
        // first.
        answer("Green", "04-12-1985");
        assertEquals("Favorite color mismatch.", ShadowToast.getTextOfLatestToast());
        answer("blue", "12-04-1985");
        assertEquals("Date of birth mismatch. DOB (MM-DD-YYYY)", ShadowToast.getTextOfLatestToast());
        answer("blue", "04-12-1985");
        assertEquals("Your secret code is 4455", ShadowToast.getTextOfLatestToast());
    }

    private void signIn(String code) {
        ((EditText) screen.findViewById(R.id.edtLoginPin)).setText(code);
        tap(R.id.btnLogin);
    }

    private void answer(String colour, String dateOfBirth) {
        ((EditText) screen.findViewById(R.id.label_profile_fav_color)).setText(colour);
        ((EditText) screen.findViewById(R.id.label_profile_dob)).setText(dateOfBirth);
        tap(R.id.btn_go);
    }

    /**
     * Every click is followed by idle, so posted work and toasts have settled before the caller
     * asserts.
     */
    private void tap(int id) {
        screen.findViewById(id).performClick();
        idle();
    }
}
