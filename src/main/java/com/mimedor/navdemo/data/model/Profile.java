/*
 * Holds one person's record as a list row. Gson fills the fields from the JSON keys named in each
 * SerializedName, or a constructor sets them, and the superclass gets a first-plus-last label and
 * an icon resource. getDesc builds the second line from title and employee id using string
 * resources reached through the App singleton's context, so App must have an instance. The string
 * getters return an empty string for a null field, while the label and getDisplayName read the
 * fields as they are.
 */
package com.mimedor.navdemo.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;

public class Profile extends BasicListItem {
    /**
     * Each annotation names the JSON key Gson reads or writes. A Java field can be renamed without
     * touching the JSON, but changing a key string changes which JSON value fills the field.
     */
    @SerializedName("personnel_id")
    private int personnelId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email_address")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("title")
    private String title;
    @SerializedName("employee_id")
    private String employeeId;
    @SerializedName("personnel_PersonId")
    private String personid;
    @SerializedName("secret_code")
    private String secretcode;
    @SerializedName("favorite_color")
    private String favcolor;
    @SerializedName("dob")
    private String dob;
    @SerializedName("notify_via")
    private String  notify_via;
    @SerializedName("photo_link")
    private String photo_link;
    @SerializedName("time_and_scheduling")
    private String time_and_scheduling;

    /**
     * Delegates everything else to the fourteen-argument constructor, then sets the id. No other
     * constructor assigns it, so they leave it at 0.
     */
    public Profile(int personnelId, String firstName, String lastName, String email, String phone, String title, String employeeId, String personid, String secretcode, String  favcolor, String dob, String notify_via, String photo_link, String time_and_scheduling, int iconRes) {
        this(firstName, lastName, email, phone, title, employeeId, personid, secretcode, favcolor, dob, notify_via, photo_link, time_and_scheduling, iconRes);
        this.personnelId = personnelId;
    }

    /**
     * Same as the next constructor, with icon resource 0.
     */
    public Profile(String firstName, String lastName, String email, String phone, String title, String employeeId, String personid, String secretcode, String  favcolor, String dob, String notify_via, String photo_link, String time_and_scheduling) {
        this(firstName, lastName, email, phone, title, employeeId, personid, secretcode, favcolor, dob, notify_via, photo_link, time_and_scheduling, 0);
    }
    public Profile(String firstName, String lastName, String email, String phone, String title, String employeeId, String personid, String secretcode, String  favcolor, String dob, String notify_via, String photo_link, String time_and_scheduling, int iconRes) {
        // The label is first and last name joined by one space, so Ana and Reyes give "Ana Reyes";
        // String.format writes a null part as the text null.
        super(String.format("%1$s %2$s", firstName, lastName), iconRes);
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.title = title;
        this.employeeId = employeeId;
        this.personid = personid;
        this.secretcode = secretcode;
        this.favcolor = favcolor;
        this.dob = dob;
        this.notify_via = notify_via;
        this.photo_link = photo_link;
        this.time_and_scheduling = time_and_scheduling;
    }

    /**
     * With both title and employee id set, uses the with-title resource; with only the employee
     * id, the without-title resource; with only the title, the bare title; with neither, null.
     * TextUtils.isEmpty treats null and "" alike, so an empty title with employee id E7 takes the
     * without-title branch.
     */
    @Override
    public String getDesc() {
        String desc = null;
        boolean hasTitle = !TextUtils.isEmpty(title);

        if (!TextUtils.isEmpty(employeeId)) {
            // The context comes from the App singleton rather than a caller, so this branch needs
            // App already created.
            Context context = App.getInstance().getApplicationContext();

            if (hasTitle) {
                desc = context.getString(R.string.desc_profile_with_title, title, employeeId);
            } else {
                desc = context.getString(R.string.desc_profile_without_title, employeeId);
            }
        } else if (hasTitle) {
            desc = title;
        }

        return desc;
    }

    public int getPersonnelId() {
        return personnelId;
    }

    /**
     * This getter and the other string getters return "" for a null field, so callers can use the
     * result without a null check.
     */
    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getEmployeeId() {
        return employeeId == null ? "" : employeeId;
    }
    public String getPersonid() {
        return personid == null ? "" : personid;
    }

    public String getSecretcode() {
        return secretcode == null ? "" : secretcode;
    }
    public String getFavcolor() {
        return favcolor == null ? "" : favcolor;
    }
    public String getDob() {
        return dob == null ? "" : dob;
    }

    public String getNotifyVia() {
        return notify_via == null ? "" : notify_via;
    }

    public String getPhotoLink() {
        return photo_link == null ? "" : photo_link;
    }

    public String getTimeAndScheduling() {
        return time_and_scheduling == null ? "" : time_and_scheduling;
    }


    /**
     * Builds the same first-space-last text as the label from the raw fields, so it skips the
     * getters' empty-string handling.
     */
    public String getDisplayName() {
        return String.format("%1$s %2$s", firstName, lastName);
    }
}
