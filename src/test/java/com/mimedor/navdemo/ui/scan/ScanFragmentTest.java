/*
 * Tests the scan screen under Robolectric, starting each test with freshInstall and a new
 * ApiServer. Each test signs in with autoSignIn, builds MainActivity from the returned intent,
 * feeds in a code and presses btn_go. A QR result is handed to BarcodeView's private callback
 * field by reflection; an NFC tag goes in as a tag intent built around a tag from Tag's
 * createMockTag. Outcomes are read from the scans ApiServer records, the nav destination, the
 * local database and any toast or alert shown. recordedScan waits for the server, then for app
 * threads and the main looper, so later assertions see the screen after the submission.
 */
package com.mimedor.navdemo.ui.scan;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.freshInstall;
import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.shows;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static com.mimedor.navdemo.BackgroundResults.waitForAppThreads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.media.MediaScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * Scanning a checkpoint: a QR code read through BarcodeView's callback, or an NFC tag
 * delivered as Android's tag intent, is submitted with submit-scan and leads on to the checkpoint's
 * task or form; codes of another PIN or shape are refused; without a network the scan is kept for
 * the offline upload; scans attached to a form show in its scan list.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Called before the server starts and before any sign-in, so the install state it sets up
        // is in place before the app reads it.
        freshInstall();
        ApiServer.start(ApiServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        grantPermissions();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void checkpointWithATaskIsSubmittedAndOpensItsTask() throws Exception {
        MainActivity main = signedIn(null);

        // In "1234,PIER-03" the first field is the signed-in PIN, sent as QRCodeKey, and the
        // second is the checkpoint id, sent as QRCodeId.
        scanAndSubmit(main, "1234,PIER-03");

        JsonObject scan = recordedScan(0);
        assertEquals("PIER-03", scan.get("QRCodeId").getAsString());
        assertEquals("1234", scan.get("QRCodeKey").getAsString());
        assertEquals(R.id.taskListFragment, navController(main).getCurrentDestination().getId());
        // The task list loads after navigation, so app threads are drained before the adapter is
        // counted.
        waitForAppThreads();
        RecyclerView tasks = main.findViewById(R.id.basic_list);
        assertEquals(1, tasks.getAdapter().getItemCount());
        assertTrue(shows(tasks, "Inspect fence line"));
    }

    @Test
    public void nfcTagsAreSubmittedWithTheirLocation() throws Exception {
        // The NFC feature and an enabled adapter are both set before the activity is built; the
        // Runnable runs after autoSignIn and before that build, so the scan type stored there is
        // the one the screen reads when it is created.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, signIn(new Runnable() {
            @Override
            public void run() {
                User.setPrefsScanType("2");
            }
        })).setup();
        // The scan screen fetches the organisation's NFC tags (get-nfc)
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the tag lookup has the seeded tag, so the tag submitted next is
                // found and named from it.
                return MoboDatabase.getInstance().getNfcTagExistInTable("04A2241B7C5E80") ? true : null;
            }
        });

        // The seed tag of the control room door
        tagAndSubmit(main, new byte[]{0x04, (byte) 0xA2, 0x24, 0x1B, 0x7C, 0x5E, (byte) 0x80});
        assertEquals("Control Room Door", recordedScan(0).get("name").getAsString());
        assertEquals(app.getString(R.string.toast_scan_submit_success), ShadowToast.getTextOfLatestToast());

        // A tag the organisation does not know yet is named on the device
        Tag unknown = tag(new byte[]{0x04, 0x11, 0x22, 0x33});
        // A tag missing from the table raises a naming dialog; the typed name is sent as the name
        // and is also part of the QRCodeId, as the assertions below show.
        main.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, unknown));
        android.app.AlertDialog naming = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(naming).getView()).setText("Boat Shed");
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        main.get().findViewById(R.id.btn_go).performClick();
        idle();
        assertEquals("04112233 - Boat Shed", recordedScan(1).get("QRCodeId").getAsString());
        assertEquals("Boat Shed", recordedScan(1).get("name").getAsString());
    }

    @Test
    public void codesOfAnotherPinOrWithThreeFieldsAreRefused() throws Exception {
        MainActivity main = signedIn(null);

        // Both a foreign PIN and an id the account does not know give the unauthorized message,
        // while a code with three comma fields gives the invalid message.
        scanAndSubmit(main, "5678,GATE-01");
        assertEquals(app.getString(R.string.error_qr_code_unauthorized), alertMessage());
        scanAndSubmit(main, "1234,UNKNOWN-9");
        assertEquals(app.getString(R.string.error_qr_code_unauthorized), alertMessage());
        scanAndSubmit(main, "1234,GATE-01,7");
        assertEquals(app.getString(R.string.error_qr_code_invalid), alertMessage());

        // App threads are drained before the empty check, so a late request would already have
        // been recorded.
        waitForAppThreads();
        assertTrue(ApiServer.scans().isEmpty());
        assertEquals(R.id.scanFragment, navController(main).getCurrentDestination().getId());
    }

    @Test
    public void withoutNetworkTheScanIsKeptForTheOfflineUpload() throws Exception {
        MainActivity main = signedIn(null);
        // With no active network and the server down, the scan is kept locally; the code here is
        // the id alone, which is accepted just like the PIN and id form.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ApiServer.stop();

        scanAndSubmit(main, "PIER-03");
        waitForAppThreads();

        assertEquals(R.id.taskListFragment, navController(main).getCurrentDestination().getId());
        assertEquals(1, MoboDatabase.getInstance().fetchOfflineScans().getCount());
    }

    @Test
    public void scansOfAFormShowInItsScanList() throws Exception {
        MainActivity main = signedIn(null);

        // The main gate's code opens its patrol report with the scan attached
        scanAndSubmit(main, "GATE-01");
        // This id leads to a form instead of a task list.
        assertEquals(R.id.formDetailFragment, navController(main).getCurrentDestination().getId());
        waitForAppThreads();

        // The form's scan button offers a new scan, made on the scan attachment screen
        main.findViewById(R.id.btnMediaUploadScan).performClick();
        idle();
        choose(R.string.media_scan_options_new);
        Intent toScanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaScanActivity.class.getName(), toScanner.getComponent().getClassName());
        MediaScanActivity scanner = Robolectric.buildActivity(MediaScanActivity.class, toScanner).setup().get();
        scanAndSubmit(scanner, "1234,WH-12");
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();

        // The old-scans item opens scanListFragment with both scans, yet the server has recorded
        // only the first, so the scan made in MediaScanActivity shows in the list without its own
        // submit-scan.
        main.findViewById(R.id.btnMediaUploadScan).performClick();
        idle();
        choose(R.string.media_scan_options_old);
        assertEquals(R.id.scanListFragment, navController(main).getCurrentDestination().getId());
        RecyclerView scans = main.findViewById(R.id.basic_list);
        assertEquals(2, scans.getAdapter().getItemCount());
        assertTrue(shows(scans, "GATE-01"));
        assertTrue(shows(scans, "1234,WH-12"));
        assertEquals(1, ApiServer.scans().size());
    }

    // region Helpers

    private static Intent signIn(Runnable accountSettings) throws Exception {
        // The settings run after autoSignIn, so anything it stores is replaced by the test's
        // choice before the activity is built.
        Intent toMain = autoSignIn("1234", "harbourgate");
        if (accountSettings != null) {
            accountSettings.run();
        }
        return toMain;
    }

    private static MainActivity signedIn(Runnable accountSettings) throws Exception {
        // idle lets work posted while the activity was created run before the test acts on the
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(accountSettings)).setup().get();
        idle();
        return main;
    }

    /** What Android delivers for an NFC tag with this id while the main screen is in front, then submits it. */
    private static void tagAndSubmit(ActivityController<MainActivity> main, byte[] id) throws Exception {
        // newIntent on the controller hands the intent to the activity that is already running
        // rather than starting a new one.
        main.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag(id)));
        idle();
        main.get().findViewById(R.id.btn_go).performClick();
        idle();
    }

    /**
     * createMockTag is called by reflection with empty tech lists and extras and a zero handle, so
     * only the id is set.
     */
    private static Tag tag(byte[] id) throws Exception {
        return (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, id, new int[0], new Bundle[0], 0L);
    }

    /** The n-th scan the stand-in has recorded, once it has come (toasts and alerts shown by then). */
    private static JsonObject recordedScan(final int n) throws Exception {
        // n counts from zero; the poll waits until more than n scans are recorded, so
        // recordedScan(1) is the second.
        JsonObject scan = waitFor(new Callable<JsonObject>() {
            @Override
            public JsonObject call() {
                return ApiServer.scans().size() > n ? ApiServer.scans().get(n) : null;
            }
        });
        waitForAppThreads();
        idle();
        return scan;
    }

    /** Hands BarcodeView's callback what the camera's decoder gives for a QR code, then submits it. */
    private static void scanAndSubmit(Activity screen, String text) throws Exception {
        // Reads BarcodeView's private field callback and calls it with a QR result of that text,
        // null raw bytes and no points; renaming that field in the library breaks every scan test.
        BarcodeView barcodeView = screen.findViewById(R.id.barcode_scanner);
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(barcodeView)).barcodeResult(
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        idle();
        screen.findViewById(R.id.btn_go).performClick();
        idle();
    }

    /**
     * Each poll moves the main looper's clock 100 ms ahead, then reads the latest dialog;
     * dismissing it once read means the next call finds it not showing and waits for a new alert
     * instead of returning the same message.
     */
    private static String alertMessage() throws Exception {
        return waitFor(new Callable<String>() {
            @Override
            public String call() {
                // The view model raises it 100 ms after the scan is refused
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                if (dialog == null || !dialog.isShowing()) {
                    return null;
                }
                String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
                dialog.dismiss();
                return message;
            }
        });
    }

    /**
     * Clicks every item whose text equals the given string; with no match nothing is clicked, and
     * the failure only shows in a later check.
     */
    private static void choose(int itemText) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (RuntimeEnvironment.getApplication().getString(itemText).equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(null, i, i);
            }
        }
        idle();
    }

    private static NavController navController(MainActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host)).getNavController();
    }

    // endregion
}
