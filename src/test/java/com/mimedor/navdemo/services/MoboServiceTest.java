/*
 * Drives the GPS polling service against ApiServer, starting from a real automatic sign-in. Each
 * test lets the main screen start the service, builds that service under Robolectric, and then
 * counts the positions the server recorded under gps_positions. Time moves forward through the
 * main looper's idleFor, and short real sleeps give sends made off the main thread time to land
 * before counts are checked. The server is started before and stopped after every test, so
 * recordings never carry over between tests.
 */
package com.mimedor.navdemo.services;

import static com.mimedor.navdemo.BackgroundResults.autoSignIn;
import static com.mimedor.navdemo.BackgroundResults.deviceAt;
import static com.mimedor.navdemo.BackgroundResults.grantPermissions;
import static com.mimedor.navdemo.BackgroundResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.mimedor.navdemo.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * GPS polling: signed in to an account with gps_polling on, the service that the main
 * screen starts sends the device's position at once and again every polling_interval minutes; with it off,
 * it sends nothing and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class MoboServiceTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        grantPermissions();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void pollingOnSendsThePositionAtTheAccountsInterval() throws Exception {
        // harbourgate: gps_polling 1, polling_interval 15
        deviceAt(50.3712, -4.1426);
        ServiceController<MoboService> service = startedBySignedInMainScreen("1234", "harbourgate");
        JsonObject first = positionNumber(1);
        assertEquals("1234", first.get("pin").getAsString());
        assertEquals(50.3712, first.get("latitude").getAsDouble(), 1e-6);
        assertEquals(-4.1426, first.get("longitude").getAsDouble(), 1e-6);

        // Fourteen minutes is just short of the 15-minute interval, so the count must still be 1,
        // which proves there is no early resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        // The real sleep gives a send triggered on another thread time to reach the server before
        // the count is read.
        Thread.sleep(500);
        assertEquals(1, ApiServer.recorded("gps_positions").size());

        // The device moves before the fifteenth minute, so the second send carrying the new
        // latitude shows that each poll reads the position afresh.
        deviceAt(50.3659, -4.1312);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(50.3659, positionNumber(2).get("latitude").getAsDouble(), 1e-6);
        service.destroy();
    }

    @Test
    public void pollingOffSendsNothing() throws Exception {
        // harbourmarina: gps_polling 0
        ServiceController<MoboService> service = startedBySignedInMainScreen("0420", "harbourmarina");

        // Two hours spans many intervals; with polling off, no send may happen in that time, and
        // the service must have stopped itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        Thread.sleep(500);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(0, ApiServer.recorded("gps_positions").size());
    }

    /** Automatic sign-in with a stored PIN, then the main screen, which starts the service. */
    private ServiceController<MoboService> startedBySignedInMainScreen(String pin, String domain) throws Exception {
        Intent toMain = autoSignIn(pin, domain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, toMain).setup();

        // The service that MainActivity started is only recorded by the shadow application; the
        // test then builds it from that intent and runs create and startCommand with flags 0 and
        // start id 1.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(MoboService.class.getName(), serviceIntent.getComponent().getClassName());
        return Robolectric.buildService(MoboService.class, serviceIntent).create().startCommand(0, 1);
    }

    private static JsonObject positionNumber(final int count) throws Exception {
        return waitFor(new Callable<JsonObject>() {
            @Override
            public JsonObject call() {
                // Returns null, which waitFor treats as not yet, until the count-th position
                // exists; count is 1-based, so 2 reads the element at index 1.
                return ApiServer.recorded("gps_positions").size() >= count
                        ? ApiServer.recorded("gps_positions").get(count - 1) : null;
            }
        });
    }
}
