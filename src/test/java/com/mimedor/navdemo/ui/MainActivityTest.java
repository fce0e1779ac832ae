/*
 * Exercises the main screen under Robolectric after a real automatic sign-in against ApiServer,
 * reading the current destination from the NavHostFragment's controller rather than from views
 * alone. signedInMainScreenController is the shared entry point: it signs in, may change stored
 * account settings before the activity exists, builds the activity through its full setup, and
 * idles. Lookups by text walk view trees recursively, so the assertions do not depend on how rows
 * are laid out.
 */
package com.mimedor.navdemo.ui;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.services.MoboService;
import com.mimedor.navdemo.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ApiServer;

/**
 * The main screen: reached by signing in, it opens the account's landing screen, shows the
 * bottom navigation that fits the account, opens the notification screens from the toolbar icon,
 * hands NFC tags to the scan screen, and logs out back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        grantPermissions();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void signedInTheScanScreenOpensTheLandingScreen() throws Exception {
        // As if the account's landing_screen were 2, the forms
        MainActivity main = signedInMainScreen(new Runnable() {
            @Override
            public void run() {
                User.setPrefsLandingScreen("2");
            }
        });

        assertEquals(R.id.formListFragment, navController(main).getCurrentDestination().getId());
        BottomNavigationView bottomNav = main.findViewById(R.id.bottom_nav);
        assertEquals(View.VISIBLE, bottomNav.getVisibility());
        assertEquals(R.id.formListFragment, bottomNav.getSelectedItemId());
        // Only one of the two bottom bars is visible at a time; the patrol test below shows
        // bottom_nav2 taking over for that account type.
        assertEquals(View.GONE, main.findViewById(R.id.bottom_nav2).getVisibility());
    }

    @Test
    public void patrolAccountGetsTheTimeInListInItsBottomNavigation() throws Exception {
        MainActivity main = signedInMainScreen(new Runnable() {
            @Override
            public void run() {
                User.setMoboPatrolUserType("1");
            }
        });

        BottomNavigationView bottomNav = main.findViewById(R.id.bottom_nav2);
        assertEquals(View.GONE, main.findViewById(R.id.bottom_nav).getVisibility());
        assertEquals(View.VISIBLE, bottomNav.getVisibility());

        // Selecting the item from code goes through the same listener as a tap; idle lets the
        // navigation finish before the destination is read.
        bottomNav.setSelectedItemId(R.id.timeSheetFragment);
        idle();
        assertEquals(R.id.timeSheetFragment, navController(main).getCurrentDestination().getId());
    }

    @Test
    public void notificationIconOpensTheListThenTheSendScreen() throws Exception {
        MainActivity main = signedInMainScreen(null);

        // imageViewNotification is a static field on MainActivity, so it is read through the
        // class, not the instance.
        MainActivity.imageViewNotification.performClick();
        idle();
        assertEquals(R.id.notificationListFragment, navController(main).getCurrentDestination().getId());

        // The list turns the icon into its send button
        MainActivity.imageViewNotification.performClick();
        idle();
        assertEquals(R.id.notificationMessageFragment, navController(main).getCurrentDestination().getId());
    }

    @Test
    public void nfcTagFoundWhileInFrontReachesTheScanScreen() throws Exception {
        // NFC must be reported as a system feature and enabled before the activity is created; the
        // next assertion checks that the activity then registered itself as the adapter's enabled
        // activity.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(app);
        shadowOf(nfc).setEnabled(true);
        ActivityController<MainActivity> main = signedInMainScreenController(new Runnable() {
            @Override
            public void run() {
                User.setPrefsScanType("2");
            }
        });
        assertEquals(main.get(), shadowOf(nfc).getEnabledActivity());

        // What Android delivers for the seed tag of the control room door
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, new byte[]{0x04, (byte) 0xA2, 0x24, 0x1B, 0x7C, 0x5E, (byte) 0x80}, new int[0], new Bundle[0], 0L);
        // newIntent delivers the tag the way Android does to an activity already in front, instead
        // of starting a new one.
        main.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        idle();

        // With whole set to false, the id may appear anywhere inside a longer label on the scan
        // screen.
        assertTrue(hasText(main.get().findViewById(R.id.fragment_nav_host), "04A2241B7C5E80", false));
    }

    @Test
    public void logOutFromTheOptionsEndsTheSession() throws Exception {
        MainActivity main = signedInMainScreen(null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.optionsFragment);
        idle();

        // row matches the logout label exactly and throws if no attached row shows it.
        row((RecyclerView) main.findViewById(R.id.basic_list), main.getString(R.string.options_header_logout)).performClick();
        idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the main screen is not left in the back stack
        // under the login screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logging out also clears the stored PIN and stops the service that the main screen
        // started.
        assertNull(User.getPin());
        assertEquals(MoboService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Signs in automatically with the seed PIN of harbourgate and opens the main screen that the
     * splash screen leads to; account settings may be changed in between.
     */
    private static MainActivity signedInMainScreen(Runnable accountSettings) throws Exception {
        return signedInMainScreenController(accountSettings).get();
    }

    private static ActivityController<MainActivity> signedInMainScreenController(Runnable accountSettings) throws Exception {
        Intent toMain = autoSignIn("1234", "harbourgate");
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // null leaves the seeded account's settings as sign-in stored them.
        if (accountSettings != null) {
            accountSettings.run();
        }
        // setup runs create, start, postCreate, resume and visible in order; the idle that follows
        // lets work posted to the main looper finish.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        idle();
        return main;
    }

    private static NavController navController(MainActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host)).getNavController();
    }

    private static View row(RecyclerView list, String text) {
        // Only children that are currently attached are searched, so a row scrolled off screen is
        // not found and the lookup fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text, true)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row " + text);
    }

    /** Whether view or a view in it shows text, in full or (whole false) as a part. */
    private static boolean hasText(View view, String text, boolean whole) {
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            // Example: with the shown text "Log out now" and text "Log out", whole set to true
            // gives false and whole set to false gives true.
            return whole ? text.equals(shown) : shown.contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text, whole)) {
                    return true;
                }
            }
        }
        // A view that is neither a TextView nor a ViewGroup never matches; buttons and edit texts
        // match because they extend TextView.
        return false;
    }
}
