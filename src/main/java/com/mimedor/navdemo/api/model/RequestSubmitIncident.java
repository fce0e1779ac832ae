/*
 * Builds an incident alert from location, guard, description, image names, media names and e-mail
 * ids. The constructor resolves the device id and stores the coordinates as text. getJson emits
 * the values under keys that differ from the field names and calls getCipher, which receives the
 * same seventeen values in exactly the JSON order, with the cipher left out.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestSubmitIncident extends ABaseRequest {

    private final String deviceId;
    private final String pin;
    private final String guard;
    private final String desc;
    private final String scanTime;
    private final String locationId;
    private final String areaId;
    private final String emailIds;
    private final String latitude;
    private final String longitude;
    private final String imageNamesInString;
    private final String audioName;
    private final String videoName;
	private final String deviceIdInHax;

    /**
     * Every text parameter is stored as given. imageNamesInString and emailIds each arrive as one
     * prepared string and are never split here.
     */
    public RequestSubmitIncident(String udid, String pin,
                                 String guard,
                                 String desc,
                                 String scanTime,
                                 String locationId,
                                 String areaId,
                                 String emailIds,
                                 double latitude, double longitude,
                                 String imageNamesInString,
                                 String audioName,
                                 String videoName) {
        super("submit-alert");

		// use the given device id only when the stored one is empty
		String temp = User.getPrefsDeviceIdInHaxStringForNewApproach();
		// The caller's udid is cleansed and used only when the stored value is non-null and blank.
		// A null stored value leaves deviceId null.
		if (temp != null && temp.trim().length() == 0){
			this.deviceId = cleanseLegacyModelNameFromDeviceId(udid);
		}else{
			this.deviceId = temp;
		}
		
        this.pin = pin;
        this.guard = guard;
        this.desc = desc;
        this.scanTime = scanTime;
        this.locationId = locationId;
        this.areaId = areaId;
        this.emailIds = emailIds;
        // The doubles become text with String.valueOf, so 0 becomes "0.0" and that exact text is
        // what the cipher sees.
        this.latitude = String.valueOf(latitude);
        this.longitude = String.valueOf(longitude);
        this.imageNamesInString = imageNamesInString;
        this.audioName = audioName;
        this.videoName = videoName;

		this.deviceIdInHax = User.getPrefsDeviceIdInHaxString();
    }

    @Override
    protected String getCipher() {
        // Each argument position pairs with one getJson entry. Reordering one list without the
        // other breaks that pairing, even when the values are unchanged.
        return getMd5Cipher(locationId, guard, pin, scanTime, desc, imageNamesInString, getTimeZone(),
				latitude, longitude,
                deviceId, areaId, audioName, videoName, emailIds,
				getApiVersion(),
				getPlatform(),
				deviceIdInHax);
    }

    @Override
    public String getJson() {
        // locationId goes out as QRCodeId, pin as QRCodeKey and deviceId as UDID, so search by key
        // rather than field name when tracing a value.
        return generateJsonArray(
                getJsonKeyValue("QRCodeId", this.locationId),
                getJsonKeyValue("guardName", this.guard),
                getJsonKeyValue("QRCodeKey", this.pin),
                getJsonKeyValue("ScanTime", this.scanTime),
                getJsonKeyValue("Description", this.desc),
                getJsonKeyValue("imageName", this.imageNamesInString),
                getJsonKeyValue("Time_Zone", this.getTimeZone()),
                getJsonKeyValue("Latitude", this.latitude),
                getJsonKeyValue("Longitude", this.longitude),
                getJsonKeyValue("UDID", this.deviceId),
                getJsonKeyValue("alertArea", this.areaId),
                getJsonKeyValue("audioName", this.audioName),
                getJsonKeyValue("videoName", this.videoName),
                getJsonKeyValue("emailId", this.emailIds),
                getJsonKeyValue("api_version", this.getApiVersion()),
                getJsonKeyValue("platform", this.getPlatform()),
                getJsonKeyValue("cipher", getCipher()),
				getJsonKeyValue("new_udid",deviceIdInHax));

    }
}
