/*
 * A form definition shown as a list item by title, with flags that control which attachments
 * (photo, audio, video, scan, document) are shown or required. The constructor normalises two
 * inputs: an empty image field becomes null, and that null also switches the photo option off.
 * Missing JSON becomes "{}". After construction only the JSON, submit time and shift id fields can
 * change, and the shown code offers a setter only for the JSON.
 */
package com.mimedor.navdemo.data.model;

import android.text.TextUtils;

import com.mimedor.navdemo.ui.basiclist.BasicListItem;

import java.io.Serializable;

public class Form extends BasicListItem implements Serializable {

    public static final String DB_TYPE_IDENTIFIER = "form";

    public static final String FORM_BASE_URL = "file:///android_asset/";
    public static final String FORM_CONTENT_MIME_TYPE = "text/html";
    public static final String FORM_CONTENT_ENCODING = "utf-8";
    public static final String FORM_HISTORY_NO_HISTORY = null;
    public static final String JSON_EMPTY_OBJECT = "{}";

    /**
     * formContent holds the form URL passed to the constructor.
     */
    private final String formId, formContent, imageField, sitemapLink;
    private String jsonData, submitTime, shiftId;
    private final boolean showPhoto, requirePhoto,requireAudio,requireVideo, showAudio, showScan, showVideo,showDoc, requireDoc;


    public Form(String formId, String formTitle, String formUrl, String imageField, boolean requirePhoto, boolean showAudio, boolean showScan, boolean showVideo, String jsonData, String submitTime, String shiftId,boolean requireAudio,boolean requireVideo,String sitemapLink,boolean requireDoc,boolean showDoc) {
        // Only the title goes to the base item, so the form has a header and no text or icon from
        // here.
        super(formTitle);
        this.formId = formId;
        this.formContent = formUrl;
        // Null and empty image fields are both stored as null, so callers test only for null.
        if (!TextUtils.isEmpty(imageField)) {
            this.imageField = imageField;
        } else {
            this.imageField = null;
        }
        // showPhoto is derived, not passed in. An image field of "" or null gives false, and
        // "photo" gives true.
        this.showPhoto = this.imageField != null;
        this.requirePhoto = requirePhoto;
        this.requireAudio = requireAudio;
        this.requireVideo =requireVideo;
        this.sitemapLink = sitemapLink;
        this.showAudio = showAudio;
        this.showScan = showScan;
        this.showVideo = showVideo;
        this.showDoc = showDoc;
        this.requireDoc = requireDoc;
        // Missing JSON becomes "{}" so getJsonData returns a parseable object right after
        // construction.
        if (jsonData == null) {
            this.jsonData = JSON_EMPTY_OBJECT;
        } else {
            this.jsonData = jsonData;
        }
        this.submitTime = submitTime;
        this.shiftId = shiftId;
    }

    @Override
    public String toString() {
        return getHeader();
    }

    public String getFormId() {
        return formId;
    }

    public String getFormContent() {
        return formContent;
    }

    public String getImageField() {
        return imageField;
    }
    /**
     * Overrides a BasicListItem method and returns the sitemap link given at construction.
     */
    @Override
    public String getSitemapLink() {
        return sitemapLink;
    }
    public boolean showAudio() {
        return showAudio;
    }

    public boolean showPhoto() {
        return showPhoto;
    }

    public boolean requirePhoto() {
        return requirePhoto;
    }

    public boolean isRequireAudio() {
        return requireAudio;
    }

    public boolean isRequireVideo() {
        return requireVideo;
    }

    public boolean isRequireDoc() {
        return requireDoc;
    }

    public boolean showScan() {
        return showScan;
    }

    public boolean showVideo() {
        return showVideo;
    }

    public boolean showDoc() {
        return showDoc;
    }

    public String getJsonData() {
        return jsonData;
    }

    /**
     * Stores the value as given. Unlike the constructor, it does not replace null with "{}".
     */
    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

}
