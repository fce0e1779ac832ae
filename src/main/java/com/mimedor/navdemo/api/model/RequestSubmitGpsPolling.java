/*
 * Builds a location ping carrying device id, coordinates, submit time and pin, plus a cipher over
 * those values. getCipher joins the fields into one string and passes that single string to
 * getMd5Cipher. getJson and getJsonSingleObject emit the same ten entries, the first through
 * generateJsonArray and the second through generateJson, and toString reuses the second.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestSubmitGpsPolling extends ABaseRequest {

	private final String deviceId;
	private final String pin;
	private final String latitude;
	private final String longitude;
	private final String submit_time;
	private final String deviceIdInHax;
	
	public RequestSubmitGpsPolling(String udid, String pin, String submitTime, double latitude, double longitude) {
		super("gps-polling");

		// use the given device id only when the stored one is empty
		String temp = User.getPrefsDeviceIdInHaxStringForNewApproach();
		// Only on this branch does the caller's udid pass through
		// cleanseLegacyModelNameFromDeviceId. A stored id is used as it is, and a null stored id
		// leaves deviceId null.
		if (temp != null && temp.trim().length() == 0){
			this.deviceId = cleanseLegacyModelNameFromDeviceId(udid);
		}else{
			this.deviceId = temp;
		}
		
		this.submit_time = submitTime;
		this.pin = pin;
		this.latitude = String.valueOf(latitude);
		this.longitude = String.valueOf(longitude);
		this.deviceIdInHax = User.getPrefsDeviceIdInHaxString();
	}

	@Override
	protected String getCipher() {
		// Appending to "" means a null field adds the text "null" to the joined input instead of
		// throwing.
		String cipherString = "";
		//-- cipher: md5(device_id + latitude + longitude + submit_time + time_zone + api_version + platform + pin + new_udid)
		cipherString += this.deviceId;
		cipherString += this.latitude;
		cipherString += this.longitude;
		cipherString += this.submit_time;
		cipherString += this.getTimeZone();
		cipherString += this.getApiVersion();
		cipherString += this.getPlatform();
		cipherString += this.pin;
		cipherString += deviceIdInHax;

		return getMd5Cipher(cipherString);
	}

	@Override
	public String getJson() {
		// cipher comes first here, and the other entries follow the order in which the cipher
		// string was built. The zone key is time_zone, not timezone as in the form and task
		// requests.
		return generateJsonArray(
				getJsonKeyValue("cipher", getCipher()),
				getJsonKeyValue("device_id",deviceId),
				getJsonKeyValue("latitude",latitude),
				getJsonKeyValue("longitude",longitude),
				getJsonKeyValue("submit_time",submit_time),
				getJsonKeyValue("time_zone",getTimeZone()),
				getJsonKeyValue("api_version",getApiVersion()),
				getJsonKeyValue("platform",getPlatform()),
				getJsonKeyValue("pin",pin),
				getJsonKeyValue("new_udid",deviceIdInHax));

	}
	
	/**
	 * Any entry added to getJson must also be added here, or toString will show a different field
	 * set from the one sent.
	 */
	public String getJsonSingleObject() {
		return generateJson(
				getJsonKeyValue("cipher", getCipher()),
				getJsonKeyValue("device_id",deviceId),
				getJsonKeyValue("latitude",latitude),
				getJsonKeyValue("longitude",longitude),
				getJsonKeyValue("submit_time",submit_time),
				getJsonKeyValue("time_zone",getTimeZone()),
				getJsonKeyValue("api_version",getApiVersion()),
				getJsonKeyValue("platform",getPlatform()),
				getJsonKeyValue("pin",pin),
				getJsonKeyValue("new_udid",deviceIdInHax));
    }
    
	@Override
	public String toString() {
		// Each string conversion calls getCipher again, which recomputes the cipher from the
		// current fields.
		return getJsonSingleObject();
	}

}
