/*
 * Builds the "get-task-data" request for one task id. The udid is read from stored preferences at
 * construction. getJson sends the udid, pin, task id, API version and platform, plus a cipher
 * computed from those five values in that order.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestGetMapUserTask extends ABaseRequest {

  private final String deviceId;
  private final String pin;
  private final String deviceIdInHax;
  private final String task_id;

  public RequestGetMapUserTask(String deviceId, String pin, String task_id) {
    super("get-task-data");
    this.deviceId = deviceId;
    this.pin = pin;
    this.task_id = task_id;
    deviceIdInHax = User.getPrefsDeviceIdInHaxStringForNewApproach();
  }

  @Override
  protected String getCipher() {
    return getMd5Cipher(deviceIdInHax, pin, task_id, getApiVersion(), getPlatform());
  }

  @Override
  public String getJson() {
    return generateJson(
        getJsonKeyValue("cipher", getCipher()),
        getJsonKeyValue("udid", deviceIdInHax),
        getJsonKeyValue("pin", pin),
        getJsonKeyValue("task_id", task_id),
        getJsonKeyValue("api_version", getApiVersion()),
        getJsonKeyValue("platform", getPlatform())
    );
  }
}
