/*
 * Parses a get-tags request's JSON and recomputes its cipher in the test, taking the udid from
 * that JSON so the expected string needs no fixed device id.
 */
package com.mimedor.navdemo.api.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A request's cipher is the MD5 hex of salt + API method + its non-null values. */
@RunWith(RobolectricTestRunner.class)
public class RequestCipherTest {

    private static String md5Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest positive and %032x zero-pads to 32 hex digits, so a leading
        // zero byte still gives full length.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void cipherIsMd5OfSaltMethodAndValues() throws Exception {
        JSONObject json = new JSONObject(new RequestGetTags("dev-1", "1234").getJson());

        assertEquals(md5Hex("YOUR_API_SALT" + "get-tags" + "1234" + json.getString("udid") + "5.5" + "Android"),
                json.getString("cipher"));
    }
}
