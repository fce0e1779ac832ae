package com.mimedor.navdemo.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;

/**
 * An outgoing notification, with Gson names mapping its fields onto the JSON keys deviceId,
 * message, title and employee_id. As a list item, its header joins message and title, and its
 * description combines message and device id through string resources. Getters return "" instead
 * of null.
 */
public class NotificationSend extends BasicListItem {
    @SerializedName("deviceId")
    private String device_id;
    @SerializedName("message")
    private String message;
    @SerializedName("title")
    private String title;
    @SerializedName("employee_id")
    private String employeeId;

    public NotificationSend(String device_id,String message,String title) {
        // The header is message then title, separated by a space. For "Hi" and "Alert" it is "Hi
        // Alert". A null part appears as "null".
        super(String.format("%1$s %2$s", message, title));
        this.message = message;
        this.device_id = device_id;
        this.title = title;
      }

    @Override
    public String getDesc() {
        boolean hasTitle = !TextUtils.isEmpty(message);
        boolean hasEmail = !TextUtils.isEmpty(device_id);

        if (hasEmail) {
            final Context c = App.getInstance().getApplicationContext();
            return !hasTitle ? c.getString(R.string.desc_profile_without_title, device_id) :
                    c.getString(R.string.desc_profile_with_title, message, device_id);
        } else {
          return hasTitle ?  message : null;
          }
    }

    public String getMessage() {

        return message != null ? message : "";
    }

    @Override
    public String getDeviceId() {

        return device_id != null ? device_id : "";
    }


}
