/*
 * Builds the "get-config" body: PIN, device id, version and platform, plus an MD5 cipher over
 * those four values in that order.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestGetConfig extends ABaseRequest
{
    private final String deviceId;
    private final String pin;
    private final String deviceIdInHax;

    public RequestGetConfig(String udid, String pin)
    {
        super("get-config");
        final String did = User.getPrefsDeviceIdInHaxStringForNewApproach();
        // The passed udid is used only when the stored id is non-null and blank; otherwise the
        // stored id is sent.
        if(did != null && did.trim().length() == 0)
        {
            this.deviceId = udid;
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
        // Here the PIN comes first in the hash, unlike the device-list and profile requests, where
        // the device id leads.
        return getMd5Cipher(pin, deviceId, getApiVersion(), getPlatform());
    }

    @Override
    public String getJson()
    {
        return generateJson(
            getJsonKeyValue("pin", pin),
            getJsonKeyValue("udid", deviceId), //device_id
            getJsonKeyValue("api_version", getApiVersion()),
            getJsonKeyValue("platform", getPlatform()),
            getJsonKeyValue("cipher", getCipher())
        );
    }
}
