/*
 * Builds the "get-map-list" request for one page of map entries near a position, filtered by
 * status. All values are strings fixed in the constructor, and the udid sent comes from stored
 * preferences, not from the deviceId argument. getJson embeds getCipher's result, which is
 * computed from the values in the order udid, pin, personnel id, API version, latitude, longitude,
 * page, status, platform.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestGetMapList extends ABaseRequest {

  private final String deviceId;
  private final String pin;
  private final String personnel_id;
  private final String latitude;
  private final String longitude;
  private final String pageNo;
  private final String status;
  private final String deviceIdInHax;

  public RequestGetMapList(String deviceId, String pin, String personnel_id, String latitude,
      String longitude, String pageNo, String status) {
    super("get-map-list");
    this.deviceId = deviceId;
    this.pin = pin;
    this.personnel_id = personnel_id;
    this.longitude = longitude;
    this.latitude = latitude;
    this.pageNo = pageNo;
    // Read once at construction into a final field, so later preference changes do not affect this
    // request object.
    deviceIdInHax = User.getPrefsDeviceIdInHaxStringForNewApproach();
    this.status = status;
  }

  @Override
  protected String getCipher() {
    // Latitude, longitude and page are passed as the caller's strings, unparsed, so the exact text
    // the caller formatted is what both the cipher and the JSON see.
    return getMd5Cipher(
        deviceIdInHax, pin, personnel_id, getApiVersion(),
        latitude, longitude, pageNo, status, getPlatform());
  }

  @Override
  public String getJson() {
    return generateJson(
        getJsonKeyValue("cipher", getCipher()),
        getJsonKeyValue("udid", deviceIdInHax),
        getJsonKeyValue("pin", pin),
        getJsonKeyValue("personnel_id", personnel_id),
        getJsonKeyValue("api_version", getApiVersion()),
        getJsonKeyValue("latitude", latitude),
        getJsonKeyValue("longitude", longitude),
        getJsonKeyValue("page", pageNo),
        getJsonKeyValue("status", status),
        getJsonKeyValue("platform", getPlatform())
    );
  }
}
