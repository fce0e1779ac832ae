/*
 * Builds a signed-in main screen before each test, then walks from the forms list to the drafts
 * list to a draft's detail page, checking the javascript: URL the app loads to fill the page. The
 * test fires onPageFinished itself and calls the HtmlViewer bridge methods in place of the page's
 * script. After saving, it waits for navigation back to the list and for the app's background
 * threads, so that the reopened draft shows what update-draft stored.
 */
package com.mimedor.navdemo.ui.drafts;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.shows;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static com.mimedor.navdemo.BackgroundResults.waitForAppThreads;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.Form;
import com.mimedor.navdemo.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * Drafts, from the app's start: the forms screen's drafts button opens the list that
 * get-drafts fills; a draft opens in its form's web view filled with its fields, and saved with a
 * change it goes out with update-draft, so that the list the stand-in sends next holds the change.
 * The web view runs no JavaScript here: the test answers the app's calls into the page through the
 * HtmlViewer bridge, as the page's script does.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {

    /**
     * The draft as ApiServer first serves it; CHANGED differs only in observations, so the final
     * assertion proves the edit came back from the server.
     */
    private static final String SEED = "{\"guard\":\"Alice Moreno\",\"weather\":\"Rain\",\"observations\":\"\"}";
    private static final String CHANGED = "{\"guard\":\"Alice Moreno\",\"weather\":\"Rain\",\"observations\":\"Fence cut at pier 3\"}";

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        grantPermissions();
        main = Robolectric.buildActivity(MainActivity.class, autoSignIn("1234", "harbourgate")).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void draftOpenedChangedAndSavedComesBackChanged() throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.formListFragment);
        idle();
        main.findViewById(R.id.draftBtn).performClick();
        idle();

        WebView page = openDraft("Tuesday patrol");
        // The fields are placed inside single quotes of a JavaScript call, so these JSON values
        // must contain no single quote.
        assertEquals("javascript:$.fn.fillDraftValues('" + SEED + "');", shadowOf(page).getLastLoadedUrl());
        // The two bridge calls below answer the save the way the page's script would, first
        // handing over the fields and then asking for them to be sent.
        main.findViewById(R.id.btnDraftSave).performClick();
        DraftsDetailFragment.FormDetailJavascriptInterface bridge =
                (DraftsDetailFragment.FormDetailJavascriptInterface) shadowOf(page).getJavascriptInterface("HtmlViewer");
        bridge.getJsonData(CHANGED);
        bridge.submitJsonDataToApi(CHANGED);

        // Saved, the screen goes back to the list, which get-drafts fills again
        waitFor(() -> Navigation.findNavController(main, R.id.fragment_nav_host).getCurrentDestination().getId()
                == R.id.drafts_list_Fragment ? true : null);
        // Idle, then wait for the app's threads, then idle again, so that the get-drafts reply
        // posted back to the main thread has refreshed the list before the row is searched for.
        idle();
        waitForAppThreads();
        idle();
        page = openDraft("Tuesday patrol");
        assertEquals("javascript:$.fn.fillDraftValues('" + CHANGED + "');", shadowOf(page).getLastLoadedUrl());
    }

    /** Taps the draft's row in the list once it is there, and lets its page load. */
    private WebView openDraft(String name) throws Exception {
        waitFor(() -> row(name)).performClick();
        idle();
        WebView page = main.findViewById(R.id.webviewFormDetail);
        // Nothing loads the page here, so onPageFinished is called by hand; it is this call that
        // makes the app issue the fill call checked above.
        shadowOf(page).getWebViewClient().onPageFinished(page, Form.FORM_BASE_URL);
        return page;
    }

    private View row(String text) {
        RecyclerView list = main.findViewById(R.id.basic_list);
        // list is null until the drafts screen is showing, and returning null then makes waitFor
        // try again.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
