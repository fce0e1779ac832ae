/*
 * Builds the "get-drafts" body for the selected personnel member: PIN, device id and personnel id,
 * with version, platform and an MD5 cipher over them.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestGetDrafts extends ABaseRequest
{
    private final String deviceId;
    private final String pid;
    private final String pin;
    private final String deviceIdInHax;

    public RequestGetDrafts(final String udid, final String pin)
    {
        super("get-drafts");

        final String did = User.getPrefsDeviceIdInHaxStringForNewApproach();
        // The passed udid is used only when the stored id is non-null and blank; otherwise the
        // stored id is used.
        if(did != null && did.trim().length() == 0)
        {
            this.deviceId = udid;
        }
        else
        {
            this.deviceId = did;
        }

        final String prefsSelectedPersonnelID = User.getPrefsSelectedPersonnelID();
        // A missing selected personnel id becomes "". The body still carries "personnel_id":"",
        // but the value adds nothing to the hash.
        if(prefsSelectedPersonnelID == null)
        {
            this.pid = "";
        }
        else
        {
            this.pid = prefsSelectedPersonnelID;
        }
        this.pin = pin;

        this.deviceIdInHax = User.getPrefsDeviceIdInHaxString();
    }

    @Override
    protected String getCipher()
    {
        // The hash order is PIN, device id, personnel id, version, platform, and the JSON lists
        // them in the same order.
        return getMd5Cipher(pin, deviceId, pid, getApiVersion(), getPlatform());
    }

    @Override
    public String getJson()
    {
        return generateJson(
            getJsonKeyValue("pin", pin),
            getJsonKeyValue("udid", deviceId), //device_id
            getJsonKeyValue("personnel_id", pid),
            getJsonKeyValue("api_version", getApiVersion()),
            getJsonKeyValue("platform", getPlatform()),
            getJsonKeyValue("cipher", getCipher())
        );
    }
}
