/*
 * Turns each API operation into one blocking round trip through a single ApiService that every
 * instance shares, built lazily from the base URL string resource. Replies come in two shapes:
 * XML, where a SAX handler chosen per endpoint builds the outcome, and a JSON envelope whose code
 * and message become an XmlResponse and whose data field holds a second, nested JSON text. Data
 * replies are written into app-wide state: User preferences, MoboDatabase, MoboRepo and static
 * fields that screens and the map renderer read. Methods that check the envelope write that state
 * only on success; getNotificationList throws instead.
 */
package com.mimedor.navdemo.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.model.ABaseRequest;
import com.mimedor.navdemo.api.model.RequestAddNotifyVia;
import com.mimedor.navdemo.api.model.RequestAddPersonnel;
import com.mimedor.navdemo.api.model.RequestAddProfile;
import com.mimedor.navdemo.api.model.RequestDeviceList;
import com.mimedor.navdemo.api.model.RequestGetConfig;
import com.mimedor.navdemo.api.model.RequestGetDomain;
import com.mimedor.navdemo.api.model.RequestGetDomainForMore;
import com.mimedor.navdemo.api.model.RequestGetDrafts;
import com.mimedor.navdemo.api.model.RequestGetForms;
import com.mimedor.navdemo.api.model.RequestGetMapList;
import com.mimedor.navdemo.api.model.RequestGetMapUserTask;
import com.mimedor.navdemo.api.model.RequestGetPersonTimeInfo;
import com.mimedor.navdemo.api.model.RequestGetProfiles;
import com.mimedor.navdemo.api.model.RequestGetTags;
import com.mimedor.navdemo.api.model.RequestGetTasks;
import com.mimedor.navdemo.api.model.RequestNFCTagList;
import com.mimedor.navdemo.api.model.RequestNotificationData;
import com.mimedor.navdemo.api.model.RequestSendNotificationMessage;
import com.mimedor.navdemo.api.model.RequestSendPanicAlert;
import com.mimedor.navdemo.api.model.RequestSubmitForm;
import com.mimedor.navdemo.api.model.RequestSubmitGpsPolling;
import com.mimedor.navdemo.api.model.RequestSubmitIncident;
import com.mimedor.navdemo.api.model.RequestSubmitScan;
import com.mimedor.navdemo.api.model.RequestSubmitTask;
import com.mimedor.navdemo.api.model.RequestSubmitTimeTracking;
import com.mimedor.navdemo.api.model.RequestUpdateDraft;
import com.mimedor.navdemo.api.model.RequestValidatePin;
import com.mimedor.navdemo.api.xmlparser.ABaseHandler;
import com.mimedor.navdemo.api.xmlparser.GetDeviceListResponse;
import com.mimedor.navdemo.api.xmlparser.GetDomainResponse;
import com.mimedor.navdemo.api.xmlparser.GetNotificationListResponse;
import com.mimedor.navdemo.api.xmlparser.GetPersonDeviceListResponse;
import com.mimedor.navdemo.api.xmlparser.GetProfileListResponse;
import com.mimedor.navdemo.api.xmlparser.GetTagsResponse;
import com.mimedor.navdemo.api.xmlparser.JsonResponse;
import com.mimedor.navdemo.api.xmlparser.JsonResponseWithData;
import com.mimedor.navdemo.api.xmlparser.MyActivityDataXmlParserHandler;
import com.mimedor.navdemo.api.xmlparser.MyFormDataXmlParserHandler;
import com.mimedor.navdemo.api.xmlparser.MyXmlParserHandler;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.MoboRepo;
import com.mimedor.navdemo.data.model.DeviceListItems;
import com.mimedor.navdemo.data.model.Notification;
import com.mimedor.navdemo.data.model.PersonsDeviceListItems;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.clusterRenderer.MarkerClusterRenderer;
import com.mimedor.navdemo.ui.clusterRenderer.UserTaskData;
import com.mimedor.navdemo.ui.clusterRenderer.UserTaskList;
import com.mimedor.navdemo.ui.devicelist.DeviceListViewModel;
import com.mimedor.navdemo.ui.options.OptionsFragment;
import com.mimedor.navdemo.ui.personallistfordevice.PersonnalListDeviceViewModel;
import com.mimedor.navdemo.utils.LocationUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Synchronous calls to the API (run them off the main thread). Each method builds its request from
 * api/model, posts its JSON as a text/plain body, reads the XML reply with the api/xmlparser
 * handlers or the JSON reply with Gson, stores what the app reads later and returns the outcome.
 * An unreachable server surfaces as IOException, an HTTP status other than 2xx as
 * NonHttp200Exception.
 */
public class WebService {

	/** Value of the Auth header sent with every call. */
	private static final String AUTH = "navdemo-android";

	/**
	 * Built once, as S3 keeps one client: callers make a WebService for each call, and each Retrofit
	 * would bring an HTTP client (connection pool, threads) of its own.
	 */
	private static ApiService sharedApiService;

	/**
	 * The initialiser runs when each instance is made, so the first WebService needs
	 * App.getInstance() to be set, which happens in App.onCreate.
	 */
	private final ApiService apiService = sharedApiService();
	/**
	 * Used only for the JSON envelopes and nested data below; XML replies never touch it.
	 */
	private final Gson gson = new Gson();

	/**
	 * synchronized on the class, so two threads making their first WebService at once cannot both
	 * build a client; after that, calls only read the field.
	 */
	private static synchronized ApiService sharedApiService() {
		if (sharedApiService == null) {
			// Scalars is added before Gson, so Call<String> endpoints get the raw reply text,
			// while typed calls such as JsonResponse fall through to the Gson converter.
			sharedApiService = new Retrofit.Builder()
					.baseUrl(App.getInstance().getString(R.string.api_base_url))
					.addConverterFactory(ScalarsConverterFactory.create())
					.addConverterFactory(GsonConverterFactory.create())
					.build()
					.create(ApiService.class);
		}
		return sharedApiService;
	}

	// region Sign-in, domains and accounts

	/** validate-pin: stores the account settings, scan points, tags and personnel it sends. */
	public XmlResponse loginInBackground(Context context, String deviceId, String pin, String domain,
			String deviceName, String deviceType, String deviceAndroid, String deviceModel, String deviceDevice,
			String deviceProduct, String deviceVersionSdk, String deviceManufacturer, String deviceBrand)
			throws IOException, NonHttp200Exception, ParserConfigurationException, SAXException {
		// The empty string fills the slot between domain and deviceName, which this call never
		// sets.
		RequestValidatePin request = new RequestValidatePin(deviceId, pin, domain, "", deviceName, deviceType,
				deviceAndroid, deviceModel, deviceDevice, deviceProduct, deviceVersionSdk, deviceManufacturer,
				deviceBrand);
		String xml = readString(apiService.validatePin(AUTH, body(request)));
		// A fresh handler per call; the endpoint tag lets the one MyXmlParserHandler class serve
		// validate-pin, submit-form, update-report, submit-scan, get-nfc and submit-alert.
		return parseXml(xml, new MyXmlParserHandler(context, "validate-pin"));
	}

	/** validate-pin, then the forms, the tasks and (unless the account lists personnel) the profiles. */
	public XmlResponse loginFetchFormsAndTasksAndProfiles(Context context, String deviceId, String pin, String domain,
			String deviceName, String deviceType, String deviceAndroid, String deviceModel, String deviceDevice,
			String deviceProduct, String deviceVersionSdk, String deviceManufacturer, String deviceBrand)
			throws IOException, NonHttp200Exception, ParserConfigurationException, SAXException {
		XmlResponse response = loginInBackground(context, deviceId, pin, domain, deviceName, deviceType,
				deviceAndroid, deviceModel, deviceDevice, deviceProduct, deviceVersionSdk, deviceManufacturer,
				deviceBrand);
		// The follow-up fetches run only after a successful sign-in, in this order. Their outcomes
		// are not merged into the returned response: a false outcome from one is ignored, while an
		// exception from one stops the rest and propagates.
		if (response.isSuccess()) {
			getForms(context, deviceId, pin);
			getTasks(context, deviceId, pin);
			// Comparing from the literal means a null user type counts as not "1", so profiles are
			// then fetched.
			if (!"1".equals(User.getUserType())) {
				getProfiles(deviceId, pin);
			}
		}
		return response;
	}

	/** get-domain: the PIN/domain pairs this device signed in with, kept as the domain map. */
	public XmlResponse getDomain(String deviceId, String pin, String domain) throws IOException, NonHttp200Exception {
		// No success check is made on this reply; read has already rejected a non-2xx status and a
		// null body.
		GetDomainResponse pinDomains = read(apiService.getDomain(AUTH, body(new RequestGetDomain(deviceId, pin, domain))));
		User.setDomainMap(pinDomains, pin, domain);
		// Once the map is stored the outcome is always a basic success, whatever code the reply
		// carried.
		return XmlResponse.forBasicSuccess();
	}

	/** get-accounts: the accounts of the organisation, kept as the domain and account-name maps. */
	public XmlResponse getDomainFromMore(String deviceId, String pin, String domain) throws IOException, NonHttp200Exception {
		GetDomainResponse accounts = read(apiService.getDomainForMore(AUTH,
				body(new RequestGetDomainForMore(deviceId, pin, domain))));
		// Writes through the same User.setDomainMap as getDomain, with the caller's pin and
		// domain.
		User.setDomainMap(accounts, pin, domain);
		return XmlResponse.forBasicSuccess();
	}

	/** get-config: the time-in settings of the account. */
	public XmlResponse GetConfig(String deviceId, String pin) throws IOException, NonHttp200Exception {
		JsonResponse config = read(apiService.GetConfig(AUTH, body(new RequestGetConfig(deviceId, pin))));
		// The one JsonResponse yields both the outcome and the config fields below.
		XmlResponse response = XmlResponse.fromJson(config);
		// Preferences change only on success; a failed envelope returns its message and the
		// earlier settings stay.
		if (response.isSuccess()) {
			User.setPersonTimeImage(config.getTime_person_image());
			User.setTimeCustomFieldEnable(config.getTime_custom_field_enable());
			User.setTimeCustomFieldName(config.getTime_custom_field_name());
			User.setTimeCustomFieldValue(config.getTime_custom_field_value());
			User.setTimeCustomFieldRequire(config.getTime_custom_field_require());
			User.setPrefsAccountId(config.getAccount_Id());
		}
		return response;
	}

	/** get-tags: the organisation's tags, kept as the tag map. */
	public XmlResponse GetTags(String deviceId, String pin) throws IOException, NonHttp200Exception {
		GetTagsResponse tags = read(apiService.GetTags(AUTH, body(new RequestGetTags(deviceId, pin))));
		// Like the domain maps, this is stored without checking the reply; the domain argument is
		// passed empty here.
		User.setTagMap(tags, pin, "");
		return XmlResponse.forBasicSuccess();
	}

	// endregion

	// region Forms, tasks, drafts

	/** get-form: replaces the stored forms, their shifts and scan-to-form ids. */
	public XmlResponse getForms(Context context, String deviceId, String pin)
			throws IOException, NonHttp200Exception, ParserConfigurationException, SAXException {
		String xml = readString(apiService.getForm(AUTH, body(new RequestGetForms(deviceId, pin))));
		// This handler takes no endpoint tag; only this call uses it.
		return parseXml(xml, new MyFormDataXmlParserHandler(context));
	}

	/** get-task: replaces the stored tasks and shifts. */
	public XmlResponse getTasks(Context context, String deviceId, String pin)
			throws IOException, NonHttp200Exception, ParserConfigurationException, SAXException {
		String xml = readString(apiService.getActivity(AUTH, body(new RequestGetTasks(deviceId, pin))));
		// The same handler class parses get-task and submit-task replies, told apart by this tag.
		return parseXml(xml, new MyActivityDataXmlParserHandler(context, "get-task"));
	}

	/** submit-task: marks a task done. */
	public XmlResponse submitTask(Context context, String deviceId, String pin, String taskId, String notifyTime,
			String shiftId, String areaId, double latitude, double longitude, String personnelId)
			throws IOException, NonHttp200Exception, ParserConfigurationException, SAXException {
		RequestSubmitTask request = new RequestSubmitTask(deviceId, pin, taskId, notifyTime, shiftId, areaId,
				latitude, longitude, personnelId);
		String xml = readString(apiService.submitActivity(AUTH, body(request)));
		// Coordinates and ids are posted, but the reply is read by the task handler rather than
		// MyXmlParserHandler.
		return parseXml(xml, new MyActivityDataXmlParserHandler(context, "submit-task"));
	}

	/**
	 * submit-form, or update-report when a submitted report is edited. The form data comes with its
	 * image field left open (see generatePartialJsonIfThereArePhotos); the uploaded image names close it.
	 */
	public XmlResponse submitForm(Context context, String deviceId, String pin, String formId, String draftId,
			String formData, String submitTime, Vector<String> attachments, String scanJson, double latitude,
			double longitude, List<String> imageNames, String audioName, String videoName, String personnelId,
			String mapTaskId, String formSubmittedId, String docName)
			throws IOException, NonHttp200Exception, ParserConfigurationException, SAXException {
		// A non-empty formSubmittedId makes this an edit. For example, "" gives submit-form
		// through submitForm, while "42" gives update-report through submitUpdateForm. The
		// endpoint name is also placed in the request body and used as the handler tag.
		boolean isReportUpdate = !TextUtils.isEmpty(formSubmittedId);
		String endpoint = isReportUpdate ? "update-report" : "submit-form";
		// Images reach this request only as names folded into the form data by completeFormData;
		// an empty scanJson is sent as "[]".
		RequestSubmitForm request = new RequestSubmitForm(deviceId, pin, formId, draftId,
				completeFormData(formData, imageNames), submitTime, jsonOrEmptyArray(scanJson), audioName, videoName,
				latitude, longitude, personnelId, mapTaskId, formSubmittedId, endpoint, docName);
		Call<String> call = isReportUpdate ? apiService.submitUpdateForm(AUTH, body(request))
				: apiService.submitForm(AUTH, body(request));
		// Both branches share one parse path; the tag tells the handler which endpoint replied.
		return parseXml(readString(call), new MyXmlParserHandler(context, endpoint));
	}

	/** get-drafts: replaces the stored drafts. */
	public XmlResponse getDrafts(Context context, String deviceId, String pin) throws IOException, NonHttp200Exception {
		String json = readString(apiService.getDrafts(AUTH, body(new RequestGetDrafts(deviceId, pin))));
		// readJsonReply throws on a null or empty envelope, so such a reply never clears the
		// stored drafts.
		XmlResponse response = readJsonReply(json);
		if (response.isSuccess()) {
			MoboDatabase database = MoboDatabase.getInstance();
			// Deleting first makes the stored set match the reply exactly, including drafts that
			// were removed on the server.
			database.deleteAllDraftsData();
			for (JsonElement element : readJsonDataArray(json)) {
				JsonObject draft = element.getAsJsonObject();
				// Missing or null keys become empty strings through text(); the fourth column is
				// always written empty.
				database.insertDraftData(text(draft, "audio"), text(draft, "draftId"), text(draft, "draftName"),
						"", text(draft, "form"), text(draft, "formId"), text(draft, "formName"),
						text(draft, "image"), text(draft, "scans"), text(draft, "video"));
			}
		}
		return response;
	}

	/** update-draft: saves a draft (new when draftId is empty), or deletes it when isDelete is "1". */
	public XmlResponse updateDraft(Context context, String deviceId, String pin, String formId, String formData,
			Vector<String> attachments, String scanJson, List<String> imageNames, String audioName, String videoName,
			String personnelId, String docName, String draftId, String draftName, String isDelete)
			throws IOException, NonHttp200Exception {
		// Image names travel twice: joined into the image field, and spliced into the form data by
		// completeFormData.
		RequestUpdateDraft request = new RequestUpdateDraft(pin, draftId, draftName, formId,
				completeFormData(formData, imageNames), audioName, videoName, join(imageNames), docName,
				jsonOrEmptyArray(scanJson), isDelete, personnelId, deviceId, "update-draft");
		// Only the envelope outcome is returned; this method leaves the local draft table as it
		// is.
		return XmlResponse.fromJson(read(apiService.submitUpdateDraft(AUTH, body(request))));
	}

	// endregion

	// region Profiles and personnel

	/** get-profile: replaces the stored profiles. */
	public XmlResponse getProfiles(String deviceId, String pin) throws IOException, NonHttp200Exception {
		String json = readString(apiService.getProfiles(AUTH, body(new RequestGetProfiles(deviceId, pin))));
		XmlResponse response = readJsonReply(json);
		if (response.isSuccess()) {
			// The data field is itself JSON text, so it is parsed again into the profile list
			// before MoboRepo saves it.
			MoboRepo.getInstance().saveProfiles(gson.fromJson(readJsonData(json), GetProfileListResponse.class));
		}
		return response;
	}

	/** update-profile: a new profile. */
	public XmlResponse addProfile(String deviceId, String pin, Profile profile) throws IOException, NonHttp200Exception {
		// Returns only the envelope outcome; the stored profiles are not updated here.
		return XmlResponse.fromJson(read(apiService.addProfile(AUTH, body(new RequestAddProfile(deviceId, pin, profile)))));
	}

	/** update-profile: a new personnel (empty personnelId) or the details of an existing one. */
	public XmlResponse addPersonnel(String deviceId, String pin, String loginType, String personnelId, Profile profile,
			String photo) throws IOException, NonHttp200Exception {
		RequestAddPersonnel request = new RequestAddPersonnel(deviceId, pin, loginType, personnelId, profile, photo);
		// Sent through ApiService.addPersonnel, while addNotifyVia below uses updateProfile.
		return XmlResponse.fromJson(read(apiService.addPersonnel(AUTH, body(request))));
	}

	/** update-profile: how a personnel is notified. */
	public XmlResponse addNotifyVia(String deviceId, String pin, String loginType, String personnelId, String notifyVia)
			throws IOException, NonHttp200Exception {
		RequestAddNotifyVia request = new RequestAddNotifyVia(deviceId, pin, loginType, personnelId, notifyVia);
		return XmlResponse.fromJson(read(apiService.updateProfile(AUTH, body(request))));
	}

	// endregion

	// region Scans, incidents, time, alerts

	/** submit-scan: a scanned checkpoint. */
	public XmlResponse submitScan(Context context, String deviceId, String pin, String locationId, String scanTime,
			double latitude, double longitude, String locationName, String personnelId, String timesheetId)
			throws IOException, NonHttp200Exception, ParserConfigurationException, SAXException {
		// The request takes scanTime before locationId, the reverse of this method's parameter
		// order.
		RequestSubmitScan request = new RequestSubmitScan(deviceId, pin, scanTime, locationId, latitude, longitude,
				locationName, personnelId, timesheetId);
		String xml = readString(apiService.submitScan(AUTH, body(request)));
		return parseXml(xml, new MyXmlParserHandler(context, "submit-scan"));
	}

	/** get-nfc: adds the NFC tags to the stored scan points. */
	public XmlResponse getScannedNFCTagList(Context context, String deviceId, String pin)
			throws IOException, NonHttp200Exception, ParserConfigurationException, SAXException {
		String xml = readString(apiService.getScannedNFCList(AUTH, body(new RequestNFCTagList(deviceId, pin))));
		return parseXml(xml, new MyXmlParserHandler(context, "get-nfc"));
	}

	/** submit-alert: an incident report with the names of its uploaded media. */
	public XmlResponse submitIncident(Context context, String deviceId, String pin, String guardName,
			String description, String incidentTime, String locationId, String areaId, String emailIds,
			double latitude, double longitude, List<String> imageNames, String audioName, String videoName)
			throws IOException, NonHttp200Exception, ParserConfigurationException, SAXException {
		// Image names are joined with commas; for example, [a.jpg, b.jpg] gives "a.jpg,b.jpg", and
		// null gives "".
		RequestSubmitIncident request = new RequestSubmitIncident(deviceId, pin, guardName, description,
				incidentTime, locationId, areaId, emailIds, latitude, longitude, join(imageNames), audioName,
				videoName);
		String xml = readString(apiService.submitAlert(AUTH, body(request)));
		return parseXml(xml, new MyXmlParserHandler(context, "submit-alert"));
	}

	/** submit-timesheet: a clock in, out or break; the reply carries the timesheet id. */
	public XmlResponse submitTimeTracking(String deviceId, String pin, String personnelId, String description,
			String entryType, String time, double latitude, double longitude, String personId, String imageName,
			String customFieldValue, String tagId) throws IOException, NonHttp200Exception {
		RequestSubmitTimeTracking request = new RequestSubmitTimeTracking(deviceId, pin, personnelId, description,
				entryType, time, latitude, longitude, personId, imageName, customFieldValue, tagId);
		// Nothing is stored here; the caller reads the outcome from the returned response.
		return XmlResponse.fromJson(read(apiService.submitTimeTracking(AUTH, body(request))));
	}

	/** get-person-info: a person's name, pay rate and worked time. */
	public XmlResponse GetPersonTimeInfo(String deviceId, String pin, String personnelId, String timezone)
			throws IOException, NonHttp200Exception {
		JsonResponse info = read(apiService.GetPersonTimeInfo(AUTH,
				body(new RequestGetPersonTimeInfo(deviceId, pin, personnelId, timezone))));
		XmlResponse response = XmlResponse.fromJson(info);
		if (response.isSuccess()) {
			// First and last names are joined by one space; a null part shows as "null" through
			// string concatenation.
			User.setPrefsOrgFirlasName(info.getfirst_name() + " " + info.getlast_name());
			User.setPrefsOrgPayRate(info.getpay_rate());
			User.setPrefsOrgDayWork(info.getlast_day_total_work());
			User.setPrefsOrgWeekWork(info.getlast_week_total_work());
		}
		return response;
	}

	/** panic-alert: an SOS from this device at its last known location. */
	public XmlResponse sendPanicAlert(String deviceId, String pin, String personnelId)
			throws IOException, NonHttp200Exception {
		// The position comes from LocationUtils, not the caller, and the request takes personnelId
		// before pin, unlike this method's parameters.
		RequestSendPanicAlert request = new RequestSendPanicAlert(deviceId, personnelId, pin,
				LocationUtils.getLatitude(), LocationUtils.getLongitude());
		return XmlResponse.fromJson(read(apiService.sendPanicAlert(AUTH, body(request))));
	}

	/** gps-polling: this device's position. */
	public XmlResponse submitGpsPolling(String deviceId, String pin, String submitTime, double latitude,
			double longitude) throws IOException, NonHttp200Exception {
		RequestSubmitGpsPolling request = new RequestSubmitGpsPolling(deviceId, pin, submitTime, latitude, longitude);
		// Coordinates go as doubles here, while getMapList sends them as strings.
		return XmlResponse.fromJson(read(apiService.submitGPSPolling(AUTH, body(request))));
	}

	// endregion

	// region Notifications and devices

	/** get-notification: the notifications sent to this device. */
	public GetNotificationListResponse getNotificationList(Context context, String deviceId, String pin)
			throws IOException, NonHttp200Exception {
		String json = readString(apiService.getNotification(AUTH, body(new RequestNotificationData(deviceId, pin))));
		XmlResponse response = readJsonReply(json);
		// Unlike the other JSON fetches, a failed envelope is thrown as NonHttp200Exception with
		// the server message, since the return type has no room for an outcome.
		if (!response.isSuccess()) {
			throw new NonHttp200Exception(response.getMessage());
		}
		GetNotificationListResponse notifications = new GetNotificationListResponse();
		// Each notification is read field by field, with missing keys as empty strings; nothing is
		// stored, so the returned list is the only result.
		for (JsonElement element : readJsonDataArray(json)) {
			JsonObject n = element.getAsJsonObject();
			notifications.add(new Notification(text(n, "push_messages_id"), text(n, "title"), text(n, "submitTime"),
					text(n, "message"), text(n, "status")));
		}
		return notifications;
	}

	/**
	 * update-notification: status changes, already a JSON array. Declares the parser exceptions that
	 * its callers catch.
	 */
	public XmlResponse submitUpdateNotification(Context context, String notificationsJson)
			throws IOException, ParserConfigurationException, SAXException, NonHttp200Exception {
		// body(String) sends the caller's text untouched, with no request model around it, so it
		// must already be the complete body.
		return XmlResponse.fromJson(read(apiService.updateNotification(AUTH, body(notificationsJson))));
	}

	/** send-notification: a message to the chosen devices. */
	public XmlResponse sendMessageNotification(String deviceId, String pin, String selectedDeviceIds, String message,
			String personnelId) throws IOException, NonHttp200Exception {
		// The request takes selectedDeviceIds before pin, unlike this method's parameters.
		RequestSendNotificationMessage request = new RequestSendNotificationMessage(deviceId, selectedDeviceIds, pin,
				message, personnelId);
		return XmlResponse.fromJson(read(apiService.sendNotification(AUTH, body(request))));
	}

	/** get-device: the organisation's devices and the people using them, for the device pickers. */
	public XmlResponse getDeviceListForNotification(Context context, String deviceId, String pin)
			throws IOException, NonHttp200Exception {
		String json = readString(apiService.getDeviceList(AUTH, body(new RequestDeviceList(deviceId, pin))));
		XmlResponse response = readJsonReply(json);
		if (response.isSuccess()) {
			// The data text is expected to be an object holding two arrays, devices and personnel.
			JsonObject data = JsonParser.parseString(readJsonData(json)).getAsJsonObject();
			GetDeviceListResponse devices = new GetDeviceListResponse();
			for (JsonElement element : data.getAsJsonArray("devices")) {
				JsonObject d = element.getAsJsonObject();
				devices.add(new DeviceListItems(text(d, "device_id"), text(d, "udid"), text(d, "device_name")));
			}
			GetPersonDeviceListResponse persons = new GetPersonDeviceListResponse();
			for (JsonElement element : data.getAsJsonArray("personnel")) {
				JsonObject p = element.getAsJsonObject();
				// A person's device_id is a JSON array, so Gson maps it straight to String[]; a
				// person on two devices gets a two-element array.
				String[] deviceIds = gson.fromJson(p.get("device_id"), String[].class);
				persons.add(new PersonsDeviceListItems(deviceIds, text(p, "personnel_id"), text(p, "first_name"),
						text(p, "last_name")));
			}
			// Both lists are published through static fields only on success, replacing whatever a
			// previous call left there.
			DeviceListViewModel.deviceListItems = devices;
			PersonnalListDeviceViewModel.personalListItems = persons;
		}
		return response;
	}

	// endregion

	// region Map

	/** get-map-list: one page of map markers with their tasks, and the number of pages. */
	public XmlResponse getMapList(Context context, String deviceId, String pin, String personnelId, String pageNo,
			double latitude, double longitude, String status) throws IOException, NonHttp200Exception {
		// Coordinates are sent as decimal strings; for example, 51.5 becomes "51.5".
		RequestGetMapList request = new RequestGetMapList(deviceId, pin, personnelId, String.valueOf(latitude),
				String.valueOf(longitude), pageNo, status);
		String json = readString(apiService.getMapList(AUTH, body(request)));
		XmlResponse response = readJsonReply(json);
		if (response.isSuccess()) {
			JsonObject data = JsonParser.parseString(readJsonData(json)).getAsJsonObject();
			// Written in full because the imported User is the data-model class that holds
			// preferences.
			Vector<com.mimedor.navdemo.ui.clusterRenderer.User> markers = new Vector<>();
			for (JsonElement element : data.getAsJsonArray("markers")) {
				JsonObject m = element.getAsJsonObject();
				Vector<UserTaskList> tasks = new Vector<>();
				for (JsonElement taskElement : m.getAsJsonArray("tasks")) {
					JsonObject t = taskElement.getAsJsonObject();
					tasks.add(new UserTaskList(text(t, "title"), text(t, "status"), text(t, "address"),
							text(t, "task_id"), text(t, "latitude"), text(t, "longitude"), text(t, "distance"),
							text(t, "sequence")));
				}
				// Marker coordinates arrive as strings. They are parsed for the LatLng and also
				// kept as the original text; an empty or non-numeric value makes parseDouble throw
				// NumberFormatException, which propagates to the caller.
				LatLng position = new LatLng(Double.parseDouble(text(m, "latitude")),
						Double.parseDouble(text(m, "longitude")));
				// The last argument is the marker's index within this page: markers.size() before
				// the add, so the first marker gets 0 and the second 1.
				markers.add(new com.mimedor.navdemo.ui.clusterRenderer.User(text(m, "title"), position,
						text(m, "address"), text(m, "task_id"), text(m, "latitude"), text(m, "longitude"),
						text(m, "distance"), tasks, markers.size()));
			}
			// The page's markers replace the fragment's static list, and total_page, read as an
			// int, goes to preferences.
			OptionsFragment.vectorGoogleMapUser = markers;
			User.setPrefsForTotalPageOfMapData(data.get("total_page").getAsInt());
		}
		return response;
	}

	/** get-task-data: a map task's metadata, its form and the report submitted for it. */
	public XmlResponse getMapUserTaskData(Context context, String deviceId, String pin, String taskId)
			throws IOException, NonHttp200Exception {
		String json = readString(apiService.getMapTaskData(AUTH, body(new RequestGetMapUserTask(deviceId, pin, taskId))));
		XmlResponse response = readJsonReply(json);
		if (response.isSuccess()) {
			Vector<UserTaskData> taskData = new Vector<>();
			for (JsonElement element : readJsonDataArray(json)) {
				JsonObject d = element.getAsJsonObject();
				// is_form_in_review is read as a number, unlike the text fields, and the fifth
				// field is always passed empty.
				taskData.add(new UserTaskData(text(d, "task_metadata"), text(d, "form_data"),
						d.get("is_form_in_review").getAsInt(), text(d, "task_id"), "",
						text(d, "form_submitted_id"), text(d, "form_submitted_data"), text(d, "form_html_data")));
			}
			// Published through the renderer's static field, replacing the previous task's data.
			MarkerClusterRenderer.vectorUserTaskData = taskData;
		}
		return response;
	}

	// endregion

	// region Helpers

	private static RequestBody body(ABaseRequest request) {
		// Each request model serialises itself through getJson; because the body is already a
		// RequestBody, Retrofit's converters do no work on the way out.
		return body(request.getJson());
	}

	private static RequestBody body(String json) {
		// The content type comes from ApiService.HEADER_CONTENT_TYPE, so changing it there changes
		// every call.
		return RequestBody.create(MediaType.parse(ApiService.HEADER_CONTENT_TYPE), json);
	}

	private static String readString(Call<String> call) throws IOException, NonHttp200Exception {
		// execute blocks until the reply arrives or an IOException is thrown; no retry is made.
		Response<String> response = call.execute();
		if (!response.isSuccessful()) {
			// The whole Response goes into the exception, whereas read passes only the error body
			// text.
			throw new NonHttp200Exception(response);
		}
		// A 2xx reply with no body returns null here; readJsonReply turns that into an "Empty
		// response" failure, since Gson yields null for null text.
		return response.body();
	}

	private static <T> T read(Call<T> call) throws IOException, NonHttp200Exception {
		Response<T> response = call.execute();
		if (!response.isSuccessful()) {
			// string() consumes the error body; the null check covers replies that have none.
			throw new NonHttp200Exception(response.errorBody() == null ? null : response.errorBody().string());
		}
		// A 2xx reply with no parsed body is also a failure, so callers of read never receive
		// null.
		if (response.body() == null) {
			throw new NonHttp200Exception("Empty response");
		}
		return response.body();
	}

	/** Runs a SAX handler over an XML reply; its element names are read as local names. */
	private static XmlResponse parseXml(String xml, ABaseHandler handler)
			throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness is what fills localName in the handler callbacks; without it, SAX
		// may pass empty local names.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
		// The handler builds its outcome during parse, so getResponse is read only after parse
		// returns.
		return handler.getResponse();
	}

	/** The code and message of a JSON reply. */
	private XmlResponse readJsonReply(String json) throws NonHttp200Exception {
		JsonResponse reply = gson.fromJson(json, JsonResponse.class);
		// Gson returns null for empty text. That case, and an envelope that isEmpty reports as
		// empty, both become an "Empty response" exception rather than a false outcome.
		if (reply == null || reply.isEmpty()) {
			throw new NonHttp200Exception("Empty response");
		}
		return XmlResponse.fromJson(reply);
	}

	/** The "data" text of a JSON reply, itself JSON. */
	private String readJsonData(String json) {
		// The whole reply is parsed again with the data-carrying type, and callers parse the
		// returned text once more, so one data reply is read up to three times.
		JsonResponseWithData reply = gson.fromJson(json, JsonResponseWithData.class);
		return reply.getJsonData();
	}

	private JsonArray readJsonDataArray(String json) {
		// getAsJsonArray throws IllegalStateException when the data is not an array, for example
		// an object or a bare string.
		return JsonParser.parseString(readJsonData(json)).getAsJsonArray();
	}

	private static String text(JsonObject object, String key) {
		JsonElement value = object.get(key);
		// Returns "" for a missing key or JSON null, so models never receive null; numbers come
		// back as text, for example 12 becomes "12".
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private static String join(List<String> names) {
		// Both a null list and an empty list give ""; [a, b] gives "a,b", with no spaces.
		return names == null ? "" : TextUtils.join(",", names);
	}

	private static String jsonOrEmptyArray(String json) {
		// Both null and "" become "[]", so an absent scan list is sent as an empty array.
		return TextUtils.isEmpty(json) ? "[]" : json;
	}

	/** Closes the image field that the form screens leave open, with the uploaded image names. */
	private static String completeFormData(String formData, List<String> imageNames) {
		// Null or empty form data is sent as an empty object text.
		if (TextUtils.isEmpty(formData)) {
			return "{}";
		}
		// Form data that already ends in a brace is taken as complete and sent unchanged; the
		// image names are then left out of it.
		if (formData.endsWith("}")) {
			return formData;
		}
		// Otherwise the names are appended, then the string and the object are closed. For
		// example, {"f":"1","img":" with [a.jpg, b.jpg] becomes {"f":"1","img":"a.jpg,b.jpg"}.
		return formData + join(imageNames) + "\"}";
	}

	// endregion
}
