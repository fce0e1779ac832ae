/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method sends a POST to a path
 * relative to the Retrofit instance's base URL, with the caller's RequestBody as the body and the
 * caller's auth string in the "Auth" header. Methods typed Call<String> return the raw body text;
 * those typed with JsonResponse, GetDomainResponse or GetTagsResponse rely on the converter that
 * Retrofit instance registers. A returned Call sends nothing until execute() or enqueue() is
 * called, and each Call can run only once.
 */
package com.mimedor.navdemo.api;

import com.mimedor.navdemo.api.xmlparser.GetDomainResponse;
import com.mimedor.navdemo.api.xmlparser.GetTagsResponse;
import com.mimedor.navdemo.api.xmlparser.JsonResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService
{

	static final String HEADER_CONTENT_TYPE = "text/plain";
	static final String HEADER_AUTHORIZATION = "Auth";

	@POST("validate-pin")
	Call<String> validatePin(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	/**
	 * Each request class in the model package passes ABaseRequest the same string as its path
	 * here, for example "get-device" for RequestDeviceList, and that string is hashed into its
	 * cipher.
	 */
	@POST("get-device")
	Call<String> getDeviceList(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	/**
	 * addProfile, updateProfile and addPersonnel all post to "update-profile", so only the body
	 * the caller builds tells them apart, such as RequestAddProfile or RequestAddPersonnel JSON.
	 */
	@POST("update-profile")
	Call<JsonResponse> addProfile(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("update-profile")
	Call<JsonResponse> updateProfile(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("update-notification")
	Call<JsonResponse> updateNotification(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("send-notification")
	Call<JsonResponse> sendNotification(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("get-profile")
	Call<String> getProfiles(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("update-profile")
	Call<JsonResponse> addPersonnel(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	/**
	 * getDomain and getDomainForMore both parse into GetDomainResponse but post to different
	 * paths, "get-domain" and "get-accounts".
	 */
	@POST("get-domain")
	Call<GetDomainResponse> getDomain(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("get-accounts")
	Call<GetDomainResponse> getDomainForMore(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("get-form")
	Call<String> getForm(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	/**
	 * Method names do not always match their paths: getActivity posts to "get-task",
	 * submitActivity to "submit-task", submitUpdateForm to "update-report" and submitTimeTracking
	 * to "submit-timesheet".
	 */
	@POST("get-task")
	Call<String> getActivity(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("submit-task")
	Call<String> submitActivity(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("submit-form")
	Call<String> submitForm(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("get-drafts")
	Call<String> getDrafts(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("update-draft")
	Call<JsonResponse> submitUpdateDraft(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("update-report")
	Call<String> submitUpdateForm(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("gps-polling")
	Call<JsonResponse> submitGPSPolling(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("submit-timesheet")
	Call<JsonResponse> submitTimeTracking(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	/**
	 * GetTags, GetPersonTimeInfo and GetConfig are declared with a capital initial, and callers
	 * must use these exact names.
	 */
	@POST("get-tags")
	Call<GetTagsResponse> GetTags(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("get-person-info")
	Call<JsonResponse> GetPersonTimeInfo(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("submit-alert")
	Call<String> submitAlert(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("get-map-list")
	Call<String> getMapList(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("get-task-data")
	Call<String> getMapTaskData(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("get-notification")
	Call<String> getNotification(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("submit-scan")
	Call<String> submitScan(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("get-nfc")
	Call<String> getScannedNFCList(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("get-config")
	Call<JsonResponse> GetConfig(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("panic-alert")
	Call<JsonResponse> sendPanicAlert(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

	@POST("get-put-url")
	Call<JsonResponse> getPutURL(@Header(HEADER_AUTHORIZATION) String authHeader, @Body RequestBody requestBody);

}
