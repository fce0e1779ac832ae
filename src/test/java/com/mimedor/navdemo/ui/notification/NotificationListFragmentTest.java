/*
 * Exercises the notification list against a local ApiServer through statics that the app exposes:
 * MainActivity.imageViewNotification and NotificationListFragment's binding and mAdapter. Rows are
 * found by their text. waitForRow polls the outer list of day groups and returns the inner
 * childRecycler of the group that shows the text, and row searches any list's laid-out children.
 * swipeAndPressButton builds a finger swipe out of synthetic touch events, and touch redraws the
 * list after each one so the swipe can take effect. setUp clears the static adapter before
 * building the activity, and tearDown empties the offline notification table, so no state carries
 * into the next test.
 */
package com.mimedor.navdemo.ui.notification;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.shows;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * The notification list, opened from the main screen's toolbar icon: this device's
 * notifications from get-notification grouped by day, a swiped row's button changing the status
 * with update-notification, the icon marking unread ones, and a link in a message opened.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListFragmentTest {

    /**
     * Built fresh in setUp for every test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        grantPermissions();
        // The list's adapter is static and would outlive an earlier test's screen
        NotificationListFragment.mAdapter = null;
        // Built only after the adapter is nulled, so the fragment starts with an empty adapter
        // field.
        main = Robolectric.buildActivity(MainActivity.class, autoSignIn("1234", "harbourgate")).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
        // The database outlives the test
        MoboDatabase.getInstance().deleteAllOfflineNotificationData();
    }

    @Test
    public void readingASwipedNotificationClearsTheUnreadMark() throws Exception {
        openList();
        // The first load shows the row with "501:1"; going back makes the toolbar icon the unread
        // drawable.
        waitForRow("501:1");
        main.onBackPressed();
        idle();
        assertEquals(R.drawable.ic_nav_notification_unread, icon());

        openList();
        // The swipe has to run on the day group's inner list, because that is where the rows live.
        RecyclerView day = waitForRow("2024-05-02");
        swipeAndPressButton(day, "Shift change", true);
        // Reloaded from the stand-in, which keeps the new status
        waitForRow("501:2");
        main.onBackPressed();
        idle();
        // Once the row reads "501:2", the icon returns to the plain notification drawable.
        assertEquals(R.drawable.ic_nav_notification, icon());
    }

    @Test
    public void removedNotificationIsNoLongerListed() throws Exception {
        openList();
        // A left swipe uncovers the remove button rather than the read button.
        swipeAndPressButton(waitForRow("Shift change"), "Shift change", false);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                idle();
                // Both conditions must hold together, so an unloaded or empty list cannot pass as
                // a removal.
                return row(NotificationListFragment.binding.basicList, "June rota") != null
                        && row(NotificationListFragment.binding.basicList, "Shift change") == null ? true : null;
            }
        });
    }

    @Test
    public void statusChangedOfflineIsKeptForTheUpload() throws Exception {
        openList();
        RecyclerView day = waitForRow("Shift change");
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network info set to null, the status change goes into the offline table
        // instead of straight to the server.
        shadowOf(network).setActiveNetworkInfo(null);
        swipeAndPressButton(day, "Shift change", true);
        // The row still changes to "501:2" while offline.
        waitForRow("501:2");
        // What the offline upload sends to update-notification
        Cursor kept = MoboDatabase.getInstance().fetchOfflineNotificationData("");
        assertTrue(kept.moveToFirst());
        // Column 1 holds the queued request body; only its opening fields are checked, because
        // what follows them is not fixed here.
        assertTrue(kept.getString(1).startsWith("{\"push_messages_id\":\"501\",\"status\":\"2\","));
        kept.close();
    }

    @Test
    public void notificationWithALinkOpensIt() throws Exception {
        openList();
        // Clicking the row's container opens a dialog; its positive button starts a VIEW intent
        // for the link in the message.
        row(waitForRow("June rota"), "June rota").findViewById(R.id.lLayoutContainer).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Robolectric records the started intent instead of opening a browser, so the action and
        // data can be read back.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://harbour.example/rota/june", browser.getDataString());
    }

    private void openList() {
        MainActivity.imageViewNotification.performClick();
        idle();
    }

    private int icon() {
        // The drawable's source resource id, compared against the drawable ids in R.
        return shadowOf(MainActivity.imageViewNotification.getDrawable()).getCreatedFromResId();
    }

    /** The child list (one day's group) that shows text, once the list has loaded. */
    private RecyclerView waitForRow(final String text) throws Exception {
        return waitFor(new Callable<RecyclerView>() {
            @Override
            public RecyclerView call() {
                // Each poll moves the main looper on 100 ms, so loads and redraws make progress
                // between checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                RecyclerView groups = NotificationListFragment.binding.basicList;
                View group = row(groups, text);
                // Null keeps waitFor polling while no group shows the text yet.
                return group == null ? null : (RecyclerView) group.findViewById(R.id.childRecycler);
            }
        });
    }

    /**
     * Swipes the row right (to read) or left (to remove) with the finger, then taps the button that
     * the swipe uncovered.
     */
    private void swipeAndPressButton(RecyclerView list, String text, boolean right) {
        View row = row(list, text);
        // The vertical middle of the row: top 100 and height 80 give y = 140.
        float y = row.getTop() + row.getHeight() / 2f;
        // Starts 10 px inside the edge; with a width of 1000, a right swipe runs from 10 to 990
        // and a left one from 990 to 10.
        float from = right ? 10 : row.getWidth() - 10;
        float to = right ? row.getWidth() - 10 : 10;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, from, y);
        for (int step = 1; step <= 10; step++) {
            // Ten equal moves: step 5 of the right swipe above gives 10 + 980 * 5 / 10 = 500.
            touch(list, down, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, y);
        }
        touch(list, down, MotionEvent.ACTION_UP, to, y);
        // Thirty frame-only calls at 16 ms each give about 480 ms of drawing, during which the
        // swiped row settles.
        for (int frame = 0; frame < 30; frame++) {
            touch(list, 0, -1, 0, 0);
        }
        // The button is uncovered on the side the swipe started from: 20 px in from the left after
        // a right swipe, or from the right after a left one.
        float button = right ? row.getLeft() + 20 : row.getRight() - 20;
        // A new down time makes the tap its own gesture, separate from the swipe.
        down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, button, y);
        touch(list, down, MotionEvent.ACTION_UP, button, y);
    }

    /**
     * A touch event (none for action -1), then a frame: the list drawn as the screen would, which
     * Robolectric does not do itself (the swipe moves the row while drawing).
     */
    private static void touch(RecyclerView list, long down, int action, float x, float y) {
        // -1 means no event, only a frame.
        if (action != -1) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        // One 16 ms frame of looper time per call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Draws into a bitmap the size of the list; this needs a laid-out list with nonzero width
        // and height.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static View row(RecyclerView list, String text) {
        // Only children that are laid out are searched; the first match wins, and the result is
        // null when none shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
