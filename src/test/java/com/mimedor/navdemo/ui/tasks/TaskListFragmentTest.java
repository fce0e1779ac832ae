/*
 * Opens the task list from MainActivity's bottom navigation after a fresh install and an automatic
 * sign-in, then checks the rows against what ApiServer serves and records. Tapping a row completes
 * that task. Online, the completion shows up in ApiServer's completed_tasks record and the row
 * leaves the list. Offline, the completion is stored among MoboDatabase's offline tasks instead.
 * Settling alternates a looper idle with waiting for app threads, because the fetch runs off the
 * main thread and its results are posted back.
 */
package com.mimedor.navdemo.ui.tasks;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.freshInstall;
import static com.mimedor.navdemo.BackgroundResults.shows;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static com.mimedor.navdemo.BackgroundResults.waitForAppThreads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * Tasks: the list comes from get-task; tapping a task completes it with submit-task, or
 * without a network queues the completion for the offline upload.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListFragmentTest {

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // freshInstall runs first, so rows left in the database, such as queued offline tasks,
        // cannot change the counts below.
        freshInstall();
        ApiServer.start(ApiServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // The intent returned by autoSignIn is used to build MainActivity, so the activity starts
        // as the signed-in main screen.
        main = Robolectric.buildActivity(MainActivity.class, autoSignIn("1234", "harbourgate")).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void listFromGetTaskAndATapCompletesTheTask() throws Exception {
        RecyclerView tasks = openTasks();
        // Three tasks arrive from the server, and completing one leaves two.
        assertEquals(3, tasks.getAdapter().getItemCount());

        row(tasks, "Check fire doors").performClick();
        // The completion is sent from background work, so the recorded list is polled. Returning
        // null keeps waitFor waiting, and the first record is returned as soon as one exists.
        JsonObject done = waitFor(new Callable<JsonObject>() {
            @Override
            public JsonObject call() {
                return ApiServer.recorded("completed_tasks").isEmpty() ? null : ApiServer.recorded("completed_tasks").get(0);
            }
        });
        assertEquals("21", done.get("activity_id").getAsString());
        waitForAppThreads();
        idle();
        assertEquals("Task completed: Check fire doors.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, tasks.getAdapter().getItemCount());

        // Opened again, the list from get-task still counts it done
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.scanFragment);
        idle();
        tasks = openTasks();
        assertEquals(2, tasks.getAdapter().getItemCount());
        assertNull(row(tasks, "Check fire doors"));
    }

    @Test
    public void withoutNetworkTheCompletionIsQueued() throws Exception {
        RecyclerView tasks = openTasks();
        // Setting the active network info to null makes the device look offline before the tap.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        row(tasks, "Inspect fence line").performClick();
        waitForAppThreads();
        idle();

        // Exactly one offline task row is stored and nothing reaches the server, yet the row still
        // leaves the list.
        assertEquals(1, MoboDatabase.getInstance().fetchOfflineTasks().getCount());
        assertTrue(ApiServer.recorded("completed_tasks").isEmpty());
        assertEquals(2, tasks.getAdapter().getItemCount());
    }

    private RecyclerView openTasks() throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.taskListFragment);
        idle();
        waitForAppThreads();
        idle();
        return main.findViewById(R.id.basic_list);
    }

    /**
     * Only rows currently attached as children are checked, so a row scrolled out of view returns
     * null as if it were absent.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void idle() {
        // Advances the main looper's clock by one second and runs everything due by then, so short
        // delayed posts run too. This method takes the place of the shared idle helper in this
        // file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
