package com.mimedor.navdemo.data.model;

import java.util.List;

/**
 * Groups notifications under a key, such as one header with its children in an expandable list.
 * The list is held by reference, so changes the caller makes to it afterward show through
 * getChildObjectList.
 */
public class Notification_Expandable {

    public static final String DB_TYPE_IDENTIFIER = "notification";

    private String key;
    private List<Notification> notifications;

    public Notification_Expandable(String key, List<Notification> notifications) {
        this.key = key;
        this.notifications = notifications;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<Notification> getChildObjectList() {
        return notifications;
    }

    /**
     * Replaces the list read by getChildObjectList.
     */
    public void setNotificationVector(List<Notification> notifications) {
        this.notifications = notifications;
    }

}
