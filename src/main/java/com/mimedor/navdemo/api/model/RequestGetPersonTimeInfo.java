/*
 * Builds the "get-person-info" request for one personnel id. The device id is resolved from
 * preferences, with a fallback to the constructor argument. Both the cipher and the JSON take the
 * timezone from getTimeZone(). getJson lists the cipher last; it is computed from pin, device id,
 * personnel id, API version, platform and timezone, in that order.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestGetPersonTimeInfo extends ABaseRequest {

  private final String deviceId;
  private final String pin;
  private final String deviceIdInHax;
  private final String personnelId;
  private final String timezone;

  public RequestGetPersonTimeInfo(String deviceId, String pin, String personnelId, String timezone) {
    super("get-person-info");
    String deviceIdFromPrefs = User.getPrefsDeviceIdInHaxStringForNewApproach();
    // Only a non-null, blank stored value (e.g. "  ") selects the deviceId argument; any other
    // stored value is used as returned.
    if (deviceIdFromPrefs != null && deviceIdFromPrefs.trim().length() == 0) {
      this.deviceId = deviceId;
    } else {
      this.deviceId = deviceIdFromPrefs;
    }
    this.pin = pin;
    this.personnelId = personnelId;
    this.timezone = timezone;
    deviceIdInHax = User.getPrefsDeviceIdInHaxString();
  }

  @Override
  protected String getCipher() {
    return getMd5Cipher(pin, deviceId, personnelId, getApiVersion(), getPlatform(), getTimeZone());
  }

  @Override
  public String getJson() {
    return generateJson(
        getJsonKeyValue("pin", pin),
        getJsonKeyValue("udid", deviceId),
        getJsonKeyValue("personnel_id", personnelId),
        getJsonKeyValue("api_version", getApiVersion()),
        getJsonKeyValue("platform", getPlatform()),
        getJsonKeyValue("timezone", getTimeZone()),
        getJsonKeyValue("cipher", getCipher())
    );
  }
}
