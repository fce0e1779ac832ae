/*
 * Builds the "send-notification" request that carries a message to a selected device and personnel
 * id. Two device ids are involved: device_id holds the selected target, while udid holds the
 * sender's own id. The sender's id is resolved from preferences, or from the cleansed argument
 * when the preference is blank text. The cipher is one concatenated string over target device,
 * target personnel, message, sender id, API version, platform, pin and new udid. getJson,
 * getJsonSingleObject and toString all embed it.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestSendNotificationMessage extends ABaseRequest {

  /**
   * The target ids are package-private, unlike the sender-side fields, so code in the same package
   * can read them directly.
   */
  final String selectedDevicesId;
  final String selectedPersonnelId;
  private final String deviceId;
  private final String pin;
  private final String message;
  private final String deviceIdInHax;

  /**
   * The target device id comes second and the pin third, between sender-side values; all five are
   * Strings, so swapped arguments still compile.
   */
  public RequestSendNotificationMessage(String deviceId,
      String selectedDevicesId, String pin,
      String message, String selectedPersonnelId) {
    super("send-notification");

    String deviceIdFromPrefs = User.getPrefsDeviceIdInHaxStringForNewApproach();
    if (deviceIdFromPrefs != null && deviceIdFromPrefs.trim().length() == 0) {
      this.deviceId = cleanseLegacyModelNameFromDeviceId(deviceId);
    } else {
      this.deviceId = deviceIdFromPrefs;
    }

    this.pin = pin;
    this.message = message;
    this.selectedDevicesId = selectedDevicesId;
    this.selectedPersonnelId = selectedPersonnelId;
    deviceIdInHax = User.getPrefsDeviceIdInHaxString();
  }

  @Override
  protected String getCipher() {
    // The message text enters the cipher input as is, with no separator, so its exact characters,
    // including spaces, are part of the hashed string.
    String s = selectedDevicesId + selectedPersonnelId + message + deviceId + getApiVersion()
        + getPlatform() + pin
        + deviceIdInHax;
    return getMd5Cipher(s);
  }

  public String getJson() {
    return generateJsonArray(
        getJsonKeyValue("device_id", selectedDevicesId),
        getJsonKeyValue("personnel_id", selectedPersonnelId),
        getJsonKeyValue("message", message),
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
        getJsonKeyValue("device_id", selectedDevicesId),
        getJsonKeyValue("personnel_id", selectedPersonnelId),
        getJsonKeyValue("message", message),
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
    // Gives the single-object JSON rather than the array form from getJson.
    return getJsonSingleObject();
  }
}
