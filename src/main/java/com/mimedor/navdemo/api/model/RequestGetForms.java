/*
 * Builds the "get-form" request: the constructor resolves the device id and the selected personnel
 * id from stored user preferences, and getJson sends them along with the pin, API version,
 * platform and a cipher. getCipher runs inside getJson, so the cipher is derived from the same
 * field values that are sent. Its input order is device id, version, platform, pin, new udid,
 * personnel id.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestGetForms extends ABaseRequest {

  private final String deviceId;
  private final String pin;
  private final String deviceIdInHax;
  private final String pid;

  public RequestGetForms(String deviceId, String pin) {
    super("get-form");
    String deviceIdFromPrefs = User.getPrefsDeviceIdInHaxStringForNewApproach();
    // Only a stored value that is non-null and blank (e.g. "   ") makes the constructor fall back
    // to the deviceId argument; any other stored value is used as returned.
    if (deviceIdFromPrefs != null && deviceIdFromPrefs.trim().length() == 0) {
      this.deviceId = deviceId;
    } else {
      this.deviceId = deviceIdFromPrefs;
    }
    String selectedPersonnelId = User.getPrefsSelectedPersonnelID();
    // A missing selection becomes the empty string, so pid is never null.
    if (selectedPersonnelId == null) {
      selectedPersonnelId = "";
    }
    this.pid = selectedPersonnelId;
    this.pin = pin;
    deviceIdInHax = User.getPrefsDeviceIdInHaxString();
  }

  @Override
  protected String getCipher() {
    return getMd5Cipher(deviceId, getApiVersion(), getPlatform(), pin, deviceIdInHax,pid);
  }

  @Override
  public String getJson() {
    return generateJson(
        getJsonKeyValue("device_id", deviceId),
        getJsonKeyValue("api_version", getApiVersion()),
        getJsonKeyValue("platform", getPlatform()),
        getJsonKeyValue("pin", pin),
        getJsonKeyValue("cipher", getCipher()),
        getJsonKeyValue("new_udid", deviceIdInHax),
        getJsonKeyValue("personnel_id", pid)
    );
  }
}
