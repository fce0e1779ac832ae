/*
 * Turns a login or PIN-check XML response into stored app state. Single-value tags go straight to
 * User setters at their end tags. Location, area and personnel records are built up in fields over
 * several end tags, then written to the database when their container tag closes (Metadata,
 * areaInfo, personnel_info). For the "validate-pin" call, startDocument first clears scanpoints,
 * tags, the logo URL and the PIN/domain list, so this response replaces them. All tag matching
 * uses localName and ignores case, and a record's fields must come before its container's closing
 * tag to be included.
 */
package com.mimedor.navdemo.api.xmlparser;

import android.content.Context;
import android.util.Log;

import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.login.LoginViewModel;

import mobi.belvolix.lib.utils.debug.CrashLog;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MyXmlParserHandler extends ABaseHandler {

    /**
     * Pending scanpoint, filled by QRCodeId, Name, EnableMetaData, Description and the
     * MetaKey/MetaValue pairs, and reset to these defaults after each Metadata insert.
     */
    private String locationQrId;
    private String locationName = "";
    private String enableMetaData = "0";
    private String description = "";
    private String metadata = "";

    /**
     * Pending area, filled by areaId and areaName and written at areaInfo.
     */
    private String areaId;
    private String areaName = "";

    /**
     * Pending personnel record, written and reset at personnel_info; personnel_id must hold a
     * decimal integer by then, since it goes through Integer.parseInt, which throws
     * NumberFormatException otherwise.
     */
    private String personnelId = "";
    private String personnelFirstName = "";
    private String personnelLastName = "";
    private String personnelEmail = "";
    private String personnelPhone = "";
    private String personnelEmployeeId = "";
    private String personnelTitle = "";
    private String personnelPersonId = "";
    private String personnelSecretCode = "";
    private String personnelFavoriteColor = "";
    private String personnelNotifyvia = "";
    private String personnelPhotoLink = "";
    private String personnelTimeAndScheduling ="";
    private String personnelDob = "";
    /**
     * Only "validate-pin" (in any case) changes behaviour here, in the constructor and in
     * startDocument.
     */
    private String whichApiCalled;




    public MyXmlParserHandler(Context context, String whichApiCalled) {
        super(context);
        this.whichApiCalled = whichApiCalled;
        // For validate-pin the two ID fields start as "" instead of null, so a record closed
        // without QRCodeId or areaId is inserted with an empty ID rather than null.
        if ("validate-pin".equalsIgnoreCase(whichApiCalled)) {  // since the tags are non repetitive clear them
            locationQrId = "";
            locationName = "";
            description = "";
                    enableMetaData = "0";
                    metadata = "";
                    areaId = "";
                    areaName = "";
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Runs before any element, so the wipe happens before this response's scanpoints, tags and
        // PIN/domain list are added; the list is set to "" so that a domain tag with no preceding
        // pin tag falls back to User.getPin().
        if ("validate-pin".equalsIgnoreCase(whichApiCalled)) {
            database.deleteAllScanpoints();
            database.deleteAllTags();
            User.clearLogoUrl();
            User.setPrefsPinDomainForMore("");//PIN
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        super.startElement(uri, localName, qName, attributes);

        //clear
        currentElementValue = "";  // for fixing the values used later for next tag
        // Records the open element; the matching in endElement uses the localName passed there,
        // not this field.
        currentTag = localName;

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        super.endElement(uri, localName, qName);

        if (localName.equalsIgnoreCase("SubId")) {
            User.setS3Bucket(currentElementValue);
        }

        if (localName.equalsIgnoreCase("Logo")) {
            User.setLogoUrl(currentElementValue);
        }


        // A LoginType of "1" drops stored org profiles and copies the current PIN to the org PIN;
        // the type is stored in every case, and personnel_info checks it, so LoginType must come
        // before any personnel_info in the document to apply to them.
        if (localName.equalsIgnoreCase("LoginType")) {
            if (currentElementValue.equalsIgnoreCase("1")) {
                database.deleteAllorgProfiles();
                User.setPinOrg(User.getPin());//Organization PIN
            }
            User.setUserType(currentElementValue);//0 or 1
        }

        if (localName.equalsIgnoreCase("is_mobo_patrol")) {  //extra
            User.setMoboPatrolUserType(currentElementValue);//0 or 1, if 0 then dont show the screen
        }

        if (localName.equalsIgnoreCase("mobo_patrol_site_pin")) {//extra
            User.setMoboPatrolUserPin(currentElementValue);
        }

        if (localName.equalsIgnoreCase("time_tag_enabled")) {  //extra
            User.setMoboTimeTagEnabled(currentElementValue);//1 or 0
        }
        if (localName.equalsIgnoreCase("time_tag_label")) {  //extra
            User.setMoboTimeTagLabel(currentElementValue);//Check In
        }

        // time_and_scheduling is matched twice: here it becomes a User setting, and further down
        // it also fills the pending personnel record.
        if (localName.equalsIgnoreCase("time_and_scheduling")) {  //extra
            User.setUserTimeScheduling(currentElementValue);
        }
        if (localName.equalsIgnoreCase("sitemap")) {  // extra
            User.setUserUserSiteMap(currentElementValue);
        }
        if (localName.equalsIgnoreCase("support_link")) {  //extra
            User.setSupportLink(currentElementValue);
        }

        if (localName.equalsIgnoreCase("QRCodeId")) {
            locationQrId = currentElementValue;
        }

        // Any element named Name, wherever it sits, overwrites the pending location name.
        if (localName.equalsIgnoreCase("Name")) {
            locationName = currentElementValue;
        }

        if (localName.equalsIgnoreCase("EnableMetaData")) {
            enableMetaData = currentElementValue;
        }

        if (localName.equalsIgnoreCase("Description")) {
            if(null != currentElementValue) {
                description = currentElementValue;
            } else {
                description = "";
            }
        }

        // Pairs are appended as key:value lines; for example, MetaKey "floor" then MetaValue "2"
        // adds "floor:2\n", and several pairs build one multi-line string for the current
        // scanpoint.
        if (localName.equalsIgnoreCase("MetaKey")) {
            if(null != currentElementValue) {
                metadata += currentElementValue + ":";
            }
        }

        if (localName.equalsIgnoreCase("MetaValue")) {
            if(null != currentElementValue) {
                metadata += currentElementValue + "\n";
            }
        }

        // Closing Metadata writes the pending scanpoint and restores the defaults, so values from
        // one location never carry into the next; any field not sent for a location is inserted
        // with its default.
        if (localName.equalsIgnoreCase("Metadata")) {
            database.insertScanpoint(locationQrId, locationName, enableMetaData, metadata, description);

            locationQrId = "";
            locationName = "";
            enableMetaData = "0";
            metadata = "";
            description = "";
        }


         if (localName.equalsIgnoreCase("areaId")) {
            areaId = currentElementValue;
        }
        if (localName.equalsIgnoreCase("areaName")) {
            areaName = currentElementValue;
        }

        // Closing areaInfo inserts the pending area and clears both fields for the next one.
        if (localName.equalsIgnoreCase("areaInfo")) {
            database.insertTag(areaId, areaName);

            areaId = "";
            areaName = "";
        }

        if (localName.equalsIgnoreCase("gps_polling")) {  //extra  GPS Polling
            User.setGPSPollingONOff(currentElementValue);//0 or 1 means no or yes
        }
        if (localName.equalsIgnoreCase("polling_interval")) {  //extra
            User.setGPSPollingInterval(currentElementValue);//5,15,30,60 or 180 in minuts
        }
        ///for processing user timing changes

        if (localName.equalsIgnoreCase("time_employee_id")) {  //extra   Time Personnel Id
            User.setPrefsTimeEmployeeIdONOff(currentElementValue);//0 or 1 means no or yes
        }
        if (localName.equalsIgnoreCase("time_person_image")) {  //extra   Personnel  Image
            User.setPrefsTimePersonImageONOff(currentElementValue);//0 or 1 means no or yes
        }

        if (localName.equalsIgnoreCase("scan_type")) {  //extra
            User.setPrefsScanType(currentElementValue);//1 or 2 means qr or barcode
        }
        if (localName.equalsIgnoreCase("is_time_visible")) {  //extra
            User.setPrefsIsTimeVisble(currentElementValue);//0 or 1 means no or yes
        }
        if (localName.equalsIgnoreCase("is_personnel_visible")) {  //extra
            User.setPrefsIsPersonnelVisble(currentElementValue);//0 or 1 means no or yes
        }

        if (localName.equalsIgnoreCase("is_alert_visible")) {  //extra
            User.setPrefsIsAlertVisible(currentElementValue);//0 or 1 means no or yes
        }

        if (localName.equalsIgnoreCase("image_option")) {  //extra   Personnel  Image
            User.setPrefsImageSelectionOption(currentElementValue);// capture photo -  photo library
        }

        if (localName.equalsIgnoreCase("landing_screen")) {  //extra   Landing Page
            User.setPrefsLandingScreen(currentElementValue);// Time Sheet or Personnel or QrScanner or funicon(Each Function = Time Sheet, Users, Directory, Trainings)
        }
        if (localName.equalsIgnoreCase("person_reporting")) {  //extra   Personnel
            User.setPrefsPersonnalSelection(currentElementValue);// 1,2 or 3 ( 1: assigned personnel, 2: All Personnel, 3 manuall seleted personnel)
        }
        if (localName.equalsIgnoreCase("panic_button")) {  //extra   panic_btn
            User.setPrefsPenicButton(currentElementValue);
        }
        if (localName.equalsIgnoreCase("panic_type")) {  //extra   panic_btn
            User.setPrefsPenicType(currentElementValue);
        }
        if (localName.equalsIgnoreCase("panic_type_value")) {  //extra   panic_btn
            User.setPrefsPenicTypeValue(currentElementValue);
        }

        if (localName.equalsIgnoreCase("time_custom_field_name")) {  //extra   Time Custom Fields
            User.setPrefsTimeCustomFieldName(currentElementValue);// Job Title
        }
        if (localName.equalsIgnoreCase("time_custom_field_value")) {  //extra   Time Custom Fields
            User.setPrefsTimeCustomFieldValue(currentElementValue);//not part of our logic, just save it
        }
        if (localName.equalsIgnoreCase("time_custom_field_require")) {  //extra   Time Custom Fields
            User.setPrefsTimeCustomFieldRequired(currentElementValue);//0 or 1 not part of our logic
        }
        if (localName.equalsIgnoreCase("time_custom_field_enable")) {  //extra   Time Custom Fields
            User.setPrefsTimeCustomFieldEnable(currentElementValue);//0 or 1 not part of our logic
        }
        if (localName.equalsIgnoreCase("Identity_Pool")) {  //extra
            User.setPrefsCOGNITO_IDENTITY_POOL(currentElementValue);
        }
        if (localName.equalsIgnoreCase("OrganizationId")) {  //extra
            User.setPrefsOrganizationId(currentElementValue);
        }
        // A pin tag replaces the stored PIN/domain list with the new PIN, so later domain tags
        // append to it; the value is posted to LoginViewModel.pin only when that static is
        // non-null.
        if (localName.equalsIgnoreCase("pin")) {  // extra
            User.setSwitchedAccountPin(currentElementValue);//New PIN
            User.setPrefsPinDomainForMore(currentElementValue);//PIN
            if (LoginViewModel.pin != null) {
                LoginViewModel.pin.postValue(currentElementValue);//New PIN
            }
            CrashLog.log("New PIN");
        }
        // Each domain is appended to the comma-separated list: with a stored list "P" and domains
        // "d1" then "d2", it becomes "P,d1" and then "P,d1,d2"; if the list is null or blank,
        // User.getPin() is the base instead. setDomainForPin receives the list as it was before
        // this append (or the PIN) together with the new domain.
        if (localName.equalsIgnoreCase("domain")) {  //extra
            String allDomains = User.getPrefsPinDomainForMore();
            if (allDomains != null && allDomains.trim().length() > 0) {
                User.setPrefsPinDomainForMore(allDomains + "," + currentElementValue);//PIN
            } else {
                allDomains = User.getPin();//PIN
                User.setPrefsPinDomainForMore(allDomains + "," + currentElementValue);//PIN
            }
            CrashLog.log("New PIN With Domain" + currentElementValue);
            User.setDomainForPin(allDomains, currentElementValue);
            if (LoginViewModel.domain != null) {
                LoginViewModel.domain.postValue(currentElementValue);//New Domain
            }
        }
        if (localName.equalsIgnoreCase("is_canvass")) {  //extra
            User.setPrefsForCanvas(currentElementValue);//1 or 0 use for check canvass
        }

        if (localName.equalsIgnoreCase("personnel_id")) {  //extra
            personnelId = currentElementValue;
        }

        if (localName.equalsIgnoreCase("personnel_FirstName")) {
            personnelFirstName = currentElementValue;
        }

        if (localName.equalsIgnoreCase("personnel_LastName")) {
            personnelLastName = currentElementValue;
        }

        if (localName.equalsIgnoreCase("personnel_Email")) {
            personnelEmail = currentElementValue;
        }
        if (localName.equalsIgnoreCase("personnel_Phone")) {  //extra
            personnelPhone = currentElementValue;
        }
        if (localName.equalsIgnoreCase("personnel_EmployeeId")) {  //extra
            personnelEmployeeId = currentElementValue;
        }
        if (localName.equalsIgnoreCase("personnel_Title")) {  //extra
            personnelTitle = currentElementValue;
        }

        if (localName.equalsIgnoreCase("personnel_PersonId")) {  //extra
            personnelPersonId = currentElementValue;
        }
        if (localName.equalsIgnoreCase("secret_code")) {
            personnelSecretCode = currentElementValue;
        }
        if (localName.equalsIgnoreCase("notify_via")) {
            personnelNotifyvia = currentElementValue;
        }

        if (localName.equalsIgnoreCase("photo_link")) {
            personnelPhotoLink = currentElementValue;
        }
        if (localName.equalsIgnoreCase("time_and_scheduling")) {  //extra
            personnelTimeAndScheduling = currentElementValue;
        }

        if (localName.equalsIgnoreCase("favorite_color")) {  //extra
            personnelFavoriteColor = currentElementValue;
        }
        if (localName.equalsIgnoreCase("dob")) {  //extra
            personnelDob = currentElementValue;
        }

        // Logs the name of every closing tag at error level.
        Log.e(localName, "*****************");

        // The record is inserted and its fields cleared only when the stored user type is "1";
        // otherwise the values stay in the fields until the next personnel_info's tags overwrite
        // them one by one.
        if (localName.equalsIgnoreCase("personnel_info")) {
            if (User.getUserType().equalsIgnoreCase("1")) {
                database.insertOrgProfile(Integer.parseInt(personnelId) , personnelFirstName, personnelLastName, personnelEmail, personnelPhone, personnelTitle, personnelEmployeeId, personnelPersonId, personnelSecretCode,personnelFavoriteColor,personnelDob, personnelNotifyvia,personnelPhotoLink,personnelTimeAndScheduling);
                personnelId = "";
                personnelFirstName = "";
                personnelLastName = "";
                personnelEmail = "";
                personnelPhone = "";
                personnelEmployeeId = "";
                personnelTitle = "";
                personnelPersonId = "";
                personnelSecretCode = "";
                personnelNotifyvia = "";
                personnelFavoriteColor = "";
                personnelDob = "";
                personnelPhotoLink = "";
                personnelTimeAndScheduling ="";
            }
        }
        // Cleared at every end tag, so a container's own end tag sees "" unless text follows its
        // last child; this is why records are taken from the fields and not from the container's
        // text.
        currentElementValue = "";
    }

}
