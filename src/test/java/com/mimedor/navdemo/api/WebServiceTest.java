/*
 * Signs in through WebService against a local ApiServer on its default port, which each test
 * starts before and stops after. The login helper passes fixed device fields, so only the PIN and
 * domain differ between tests. The tests check what a successful sign-in stores in the User
 * preferences and the database, the server's message on a refused sign-in, and that an unreachable
 * server surfaces as an IOException.
 */
package com.mimedor.navdemo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.User;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * Sign-in through WebService against the API stand-in, on the port of the app's api_base_url.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    @Before
    public void startServer() throws IOException {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        // Brings the tables to the current columns, as SplashViewModel does when the app starts
        MoboDatabase.getInstance().insertColumnInTableIfNotExist();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void loginStoresTheAccountSettingsAndScanPointsTheServerSent() throws Exception {
        // The expected values below are the ones ApiServer answers with for this PIN and domain.
        XmlResponse response = login("1234", "harbourgate");

        assertTrue(response.isSuccess());
        // The account settings come back as strings, e.g. the polling interval "15" rather than a
        // number.
        assertEquals("1", User.getPrefsScanType());
        assertEquals("1", User.getGPSPollingONOff());
        assertEquals("15", User.getGPSPollingInterval());
        assertEquals("harbour-security", User.getS3Bucket());
        // The sign-in also records which domain this PIN belongs to.
        assertEquals("harbourgate", User.getDomainForPin("1234"));
        MoboDatabase database = MoboDatabase.getInstance();
        // Scan points and tags are written into the database, looked up here by their ids.
        assertTrue(database.getScanPointsExistInTable("GATE-01"));
        assertEquals("North Pier", database.getScannedLocationName("PIER-03"));
        assertEquals("Perimeter", database.getTagName("2"));
        // NFC tags come with get-nfc, not with the sign-in
        assertFalse(database.getNfcTagExistInTable("04A2241B7C5E80"));
    }

    @Test
    public void aWrongPinFailsWithTheServersMessage() throws Exception {
        XmlResponse response = login("9999", "harbourgate");

        assertFalse(response.isSuccess());
        // The message is the server's own text, passed through unchanged.
        assertEquals("Invalid PIN or domain.", response.getMessage());
    }

    @Test
    public void aServerThatIsDownIsReportedAsIOException() throws Exception {
        // Stopping before the call leaves nothing listening on the port, so the connection itself
        // fails.
        ApiServer.stop();
        try {
            login("1234", "harbourgate");
            // Reached only if the sign-in returned normally despite the stopped server.
            fail("no IOException");
        } catch (IOException expected) {
            // what the sign-in screens catch to report the server as unreachable
        }
    }

    private static XmlResponse login(String pin, String domain) throws Exception {
        // The device description strings are fixed values only needed to complete the call.
        return new WebService().loginFetchFormsAndTasksAndProfiles(App.getInstance(), "test-device", pin, domain,
                "Test device", "Android", "robolectric", "model", "device", "product", "35", "maker", "brand");
    }
}
