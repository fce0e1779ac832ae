/*
 * Opens the app info screen from the options with the shared OptionsScreen helpers and checks the
 * text it shows once its content has loaded. texts gathers the screen's text into a single string,
 * and the test waits until the version heading appears before asserting on the values that follow
 * each heading.
 */
package com.mimedor.navdemo.ui.appinfo;

import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static com.mimedor.navdemo.ui.options.OptionsScreen.open;
import static com.mimedor.navdemo.ui.options.OptionsScreen.tapRow;
import static com.mimedor.navdemo.ui.options.OptionsScreen.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/** App info, opened from the options: the app's version and this device's id. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoFragmentTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        grantPermissions();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void showsTheVersionAndTheDeviceId() throws Exception {
        MainActivity main = open("1234", "harbourgate");
        tapRow(main.findViewById(R.id.fragment_nav_host), main.getString(R.string.options_header_app_info));

        final View screen = main.findViewById(R.id.fragment_nav_host);
        String shown = waitFor(new Callable<String>() {
            @Override
            public String call() {
                String shown = texts(screen, new StringBuilder()).toString();
                // Returning null keeps waitFor polling until the heading has been drawn; matching
                // the newlines around it keeps a longer label that merely contains the words from
                // counting.
                return shown.contains("\nApp Version\n") ? shown : null;
            }
        });
        // The collected text is passed as the assertion message, so a failure prints everything
        // the screen showed.
        assertTrue(shown, shown.contains("\nApp Version\n6.0.25"));
        // The device line must read the identifier, then " | ", then the value of
        // getPrefsDeviceIdInHaxStringForNewApproach in upper case.
        assertTrue(shown, shown.contains("\nDevice ID\n" + DeviceIdentifier.getInstance().getDeviceId() + " | "
                + User.getPrefsDeviceIdInHaxStringForNewApproach().toUpperCase()));
    }
}
