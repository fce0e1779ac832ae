/*
 * Builds the "get-device" body in two forms: a one-element JSON array from getJson, or a bare
 * object from getJsonSingleObject, which toString also returns.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestDeviceList extends ABaseRequest
{
    private final String deviceId;
    private final String pin;
    private final String deviceIdInHax;

    public RequestDeviceList(final String udid, final String pin)
    {
        super("get-device");

        final String did = User.getPrefsDeviceIdInHaxStringForNewApproach();
        if(did != null && did.trim().length() == 0)
        {
            // Only the passed udid is cut down to its last dash-separated part; a stored id is
            // used as is.
            this.deviceId = cleanseLegacyModelNameFromDeviceId(udid);
        }
        else
        {
            this.deviceId = did;
        }

        this.pin = pin;

        this.deviceIdInHax = User.getPrefsDeviceIdInHaxString();
    }

    @Override
    protected String getCipher()
    {
        // The fields are joined into one string before hashing. A null pin or id therefore becomes
        // the text "null" in the hash, instead of being skipped as generateCipher does for null
        // arguments.
        String cipher = deviceId + getApiVersion() + getPlatform() + pin + deviceIdInHax;
        String s = getMd5Cipher(cipher);
        return s;
    }

    @Override
    public String getJson()
    {
        // Produces [{...}] with the device id under "udid"; the key order here differs from the
        // cipher order.
        return generateJsonArray(
            getJsonKeyValue("udid", deviceId), //device_id
            getJsonKeyValue("api_version", getApiVersion()),
            getJsonKeyValue("platform", getPlatform()),
            getJsonKeyValue("cipher", getCipher()),
            getJsonKeyValue("pin", pin),
            getJsonKeyValue("new_udid", deviceIdInHax)
        );
    }

    public String getJsonSingleObject()
    {
        return generateJson(
            getJsonKeyValue("udid", deviceId), //device_id
            getJsonKeyValue("api_version", getApiVersion()),
            getJsonKeyValue("platform", getPlatform()),
            getJsonKeyValue("cipher", getCipher()),
            getJsonKeyValue("pin", pin),
            getJsonKeyValue("new_udid", deviceIdInHax)
        );
    }

    @Override
    public String toString()
    {
        return getJsonSingleObject();
    }
}
