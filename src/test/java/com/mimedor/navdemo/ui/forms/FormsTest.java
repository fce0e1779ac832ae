/*
 * Every test starts signed in on the forms list, opens a form by its row, and then fires
 * onPageFinished and calls the HtmlViewer bridge itself, since the WebView runs no script. What
 * the app sends is checked in ApiServer's recordings and stored files. What it shows is checked
 * through the navigation destination, the latest toast and the latest dialog. A submit is a tap on
 * btn_go, followed by the bridge calls the page would make and an idle.
 */
package com.mimedor.navdemo.ui.forms;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.shows;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.Form;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubs.server.ApiServer;

/**
 * Forms, from the app's start: the list that get-form fills opens a form in its web view;
 * filled in with a photo it goes out with submit-form, the API stand-in stores it and the screen
 * goes back to the list; a required input that is missing is refused with the form's message;
 * without a network the form is queued; saved under a name it joins the drafts. The web view runs
 * no JavaScript here, so the tests answer the app's calls into the page as the page's script does,
 * through the HtmlViewer bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * Valid fields for the patrol form, shared by the submit test and the offline test so that the
     * queued copy can be compared verbatim.
     */
    private static final String PATROL = "{\"guard\":\"Ben Okafor\",\"weather\":\"Dry\",\"observations\":\"Gate locked\"}";

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        grantPermissions();
        main = Robolectric.buildActivity(MainActivity.class, autoSignIn("1234", "harbourgate")).setup().get();
        idle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.formListFragment);
        idle();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void formFilledWithAPhotoIsSubmittedAndStored() throws Exception {
        WebView page = openForm("Daily Patrol Report");
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Guard on duty"));
        // The three bytes are written to a real file so the upload can read it and the server's
        // stored copy can be compared byte for byte.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gate.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // As the photo picker hands it over
        ViewModelProviders.of(main).get(MediaSelectionViewModel.class).addPhotoPath(photo.getPath());

        submit(page, PATROL);

        // waitFor gets null until ApiServer has recorded at least one report.
        List<JsonObject> reports = waitFor(() -> ApiServer.recorded("reports").isEmpty() ? null : ApiServer.recorded("reports"));
        JsonObject data = reports.get(0).getAsJsonObject("form_data");
        assertEquals("11", reports.get(0).get("form_id").getAsString());
        assertEquals("Gate locked", data.get("observations").getAsString());
        // photos holds the name the file was stored under, and the bytes read back under that name
        // must equal those written.
        assertArrayEquals(new byte[]{1, 2, 3}, ApiServer.storedFile("mobotourform", data.get("photos").getAsString()));
        // OnSubmitFormSuccessEvent: the screen says so and goes back to the list
        waitFor(() -> destination() == R.id.formListFragment ? true : null);
        // The toast is read only after the navigation, since the success event produces both.
        assertEquals(main.getString(R.string.form_submitted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingRequiredInputIsRefusedWithTheFormsMessage() throws Exception {
        WebView page = openForm("Vehicle Inspection");

        // The page's check finds a required field empty
        submit(page, "null");
        // The string "null" is handed to the bridge here; the app answers with the blank-field
        // alert instead of sending anything.
        assertEquals(main.getString(R.string.blank_mandatory_message), alertMessage());

        // The form requires a photo
        submit(page, "{\"plate\":\"HG 204\",\"damage\":\"\"}");
        // This time the fields pass, but no photo was added, so the image message is shown
        // instead.
        assertEquals(main.getString(R.string.image_mandatory_message), alertMessage());
        // Both refusals leave the form open, and nothing reaches the server.
        assertEquals(R.id.formDetailFragment, destination());
        assertTrue(ApiServer.recorded("reports").isEmpty());
    }

    @Test
    public void withoutNetworkTheFormIsQueued() throws Exception {
        WebView page = openForm("Daily Patrol Report");
        // The form is opened while online so that its list and page load; only then is the active
        // network removed, just before submitting.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        submit(page, PATROL);

        waitFor(() -> destination() == R.id.formListFragment ? true : null);
        assertEquals(main.getString(R.string.error_no_network_forms), alertMessage());
        // The queued form goes to the local database; column 1 must hold the form id and column 4
        // the fields exactly as handed to the bridge.
        Cursor queued = MoboDatabase.getInstance().fetchOfflineForms();
        assertTrue(queued.moveToFirst());
        assertEquals("11", queued.getString(1));
        assertEquals(PATROL, queued.getString(4));
        assertTrue(ApiServer.recorded("reports").isEmpty());
    }

    @Test
    public void formSavedUnderANameJoinsTheDrafts() throws Exception {
        WebView page = openForm("Vehicle Inspection");

        // Saving as a draft first asks for a name in a dialog whose view has the name field as its
        // first child.
        main.findViewById(R.id.btnDraftSave).performClick();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) shadowOf(nameDialog).getView()).getChildAt(0)).setText("Van check");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The page hands over its fields only after the name is confirmed, as it would when the
        // app asks for them.
        bridge(page).getJsonData("{\"plate\":\"HG 204\",\"damage\":\"Dent\"}");
        bridge(page).submitJsonDataToApi("{\"plate\":\"HG 204\",\"damage\":\"Dent\"}");

        // Back on the list, whose drafts count comes from get-drafts
        final TextView drafts = waitFor(() -> destination() == R.id.formListFragment ? main.findViewById(R.id.draftBtn) : null);
        // The label changes only once get-drafts answers, so it is polled rather than read once;
        // contentEquals compares it with the CharSequence the TextView holds.
        waitFor(() -> "Saved Draft (2)".contentEquals(drafts.getText()) ? true : null);
        drafts.performClick();
        idle();
        waitFor(() -> row("Van check"));
    }

    /** Taps the form's row in the list once it is there, and lets its page load. */
    private WebView openForm(String name) throws Exception {
        waitFor(() -> row(name)).performClick();
        idle();
        WebView page = main.findViewById(R.id.webviewFormDetail);
        shadowOf(page).getWebViewClient().onPageFinished(page, Form.FORM_BASE_URL);
        return page;
    }

    /** Taps Submit; the page then hands its fields to the bridge. */
    private void submit(WebView page, String fields) {
        main.findViewById(R.id.btn_go).performClick();
        bridge(page).getJsonData(fields);
        bridge(page).submitJsonDataToApi(fields);
        idle();
    }

    private static FormDetailFragment.FormDetailJavascriptInterface bridge(WebView page) {
        // The interface registered under HtmlViewer is the fragment's own bridge class, so the
        // cast gives the test access to its methods.
        return (FormDetailFragment.FormDetailJavascriptInterface) shadowOf(page).getJavascriptInterface("HtmlViewer");
    }

    private int destination() {
        return Navigation.findNavController(main, R.id.fragment_nav_host).getCurrentDestination().getId();
    }

    private static String alertMessage() {
        // Reads the latest dialog without waiting, so callers use it only once the dialog is sure
        // to have been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private View row(String text) {
        RecyclerView list = main.findViewById(R.id.basic_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
