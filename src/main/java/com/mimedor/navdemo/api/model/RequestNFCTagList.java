/*
 * Builds the "get-nfc" request. When the stored device id is blank, the argument is passed through
 * cleanseLegacyModelNameFromDeviceId before use, and the cipher is taken over one concatenated
 * string. getJson hands the key/value pairs to generateJsonArray, while getJsonSingleObject and
 * toString hand the same pairs to generateJson.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestNFCTagList extends ABaseRequest {

  private final String deviceId;
  private final String pin;
  private final String deviceIdInHax;

  public RequestNFCTagList(String deviceId, String pin) {
    super("get-nfc");
    String deviceIdFromPrefs = User.getPrefsDeviceIdInHaxStringForNewApproach();
    if (deviceIdFromPrefs != null && deviceIdFromPrefs.trim().length() == 0) {
      this.deviceId = cleanseLegacyModelNameFromDeviceId(deviceId);
    } else {
      this.deviceId = deviceIdFromPrefs;
    }
    this.pin = pin;
    deviceIdInHax = User.getPrefsDeviceIdInHaxString();
  }

  @Override
  protected String getCipher() {
    // Concatenation order is device id, API version, platform, pin, new udid, with no separators;
    // a null field contributes the text "null", e.g. values "a", "2", "x", null, "h" give
    // "a2xnullh".
    String s = deviceId + getApiVersion() + getPlatform() + pin + deviceIdInHax;
    return getMd5Cipher(s);
  }

  @Override
  public String getJson() {
    return generateJsonArray(
        getJsonKeyValue("udid", deviceId),
        getJsonKeyValue("api_version", getApiVersion()),
        getJsonKeyValue("platform", getPlatform()),
        getJsonKeyValue("cipher", getCipher()),
        getJsonKeyValue("pin", pin),
        getJsonKeyValue("new_udid", deviceIdInHax)
    );
  }

  public String getJsonSingleObject() {
    return generateJson(
        getJsonKeyValue("udid", deviceId),
        getJsonKeyValue("api_version", getApiVersion()),
        getJsonKeyValue("platform", getPlatform()),
        getJsonKeyValue("cipher", getCipher()),
        getJsonKeyValue("pin", pin),
        getJsonKeyValue("new_udid", deviceIdInHax)
    );
  }

  @Override
  public String toString() {
    // Returns the single-object form, not the array form produced by getJson.
    return getJsonSingleObject();
  }
}
