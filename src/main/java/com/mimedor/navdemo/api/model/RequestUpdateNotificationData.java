/*
 * Builds the update-notification API request, reading two stored device ids from User once in the
 * constructor. getCipher joins every field with the API version and platform into one string and
 * passes it to getMd5Cipher. getJson sends the fields plus that cipher as a JSON array, while
 * getJsonSingleObject and toString send the same keys as one object.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

import mobi.belvolix.lib.utils.debug.Dbug;

/** API request to update the status of a notification */
public class RequestUpdateNotificationData extends ABaseRequest {
	private final String deviceId;
	private final String pin;
	private final String push_messages_id;
	private final String status;
	private final String deviceIdInHax;

	public RequestUpdateNotificationData(
			String deviceId,
			String pin,
			String push_messages_id,
			String status) {

		super("update-notification");
		String newApproachDeviceId = User.getPrefsDeviceIdInHaxStringForNewApproach();
		// Only a blank stored id falls back to the cleansed legacy id
		this.deviceId          = newApproachDeviceId != null && newApproachDeviceId.trim().isEmpty() ? cleanseLegacyModelNameFromDeviceId(deviceId) : newApproachDeviceId;
		this.pin               = pin;
		this.push_messages_id  = push_messages_id;
		this.status            = status;
		// Read once here, so later changes to the stored id do not reach this request; it is sent
		// as new_udid and is the last cipher input.
		this.deviceIdInHax     = User.getPrefsDeviceIdInHaxString();
	}

	@Override
	protected String getCipher() {
		// This concatenation order is not the JSON key order, and reordering it changes the string
		// passed on. A null field is appended as the text null.
		String unvalidated = push_messages_id +
				status +
				deviceId +
				getApiVersion() +
				getPlatform() +
				pin +
				deviceIdInHax;
		String cipher = getMd5Cipher(unvalidated);
		Dbug.logWithTag("CIPHER-get-notification",cipher);
		return cipher;
	}

	@Override
	public String getJson() {

		return generateJsonArray(
				getJsonKeyValue("push_messages_id", push_messages_id),
				getJsonKeyValue("status", status),
				getJsonKeyValue("udid", deviceId),
				getJsonKeyValue("api_version", getApiVersion()),
				getJsonKeyValue("platform", getPlatform()),
				getJsonKeyValue("cipher", getCipher()),
				getJsonKeyValue("pin", pin),
				getJsonKeyValue("new_udid", deviceIdInHax));
	}

	public String getJsonSingleObject(){
		return generateJson(
				getJsonKeyValue("push_messages_id", push_messages_id),
				getJsonKeyValue("status", status),
				getJsonKeyValue("udid", deviceId),
				getJsonKeyValue("api_version", getApiVersion()),
				getJsonKeyValue("platform", getPlatform()),
				getJsonKeyValue("cipher", getCipher()),
				getJsonKeyValue("pin", pin),
				getJsonKeyValue("new_udid", deviceIdInHax));
	}

	@Override
	public String toString() {
		return getJsonSingleObject();
	}
}
