/*
 * Builds the "get-accounts" body: device id, PIN, domain, version, platform and the stored
 * new-approach id, with an MD5 cipher over them in that order. It has the same shape as
 * RequestGetDomain without the personnel id, and it uses the passed device id with no stored-id
 * fallback.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestGetDomainForMore extends ABaseRequest
{
    private final String deviceId;
    private final String pin;
    private final String domain;
    private final String deviceIdInHax;

    public RequestGetDomainForMore(String deviceId, String pin, String domain)
    {
        super("get-accounts");
        this.deviceId = deviceId;
        this.pin = pin;
        this.domain = domain;
        this.deviceIdInHax = User.getPrefsDeviceIdInHaxStringForNewApproach();
    }

    @Override
    protected String getCipher()
    {
        return getMd5Cipher(deviceId, pin, domain, getApiVersion(), getPlatform(), deviceIdInHax);
    }

    @Override
    public String getJson()
    {
        return generateJson(
            getJsonKeyValue("cipher", getCipher()),
            getJsonKeyValue("UDID", deviceId),
            getJsonKeyValue("pin", pin),
            getJsonKeyValue("domain", domain),
            getJsonKeyValue("api_version", getApiVersion()),
            getJsonKeyValue("platform", getPlatform()),
            getJsonKeyValue("new_udid", deviceIdInHax)
        );
    }
}
