/*
 * Wraps a server reply as a code, a message, a success flag and an optional timesheet ID, built
 * either from a JsonResponse or from fixed success values.
 */
package com.mimedor.navdemo.api.xmlparser;

public class XmlResponse {
    private boolean success = false;
    private String message = null;
    private String code = null;
    private int submittedTimeSheetId = 0;


    XmlResponse(String code, String message) {
        // Codes are compared as strings, and "200", "400" and "204" all count as success; any
        // other code, including null, leaves success false.
        if ("200".equals(code) || "400".equals(code) || "204".equals(code)) this.success = true;
        this.message = message;
        this.code = code;
    }
    XmlResponse(String code, String message, int submittedTimeSheetId) {
        if ("200".equals(code) || "400".equals(code) || "204".equals(code)) this.success = true;
        this.message = message;
        this.submittedTimeSheetId = submittedTimeSheetId;
        this.code = code;
    }

    public static XmlResponse forBasicSuccess () {
        return new XmlResponse("400", null);
    }

    public static XmlResponse fromJson(JsonResponse response) {
        // The constructor that takes an ID is used only for a positive ID; otherwise the ID stays
        // 0 and getSubmittedTimeSheetId returns "0".
        if ( response.getTimesheetIdResponse() >0){
            return new XmlResponse(String.valueOf(response.getResponseCode()), response.getMessage(), response.getTimesheetIdResponse());
        }else{
            return new XmlResponse(String.valueOf(response.getResponseCode()), response.getMessage());
        }
    }

    public static XmlResponse fromJsonFix() {
        return new XmlResponse("200", "");
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getSubmittedTimeSheetId() {
        return ""+ submittedTimeSheetId;
    }
}
