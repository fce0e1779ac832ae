/*
 * Builds the "get-put-url" request, which carries an image, audio and video file name and a type.
 * These travel with the usual device id, pin, version, platform and stored new udid. The
 * constructor resolves the ids from preferences, and getJson then embeds getCipher's result,
 * computed over all nine values.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestGetPutURL extends ABaseRequest {

  private final String deviceId;
  private final String pin;
  private final String deviceIdInHax;
  private final String audioName;
  private final String imageName;
  private final String videoName;
  private final String type;

  /**
   * All six parameters are Strings, so callers must pass image, audio and video names positionally
   * in exactly this order; a swap still compiles.
   */
  public RequestGetPutURL(String deviceId, String pin, String imageName, String audioName,
      String videoName, String type) {
    super("get-put-url");
    String deviceIdFromPrefs = User.getPrefsDeviceIdInHaxStringForNewApproach();
    // A non-null but blank stored value falls back to the deviceId argument; any other stored
    // value is kept as returned.
    if (deviceIdFromPrefs != null && deviceIdFromPrefs.trim().length() == 0) {
      this.deviceId = deviceId;
    } else {
      this.deviceId = deviceIdFromPrefs;
    }
    this.pin = pin;
    deviceIdInHax = User.getPrefsDeviceIdInHaxString();

    this.audioName = audioName;
    this.imageName = imageName;
    this.videoName = videoName;
    this.type = type;
  }

  @Override
  protected String getCipher() {
    // Media names enter the cipher in the order image, audio, video, then type; the JSON below
    // lists video before audio, so the two orders are independent.
    return getMd5Cipher(deviceId, getApiVersion(), getPlatform(), pin, deviceIdInHax,
        imageName, audioName, videoName, type);
  }

  @Override
  public String getJson() {
    return generateJson(
        getJsonKeyValue("device_id", deviceId),
        getJsonKeyValue("api_version", getApiVersion()),
        getJsonKeyValue("platform", getPlatform()),
        getJsonKeyValue("cipher", getCipher()),
        getJsonKeyValue("pin", pin),
        getJsonKeyValue("new_udid", deviceIdInHax),
        getJsonKeyValue("images", imageName),
        getJsonKeyValue("video", videoName),
        getJsonKeyValue("audio", audioName),
        getJsonKeyValue("type", type)
    );
  }
}
