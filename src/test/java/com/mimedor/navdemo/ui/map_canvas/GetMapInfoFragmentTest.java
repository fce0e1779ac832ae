/*
 * Drives the map screen, opened from the options list, against ApiServer on a phone-sized screen,
 * and each test sets the selected person through User before opening it. The map is read through
 * currentMap, which asks the SupportMapFragment for its GoogleMap after idling, while
 * waitForMarkers and marker poll that map until the expected count or the tagged marker shows.
 * Cluster markers carry no tag, and single markers carry a clusterRenderer.User whose title names
 * the location. Task rows are found with waitForRow and tapRow, and report drives a task's form
 * through its WebView bridge, then waits until a newly built map is on screen.
 */
package com.mimedor.navdemo.ui.map_canvas;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.shows;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static com.mimedor.navdemo.ui.options.OptionsScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.Form;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.forms.FormDetailFragment;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * The map, from the options menu's map entry: get-map-list's markers, clustered where
 * they are close, the status buttons, a marker's tasks, a task's metadata from get-task-data and
 * its report form. A phone-sized screen, so that a tapped cluster zooms in far enough to part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class GetMapInfoFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Started before open signs in; tearDown stops it.
        ApiServer.start(ApiServer.DEFAULT_PORT);
        grantPermissions();
        main = open("1234", "harbourgate");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void markersTaskMetadataAndItsReportForm() throws Exception {
        // As after choosing Alice on the profile list
        User.setPrefsSelectedPersonnelID("101");
        // The options row for the map, found by the options_canvas text.
        tapRow(main.getString(R.string.options_canvas));
        // The five piers of the pending tasks are one cluster, which a tap opens
        GoogleMap map = waitForMarkers(1);
        // A null tag marks the cluster marker; only single markers carry a location in their tag.
        assertNull(map.getMarkers().get(0).getTag());
        map.click(map.getMarkers().get(0));
        // After the cluster's tap the map zooms until the five piers are single markers; Pier 3 is
        // then found by its tag's title.
        waitForMarkers(5).click(marker("Pier 3"));
        idle();

        // The metadata screen opens from the main thread
        final boolean[] offMain = {false};
        // The listener runs on every later destination change; the |= keeps one off-main change
        // recorded even if later changes run on the main thread.
        Navigation.findNavController(main, R.id.fragment_nav_host).addOnDestinationChangedListener(
                (controller, destination, arguments) -> offMain[0] |= Looper.myLooper() != Looper.getMainLooper());
        tapRow("Check mooring lines");
        // The metadata screen lists its data as rows, so the MV Solent row means get-task-data has
        // answered.
        waitForRow("MV Solent");
        assertFalse(offMain[0]);
        main.findViewById(R.id.btnReport).performClick();
        idle();
        assertTrue(current() instanceof FormDetailFragment);
        // The form is opened for the tapped task, whose id is passed as the map_task_id argument.
        assertEquals("301", current().getArguments().getString("map_task_id"));
        WebView form = main.findViewById(R.id.webviewFormDetail);
        // The form's HTML is loaded with loadDataWithBaseURL, so the loaded data is searched for
        // the form's title.
        assertTrue(shadowOf(form).getLastLoadDataWithBaseURL().data.contains("Daily Patrol Report"));
    }

    @Test
    public void reportOnAMarkersLastTaskGoesBackToTheMap() throws Exception {
        // The map needs a chosen person, as mapNeedsAChosenPerson shows.
        User.setPrefsSelectedPersonnelID("101");
        tapRow(main.getString(R.string.options_canvas));
        // First report, on Pier 3's mooring task, without a photo; report returns only once a new
        // map fragment is on screen.
        report("Check mooring lines", "{\"guard\":\"Ben Okafor\",\"weather\":\"Dry\",\"observations\":\"Lines secure\"}", null);

        // Pier 3's other task is now its last; its report needs a photo
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hull.jpg");
        // An empty file is enough, since only its path goes into the selection.
        photo.createNewFile();
        report("Photograph hull damage", "{\"plate\":\"MV Solent\",\"damage\":\"Dent\"}", photo);
        idle();
        // Once the marker's last task is reported, the screen is back on the map and not on a task
        // list.
        assertTrue(current() instanceof GetMapInfoFragment);
    }

    @Test
    public void inReviewButtonShowsTheTasksInReview() throws Exception {
        User.setPrefsSelectedPersonnelID("101");
        tapRow(main.getString(R.string.options_canvas));
        waitForMarkers(1);
        // Switches the map to the buttonInReview state, whose markers marker then waits for.
        main.findViewById(R.id.buttonInReview).performClick();
        Marker yard = marker("Container Yard");
        // The count drops to one single marker, with no cluster.
        assertEquals(1, currentMap().getMarkers().size());
        // The active status button is disabled and the other one is enabled, so each button can
        // only switch to the other state.
        assertFalse(main.findViewById(R.id.buttonInReview).isEnabled());
        assertTrue(main.findViewById(R.id.buttonPending).isEnabled());

        // Its task has no form, so no report button
        currentMap().click(yard);
        idle();
        tapRow("Count containers");
        // A metadata value of the task; it shows that the screen has loaded before the report
        // button is checked.
        waitForRow("42");
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btnReport).getVisibility());
    }

    @Test
    public void mapNeedsAChosenPerson() throws Exception {
        // An empty id counts as no person chosen.
        User.setPrefsSelectedPersonnelID("");
        tapRow(main.getString(R.string.options_canvas));
        // The alert is read at once, so it was shown within the tap's idle, without background
        // work.
        TextView alert = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.alert_select_personnel_for_map), alert.getText().toString());
        // Opening is refused and the options screen stays current.
        assertTrue(current() instanceof com.mimedor.navdemo.ui.options.OptionsFragment);
    }

    private Fragment current() {
        // The nav host's primary navigation fragment is the screen the user sees.
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The map on screen once it shows count markers. */
    private GoogleMap waitForMarkers(final int count) throws Exception {
        return waitFor(new Callable<GoogleMap>() {
            @Override
            public GoogleMap call() {
                GoogleMap map = currentMap();
                // Returns the map only at exactly count markers, so a map still showing more or
                // fewer markers keeps the poll going.
                return map != null && map.getMarkers().size() == count ? map : null;
            }
        });
    }

    /** The marker of a location, once the map on screen draws it. */
    private Marker marker(final String location) throws Exception {
        return waitFor(new Callable<Marker>() {
            @Override
            public Marker call() {
                GoogleMap map = currentMap();
                // A missing map counts as having no markers, so the poll goes on.
                for (Marker marker : map == null ? new ArrayList<Marker>() : map.getMarkers()) {
                    // Cluster markers have a null tag and are skipped.
                    if (marker.getTag() != null && location.equals(((com.mimedor.navdemo.ui.clusterRenderer.User) marker.getTag()).getTitle())) {
                        return marker;
                    }
                }
                return null;
            }
        });
    }

    private GoogleMap currentMap() {
        // Gives the map and its clustering 100 ms of looper time before each read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SupportMapFragment mapFragment = (SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.getMapFragment);
        final GoogleMap[] map = new GoogleMap[1];
        if (mapFragment != null) {
            // getMapAsync delivers through a callback; the idle after it runs the callback, so
            // map[0] is set by the time it is returned, or stays null.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map[0] = googleMap;
                }
            });
            idle();
        }
        return map[0];
    }

    /** Sends the report of one of Pier 3's tasks and waits to be back on a new map. */
    private void report(String task, String fields, File photo) throws Exception {
        // The map fragment on screen now; a different instance at the end shows that the screen
        // came back with a newly built map.
        final Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.getMapFragment);
        // Opens the single cluster and then Pier 3, the same path as
        // markersTaskMetadataAndItsReportForm.
        waitForMarkers(1).click(currentMap().getMarkers().get(0));
        waitForMarkers(5).click(marker("Pier 3"));
        idle();
        tapRow(task);
        // The report button exists only once the task's screen has loaded, so it is polled before
        // the click.
        waitFor(() -> main.<View>findViewById(R.id.btnReport)).performClick();
        idle();
        WebView form = main.findViewById(R.id.webviewFormDetail);
        // The test WebView loads no page, so the page-finished callback is called by hand to let
        // the screen treat the form as ready.
        shadowOf(form).getWebViewClient().onPageFinished(form, Form.FORM_BASE_URL);
        if (photo != null) {
            // Added to the activity's MediaSelectionViewModel, the same instance the form reads
            // its attachments from.
            ViewModelProviders.of(main).get(MediaSelectionViewModel.class).addPhotoPath(photo.getPath());
        }
        // Send on the form; the fields then come from the page through its JavaScript bridge
        // below.
        main.findViewById(R.id.btn_go).performClick();
        // The page hands its fields to the screen's bridge
        Object page = shadowOf(form).getJavascriptInterface("HtmlViewer");
        for (String call : new String[]{"getJsonData", "submitJsonDataToApi"}) {
            // Found by reflection on the bridge object's own class; setAccessible allows the call
            // even if that class is not public.
            Method method = page.getClass().getMethod(call, String.class);
            method.setAccessible(true);
            method.invoke(page, fields);
        }
        // Done when the map screen is current again and holds a map fragment other than the one
        // recorded at the start.
        waitFor(() -> current() instanceof GetMapInfoFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.getMapFragment) != shown ? true : null);
    }

    private void tapRow(String text) throws Exception {
        waitForRow(text).performClick();
        idle();
    }

    /** The row of the list on screen that shows text, once it is there. */
    private View waitForRow(final String text) throws Exception {
        return waitFor(new Callable<View>() {
            @Override
            public View call() {
                // Idles for 100 ms so that list updates posted to the main looper are laid out
                // before the children are read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                RecyclerView list = main.findViewById(R.id.basic_list);
                // Only laid-out children are searched; rows further down are reached by the scroll
                // below on later polls.
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    if (shows(list.getChildAt(i), text)) {
                        return list.getChildAt(i);
                    }
                }
                if (list != null) {
                    // Scrolled on, as the user looks further down
                    list.scrollBy(0, list.getHeight() / 2);
                }
                return null;
            }
        });
    }
}
