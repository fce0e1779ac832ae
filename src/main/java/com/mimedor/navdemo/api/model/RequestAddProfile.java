/*
 * Builds an "update-profile" body with six Profile fields (first and last name, email, phone,
 * title, employee id), the device ids and the PIN, signed with an MD5 cipher. Unlike
 * RequestAddPersonnel, it sends no login type, personnel id, photo, secret code, colour or date of
 * birth.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;

public class RequestAddProfile extends ABaseRequest
{
    private final String deviceId;
    private final String pin;

    private final Profile profile;

    private final String deviceIdInHax;

    public RequestAddProfile(final String udid, final String pin, final Profile profile)
    {
        super("update-profile");

        final String did = User.getPrefsDeviceIdInHaxStringForNewApproach();
        // The passed udid is used only when the stored id is non-null but blank; otherwise the
        // stored id is used, even when null.
        if(did != null && did.trim().length() == 0)
        {
            this.deviceId = udid;
        }
        else
        {
            this.deviceId = did;
        }
        this.pin = pin;

        this.profile = profile;

        this.deviceIdInHax = User.getPrefsDeviceIdInHaxString();
    }

    @Override
    protected String getCipher()
    {
        // This hash order matches the JSON key order, apart from the cipher entry itself.
        return getMd5Cipher(
            deviceId,
            getApiVersion(),
            getPlatform(),
            pin,
            profile.getFirstName(),
            profile.getLastName(),
            profile.getEmail(),
            profile.getPhone(),
            profile.getTitle(),
            profile.getEmployeeId(),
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
            getJsonKeyValue("cipher", getCipher()),
            getJsonKeyValue("first_name", profile.getFirstName()),
            getJsonKeyValue("last_name", profile.getLastName()),
            getJsonKeyValue("email_address", profile.getEmail()),
            getJsonKeyValue("phone", profile.getPhone()),
            getJsonKeyValue("title", profile.getTitle()),
            getJsonKeyValue("employee_id", profile.getEmployeeId()),
            getJsonKeyValue("new_udid", deviceIdInHax)
        );
    }

}
