/*
 * Builds the payload for submitting a filled-in form, and chooses one of three field layouts based
 * on the submitted-form id and the task id. The constructor resolves the device id, turns the
 * coordinates into text and turns a null task id into an empty one. getJson and getCipher test the
 * same two conditions in the same order, so they always pick the same layout. In each layout the
 * cipher is fed the values that getJson sends, in the same order, with the cipher entry itself
 * left out.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestSubmitForm extends ABaseRequest {

    private final String deviceId;
    private final String pin;
    private final String formId;
    private final String draftId;
    private final String formData;
    private final String submitTime;
    private final String jsonScanList;
    private final String audioName;
    private final String videoName;
    private final String docName;
    private final String latitude;
    private final String longitude;
    private final String personnelId;
    private final String deviceIdInHax;
    private final String googleMapTaskId;
    private final String form_submitted_id;

    /**
     * llURL goes straight to the base constructor, where the sibling requests pass a fixed
     * literal. The caller's deviceId is used without cleanseLegacyModelNameFromDeviceId.
     */
    public RequestSubmitForm(String deviceId, String pin, String form_id, String draft_id, String form_data,
                             String submit_time, String scan_data, String audioName, String videoName,
                             double latitude, double longitude, String person_id, String m_googleMapTaskId,
                             String submittedFormId, String llURL, String docName) {
        super(llURL);

        // use the given device id only when the stored one is empty
        String temp = User.getPrefsDeviceIdInHaxStringForNewApproach();
        // The caller's id is used only when the stored value is non-null and blank. Any other
        // stored value wins, including null, which leaves deviceId null.
        if (temp != null && temp.trim().length() == 0){
            this.deviceId = deviceId;
        } else {this.deviceId = temp;}

        this.formId = form_id;
        this.pin = pin;
        this.draftId = draft_id;
        this.formData = form_data;
        this.submitTime = submit_time;
        this.jsonScanList = scan_data;
        this.audioName = audioName;
        this.videoName = videoName;
        this.docName = docName;
        // String.valueOf renders 51.5 as "51.5" and 0 as "0.0". Small magnitudes switch to
        // exponent form, so 0.0001 becomes "1.0E-4", and that text goes into both the JSON and the
        // cipher.
        this.latitude = String.valueOf(latitude);
        this.longitude = String.valueOf(longitude);
        this.personnelId = person_id;
        // This value is read through a different accessor from the one tested above. It is sent as
        // new_udid in the draft and task layouts only.
        this.deviceIdInHax = User.getPrefsDeviceIdInHaxString();

        // Storing "" instead of null lets getCipher and getJson call trim() without a
        // NullPointerException. It also means a null task id selects the draft layout.
        if (m_googleMapTaskId == null){
            this.googleMapTaskId = "";
        }
        else {
            this.googleMapTaskId = m_googleMapTaskId;
        }
        this.form_submitted_id =submittedFormId;
    }

    @Override
    protected String getCipher() {
        // A non-empty submitted-form id takes this layout even when a task id is also set. For
        // example, form_submitted_id "17" with task id "88" still lands here. A null id fails the
        // null check and falls through to the task-id test.
        if (this.form_submitted_id != null && this.form_submitted_id.length()>0){
            return getMd5Cipher(this.deviceId, this.formId, this.formData,this.getApiVersion(),this.getPlatform(),this.submitTime,this.pin,this.getTimeZone(),this.latitude,this.longitude,this.personnelId,this.googleMapTaskId,this.form_submitted_id);
        }
        else if (this.googleMapTaskId.trim().length() == 0) {
            return getMd5Cipher(this.deviceId, this.formId, this.draftId, this.formData, this.getApiVersion(), this.getPlatform(), this.submitTime, this.pin, this.getTimeZone(), this.jsonScanList, this.latitude, this.longitude, this.audioName, this.videoName, this.personnelId, deviceIdInHax, this.docName);
        } else {
            return getMd5Cipher(this.deviceId, this.formId, this.formData, this.getApiVersion(), this.getPlatform(), this.submitTime, this.pin, this.getTimeZone(), this.jsonScanList, this.latitude, this.longitude, this.audioName, this.videoName, this.personnelId, deviceIdInHax, this.googleMapTaskId,this.docName);
        }
    }

    @Override
    public String getJson() {
        if (this.form_submitted_id != null && this.form_submitted_id.length()>0){
            // This is the resubmission layout: it sends task_id and form_submitted_id, but no
            // draft_id, scanData, media names, new_udid or attachments. form_data is spliced in
            // raw rather than through getJsonKeyValue, so formData must already be JSON text. For
            // example, {"q1":"yes"} yields "form_data":{"q1":"yes"}, and a null formData produces
            // the literal text null.
            return  generateJsonArray(
                           getJsonKeyValue("device_id",this.deviceId),
                getJsonKeyValue("form_id",this.formId),
                "\"form_data\":" + this.formData,
                         getJsonKeyValue("api_version",this.getApiVersion()),
                                       getJsonKeyValue("platform",this.getPlatform()),
                                                     getJsonKeyValue("submit_time",this.submitTime),
                                                                   getJsonKeyValue("pin",this.pin),
                                                                                 getJsonKeyValue("timezone",this.getTimeZone()),
                                                                                               getJsonKeyValue("latitude",this.latitude),
                                                                                                             getJsonKeyValue("longitude",this.longitude),
                                                                                                                           getJsonKeyValue("personnel_id",this.personnelId),
                                                                                                                                         getJsonKeyValue("cipher",getCipher()),
                                                                                                                                                       getJsonKeyValue("task_id",this.googleMapTaskId),
                                                                                                                                                                     getJsonKeyValue("form_submitted_id",this.form_submitted_id));

        }
        else if (this.googleMapTaskId.trim().length() == 0){
            // The no-task layout is the only one that sends draft_id. scanData is spliced in raw
            // like form_data, so jsonScanList must itself be valid JSON text.
            return generateJsonArray(
                    getJsonKeyValue("device_id",this.deviceId),
                    getJsonKeyValue("form_id", this.formId),
                    getJsonKeyValue("draft_id",this.draftId),
                    "\"form_data\":" + this.formData,
                    getJsonKeyValue("api_version", this.getApiVersion()),
                    getJsonKeyValue("platform", this.getPlatform()),
                    getJsonKeyValue("submit_time", this.submitTime),
                    getJsonKeyValue("pin", this.pin),
                    getJsonKeyValue("timezone", this.getTimeZone()),
                    "\"scanData\":" + this.jsonScanList,
                    getJsonKeyValue("latitude", this.latitude),
                    getJsonKeyValue("longitude", this.longitude),
                    getJsonKeyValue("audioName", this.audioName),
                    getJsonKeyValue("videoName", this.videoName),
                    getJsonKeyValue("personnelId", this.personnelId),
                    getJsonKeyValue("cipher", getCipher()),
                    getJsonKeyValue("new_udid",deviceIdInHax),
                    getJsonKeyValue("attachments",this.docName));
        } else {
            // The task layout matches the draft layout minus draft_id, with task_id placed just
            // before attachments. This mirrors the extra googleMapTaskId argument in the third
            // cipher branch.
            return generateJsonArray(
                    getJsonKeyValue("device_id", this.deviceId),
                    getJsonKeyValue("form_id", this.formId),
                    "\"form_data\":" + this.formData,
                    getJsonKeyValue("api_version", this.getApiVersion()),
                    getJsonKeyValue("platform", this.getPlatform()),
                    getJsonKeyValue("submit_time", this.submitTime),
                    getJsonKeyValue("pin", this.pin),
                    getJsonKeyValue("timezone", this.getTimeZone()),
                    "\"scanData\":" + this.jsonScanList,
                    getJsonKeyValue("latitude", this.latitude),
                    getJsonKeyValue("longitude", this.longitude),
                    getJsonKeyValue("audioName", this.audioName),
                    getJsonKeyValue("videoName", this.videoName),
                    getJsonKeyValue("personnelId", this.personnelId),
                    getJsonKeyValue("cipher", getCipher()),
                    getJsonKeyValue("new_udid",deviceIdInHax),
                    getJsonKeyValue("task_id", this.googleMapTaskId),
                    getJsonKeyValue("attachments",this.docName));
        }


}}
