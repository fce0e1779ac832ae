/*
 * Drives MainActivity through the options-screen helpers and ApiServer to check account switching
 * and patrol time-in. Both paths end by starting SplashActivity with an intent; the first test
 * builds that splash itself to finish the sign-in and check User's PIN and domain. Background
 * requests are settled with waitForAppThreads followed by idle, so the views reflect the server's
 * answers before texts collects what the screen shows.
 */
package com.mimedor.navdemo.ui.switch_account;

import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.nextScreen;
import static com.mimedor.navdemo.BackgroundResults.waitForAppThreads;
import static com.mimedor.navdemo.ui.options.OptionsScreen.confirm;
import static com.mimedor.navdemo.ui.options.OptionsScreen.open;
import static com.mimedor.navdemo.ui.options.OptionsScreen.tapRow;
import static com.mimedor.navdemo.ui.options.OptionsScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.splash.SplashActivity;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * Switching account: the options load the organisation's accounts (get-accounts), the
 * switch-account screen lists them, and choosing one signs in to it through the splash screen; the
 * time-in list of a patrol account lists the site tags, and timing in at one signs in to the site.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountFragmentTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        grantPermissions();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void choosingAnAccountSignsInToIt() throws Exception {
        MainActivity main = open("1234", "harbourgate");
        // The test waits for app threads first and then idles the main looper, so results posted
        // back from background work reach the views. The same pair follows every tap that fetches.
        waitForAppThreads();
        idle();
        tapRow(main.findViewById(R.id.fragment_nav_host), main.getString(R.string.options_header_switch_account));
        waitForAppThreads();
        idle();
        View screen = main.findViewById(R.id.fragment_nav_host);
        // texts collects the visible strings. The asserts match a name and a domain on consecutive
        // lines, each preceded by a newline, so a longer string that merely contains one of them
        // does not match.
        String shown = texts(screen, new StringBuilder()).toString();
        assertTrue(shown, shown.contains("\nHarbour Gate\nharbourgate"));
        assertTrue(shown, shown.contains("\nHarbour Office\nharbouroffice"));

        // Tapping the row and confirming the dialog starts the splash and finishes the main
        // screen, as the next asserts check.
        tapRow(screen, "Harbour Marina");
        confirm();

        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The started intent is handed to a new splash, so whatever it carries drives the sign-in.
        // Afterwards User holds the chosen account's PIN and domain.
        Activity signingIn = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(signingIn).getComponent().getClassName());
        assertEquals("0420", User.getPin());
        assertEquals("harbourmarina", User.getDomain());
    }

    @Test
    public void timeInAtASiteTagSignsInToThePatrolSite() throws Exception {
        // As after a patrol guard's profile sign-in: a patrol account, its site (harbourmarina), the guard, the tags
        MainActivity main = open("1234", "harbourgate");
        // These User values and the tag fetch are set before MainActivity is rebuilt, so the
        // rebuilt activity starts with them.
        User.setMoboPatrolUserType("1");
        User.setMoboPatrolUserPin("0420");
        User.setPersonnelIDFix("102");
        // GetTags is called directly with this device's ID and the PIN 1234, so the time-in list
        // has site tags to show.
        new WebService().GetTags(DeviceIdentifier.getInstance().getDeviceId(), "1234");
        main = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class)).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav2)).setSelectedItemId(R.id.timeSheetFragment);
        idle();
        View screen = main.findViewById(R.id.fragment_nav_host);
        String shown = texts(screen, new StringBuilder()).toString();
        // Both tag names must appear as whole lines of the list.
        assertTrue(shown, shown.contains("\nNorth Wing\n") && shown.contains("\nLoading Docks\n"));

        tapRow(screen, "Perimeter");
        waitForAppThreads();
        idle();
        // Tapping a tag reveals the time-in layout, and its button is clicked only once that
        // layout is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rLayoutForCustomTimeLay).getVisibility());
        main.findViewById(R.id.btnTimeTrackingIn).performClick();

        Intent splash = nextScreen(main);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The first recorded timesheet entry is the time-in. It carries the personnel ID and
        // patrol PIN set above and the tapped tag's ID, and User's PIN is now the patrol PIN.
        JsonObject entry = ApiServer.timesheetEntries().get(0);
        assertEquals("102", entry.get("personnel_id").getAsString());
        assertEquals("0002", entry.get("tag_id").getAsString());
        assertEquals("0420", entry.get("pin").getAsString());
        assertEquals("0420", User.getPin());
    }
}
