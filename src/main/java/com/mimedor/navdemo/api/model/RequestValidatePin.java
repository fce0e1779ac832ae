/*
 * Builds the validate-pin request. The constructor stores the PIN, domain, push token and device
 * descriptors as given, and adds the stored new-approach device id and a fixed app version.
 * getJson serializes all of them together with a cipher computed from every one of them.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

import mobi.belvolix.lib.utils.debug.Dbug;

/** API request to validate a registration PIN; sends device info */
public class RequestValidatePin extends ABaseRequest {
	private final String pin;
	private final String domain;
	private final String deviceId;
	private final String pushToken;
	private final String deviceName;
	private final String deviceType;
	private final String deviceAndroid;
	private final String deviceModel;
	private final String deviceDevice;
	private final String deviceProduct;
	private final String deviceVersionSdk;
	private final String deviceManufacturer;
	private final String deviceBrand;
	private final String deviceIdInHax;
	private final String appVersion;

	public RequestValidatePin(
			String deviceId,
			String pin,
			String domain,
			String pushToken,
			String deviceName,
			String deviceType,
			String deviceAndroid,
			String deviceModel,
			String deviceDevice,
			String deviceProduct,
			String deviceVersionSdk,
			String deviceManufacturer,
			String deviceBrand) {

		super("validate-pin");
		this.pin                = pin;
		this.domain             = domain;
		this.deviceId           = deviceId;
		this.pushToken          = pushToken;
		this.deviceName         = deviceName;
		this.deviceType         = deviceType;
		this.deviceAndroid      = deviceAndroid;
		this.deviceModel        = deviceModel;
		this.deviceDevice       = deviceDevice;
		this.deviceProduct      = deviceProduct;
		this.deviceVersionSdk   = deviceVersionSdk;
		this.deviceManufacturer = deviceManufacturer;
		this.deviceBrand        = deviceBrand;
		// Unlike the other requests, new_udid here comes from the new-approach preference rather
		// than getPrefsDeviceIdInHaxString. The deviceId is used as passed, with no blank-check
		// substitution.
		this.deviceIdInHax      = User.getPrefsDeviceIdInHaxStringForNewApproach();
		// This value is hard-coded rather than passed in. It is both sent as appversion and used
		// as the last cipher input, so changing it changes the cipher.
		this.appVersion			= "6.0.25";
	}

	@Override
	protected String getCipher() {
		// After pin and domain, the inputs follow the constructor field order, with the API
		// version and platform inserted third and fourth. The cipher is recomputed and logged on
		// every call.
		String ret = getMd5Cipher(
				pin,
				domain,
				getApiVersion(),
				getPlatform(),
				deviceId,
				pushToken,
				deviceName,
				deviceType,
				deviceAndroid,
				deviceModel,
				deviceDevice,
				deviceProduct,
				deviceVersionSdk,
				deviceManufacturer,
				deviceBrand,
				deviceIdInHax,
				appVersion);
		Dbug.logWithTag("CIPHER",ret);
		return ret;
	}

	@Override
	public String getJson() {



		// The cipher value is computed inside this call, so each getJson call recomputes it and
		// logs it once.
		return generateJson(
				getJsonKeyValue("key", pin),
				getJsonKeyValue("domain", domain),
				getJsonKeyValue("cipher", getCipher()),
				getJsonKeyValue("api_version", getApiVersion()),
				getJsonKeyValue("platform", getPlatform()),
				getJsonKeyValue("UDID", deviceId),
				getJsonKeyValue("registration_token", pushToken),
				getJsonKeyValue("device_name", deviceName),
				getJsonKeyValue("device_type", deviceType),
				getJsonKeyValue("device_brand", deviceAndroid),
				getJsonKeyValue("device_model", deviceModel),
				getJsonKeyValue("device", deviceDevice),
				getJsonKeyValue("product", deviceProduct),
				getJsonKeyValue("version_sdk", deviceVersionSdk),
				getJsonKeyValue("manufacturer", deviceManufacturer),
				getJsonKeyValue("brand", deviceBrand),
				getJsonKeyValue("new_udid", deviceIdInHax),
				getJsonKeyValue("appversion",appVersion));
	}
}
