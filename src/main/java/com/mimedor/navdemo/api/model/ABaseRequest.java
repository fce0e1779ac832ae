/*
 * Base for hand-built request bodies. Each subclass passes its endpoint name, keeps its own
 * fields, and implements getJson by joining "key":value fragments, including an MD5 "cipher" from
 * getCipher. The cipher hashes a fixed salt, the endpoint name and the values the subclass
 * chooses, in the order it passes them. The version "5.5" and platform "Android" are set once per
 * instance and read through getters, so subclasses can put them in both the JSON and the hash.
 */
package com.mimedor.navdemo.api.model;

import and.dev.md5.MD5;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

public abstract class ABaseRequest
{
    private final String apiVersion;
    private final String apiMethod;
    private final String platform;

    /**
     * The constructor is package-private, so only classes in this package can subclass it;
     * apiMethod becomes the prefix of every cipher this instance computes.
     */
    ABaseRequest(String apiMethod)
    {
        apiVersion = "5.5";
        platform = "Android";
        this.apiMethod = apiMethod;
    }

    protected abstract String getCipher();
    public abstract String getJson();

    /**
     * Wraps already-formatted fragments in braces, separated by commas, without checking them, so
     * each fragment must already be valid JSON. For example, "\"a\":1" and "\"b\":\"x\"" give
     * {"a":1,"b":"x"}, and no fragments give {}.
     */
    String generateJson(String... value)
    {
        StringBuilder json = new StringBuilder();
        json.append("{");
        for (String s : value)
        {
            json.append(s);
            json.append(",");
        }

        // This removes only the comma left after the last fragment; the length test always passes
        // because "{" is already in the builder.
        if (json.length() > 0 && json.charAt(json.length() - 1) == ',')
        {
            json.deleteCharAt(json.length() - 1);
        }
        json.append("}");
        return json.toString();
    }

    String generateJsonArray(String... value)
    {
        final String jSonObj = generateJson(value);
        final String jSonArray = "[" + jSonObj + "]";
        return jSonArray;
    }

    /**
     * Only the value is escaped and quoted by JSONObject.quote; the key goes in raw, so it must
     * not contain quotes or backslashes.
     */
    String getJsonKeyValue(String key, String value)
    {
        return "\"" + key + "\":" + JSONObject.quote(value);
    }

    String getJsonKeyValue(String key, int value)
    {
        return "\"" + key + "\":" + value;
    }

    /**
     * Returns the MD5 of the salted string from generateCipher. Values are joined without
     * separators, so argument order changes the hash, and "ab","c" hashes the same as "a","bc".
     */
    String getMd5Cipher(String... value)
    {
        String cipher = generateCipher(apiMethod, value);
        String md5 = getMd5Key(cipher);
        return md5;
    }

    // Salt + api method + all non-null values, concatenated
    private String generateCipher(String api, String... values)
    {
        String salt = "YOUR_API_SALT";
        StringBuilder cipher = new StringBuilder(salt);
        cipher.append(api);
        for (String val : values)
        {
            if (val != null)
            {
                cipher.append(val);
            }
        }

        return cipher.toString();
    }

    private String getMd5Key(String cipher)
    {
        // getBytes() encodes with the platform default charset, so non-ASCII values are hashed as
        // those bytes.
        byte[] dataBytes = cipher.getBytes();
        MD5 m = new MD5(dataBytes);
        byte[] resultDigest = m.doFinal();
        String result = MD5.toHex(resultDigest);
        return result;
    }

    /**
     * Gives the zone's offset from UTC in whole seconds as text, using integer division of the
     * millisecond offset by 1000. For example, UTC+5:30 gives "19800" (5.5 × 3600) and UTC−5 gives
     * "-18000".
     */
    public static String getTimeZone()
    {
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        return String.valueOf(tz.getOffset(cal.get(Calendar.ERA), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), cal.get(Calendar.DAY_OF_WEEK), cal.get(Calendar.MILLISECOND)) / 1000);
    }

    protected String getApiVersion()
    {
        return apiVersion;
    }

    protected String getPlatform()
    {
        return platform;
    }

    // Keeps only the last dash-separated part of the device id
    protected String cleanseLegacyModelNameFromDeviceId(final String rawDeviceId)
    {
        String deviceId = rawDeviceId;
        // split drops trailing empty strings: "ab-cd-12" gives "12", "abc" stays "abc", and "abc-"
        // splits into one part and is returned unchanged. A null id throws NullPointerException
        // here.
        final String[] parts = deviceId.split("-");
        final int len = parts.length;
        if (len > 1)
        {
            deviceId = parts[len - 1];
        }
        return deviceId;
    }
}
