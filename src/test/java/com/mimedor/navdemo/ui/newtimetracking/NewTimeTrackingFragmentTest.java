/*
 * Drives the time tab against a local ApiServer and checks each submit-timesheet entry that the
 * server records, along with the label the main button shows afterwards. Each test calls
 * openTimeTab first, which sets the shared main field, and then pickPerson. After that it uses
 * submit, which presses a button, confirms with btn_go, waits for the success toast and expects
 * the server's entry count to be exactly one higher. The server starts empty before every test and
 * stops after it, so the nth count that submit checks starts at one in each test.
 */
package com.mimedor.navdemo.ui.newtimetracking;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.shows;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * The time tab of the bottom navigation: one button clocks a person in, then takes and
 * ends breaks, the other clocks them out; each step is a submit-timesheet entry on one time sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class NewTimeTrackingFragmentTest {

    /**
     * Set only by openTimeTab; every helper below reads it, so a test that skips openTimeTab fails
     * with a NullPointerException.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test means timesheetEntries() begins empty, which the running counts
        // passed to submit rely on.
        ApiServer.start(ApiServer.DEFAULT_PORT);
        grantPermissions();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void breakInAndOutBetweenClockingInAndOut() throws Exception {
        // The main button walks through a cycle: "In" relabels it "Take Break", "Break In"
        // relabels it "Return from Break", "Break Out" returns it to "Take Break", and clocking
        // out resets it to "CLOCK IN". Entries 1 to 4 are counted as they go.
        openTimeTab();
        pickPerson("Ben Okafor");

        assertEquals("In", submit(R.id.btnTimeTrackingIn, 1).get("entry_type").getAsString());
        assertEquals("Take Break", button());
        assertEquals("Break In", submit(R.id.btnTimeTrackingIn, 2).get("entry_type").getAsString());
        assertEquals("Return from Break", button());
        assertEquals("Break Out", submit(R.id.btnTimeTrackingIn, 3).get("entry_type").getAsString());
        assertEquals("Take Break", button());
        JsonObject out = submit(R.id.timeTrackingOut, 4);
        assertEquals("Out", out.get("entry_type").getAsString());
        assertEquals("CLOCK IN", button());

        // All four entries must carry the same personnel id and the time sheet id of the final
        // "Out" entry, so every step lands on one sheet.
        for (JsonObject entry : ApiServer.timesheetEntries()) {
            assertEquals("102", entry.get("personnel_id").getAsString());
            assertEquals(out.get("timeSheetId").getAsString(), entry.get("timeSheetId").getAsString());
        }
        // Once the person has clocked out, the stored submitted id is cleared to an empty string.
        assertEquals("", User.getPrefsTimesheetSubmittedId());
    }

    @Test
    public void clockOutAndBreaksWaitForTheirTurnAndARequiredField() throws Exception {
        openTimeTab();
        // This is set after the tab is open but before a person is picked, so the form treats the
        // custom field as required; the refused submit below depends on it.
        User.setPrefsTimeCustomFieldRequired("1");
        pickPerson("Chen Li");
        // Clocking out before any clock-in is refused with a toast and posts nothing.
        tap(R.id.timeTrackingOut);
        assertEquals("Please clock in first.", ShadowToast.getTextOfLatestToast());

        // The first post is the spinner's first entry; after an entry the spinner is back on the field's name
        assertEquals("Main Gate", submit(R.id.btnTimeTrackingIn, 1).get("custom_field_value").getAsString());
        // A second press without touching the spinner leaves it on the field's name, so go is
        // refused with the heading plus " Post", and the entry count stays at 1.
        tap(R.id.btnTimeTrackingIn);
        tap(R.id.btn_go);
        assertEquals(main.getString(R.string.custom_field_heading) + " Post", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ApiServer.timesheetEntries().size());

        ((Spinner) main.findViewById(R.id.timeinout_spinner)).setSelection(1);
        JsonObject onBreak = submit(R.id.btnTimeTrackingIn, 2);
        assertEquals("Break In", onBreak.get("entry_type").getAsString());
        assertEquals("North Pier", onBreak.get("custom_field_value").getAsString());
        // While a break is open, clocking out is refused with its own toast.
        tap(R.id.timeTrackingOut);
        assertEquals("Please retrun from break first.", ShadowToast.getTextOfLatestToast());
    }

    private void openTimeTab() throws Exception {
        // Builds MainActivity from the intent that autoSignIn returns and runs it through setup;
        // idle then lets the sign-in work finish before the tab is switched.
        main = Robolectric.buildActivity(MainActivity.class, autoSignIn("1234", "harbourgate")).setup().get();
        idle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.newTimeTrackingFragment);
        idle();
    }

    /** Presses the button, submits and returns the nth entry once the screen has taken the reply. */
    private JsonObject submit(int button, final int nth) throws Exception {
        // The toast is reset after the button press and before go, so neither an earlier success
        // toast nor one from the press itself can satisfy the wait below.
        tap(button);
        ShadowToast.reset();
        tap(R.id.btn_go);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Returning null keeps waitFor polling; only the success string from resources
                // ends the wait.
                return main.getString(R.string.submit_time_success).equals(ShadowToast.getTextOfLatestToast()) ? true : null;
            }
        });
        // The screen's one-second timer puts the person of the open shift back in the form
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // An exact match, so a duplicated or missing post fails here; entry n sits at list index n
        // - 1.
        assertEquals(nth, ApiServer.timesheetEntries().size());
        return ApiServer.timesheetEntries().get(nth - 1);
    }

    private String button() {
        // The main button's current label, which the tests compare after each entry.
        return ((TextView) main.findViewById(R.id.btnTimeTrackingIn)).getText().toString();
    }

    private void pickPerson(final String person) throws Exception {
        tap(R.id.btnPersonnel);
        // The personnel list fills in asynchronously, so each poll idles and scans basic_list's
        // on-screen rows. The null check covers a list that is not yet inflated, and the first row
        // showing the name is clicked.
        waitFor(new Callable<View>() {
            @Override
            public View call() {
                idle();
                RecyclerView list = main.findViewById(R.id.basic_list);
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    if (shows(list.getChildAt(i), person)) {
                        return list.getChildAt(i);
                    }
                }
                return null;
            }
        }).performClick();
        idle();
    }

    private void tap(int id) {
        // Every tap idles the main looper so that click handlers and posted work finish before the
        // next assertion.
        main.findViewById(id).performClick();
        idle();
    }
}
