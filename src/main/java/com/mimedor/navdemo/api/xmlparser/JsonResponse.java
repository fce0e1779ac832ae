/*
 * Holds a JSON reply that Gson maps through the @SerializedName keys. It carries a numeric
 * response code and timesheet id, person, account and organisation ids, name parts, an image,
 * custom-field settings, day and week work and break totals, a pay rate and two message texts.
 * Every String getter turns an empty or missing value into null, so callers need only a null
 * check. getMessage merges the two messages, and isEmpty tells whether the reply carried no code
 * and no message.
 */
package com.mimedor.navdemo.api.xmlparser;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class JsonResponse {
	/**
	 * Gson leaves an int at 0 when its key is absent, and isEmpty treats 0 as no code.
	 */
	@SerializedName("responseCode")
	private int responseCode;


	/**
	 * Read from the "timeSheetId" key and returned by getTimesheetIdResponse, which gives 0 when
	 * the key is absent.
	 */
	@SerializedName("timeSheetId")
	private int responseSubmittedTimeSheetId;


	@SerializedName("personnel_id")
	private String personnel_id;

	@SerializedName("time_person_image")
	private String time_person_image;



	@SerializedName("account_id")
	private String account_id;



	@SerializedName("time_custom_field_enable")
	private String time_custom_field_enable;




	@SerializedName("time_custom_field_name")
	private String time_custom_field_name;



	@SerializedName("time_custom_field_value")
	private String time_custom_field_value;


	@SerializedName("time_custom_field_require")
	private String time_custom_field_require;


	@SerializedName("first_name")
	private String first_name;




	@SerializedName("last_name")
	private String last_name;


	@SerializedName("organization_id")
	private String organization_id;


	@SerializedName("last_day_total_work")
	private String last_day_total_work;



	@SerializedName("last_day_total_break")
	private String last_day_total_break;


	@SerializedName("last_week_total_work")
	private String last_week_total_work;


	@SerializedName("last_week_total_break")
	private String last_week_total_break;





	@SerializedName("pay_rate")
	private String pay_rate;

	@SerializedName("responseMessage")
	private String responseMessage;

	@SerializedName("responseErrorMessage")
	private String responseErrorMessage;


	public int getResponseCode() {
		return responseCode;
	}

	public int getTimesheetIdResponse() {
		return responseSubmittedTimeSheetId;
	}

	public String getPersonnelId() {
		// TextUtils.isEmpty is true for both null and "", so either one comes back as null.
		if (TextUtils.isEmpty(personnel_id)) {
			return null;
		}

		return personnel_id;
	}

	public String getTime_person_image() {
		if (TextUtils.isEmpty(time_person_image)) {
			return null;
		}

		return time_person_image;
	}


	public String getTime_custom_field_enable() {
		if (TextUtils.isEmpty(time_custom_field_enable)) {
			return null;
		}

		return time_custom_field_enable;
	}

	public String getTime_custom_field_name() {
		if (TextUtils.isEmpty(time_custom_field_name)) {
			return null;
		}

		return time_custom_field_name;
	}

	public String getTime_custom_field_value() {
		if (TextUtils.isEmpty(time_custom_field_value)) {
			return null;
		}

		return time_custom_field_value;
	}

	public String getTime_custom_field_require() {
		if (TextUtils.isEmpty(time_custom_field_require)) {
			return null;
		}

		return time_custom_field_require;
	}

	public String getAccount_Id() {
		if (TextUtils.isEmpty(account_id)) {
			return null;
		}

		return account_id;
	}

	public String getOrganization_id() {
		if (TextUtils.isEmpty(organization_id)) {
			return null;
		}

		return organization_id;
	}

	public String getfirst_name() {
		if (TextUtils.isEmpty(first_name)) {
			return null;
		}

		return first_name;
	}

	public String getlast_day_total_work() {
		if (TextUtils.isEmpty(last_day_total_work)) {
			return null;
		}

		return last_day_total_work;
	}

	public String getlast_day_total_break() {
		if (TextUtils.isEmpty(last_day_total_break)) {
			return null;
		}

		return last_day_total_break;
	}


	public String getlast_week_total_work() {
		if (TextUtils.isEmpty(last_week_total_work)) {
			return null;
		}

		return last_week_total_work;
	}

	public String getlast_week_total_break() {
		if (TextUtils.isEmpty(last_week_total_break)) {
			return null;
		}

		return last_week_total_break;
	}

	public String getpay_rate() {
		if (TextUtils.isEmpty(pay_rate)) {
			return null;
		}

		return pay_rate;
	}

	public String getlast_name() {
		if (TextUtils.isEmpty(last_name)) {
			return null;
		}

		return last_name;
	}


	/**
	 * Uses the same merge as the XML handlers. It returns null when both texts are empty, the
	 * non-empty one alone, or both joined by a blank line, so "Done" and "Retry" give
	 * "Done\n\nRetry".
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

	/**
	 * Checks for null rather than empty text, so a reply whose responseMessage is "" is not empty.
	 * Only a code of 0 with both message keys absent or null counts as empty, and the other fields
	 * are not checked.
	 */
	public boolean isEmpty() {
		return responseCode == 0 && responseMessage == null
				&& responseErrorMessage == null;
	}
}
