/*
 * Builds a task-completion payload from activity id, notify time, shift, area, pin, coordinates
 * and personnel id. The constructor resolves the device id and stores the coordinates as text.
 * getJson sends fourteen entries and computes the cipher from the other thirteen values in the
 * same relative order.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestSubmitTask extends ABaseRequest {

    private final String deviceId;
    private final String pin;
    private final String activityId;
    private final String notifyTime;
    private final String shiftId;
    private final String areaId;
    private final String latitude;
    private final String longitude;
    private final String personnelId;
	private final String deviceIdInHax;


    /**
     * personnelIds arrives as a single string and is stored unchanged in personnelId.
     */
    public RequestSubmitTask(String udid, String pin,
                             String activity_id,
                             String notify_time,
                             String ShiftId,
                             String AreaId,
                             double latitude,
                             double longitude,
                             String personnelIds) {
        super("submit-task");

		// use the given device id only when the stored one is empty
		String temp = User.getPrefsDeviceIdInHaxStringForNewApproach();
		// Unlike the scan, incident and GPS requests, this class stores the caller's udid without
		// cleanseLegacyModelNameFromDeviceId. A null stored id leaves deviceId null.
		if (temp != null && temp.trim().length() == 0){
			this.deviceId = udid;
		}else{
			this.deviceId = temp;
		}

        this.pin = pin;
        this.activityId = activity_id;
        this.notifyTime = notify_time;
        this.shiftId = ShiftId;
        this.areaId = AreaId;
        this.latitude = String.valueOf(latitude);
        this.longitude = String.valueOf(longitude);
        this.personnelId = personnelIds;

		this.deviceIdInHax = User.getPrefsDeviceIdInHaxString();
    }


    @Override
    protected String getCipher() {
        // The argument order is device, activity, api version, platform, notify time, zone, shift,
        // area, pin, coordinates, personnel, new_udid. getJson follows the same order.
        return getMd5Cipher(this.deviceId, this.activityId, this.getApiVersion(), this.getPlatform(), this.notifyTime, this.getTimeZone(), this.shiftId, this.areaId, this.pin, this.latitude, this.longitude, this.personnelId,
                deviceIdInHax);
    }

    @Override
    public String getJson() {
        // cipher sits fifth here, between platform and notify_time. The getMd5Cipher arguments
        // skip it and keep the rest of the order.
        return generateJsonArray(
                getJsonKeyValue("device_id", this.deviceId),
                this.getJsonKeyValue("activity_id", this.activityId),
                this.getJsonKeyValue("api_version", this.getApiVersion()),
                this.getJsonKeyValue("platform", this.getPlatform()),
                this.getJsonKeyValue("cipher", this.getCipher()),
                this.getJsonKeyValue("notify_time", this.notifyTime),
                this.getJsonKeyValue("timezone", this.getTimeZone()),
                this.getJsonKeyValue("ShiftID", this.shiftId),
                this.getJsonKeyValue("areaID", this.areaId),
                this.getJsonKeyValue("pin", this.pin),
                this.getJsonKeyValue("latitude", this.latitude),
                this.getJsonKeyValue("longitude", this.longitude),
                this.getJsonKeyValue("personnelId", this.personnelId),
				getJsonKeyValue("new_udid",deviceIdInHax));
    }

}
