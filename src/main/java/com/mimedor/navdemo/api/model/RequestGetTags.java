/*
 * Builds the "get-tags" request. The cipher covers only pin, resolved device id, API version and
 * platform, in that order. The JSON sends exactly those four values plus the cipher.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestGetTags extends ABaseRequest {

  private final String deviceId;
  private final String pin;
  private final String deviceIdInHax;

  public RequestGetTags(String deviceId, String pin) {
    super("get-tags");
    String deviceIdFromPrefs = User.getPrefsDeviceIdInHaxStringForNewApproach();
    // Falls back to the deviceId argument only when the stored value is non-null and blank.
    if (deviceIdFromPrefs != null && deviceIdFromPrefs.trim().length() == 0) {
      this.deviceId = deviceId;
    } else {
      this.deviceId = deviceIdFromPrefs;
    }
    this.pin = pin;
    deviceIdInHax = User.getPrefsDeviceIdInHaxString();
  }

  @Override
  protected String getCipher() {
    return getMd5Cipher(pin, deviceId, getApiVersion(), getPlatform());
  }

  @Override
  public String getJson() {
    return generateJson(
        getJsonKeyValue("pin", pin),
        getJsonKeyValue("udid", deviceId),
        getJsonKeyValue("api_version", getApiVersion()),
        getJsonKeyValue("platform", getPlatform()),
        getJsonKeyValue("cipher", getCipher())
    );
  }
}
