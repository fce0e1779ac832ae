/*
 * Builds an "update-profile" body that sets a personnel member's notify_via value, signed with an
 * MD5 cipher over the same fields. Both device ids are read from User's stored preferences when
 * the object is constructed.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestAddNotifyVia extends ABaseRequest
{
    private final String deviceId;
    private final String pin;

    private final String Personnelid;
    private final String loginType;
    private final String notify_via;

    private final String deviceIdInHax;

    public RequestAddNotifyVia(final String udid, final String pin, final String loginType, final String personnelId, final String notify_via)
    {
        super("update-profile");
        this.loginType = loginType;
        this.Personnelid = personnelId;
        this.notify_via = notify_via;

        final String did = User.getPrefsDeviceIdInHaxStringForNewApproach();
        // The passed udid is used only when the stored id is non-null and blank. Otherwise the
        // stored id is used, even when it is null, in which case generateCipher skips it.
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
        // The hash order differs from the JSON key order, and only this argument order decides the
        // cipher.
        return getMd5Cipher(
            deviceId,
            getApiVersion(),
            getPlatform(),
            pin,
            loginType,
            Personnelid,
            notify_via,
            deviceIdInHax);
    }

    @Override
    public String getJson()
    {
        return generateJson(
            getJsonKeyValue("device_id", deviceId),
            getJsonKeyValue("api_version", getApiVersion()),
            getJsonKeyValue("platform", getPlatform()),
            getJsonKeyValue("pin", pin),
            getJsonKeyValue("login_type", loginType),
            getJsonKeyValue("cipher", getCipher()),
            getJsonKeyValue("personnel_id", Personnelid),
            getJsonKeyValue("notify_via", notify_via),
            getJsonKeyValue("new_udid", deviceIdInHax)
        );
    }
}
