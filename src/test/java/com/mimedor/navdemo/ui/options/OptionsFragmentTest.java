/*
 * Drives the options screen and the SOS button of MainActivity under Robolectric, with an
 * ApiServer started on its default port before each test and stopped after it. Each test signs in
 * through open with a PIN and a domain, taps a row or the SOS image, then polls with waitFor until
 * the navigation destination or the server's recorded panic alerts show the outcome. The SOS tests
 * depend on the selected personnel id kept in User, so each sets it before pressing SOS. The call
 * tests set the telephony feature, and in one case the CALL_PHONE grant, on the shadowed
 * application before the screen is opened.
 */
package com.mimedor.navdemo.ui.options;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.deviceAt;
import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static com.mimedor.navdemo.ui.options.OptionsScreen.confirm;
import static com.mimedor.navdemo.ui.options.OptionsScreen.nav;
import static com.mimedor.navdemo.ui.options.OptionsScreen.open;
import static com.mimedor.navdemo.ui.options.OptionsScreen.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.moreMenu.MoreMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * The options screen and the SOS button: each entry opens its screen, terms open
 * the browser; confirming the SOS sends panic-alert with the position and the chosen person, and
 * panic type 3 also calls the account's number.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsFragmentTest {

    /**
     * The Robolectric application, whose shadow is used to grant permissions and to switch system
     * features on.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Started first so every request a test makes has a server to answer; tearDown stops it so
        // the next test can bind the same port again.
        ApiServer.start(ApiServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        grantPermissions();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        // harbourgate shows every entry; the map entry needs a chosen person
        final MainActivity main = open("1234", "harbourgate");
        User.setPrefsSelectedPersonnelID("101");
        // Each pair is a row label and the destination id a tap on it must reach; the terms row is
        // left out because it starts a browser instead of navigating.
        int[][] entries = {
                {R.string.options_header_profiles, R.id.profileListFragment},
                {R.string.options_header_time_tracking, R.id.timeTrackingFragment},
                {R.string.options_header_switch_account, R.id.switchAccountFragment},
                {R.string.options_header_offline_work, R.id.offlineWorkFragment},
                {R.string.options_header_incidents, R.id.incidentFragment},
                {R.string.options_header_app_info, R.id.appInfoFragment},
                {R.string.options_canvas, R.id.getMapFragment}};
        for (final int[] entry : entries) {
            tapRow(main.findViewById(R.id.fragment_nav_host), main.getString(entry[0]));
            // The callable answers null while the controller is still on optionsFragment, the
            // value every poll here uses for not yet, so the wait ends only once navigation
            // happened; the label is the assertion message so a failing row is named.
            assertEquals(main.getString(entry[0]), entry[1], (int) waitFor(new Callable<Integer>() {
                @Override
                public Integer call() {
                    int at = nav(main).getCurrentDestination().getId();
                    return at == R.id.optionsFragment ? null : at;
                }
            }));
            // Popping back returns to the options list so the next row can be found in the same
            // host view, and idle lets that transaction finish before the next tap.
            nav(main).popBackStack();
            idle();
        }

        tapRow(main.findViewById(R.id.fragment_nav_host), main.getString(R.string.options_header_terms));
        // The terms row leaves the app, so the check reads the next intent started from the
        // shadow: a VIEW intent with an https address.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
    }

    @Test
    public void moreMenuScreenHoldsTheOptions() throws Exception {
        // Nothing in the app starts this screen; it hosts the options outside the main screen
        autoSignIn("1234", "harbourgate");
        // autoSignIn is called only for the sign-in it leaves behind; its returned intent is
        // unused because this activity is built directly.
        MoreMenuActivity more = Robolectric.buildActivity(MoreMenuActivity.class).setup().get();
        idle();
        tapRow(more.getWindow().getDecorView(), more.getString(R.string.options_header_terms));
        assertEquals(Intent.ACTION_VIEW, shadowOf(more).getNextStartedActivity().getAction());
    }

    @Test
    public void sosSendsThePositionAndTheChosenPerson() throws Exception {
        MainActivity main = open("1234", "harbourgate");
        User.setPrefsSelectedPersonnelID("102");
        // Fixes the reported location so the alert's latitude and longitude can be compared to
        // within 1e-9.
        deviceAt(51.5, -0.12);

        // The click only raises a confirmation; confirm accepts it, which is what sends the alert.
        main.findViewById(R.id.imageViewSos).performClick();
        confirm();

        // Waits for exactly one recorded alert and reads the PIN, the chosen person and the
        // position from its JSON.
        JsonObject alert = alerts(1);
        assertEquals("1234", alert.get("pin").getAsString());
        assertEquals("102", alert.get("personnel_id").getAsString());
        assertEquals(51.5, alert.get("latitude").getAsDouble(), 1e-9);
        assertEquals(-0.12, alert.get("longitude").getAsDouble(), 1e-9);
        // This account's panic type starts no activity, so no call intent follows the alert.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sosOfTypeThreeAlsoCallsTheAccountsNumber() throws Exception {
        // harbouroffice: panic_type 3, panic_type_value +15550100
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Telephony and CALL_PHONE are both in place before the activity opens, so the call starts
        // right after confirming, without the permission request the next test goes through.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        MainActivity main = open("5678", "harbouroffice");
        // An empty selected id ends up as personnel_id "0" in the alert, as asserted below.
        User.setPrefsSelectedPersonnelID("");

        main.findViewById(R.id.imageViewSos).performClick();
        confirm();

        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15550100", call.getDataString());
        assertEquals("0", alerts(1).get("personnel_id").getAsString());
    }

    @Test
    public void sosOfTypeThreeCallsOnceTheCallPermissionIsGranted() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        MainActivity main = open("5678", "harbouroffice");
        User.setPrefsSelectedPersonnelID("");

        main.findViewById(R.id.imageViewSos).performClick();
        confirm();
        // Without the grant, confirming asks for CALL_PHONE rather than calling; the test answers
        // that request with its own request code and a granted result, as Android does when the
        // user accepts.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Granted on the shadow before the callback runs so any permission check made inside it
        // passes.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();

        assertEquals(Intent.ACTION_CALL, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals("0", alerts(1).get("personnel_id").getAsString());
    }

    @Test
    public void sosIsHiddenWhenTheAccountTurnsItOff() throws Exception {
        // harbourmarina: panic_button 0
        MainActivity main = open("0420", "harbourmarina");
        assertEquals(View.GONE, main.findViewById(R.id.imageViewSos).getVisibility());
    }

    /**
     * Polls until ApiServer holds exactly count panic alerts and returns the last one; any other
     * count, including more, keeps the answer null, so a second alert arriving before the poll
     * makes the wait fail rather than pass.
     */
    private static JsonObject alerts(final int count) throws Exception {
        return waitFor(new Callable<JsonObject>() {
            @Override
            public JsonObject call() {
                return ApiServer.panicAlerts().size() == count ? ApiServer.panicAlerts().get(count - 1) : null;
            }
        });
    }
}
