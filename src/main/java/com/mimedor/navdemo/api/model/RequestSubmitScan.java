/*
 * Builds a scan submission with scan time, location, scan name, selected personnel and timesheet
 * ids. getCipher takes thirteen values in the order getJson lists them, minus the cipher. getJson
 * wraps the entries with generateJsonArray, while the private getJsonSingleObject repeats the same
 * fourteen entries through generateJson for toString.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestSubmitScan extends ABaseRequest {
	private final String deviceId;
	private final String pin;
	private final String scanTime;
	private final String locationID;
	private final String latitude;
	private final String longitude;
	private final String scanName;
    private final String selectedPersonnelId;
    private final String timeSheetSubmittedId;
	private final String deviceIdInHax;

	/**
	 * QRCodeName is stored as scanName and sent under the key name. timeshetSubmittedId becomes
	 * timeSheetSubmittedId and is sent as timesheetId.
	 */
	public RequestSubmitScan(String udid, String pin, String scanTime,String locationID,double latitude,double longitude, String QRCodeName, String selectedPersonnelId, String timeshetSubmittedId) {
		super("submit-scan");

		// use the given device id only when the stored one is empty
		String temp = User.getPrefsDeviceIdInHaxStringForNewApproach();
		// Only a blank, non-null stored id lets the cleansed caller udid through. A null stored id
		// leaves deviceId null.
		if (temp != null && temp.trim().length() == 0){
			this.deviceId = cleanseLegacyModelNameFromDeviceId(udid);
		}else{
			this.deviceId = temp;
		}
		
		this.scanTime = scanTime;
		this.pin = pin;
		this.locationID = locationID;
		this.latitude = String.valueOf(latitude);
		this.longitude = String.valueOf(longitude);
		this.scanName = QRCodeName;
        this.selectedPersonnelId = selectedPersonnelId;
        this.timeSheetSubmittedId = timeshetSubmittedId;

		this.deviceIdInHax = User.getPrefsDeviceIdInHaxString();
	}


	@Override
	protected String getCipher() {
		// getTimeZone is called here and again for the Time_Zone entry, so each place reads the
		// zone on its own.
		return getMd5Cipher(this.scanTime, this.getTimeZone(), this.pin, this.locationID, this.latitude, this.longitude, this.scanName, this.selectedPersonnelId, this.timeSheetSubmittedId,
				getApiVersion(),
				getPlatform(),
				deviceId,
				deviceIdInHax);
	}

	@Override
	public String getJson() {
		// cipher sits just before new_udid, and every entry before it follows the getMd5Cipher
		// argument order.
		return generateJsonArray(
				getJsonKeyValue("ScanTime", this.scanTime),
				getJsonKeyValue("Time_Zone", this.getTimeZone()),
				getJsonKeyValue("QRCodeKey", this.pin),
				getJsonKeyValue("QRCodeId", this.locationID),
				getJsonKeyValue("Latitude", this.latitude),
				getJsonKeyValue("Longitude", this.longitude),
				getJsonKeyValue("name", this.scanName),
				getJsonKeyValue("personnelId", this.selectedPersonnelId),
				getJsonKeyValue("timesheetId", this.timeSheetSubmittedId),
				getJsonKeyValue("api_version", this.getApiVersion()),
				getJsonKeyValue("platform", this.getPlatform()),
				getJsonKeyValue("UDID",this.deviceId),
				getJsonKeyValue("cipher",getCipher()),
				getJsonKeyValue("new_udid",deviceIdInHax));


	}
	/**
	 * This duplicates getJson entry for entry. Adding a field to one list without the other makes
	 * toString differ from the sent payload.
	 */
	private String getJsonSingleObject() {
		return generateJson(
				getJsonKeyValue("ScanTime", this.scanTime),
				getJsonKeyValue("Time_Zone", this.getTimeZone()),
				getJsonKeyValue("QRCodeKey", this.pin),
				getJsonKeyValue("QRCodeId", this.locationID),
				getJsonKeyValue("Latitude", this.latitude),
				getJsonKeyValue("Longitude", this.longitude),
				getJsonKeyValue("name", this.scanName),
				getJsonKeyValue("personnelId", this.selectedPersonnelId),
				getJsonKeyValue("timesheetId", this.timeSheetSubmittedId),
				getJsonKeyValue("api_version", this.getApiVersion()),
				getJsonKeyValue("platform", this.getPlatform()),
				getJsonKeyValue("UDID",this.deviceId),
				getJsonKeyValue("cipher",getCipher()),
				getJsonKeyValue("new_udid",deviceIdInHax));
	}
	@Override
	public String toString() {
		return getJsonSingleObject();
	}
	
}
