/*
 * Builds a timesheet entry from a description, entry type, time, coordinates, two person ids, an
 * image name, a custom field value and a tag id. The constructor resolves the device id and
 * renames several inputs as it stores them. getJson emits seventeen entries, and getCipher
 * receives the sixteen non-cipher values in the same order, ending with deviceIdInHax.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestSubmitTimeTracking extends ABaseRequest {
    private final String deviceId;
    private final String pin;
    private final String personnelId;
    private final String description;
    private final String entryType;
    private final String time;
    private final String latitude;
    private final String longitude;
    private final String personId;
    private final String imageName;
    private final String customFieldValue;
    private final String tagId;
	private final String deviceIdInHax;

    /**
     * zoneLabel is stored as entryType and sent as entry_type, and timeInMilliseconds is sent as
     * submit_time. personnelId and personId are separate values, sent as personnel_id and
     * employee_id.
     */
    public RequestSubmitTimeTracking(String udid, String pin,
                                     String personnelId,
                                     String description,
                                     String zoneLabel,
                                     String timeInMilliseconds,
                                     double latitude,
                                     double longitude,
                                     String personId,
                                     String imageName,
                                     String customFieldValue,
                                     String tagId) {
        super("submit-timesheet");
		// use the given device id only when the stored one is empty
		String temp = User.getPrefsDeviceIdInHaxStringForNewApproach();
		// The caller's udid is kept unchanged, and only when the stored value is non-null and
		// blank. Otherwise the stored value is used, including null.
		if (temp != null && temp.trim().length() == 0){
			this.deviceId = udid;
		}else{
			this.deviceId = temp;
		}

        this.pin = pin;
        this.personnelId = personnelId;
        this.description = description;
        // String.valueOf turns 0 into "0.0" and very small values into exponent form such as
        // "1.0E-4", and the same text feeds both the JSON and the cipher.
        this.latitude = String.valueOf(latitude);
        this.longitude = String.valueOf(longitude);
        this.time = timeInMilliseconds;
        this.entryType = zoneLabel;
        this.personId = personId;
        this.imageName = imageName;
        this.customFieldValue = customFieldValue;
        this.tagId = tagId;


		this.deviceIdInHax = User.getPrefsDeviceIdInHaxString();
    }

    @Override
    protected String getCipher() {
        // The order runs description, api version, platform, device, entry type, time, zone, pin,
        // coordinates, personnel_id, employee_id, image, custom value, tag, new_udid. This mirrors
        // getJson entry for entry.
        return getMd5Cipher(
                this.description,
                this.getApiVersion(),
                this.getPlatform(),
                this.deviceId,
                this.entryType,
                this.time,
                this.getTimeZone(),
                this.pin,
                this.latitude,
                this.longitude,
                this.personnelId,
                this.personId,
                this.imageName,
                this.customFieldValue,
                this.tagId,
                deviceIdInHax);
    }

    @Override
    public String getJson() {
        // cipher is the second-to-last entry. Inserting a new entry means adding its value at the
        // matching position in getCipher too.
        return this.generateJsonArray(
                getJsonKeyValue("description", this.description),
                this.getJsonKeyValue("api_version", this.getApiVersion()),
                this.getJsonKeyValue("platform", this.getPlatform()),
                this.getJsonKeyValue("device_id", this.deviceId),
                this.getJsonKeyValue("entry_type", this.entryType),
                this.getJsonKeyValue("submit_time", this.time),
                this.getJsonKeyValue("timezone", this.getTimeZone()),
                this.getJsonKeyValue("pin", this.pin),
                this.getJsonKeyValue("latitude", this.latitude),
                this.getJsonKeyValue("longitude", this.longitude),
                this.getJsonKeyValue("personnel_id", this.personnelId),
                this.getJsonKeyValue("employee_id", this.personId),
                this.getJsonKeyValue("person_image", this.imageName),
                this.getJsonKeyValue("custom_field_value", this.customFieldValue),
                this.getJsonKeyValue("tag_id", this.tagId),
                this.getJsonKeyValue("cipher", this.getCipher()),
				getJsonKeyValue("new_udid",deviceIdInHax));
    }
}
