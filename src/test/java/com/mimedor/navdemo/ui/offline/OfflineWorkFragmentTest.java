/*
 * Tests the offline work screen against a local ApiServer. setUp resets WorkManager's static
 * instances, signs in, clears the database queues and fills them through queueWork, then opens the
 * screen from the options list. The tests then press upload, watch the counts shown on screen
 * through shows, and compare what the server recorded with assertUploaded. The database persists
 * between tests, so clearQueue runs both before queueing and in tearDown. network switches the
 * shadow connectivity on and off, so the deferred WorkManager path can be triggered on demand.
 */
package com.mimedor.navdemo.ui.offline;

import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static com.mimedor.navdemo.ui.options.OptionsScreen.open;
import static com.mimedor.navdemo.ui.options.OptionsScreen.tapRow;
import static com.mimedor.navdemo.ui.options.OptionsScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;

import androidx.work.impl.WorkManagerImpl;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.model.RequestUpdateNotificationData;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.Form;
import com.mimedor.navdemo.data.model.Task;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.utils.DateUtils;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * Offline work: the screen counts the queued scans, incidents, forms and tasks; "upload
 * now" sends them and the queued notification changes to the stand-in and clears them; without a
 * network the upload is left to WorkManager, which sends the same once the network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineWorkFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        grantPermissions();
        // WorkManager keeps the instance of the first test's application; this test's starts its own
        for (String instance : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(instance);
            field.setAccessible(true);
            field.set(null, null);
        }
        main = open("1234", "harbourgate");
        // Clearing before queueing makes the counts shown on screen exactly two scans and one of
        // everything else.
        clearQueue();
        queueWork("21");
        // The screen is opened by tapping the options row that carries the offline-work header
        // text.
        tapRow(main.findViewById(R.id.fragment_nav_host), main.getString(R.string.options_header_offline_work));
    }

    @After
    public void tearDown() {
        ApiServer.stop();
        clearQueue();
    }

    @Test
    public void uploadNowSendsTheQueuedWorkAndClearsIt() throws Exception {
        // texts joins each view's text with newlines; the "pending since " times are not checked.
        shows("\nForms\n1 pending since ", "\nIncidents\n1 pending since ", "\nScans\n2 pending since ",
                "\nTasks\n1 pending since ");

        main.findViewById(R.id.btnOfflineWork).performClick();

        shows("\nForms\nAll work uploaded", "\nIncidents\nAll work uploaded", "\nScans\nAll work uploaded",
                "\nTasks\nAll work uploaded");
        assertUploaded();
    }

    @Test
    public void whatTheServerRefusesStaysQueued() throws Exception {
        // Queues a second full set, with task id "99": four scans are sent, but one task stays
        // pending, and the server records only one completed task.
        queueWork("99");
        main.findViewById(R.id.btnOfflineWork).performClick();

        shows("\nScans\nAll work uploaded", "\nTasks\n1 pending since ");
        assertEquals(4, ApiServer.scans().size());
        assertEquals(1, ApiServer.recorded("completed_tasks").size());
    }

    @Test
    public void workManagerUploadsWhenTheNetworkReturns() throws Exception {
        // With no network, pressing upload hands the work to WorkManager instead of sending it.
        network(false);
        main.findViewById(R.id.btnOfflineWork).performClick();
        idle();
        // Half a second of real time for background threads; still seeing zero scans afterwards
        // shows that nothing went out while offline.
        Thread.sleep(500);
        idle();
        assertEquals(0, ApiServer.scans().size());

        network(true);
        // Waits until both the scan queue and the notification queue are empty, which shows the
        // deferred work ran.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MoboDatabase.getInstance().fetchOfflineScans().getCount() == 0
                        && MoboDatabase.getInstance().fetchOfflineNotificationData("").getCount() == 0 ? true : null;
            }
        });
        assertUploaded();
    }

    /** Queues, as the screens do without a network, two scans, an incident, a form, a task and a notification change. */
    private static void queueWork(String taskId) {
        MoboDatabase db = MoboDatabase.getInstance();
        String deviceId = DeviceIdentifier.getInstance().getDeviceId();
        // Every queued item shares one device id and one timestamp.
        String now = DateUtils.getCurrentApiTime();
        db.insertOfflineScan(deviceId, 1, now, "1234", "GATE-01", System.currentTimeMillis(), 51.5, -0.12, "Main Gate", "", "");
        db.insertOfflineScan(deviceId, 1, now, "1234", "PIER-03", System.currentTimeMillis(), 51.5, -0.12, "North Pier", "", "");
        db.insertOfflineIncident(deviceId, "GATE-01", now, "101", "Gate lock broken", 0, "", "", "1234", 51.5, -0.12, "1", "", "", "", "");
        // Only the task id changes between calls, which lets one test queue a task the server
        // refuses.
        db.insertOfflineTask(new Task(taskId, "", "Check fire doors", "1", true, "", "0", "1", ""), now, "1234", 51.5, -0.12, "", "");
        db.insertOfflineForm(new Form("11", "Daily Patrol Report", "", "", false, false, false, false, "", "", "0", false, false, "", false, false),
                "{\"guard\":\"Ben Okafor\",\"observations\":\"Quiet night\"}", now, "1234", "0", 51.5, -0.12, "", "", "", "", "");
        // A status change to "2" for notification 501, stored as the JSON body that the upload
        // sends.
        db.insertOfflineNotification(new RequestUpdateNotificationData(deviceId, "1234", "501", "2").getJsonSingleObject(), "501", "2");
    }

    /** The database outlives each test's application: no queued work is left to the next test. */
    private static void clearQueue() {
        MoboDatabase db = MoboDatabase.getInstance();
        db.deleteOfflineScans();
        db.deleteAllOfflineNotificationData();
        // Deletes row by row, using the id in column 0 of each fetched row.
        for (Cursor incidents = db.fetchOfflineIncidents(); incidents.moveToNext(); ) {
            db.deleteOfflineIncident(incidents.getInt(0));
        }
        for (Cursor formsAndTasks = db.fetchOfflineFormsAndTasks(); formsAndTasks.moveToNext(); ) {
            db.deleteOfflineFormOrTaskData(formsAndTasks.getInt(0));
        }
    }

    private static void assertUploaded() {
        // The first full upload gives two scans, one incident, one completed task and one report
        // from the form; the sum of all four local queues must be zero.
        assertEquals(2, ApiServer.scans().size());
        assertEquals("Gate lock broken", ApiServer.incidents().get(0).get("Description").getAsString());
        assertEquals(1, ApiServer.recorded("completed_tasks").size());
        assertEquals(1, ApiServer.recorded("reports").size());
        MoboDatabase db = MoboDatabase.getInstance();
        assertEquals(0, db.fetchOfflineScans().getCount() + db.fetchOfflineIncidents().getCount()
                + db.fetchOfflineFormsAndTasks().getCount() + db.fetchOfflineNotificationData("").getCount());
    }

    /** Waits until the screen shows each of these texts. */
    private void shows(final String... parts) throws Exception {
        // The screen view is looked up once, and its texts are read fresh on every poll.
        final View screen = main.findViewById(R.id.fragment_nav_host);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String shown = texts(screen, new StringBuilder()).toString();
                for (String part : parts) {
                    if (!shown.contains(part)) {
                        // Any missing part keeps waitFor polling.
                        return null;
                    }
                }
                return true;
            }
        });
    }

    /** Takes the network away or brings it back, telling those that wait for it. */
    private static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is a null active network; online is connected Wi-Fi network info.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        if (connected) {
            // WorkManager waits for a connected network that is also validated
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
            // Every callback registered with the manager is called directly with the validated
            // capabilities.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
                callback.onCapabilitiesChanged(manager.getActiveNetwork(), capabilities);
            }
        }
    }
}
