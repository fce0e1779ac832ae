/*
 * Gson-mapped reply carrying a response code, two message texts, an account id and a raw "data"
 * string that callers parse further.
 */
package com.mimedor.navdemo.api.xmlparser;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A generic class to represent return JSON containing raw data as a string.
 */
public class JsonResponseWithData {
	@SerializedName("responseCode")
	private int responseCode;

	@SerializedName("responseMessage")
	private String responseMessage;

	@SerializedName("responseErrorMessage")
	private String responseErrorMessage;

	@SerializedName("account_id")
	private String account_id;

	@SerializedName("data")
	private String data;

	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * Merges the messages as JsonResponse does: null if both are empty, otherwise one alone or
	 * both joined by a blank line.
	 */
	public String getMessage() {
		if (TextUtils.isEmpty(responseMessage)
				&& TextUtils.isEmpty(responseErrorMessage)) {
			return null;
		}

		if (TextUtils.isEmpty(responseMessage)) {
			return responseErrorMessage;
		}

		if (TextUtils.isEmpty(responseErrorMessage)) {
			return responseMessage;
		}

		return responseMessage + "\n\n" + responseErrorMessage;
	}

	public String getJsonData() {
		return data;
	}

	/**
	 * True only when the code is 0 and both messages and data are null. account_id is not
	 * considered.
	 */
	public boolean isEmpty() {
		return responseCode == 0 && responseMessage == null
				&& responseErrorMessage == null && data == null;
	}
}
