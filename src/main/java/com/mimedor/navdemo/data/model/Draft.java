package com.mimedor.navdemo.data.model;

import com.mimedor.navdemo.ui.basiclist.BasicListItem;

import java.io.Serializable;

/**
 * An immutable saved draft of a form, shown in lists with the draft name as header and the form
 * name as text. All eleven fields are strings read straight from the drafts table and never change
 * after construction. Its DB_TYPE_IDENTIFIER is "form", the same value Form uses.
 */
public class Draft extends BasicListItem implements Serializable {

    public static final String DB_TYPE_IDENTIFIER = "form";

    public static final String FORM_BASE_URL = "file:///android_asset/";
    public static final String FORM_CONTENT_MIME_TYPE = "text/html";
    public static final String FORM_CONTENT_ENCODING = "utf-8";
    public static final String FORM_HISTORY_NO_HISTORY = null;
    public static final String JSON_EMPTY_OBJECT = "{}";

    private final String id;
    private final String audio;
    private final String draftId;
    private final String draftName;
    private final String fields;
    private final String form;
    private final String formId;
    private final String formName;
    private final String image;
    private final String scans;
    private final String video;

    public Draft(String id, String audio, String draftId, String draftName, String fields, String form, String formId, String formName, String image, String scans, String video) {
        // The draft name becomes the header and the form name the text, so getHeader and toString
        // yield the draft name.
        super(draftName, formName);
        this.id = id;
        this.audio = audio;
        this.draftId = draftId;
        this.draftName = draftName;
        this.fields = fields;
        this.form = form;
        this.formId = formId;
        this.formName = formName;
        this.image = image;
        this.scans = scans;
        this.video = video;
    }

    /**
     * String conversion returns the header, which is the draft name.
     */
    @Override
    public String toString() {
        return getHeader();
    }

    public String getId() {
        return id;
    }

    public String getDraftId() {
        return draftId;
    }

    public String getAudio() {
        return audio;
    }

    public String getDraftName() {
        return draftName;
    }

    public String getFields() {
        return fields;
    }

    public String getForm() {
        return form;
    }

    public String getFormId() {
        return formId;
    }

    public String getFormName() {
        return formName;
    }

    public String getImage() {
        return image;
    }

    public String getScans() {
        return scans;
    }

    public String getVideo() {
        return video;
    }


}
