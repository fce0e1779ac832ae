/*
 * Builds the "panic-alert" request with a personnel id and a position given as Double latitude and
 * longitude. The sender's device id is resolved from preferences, with the cleansed argument as
 * fallback when the preference is blank text. getCipher concatenates personnel id, API version,
 * platform, device id, latitude, longitude, pin and new udid. The JSON turns the coordinates into
 * text the same way, so both see identical digits.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestSendPanicAlert extends ABaseRequest {

  final String personnel_id;
  /**
   * Boxed Doubles, so a null coordinate is accepted and appears as "null" in both the cipher input
   * and the JSON.
   */
  final Double latitude;
  final Double longitude;
  private final String deviceId;
  private final String pin;
  private final String deviceIdInHax;

  public RequestSendPanicAlert(String deviceId,
      String personnel_id, String pin, Double latitude,
      Double longitude) {
    super("panic-alert");

    String deviceIdFromPrefs = User.getPrefsDeviceIdInHaxStringForNewApproach();
    if (deviceIdFromPrefs != null && deviceIdFromPrefs.trim().length() == 0) {
      this.deviceId = cleanseLegacyModelNameFromDeviceId(deviceId);
    } else {
      this.deviceId = deviceIdFromPrefs;
    }

    this.pin = pin;
    this.personnel_id = personnel_id;
    this.latitude = latitude;
    this.longitude = longitude;
    deviceIdInHax = User.getPrefsDeviceIdInHaxString();
  }

  @Override
  protected String getCipher() {
    // Doubles become text by Java's Double.toString rules: 12.5 gives "12.5", while 0.0001 gives
    // "1.0E-4".
    String s = personnel_id + getApiVersion() + getPlatform() + deviceId + latitude
        + longitude + pin + deviceIdInHax;
    return getMd5Cipher(s);
  }

  public String getJson() {
    return generateJsonArray(
        getJsonKeyValue("personnel_id", personnel_id),
        getJsonKeyValue("api_version", getApiVersion()),
        getJsonKeyValue("platform", getPlatform()),
        getJsonKeyValue("cipher", getCipher()),
        getJsonKeyValue("udid", deviceId),
        getJsonKeyValue("latitude", latitude + ""),
        getJsonKeyValue("longitude", longitude + ""),
        getJsonKeyValue("pin", pin),
        getJsonKeyValue("new_udid", deviceIdInHax)
    );
  }

  public String getJsonSingleObject() {
    return generateJson(
        getJsonKeyValue("personnel_id", personnel_id),
        getJsonKeyValue("api_version", getApiVersion()),
        getJsonKeyValue("platform", getPlatform()),
        getJsonKeyValue("cipher", getCipher()),
        getJsonKeyValue("udid", deviceId),
        getJsonKeyValue("latitude", latitude + ""),
        getJsonKeyValue("longitude", longitude + ""),
        getJsonKeyValue("pin", pin),
        getJsonKeyValue("new_udid", deviceIdInHax)
    );
  }

  @Override
  public String toString() {
    // Returns the single-object form built by getJsonSingleObject.
    return getJsonSingleObject();
  }
}
