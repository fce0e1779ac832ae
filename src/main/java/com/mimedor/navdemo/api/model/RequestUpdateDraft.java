/*
 * Builds a draft save, update or delete request and sends it to the address the caller supplies.
 * The constructor resolves the device id and stores the draft and form values as given. getJson
 * builds one object with generateJson, and getCipher receives its fifteen non-cipher values in the
 * same order.
 */
package com.mimedor.navdemo.api.model;

import com.mimedor.navdemo.data.model.User;

public class RequestUpdateDraft extends ABaseRequest {
    private final String deviceId;
    private final String delete;
    private final String pin;
    private final String formId;
    private final String formData;
    private final String jsonScanList;
    private final String audioName;
    private final String videoName;
    private final String docName;
    private final String personnelId;
	private final String deviceIdInHax;          
    private final String draftId;
    private final String draftName;
    private final String imageName;

    /**
     * The parameter order differs from the field order. For example, m_imgName comes eighth and is
     * stored in imageName, and is_delete comes near the end and is stored in delete.
     */
    public RequestUpdateDraft(String m_pin, String id, String draft_name, String m_formId, String m_formdata,
                              String m_audioName,
                              String m_videoName,
                              String m_imgName,
                              String docName,
                              String scanDataList,
                              String is_delete,
                              String personnelIds,
                              String udid, String llURL) {
        // The base constructor gets llURL from the caller rather than a fixed literal.
        super(llURL);

		// use the given device id only when the stored one is empty
		String temp = User.getPrefsDeviceIdInHaxStringForNewApproach();
		// The caller's udid is used only when the stored value is non-null and blank. A null
		// stored value leaves deviceId null, and that value is sent as udid.
		if (temp != null && temp.trim().length() == 0){
			this.deviceId = udid;
		}else{
			this.deviceId = temp;
		}
		
        this.pin = m_pin;
        this.formId = m_formId;
        this.formData = m_formdata;
        this.jsonScanList = scanDataList;
        this.audioName = m_audioName;
        this.videoName = m_videoName;
        this.docName = docName;
        this.personnelId = personnelIds;

		this.deviceIdInHax = User.getPrefsDeviceIdInHaxString();

        this.draftId = id;
        this.draftName = draft_name;
        // is_delete is kept as text and sent unchanged as is_delete. It does not change which
        // fields are sent or hashed.
        delete = is_delete;
        this.imageName = m_imgName;

    }

    @Override
    protected String getCipher() {
        // The order runs pin, draft id, name, form id, form data, audio, video, image,
        // attachments, scans, delete flag, personnel, device, api version, platform. This mirrors
        // getJson.
        return getMd5Cipher(this.pin, this.draftId,this.draftName,this.formId, this.formData,this.audioName,this.videoName,imageName,this.docName, this.jsonScanList,this.delete,this.personnelId,this.deviceId,
                getApiVersion(),
                getPlatform());
    }


    @Override
    public String getJson() {
        // form_data and scans are spliced in raw, so formData and jsonScanList must already be
        // JSON text. For example, a scan list of [] becomes "scans":[], and a null value becomes
        // the literal null.
        return generateJson(
                this.getJsonKeyValue("pin", this.pin),
                this.getJsonKeyValue("id", this.draftId),
                this.getJsonKeyValue("draft_name", this.draftName),
                this.getJsonKeyValue("form_id", this.formId),
                "\"form_data\":" + this.formData,
                this.getJsonKeyValue("audio", this.audioName),
                this.getJsonKeyValue("video", this.videoName),
                this.getJsonKeyValue("image", this.imageName),
                this.getJsonKeyValue("attachments", this.docName),
                "\"scans\":" + this.jsonScanList,
                this.getJsonKeyValue("is_delete",this.delete),
                this.getJsonKeyValue("personnel_id",this.personnelId),
                this.getJsonKeyValue("udid",deviceId),
                this.getJsonKeyValue("api_version", this.getApiVersion()),
                this.getJsonKeyValue("platform", this.getPlatform()),
                this.getJsonKeyValue("cipher", getCipher()));
    }
}
