/*
 * Opens time tracking from the options screen after signing in, then selects a person from a list,
 * presses In or Out, fills in the employee ID and submits. Accepted entries are read back from
 * ApiServer's timesheetEntries in the order they were sent, and User's preferences are checked for
 * the time sheet ID kept between clock-in and clock-out. Refused entries are checked through the
 * toast or dialog the screen shows and through an empty entry list on the server. Waits on
 * background work use waitFor with a callable that returns null until the expected result appears.
 */
package com.mimedor.navdemo.ui.timetracking;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.shows;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static com.mimedor.navdemo.ui.options.OptionsScreen.open;
import static com.mimedor.navdemo.ui.options.OptionsScreen.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * Time tracking, opened from the options menu after signing in to harbourgate, whose
 * account asks for an employee id: a person is clocked in and out with submit-timesheet, the time
 * sheet id is kept while they are in, and an incomplete entry or one without a network is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeTrackingFragmentTest {

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        grantPermissions();
        // open signs in and shows the options, and tapping the time tracking header opens the
        // fragment that every test starts from.
        main = open("1234", "harbourgate");
        tapRow(main.findViewById(R.id.fragment_nav_host), main.getString(R.string.options_header_time_tracking));
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void personClockedInThenOutIsRecordedWithTheirTimeSheet() throws Exception {
        JsonObject in = submit("Alice Moreno", R.id.btnTimeTrackingIn, "E-101", 1);
        assertEquals("In", in.get("entry_type").getAsString());
        assertEquals("101", in.get("personnel_id").getAsString());
        assertEquals("E-101", in.get("employee_id").getAsString());
        // submit_time is parsed with a numeric zone offset in the US locale. The entry must be
        // within one minute of now: a time 45 seconds old passes, and one 61 seconds old fails.
        long sent = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(in.get("submit_time").getAsString()).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - sent) < 60000);
        // The In entry's timeSheetId is kept in User until the Out entry, which sends the same ID.
        // After the Out the kept ID is cleared to an empty string.
        String timeSheetId = in.get("timeSheetId").getAsString();
        assertEquals(timeSheetId, User.getPrefsTimesheetSubmittedId());
        assertEquals("101", User.getPrefsSelectedPersonnelID());

        JsonObject out = submit("Alice Moreno", R.id.btnTimeTrackingOut, "E-101", 2);
        assertEquals("Out", out.get("entry_type").getAsString());
        assertEquals(timeSheetId, out.get("timeSheetId").getAsString());
        assertEquals("", User.getPrefsTimesheetSubmittedId());

        // The person's info, as the profile screen fetches it, counts the shift
        new WebService().GetPersonTimeInfo(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), "101", "");
        assertEquals("Alice Moreno", User.getPrefsOrgFirlasName());
        assertEquals("00:00", User.getPrefsOrgDayWork());
        assertEquals("00:00", User.getPrefsOrgWeekWork());
    }

    @Test
    public void incompleteEntryIsRefusedWithTheScreensHint() throws Exception {
        // Each press of go with a required field missing shows the hint for the first missing one:
        // the person, then in or out, then the employee ID. Nothing is sent.
        tap(R.id.btn_go);
        assertEquals(main.getString(R.string.hint_time_select_personnel), ShadowToast.getTextOfLatestToast());

        pickPerson("Ben Okafor");
        tap(R.id.btn_go);
        assertEquals(main.getString(R.string.hint_time_select_in_out), ShadowToast.getTextOfLatestToast());

        tap(R.id.btnTimeTrackingIn);
        tap(R.id.btn_go);
        assertEquals(main.getString(R.string.hint_person_id_missing), ShadowToast.getTextOfLatestToast());
        assertTrue(ApiServer.timesheetEntries().isEmpty());
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheUploadWaitsForTheNetwork() throws Exception {
        pickPerson("Chen Li");
        tap(R.id.btnTimeTrackingIn);
        ((EditText) main.findViewById(R.id.edtEmployeeId)).setText("E-103");
        // The network is taken away only after every field is filled, so the network is the only
        // reason the entry is refused.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(R.id.btn_go);

        // The dialog may appear only after background checks, so it is polled. The latest dialog
        // must be an AlertDialog before its message view is read.
        String message = waitFor(new Callable<String>() {
            @Override
            public String call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog
                        ? ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString() : null;
            }
        });
        assertEquals(main.getString(R.string.error_no_network_time_tracking), message);
        // A unique work named OfflineWorkUploadWorker must be queued, while the server has
        // received no entries.
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("OfflineWorkUploadWorker").get().isEmpty());
        assertTrue(ApiServer.timesheetEntries().isEmpty());
    }

    /** Picks the person, presses in or out, types the employee id and submits; the nth entry. */
    private JsonObject submit(String person, int inOrOut, String employeeId, final int nth) throws Exception {
        pickPerson(person);
        tap(inOrOut);
        ((EditText) main.findViewById(R.id.edtEmployeeId)).setText(employeeId);
        // The toast is reset, so the wait below sees only a success toast from this submit and not
        // one left from an earlier submit.
        ShadowToast.reset();
        tap(R.id.btn_go);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This returns true on the success toast and null otherwise, which keeps waitFor
                // polling.
                return main.getString(R.string.submit_time_success).equals(ShadowToast.getTextOfLatestToast()) ? true : null;
            }
        });
        List<JsonObject> entries = ApiServer.timesheetEntries();
        // nth is the entry count expected after this submit, for example 2 on the clock-out, so
        // the entry returned is the one just sent.
        assertEquals(nth, entries.size());
        return entries.get(nth - 1);
    }

    private void pickPerson(final String person) throws Exception {
        tap(R.id.btnPersonnel);
        // The person list fills in after a fetch, so the row is polled. findRow idles the looper
        // on each miss, so the list can lay out its rows.
        waitFor(new Callable<View>() {
            @Override
            public View call() {
                return findRow(person);
            }
        }).performClick();
        idle();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private View findRow(String text) {
        RecyclerView list = main.findViewById(R.id.basic_list);
        // The list may not exist yet, so a null list counts as no matching row.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        idle();
        return null;
    }
}
