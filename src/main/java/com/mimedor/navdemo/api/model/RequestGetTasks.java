/*
 * Builds the "get-task" request for the device and the personnel id selected in preferences. The
 * constructor resolves the device id with a fallback, turns a missing personnel id into "" and
 * reads the new udid. Both the cipher and the JSON include getTimeZone(), so each getJson call
 * reads the timezone twice.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestGetTasks extends ABaseRequest {

  private final String deviceId;
  private final String pin;
  private final String deviceIdInHax;
  private final String pid;

  public RequestGetTasks(String deviceId, String pin) {
    super("get-task");
    String deviceIdFromPrefs = User.getPrefsDeviceIdInHaxStringForNewApproach();
    // Only a non-null, blank preference value (e.g. " ") selects the deviceId argument.
    if (deviceIdFromPrefs != null && deviceIdFromPrefs.trim().length() == 0) {
      this.deviceId = deviceId;
    } else {
      this.deviceId = deviceIdFromPrefs;
    }
    String selectedPersonnelId = User.getPrefsSelectedPersonnelID();
    // A null selection becomes "", so personnel_id is always sent as a string.
    if (selectedPersonnelId == null) {
      selectedPersonnelId = "";
    }
    this.pid = selectedPersonnelId;
    this.pin = pin;
    deviceIdInHax = User.getPrefsDeviceIdInHaxString();
  }

  @Override
  protected String getCipher() {
    return getMd5Cipher(deviceId, getApiVersion(), getPlatform(), getTimeZone(), pin, deviceIdInHax,
        pid);
  }

  @Override
  public String getJson() {
    return generateJson(
        getJsonKeyValue("device_id", deviceId),
        getJsonKeyValue("api_version", getApiVersion()),
        getJsonKeyValue("platform", getPlatform()),
        getJsonKeyValue("cipher", getCipher()),
        getJsonKeyValue("timezone", getTimeZone()),
        getJsonKeyValue("pin", pin),
        getJsonKeyValue("new_udid", deviceIdInHax),
        getJsonKeyValue("personnel_id", pid)
    );
  }
}
