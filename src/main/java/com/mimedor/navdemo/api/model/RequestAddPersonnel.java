/*
 * Builds an "update-profile" body for a personnel record: login details, the personnel id, an
 * optional photo and nine Profile fields, signed with an MD5 cipher. getCipher and getJson each
 * branch on whether photo is empty. The Profile is held by reference and its getters are read on
 * every call, so edits made before getJson show up in both the hash and the body.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;

public class RequestAddPersonnel extends ABaseRequest
{
    private final String deviceId;
    private final String pin;

    private final String Personnelid;
    private final String loginType;
    private final String photo;

    private final Profile profile;

    private final String deviceIdInHax;

    /**
     * photo and profile must be non-null, because both branches call photo.length() and the
     * profile getters directly.
     */
    public RequestAddPersonnel(final String udid, final String pin, final String loginType, final String personnelId, final Profile profile, final String photo)
    {
        super("update-profile");
        this.loginType = loginType;
        this.Personnelid = personnelId;
        this.photo = photo;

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

        this.profile = profile;

        this.deviceIdInHax = User.getPrefsDeviceIdInHaxString();
    }

    @Override
    protected String getCipher()
    {
        // With photo empty, leaving it out gives the same digest as appending it, because an empty
        // string adds nothing to the concatenation; the two argument lists differ only in photo.
        if (photo.length() > 0)
        {
            return getMd5Cipher(
                deviceId,
                getApiVersion(),
                getPlatform(),
                pin,
                loginType,
                Personnelid,
                photo,
                profile.getFirstName(),
                profile.getLastName(),
                profile.getEmail(),
                profile.getPhone(),
                profile.getTitle(),
                profile.getEmployeeId(),
                profile.getSecretcode(),
                profile.getFavcolor(),
                profile.getDob(),
                deviceIdInHax);
        }
        else
        {
            return getMd5Cipher(
                deviceId,
                getApiVersion(),
                getPlatform(),
                pin,
                loginType,
                Personnelid,
                profile.getFirstName(),
                profile.getLastName(),
                profile.getEmail(),
                profile.getPhone(),
                profile.getTitle(),
                profile.getEmployeeId(),
                profile.getSecretcode(),
                profile.getFavcolor(),
                profile.getDob(),
                deviceIdInHax);
        }
    }

    @Override
    public String getJson()
    {
        // This test must match getCipher's. A body without a photo leaves out the "photo" key
        // entirely rather than sending an empty string.
        if (photo.length() > 0)
        {
            // The cipher is computed inside this argument list, so every getJson call rehashes the
            // current profile values. JSON keys differ from getter names; for example, getEmail is
            // sent as "email_address" and getFavcolor as "favorite_color".
            return generateJson(
                getJsonKeyValue("device_id", deviceId),
                getJsonKeyValue("api_version", getApiVersion()),
                getJsonKeyValue("platform", getPlatform()),
                getJsonKeyValue("pin", pin),
                getJsonKeyValue("login_type", loginType),
                getJsonKeyValue("cipher", getCipher()),
                getJsonKeyValue("personnel_id", Personnelid),
                getJsonKeyValue("photo", photo),
                getJsonKeyValue("first_name", profile.getFirstName()),
                getJsonKeyValue("last_name", profile.getLastName()),
                getJsonKeyValue("email_address", profile.getEmail()),
                getJsonKeyValue("phone", profile.getPhone()),
                getJsonKeyValue("title", profile.getTitle()),
                getJsonKeyValue("employee_id", profile.getEmployeeId()),
                getJsonKeyValue("secret_code", profile.getSecretcode()),
                getJsonKeyValue("favorite_color", profile.getFavcolor()),
                getJsonKeyValue("dob", profile.getDob()),
                getJsonKeyValue("new_udid", deviceIdInHax)
            );
        }
        else
        {
            return generateJson(
                getJsonKeyValue("device_id", deviceId),
                getJsonKeyValue("api_version", getApiVersion()),
                getJsonKeyValue("platform", getPlatform()),
                getJsonKeyValue("pin", pin),
                getJsonKeyValue("login_type", loginType),
                getJsonKeyValue("cipher", getCipher()),
                getJsonKeyValue("personnel_id", Personnelid),
                getJsonKeyValue("first_name", profile.getFirstName()),
                getJsonKeyValue("last_name", profile.getLastName()),
                getJsonKeyValue("email_address", profile.getEmail()),
                getJsonKeyValue("phone", profile.getPhone()),
                getJsonKeyValue("title", profile.getTitle()),
                getJsonKeyValue("employee_id", profile.getEmployeeId()),
                getJsonKeyValue("secret_code", profile.getSecretcode()),
                getJsonKeyValue("favorite_color", profile.getFavcolor()),
                getJsonKeyValue("dob", profile.getDob()),
                getJsonKeyValue("new_udid", deviceIdInHax)
            );
        }
    }
}
