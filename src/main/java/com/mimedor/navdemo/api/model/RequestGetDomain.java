/*
 * Builds the "get-domain" body from the caller's device id, PIN and domain. It adds the personnel
 * id that User holds when the object is built, but only if that id is at least two characters
 * long.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestGetDomain extends ABaseRequest
{
    private final String deviceId;
    private final String pin;
    private final String domain;
    private final String personnelid;
    private final String deviceIdInHax;

    public RequestGetDomain(String deviceId, String pin, String domain)
    {
        super("get-domain");
        this.deviceId = deviceId;
        this.pin = pin;
        this.domain = domain;
        // Takes the stored personnel id and then resets it to "", so only the first
        // RequestGetDomain built after User.setPersonnelID sees that value. A null id is first
        // turned into "", so length() below cannot throw.
        if(User.getPersonnelID() == null)
        {
            User.setPersonnelID("");
        }
        this.personnelid = User.getPersonnelID();
        User.setPersonnelID("");

        // Uses the "new approach" stored id for new_udid, whereas most other requests here use
        // getPrefsDeviceIdInHaxString.
        this.deviceIdInHax = User.getPrefsDeviceIdInHaxStringForNewApproach();
    }

    @Override
    protected String getCipher()
    {
        // An id must have at least two characters to count: "42" is hashed and sent, while "7" or
        // "" is left out of both the hash and the body.
        if(personnelid.length() > 1)
        {
            return getMd5Cipher(deviceId, pin, domain, personnelid, getApiVersion(), getPlatform(), deviceIdInHax);
        }
        else
        {
            return getMd5Cipher(deviceId, pin, domain, getApiVersion(), getPlatform(), deviceIdInHax);
        }
    }

    @Override
    public String getJson()
    {
        String cfg =  generateJson(
            getJsonKeyValue("cipher", getCipher()),
            getJsonKeyValue("UDID", deviceId),
            getJsonKeyValue("pin", pin),
            getJsonKeyValue("domain", domain),
            getJsonKeyValue("api_version", getApiVersion()),
            getJsonKeyValue("platform", getPlatform()),
            getJsonKeyValue("new_udid", deviceIdInHax)
        );

        // Rebuilds the whole object with personnel_id inserted after domain. This test must match
        // getCipher's so the hash covers exactly the fields sent.
        if(personnelid.length() > 1)
        {
            cfg = generateJson(
                getJsonKeyValue("cipher", getCipher()),
                getJsonKeyValue("UDID", deviceId),
                getJsonKeyValue("pin", pin),
                getJsonKeyValue("domain", domain),
                getJsonKeyValue("personnel_id", personnelid),
                getJsonKeyValue("api_version", getApiVersion()),
                getJsonKeyValue("platform", getPlatform()),
                getJsonKeyValue("new_udid", deviceIdInHax)
            );
        }

        return cfg;
    }
}
