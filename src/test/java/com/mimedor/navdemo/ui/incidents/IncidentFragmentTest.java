/*
 * Drives the incident screen end to end under Robolectric against ApiServer, which setUp starts
 * and tearDown stops for each test. setUp signs in through OptionsScreen.open, places the device,
 * opens the incidents row and waits for the app's threads, so every test starts on
 * incidentFragment with its people loaded. The tests fill the form through pick, describe and
 * attachPhoto, press Send with tap, and then check one of three things: the JSON that ApiServer
 * received, the toast or alert text the screen showed, or the offline table and the WorkManager
 * queue. Each helper idles the main looper after acting, so later reads see what the screen
 * posted.
 */
package com.mimedor.navdemo.ui.incidents;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.deviceAt;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.shows;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static com.mimedor.navdemo.BackgroundResults.waitForAppThreads;
import static com.mimedor.navdemo.ui.options.OptionsScreen.open;
import static com.mimedor.navdemo.ui.options.OptionsScreen.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.media.AMediaSelectionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * The incident report, opened from the options menu: a person, a scan point and a tag
 * picked on their list screens, a description and a photo, sent with the device's location; the
 * reports the screen refuses; and, without a network, the report kept for the offline upload.
 */
@RunWith(RobolectricTestRunner.class)
public class IncidentFragmentTest {

    private Application app;
    /**
     * The signed-in activity from setUp; every view lookup and string in the tests goes through
     * it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Started before open, so the sign-in and the screens opened below have a server to call.
        ApiServer.start(ApiServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        // Granted up front so no permission prompt stops the flow; the location grants back the
        // coordinates that the reports must carry.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // At the North Pier
        deviceAt(51.5033, -0.0196);
        // Left on by an earlier test's selfie screen, which was never destroyed
        AMediaSelectionFragment.isSelfCameraNeed = false;

        main = open("1234", "harbourgate");
        // The options screen's incidents row; the assertion after it shows the tap really
        // navigated and did not leave the options list on screen.
        tapRow(main.findViewById(R.id.fragment_nav_host), main.getString(R.string.options_header_incidents));
        assertEquals(R.id.incidentFragment, navController().getCurrentDestination().getId());
        // The screen stores the people from get-profiles anew, behind its loading indicator
        waitForAppThreads();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void reportWithPickedPersonScanPointTagAndPhotoIsRecorded() throws Exception {
        // Each pick returns to the incident screen showing the picked label, which pick itself
        // checks.
        pick(R.id.btnPersonnel, "Ben Okafor");
        pick(R.id.btnScanpoints, "North Pier");
        pick(R.id.btnTags, "Perimeter");
        // The line break is there to check its conversion: the two lines are expected back joined
        // by a <br> tag.
        describe("Fence cut\nnear the gate");
        ((EditText) main.findViewById(R.id.edtIncidentEmail)).setText("control@harbour.example");
        attachPhoto();
        // Send; the report goes out in the background, so ApiServer's list is polled below and not
        // read at once.
        tap(R.id.btn_go);

        // The callable returns null until ApiServer has stored a report, and the first report
        // after that.
        JsonObject incident = waitFor(new Callable<JsonObject>() {
            @Override
            public JsonObject call() {
                return ApiServer.incidents().isEmpty() ? null : ApiServer.incidents().get(0);
            }
        });
        // The tapped rows read Ben Okafor, North Pier and Perimeter, yet these fields hold other
        // values, so the screen sends a value of its own for each picked row rather than the label
        // it shows.
        assertEquals("102", incident.get("guardName").getAsString());
        assertEquals("PIER-03", incident.get("QRCodeId").getAsString());
        assertEquals("2", incident.get("alertArea").getAsString());
        assertEquals("Fence cut<br>near the gate", incident.get("Description").getAsString());
        assertEquals("control@harbour.example", incident.get("emailId").getAsString());
        // Matches deviceAt in setUp to within 1e-9, so the reported position comes from the
        // device's location.
        assertEquals(51.5033, incident.get("Latitude").getAsDouble(), 1e-9);
        assertEquals(-0.0196, incident.get("Longitude").getAsDouble(), 1e-9);
        // A non-null storedFile shows that the attached photo reached the mobotouralert storage
        // under the name the report carries.
        assertNotNull(ApiServer.storedFile("mobotouralert", incident.get("imageName").getAsString()));

        // OnSubmitIncidentSuccessEvent: its message, and every selection cleared for the next report
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getString(R.string.submit_success_incident).equals(ShadowToast.getTextOfLatestToast()) ? true : null;
            }
        });
        // After success each label falls back to its title and the description empties, so the
        // next report starts blank.
        assertEquals(main.getString(R.string.title_personnel), text(R.id.labelPersonnel));
        assertEquals(main.getString(R.string.title_scanpoints), text(R.id.labelScanpoints));
        assertEquals(main.getString(R.string.title_tags), text(R.id.labelTags));
        assertEquals("", text(R.id.edtIncidentDescription));
        // Activation of the photo button is the attachment marker that attachPhoto set; false
        // means the attachment was cleared too.
        assertFalse(main.findViewById(R.id.btnMediaUploadPhoto).isActivated());
    }

    @Test
    public void reportWithoutDescriptionOrWithABadEmailIsRefused() throws Exception {
        // By the screen, with its hint
        tap(R.id.btn_go);
        // An empty description is caught before anything is sent, so the toast can be read right
        // after tap's idle.
        assertEquals(main.getString(R.string.hint_incident_missing_description), ShadowToast.getTextOfLatestToast());

        describe("Broken light");
        ((EditText) main.findViewById(R.id.edtIncidentEmail)).setText("control@harbour");
        tap(R.id.btn_go);
        // The same hint goes both to a toast and to the hint line under the form.
        assertEquals(main.getString(R.string.hint_incident_invalid_email), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.hint_incident_invalid_email), text(R.id.tvIncidentHint));

        // By the server: a description of blanks only, its message shown
        ((EditText) main.findViewById(R.id.edtIncidentEmail)).setText("");
        describe("   ");
        tap(R.id.btn_go);
        // The server's own error text follows error_api_general_error; alertMessage waits for the
        // dialog because the answer arrives from background work.
        assertEquals(main.getString(R.string.error_api_general_error) + "Please describe the incident.", alertMessage());
        // A refused report is not stored by ApiServer.
        assertTrue(ApiServer.incidents().isEmpty());
    }

    @Test
    public void withoutNetworkTheReportIsKeptForTheOfflineUpload() throws Exception {
        // Only a person is picked, so the offline row is checked for the person, the description
        // and the location alone.
        pick(R.id.btnPersonnel, "Chen Li");
        describe("Gate left open");
        // Robolectric's ConnectivityManager now reports no active network; this is set after pick,
        // so the person list was loaded online.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Snapshot taken before Send, so uploads already queued by earlier work are not counted as
        // new.
        Set<UUID> uploadsBefore = queuedUploads();
        tap(R.id.btn_go);

        assertEquals(main.getString(R.string.error_no_network_incident), alertMessage());
        // The report is stored locally instead. The cursor is read by column position, so a change
        // to the table's column order breaks these checks.
        Cursor queued = MoboDatabase.getInstance().fetchOfflineIncidents();
        assertEquals(1, queued.getCount());
        queued.moveToFirst();
        assertEquals("103", queued.getString(4));
        assertEquals("Gate left open", queued.getString(5));
        assertEquals(51.5033, queued.getDouble(10), 1e-9);
        queued.close();
        Set<UUID> uploadsNow = queuedUploads();
        // The set difference leaves only work enqueued by this Send, and exactly one new upload is
        // expected.
        uploadsNow.removeAll(uploadsBefore);
        assertEquals(1, uploadsNow.size());
        // The selections are reset on the offline path as well.
        assertEquals(main.getString(R.string.title_personnel), text(R.id.labelPersonnel));
        assertTrue(ApiServer.incidents().isEmpty());
    }

    /** The offline uploads waiting in WorkManager. */
    private Set<UUID> queuedUploads() throws Exception {
        Set<UUID> queued = new HashSet<>();
        // get blocks on WorkManager's future; only ENQUEUED entries count, so running or finished
        // work under the same unique name is left out.
        for (WorkInfo work : WorkManager.getInstance(app).getWorkInfosForUniqueWork("OfflineWorkUploadWorker").get()) {
            if (work.getState() == WorkInfo.State.ENQUEUED) {
                queued.add(work.getId());
            }
        }
        return queued;
    }

    /** Opens a list screen with its Select button and picks the row that reads item. */
    private void pick(final int button, String item) throws Exception {
        // Opens the list screen; its rows may come from the server, so the RecyclerView is polled
        // until it has a first child.
        tap(button);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = main.findViewById(R.id.basic_list);
                return list != null && list.getChildCount() > 0 ? true : null;
            }
        });
        // OptionsScreen.tapRow finds the row by its text inside the nav host; picking it returns
        // to the incident screen, as the next assertion checks.
        tapRow(main.findViewById(R.id.fragment_nav_host), item);
        assertEquals(R.id.incidentFragment, navController().getCurrentDestination().getId());
        // Any button other than the personnel or scan point button is taken to be the tags button.
        assertEquals(item, text(button == R.id.btnPersonnel ? R.id.labelPersonnel
                : button == R.id.btnScanpoints ? R.id.labelScanpoints : R.id.labelTags));
    }

    private void describe(String description) {
        ((EditText) main.findViewById(R.id.edtIncidentDescription)).setText(description);
        // Runs the main looper, so whatever the text change posted has run before the next step.
        idle();
    }

    /** A photo picked in the gallery app, as media attachments are made. */
    private void attachPhoto() throws Exception {
        tap(R.id.btnMediaUploadPhoto);
        // With nothing attached, the photo button answers with a menu AlertDialog whose items are
        // matched against media_from_gallery.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (main.getString(R.string.media_from_gallery).equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(null, i, i);
            }
        }
        idle();
        // Created after the menu click, where the gallery app would hold it; three bytes are
        // enough, since only the file's arrival is checked.
        File file = new File(app.getExternalFilesDir("gallery"), "fence.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The gallery request the screen started; answering it with RESULT_OK and a FileProvider
        // content URI is how the screen receives the chosen photo.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file)));
        idle();
        assertTrue(main.findViewById(R.id.btnMediaUploadPhoto).isActivated());
    }

    /** The message of the alert the screen shows once its background work is done. */
    private String alertMessage() throws Exception {
        return waitFor(new Callable<String>() {
            @Override
            public String call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Gives null while no dialog shows, or while its message view is missing or empty,
                // so waitFor keeps polling until the answer's alert is up.
                TextView message = dialog == null || !dialog.isShowing() ? null
                        : (TextView) dialog.findViewById(android.R.id.message);
                return message == null || message.length() == 0 ? null : message.getText().toString();
            }
        });
    }

    private void tap(int id) {
        // Clicks, then idles the main looper; background threads may still be busy afterwards.
        main.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private NavController navController() {
        // The nav host's controller, used to check which destination is current after a tap.
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host)).getNavController();
    }

    /** The row of the list on screen that reads text, scrolled into view. */
}
