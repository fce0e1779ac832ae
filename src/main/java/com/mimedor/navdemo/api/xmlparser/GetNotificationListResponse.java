/*
 * A plain ArrayList of Notification items under its own named type.
 */
package com.mimedor.navdemo.api.xmlparser;

import com.mimedor.navdemo.data.model.Notification;

import java.util.ArrayList;

public class GetNotificationListResponse extends ArrayList<Notification> {
}
