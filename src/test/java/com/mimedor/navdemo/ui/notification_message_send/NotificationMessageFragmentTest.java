/*
 * Drives the send-message screen against a local ApiServer. setUp signs in and opens the screen
 * through the toolbar icon. One test picks a person and then a device, types a message, and checks
 * the request that the server records under sent_messages as well as the cleared form. The other
 * test checks the two refusals, for no device and for blank text, and confirms that nothing was
 * posted. tapRow polls the on-screen list until a row with the text appears and then clicks it.
 */
package com.mimedor.navdemo.ui.notification_message_send;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.idle;
import static com.mimedor.navdemo.BackgroundResults.shows;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * Sending a message from the notification list's send button: people chosen, then their
 * devices from get-device, the text written and sent with send-notification; without a device or
 * a text the screen refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationMessageFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        grantPermissions();
        // Builds MainActivity from the intent that autoSignIn returns; the idle lets sign-in
        // finish before the icon is used.
        main = Robolectric.buildActivity(MainActivity.class, autoSignIn("1234", "harbourgate")).setup().get();
        idle();
        // The list's icon, then its send button
        MainActivity.imageViewNotification.performClick();
        // Each click is followed by an idle, so the second click lands on the screen the first one
        // opened.
        idle();
        MainActivity.imageViewNotification.performClick();
        idle();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void messageGoesToTheChosenPersonsDevice() throws Exception {
        // Opens the picker whose rows tapRow selects: first the person, then one of that person's
        // devices.
        main.findViewById(R.id.btnDeviceID).performClick();
        tapRow("Ben Okafor");
        tapRow("Patrol phone");
        main.findViewById(R.id.btn_done).performClick();
        idle();
        // btn_done is pressed twice, with an idle after each press, before the chosen device's
        // name is expected in the device names field.
        main.findViewById(R.id.btn_done).performClick();
        idle();
        assertEquals("Patrol phone", text(R.id.editTextDeviceIdNames));

        ((EditText) main.findViewById(R.id.editTextMessage)).setText("Meet at gate 2");
        main.findViewById(R.id.btn_go).performClick();
        List<JsonObject> sent = waitFor(new Callable<List<JsonObject>>() {
            @Override
            public List<JsonObject> call() {
                idle();
                // Polls until the server has recorded at least one sent message, then returns the
                // whole list.
                return ApiServer.recorded("sent_messages").isEmpty() ? null : ApiServer.recorded("sent_messages");
            }
        });
        // "2" is the id the server recorded for the chosen device, and the message text is sent
        // unchanged.
        assertEquals("2", sent.get(0).get("device_id").getAsString());
        assertEquals("Meet at gate 2", sent.get(0).get("message").getAsString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                idle();
                // Clearing the message field marks the end of the send; only after that are the
                // toast and the cleared device names checked.
                return text(R.id.editTextMessage).isEmpty() ? true : null;
            }
        });
        assertEquals("Message sent to 1 device(s).", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.editTextDeviceIdNames));
    }

    @Test
    public void messageWithoutADeviceOrText() throws Exception {
        ((EditText) main.findViewById(R.id.editTextMessage)).setText("Meet at gate 2");
        main.findViewById(R.id.btn_go).performClick();
        idle();
        // A message with no device is refused with the select-device hint.
        assertEquals(main.getString(R.string.hint_select_device), ShadowToast.getTextOfLatestToast());

        ((EditText) main.findViewById(R.id.editTextMessage)).setText(" ");
        ((EditText) main.findViewById(R.id.editTextDeviceIdNames)).setText("Patrol phone");
        main.findViewById(R.id.btn_go).performClick();
        idle();
        // With a device name present, a text of a single space is refused with the type-message
        // hint.
        assertEquals(main.getString(R.string.hint_type_message), ShadowToast.getTextOfLatestToast());
        // Neither refusal posted anything to the server.
        assertTrue(ApiServer.recorded("sent_messages").isEmpty());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the row of the list on screen that shows text, once it is there. */
    private void tapRow(final String text) throws Exception {
        View row = waitFor(new Callable<View>() {
            @Override
            public View call() {
                // Each poll moves the main looper on 100 ms; the list may be missing or empty at
                // first, and null keeps waitFor polling.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                RecyclerView list = main.findViewById(R.id.basic_list);
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    if (shows(list.getChildAt(i), text)) {
                        return list.getChildAt(i);
                    }
                }
                return null;
            }
        });
        row.performClick();
        idle();
    }
}
