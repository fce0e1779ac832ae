/*
 * A push notification list row with a checkmark icon, showing the title as header and the message
 * as text. It holds the message id, title, submit time, message and status as strings that setters
 * can replace. Its private tag helper asks MoboDatabase for a tag name and formats it with string
 * resources from the application context.
 */
package com.mimedor.navdemo.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;

public class Notification extends BasicListItem {

    public static final String DB_TYPE_IDENTIFIER = "notification";

    private String push_messages_id;
    private String title;
    private String submitTime;
    private String message;
    private String status;

    public Notification(String push_messages_id, String title, String submitTime, String message, String status) {
        // The title and message go to the base item at construction, and the setters below change
        // only this class's fields.
        super(title, message, R.drawable.selector_checkmark);
        this.push_messages_id = push_messages_id;
        this.title = title;
        this.submitTime = submitTime;
        this.message = message;
        this.status = status;
    }

    /**
     * Looks up the tag name for the given tag string in the database. It puts that name, or the
     * "no tags" resource text when the name is null or empty, into the subtext_task_tags format.
     */
    private String generateTagText(String tags) {
        // Uses the application context from App, so it needs no Activity.
        final Context c = App.getInstance().getApplicationContext();

        MoboDatabase moboDatabase = MoboDatabase.getInstance();
        String tagName = moboDatabase.getTagName(tags);

        return c.getString(R.string.subtext_task_tags,
                TextUtils.isEmpty(tagName) ? c.getString(R.string.subtext_task_tags_no_tags) : tagName);
    }

    public String getPushMessageId() {
        return push_messages_id;
    }

    public void setPushMessageId(String push_messages_id) {
        this.push_messages_id = push_messages_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
