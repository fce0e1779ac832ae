package com.mimedor.navdemo.ui.notification;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.StringRes;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.model.RequestUpdateNotificationData;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.Notification;
import com.mimedor.navdemo.data.model.Notification_Expandable;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * Loads this device's notifications (get-notification) into MainActivity.notifications, grouped by
 * the day they were sent, and changes a notification's status (update-notification). A change made
 * without a network is kept in the local database and sent with the offline work.
 */
public class NotificationListViewModel extends HeaderListViewModel {

    @Override
    protected void initItems() {
        showLoading(R.string.progress_loading);
        // The network call runs off the main thread. hideLoading follows the fetch whether it
        // loaded, failed or found no network.
        new Thread() {
            public void run() {
                fetchNotificationsFromAPI();
                hideLoading();
            }
        }.start();
    }

    private void fetchNotificationsFromAPI() {
        // Without a network the list shown stays as it is.
        if (!isNetworkFound()) {
            return;
        }

        try {
            List<Notification> notifications = new WebService().getNotificationList(App.getInstance(),
                    DeviceIdentifier.getInstance().getDeviceId(), User.getPin());
            showNotifications(groupByDay(notifications));
        } catch (IOException e) {
            Log.e(e.getMessage(), "*****************");
            onApiError(e);
        } catch (Exception e) {
            CrashLog.logException(e);
            onApiError(e);
        }
    }

    /**
     * Groups in the order the server lists the notifications, one group per day: the date part of
     * submitTime, e.g. "2024-05-01" for "2024-05-01 09:30:00".
     */
    private ArrayList<Notification_Expandable> groupByDay(List<Notification> notifications) {
        Map<String, List<Notification>> days = new LinkedHashMap<>();
        for (Notification notification : notifications) {
            String submitTime = notification.getSubmitTime() == null ? "" : notification.getSubmitTime();
            // Splits at the first space or "T". Both "2024-05-01 09:30:00" and
            // "2024-05-01T09:30:00" give "2024-05-01". A missing time splits to [""], so index 0
            // always exists and such notifications share the day "".
            String day = submitTime.split("[ T]")[0];
            // The LinkedHashMap keeps the days in first-seen order.
            if (!days.containsKey(day)) {
                days.put(day, new ArrayList<Notification>());
            }
            days.get(day).add(notification);
        }
        ArrayList<Notification_Expandable> groups = new ArrayList<>();
        for (Map.Entry<String, List<Notification>> day : days.entrySet()) {
            groups.add(new Notification_Expandable(day.getKey(), day.getValue()));
        }
        return groups;
    }

    /**
     * Sends the new status of the notification at position in group groupPosition, then reloads
     * the list from the server. Without a network the change is stored for the offline upload and
     * shown at once.
     */
    public void updateNotificationStatus(int position, final String status, int groupPosition) {
        // Read on the calling thread from the groups as they are shown, so position and
        // groupPosition must match MainActivity.notifications at the time of the tap.
        final Notification notification = (Notification) MainActivity.notifications.get(groupPosition).getChildObjectList().get(position);
        final RequestUpdateNotificationData request = new RequestUpdateNotificationData(
                DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), notification.getPushMessageId(), status);
        showLoading(R.string.progress_connecting);
        new Thread() {
            public void run() {
                if (!isNetworkFound()) {
                    // The offline upload joins the stored objects into one array
                    MoboDatabase.getInstance().insertOfflineNotification(request.getJsonSingleObject(),
                            notification.getPushMessageId(), status);
                    // Changes the shown object itself, so the list shows the new status without a
                    // reload. Null keeps the present groups.
                    notification.setStatus(status);
                    showNotifications(null);
                    onNetworkNotFound(R.string.error_no_network_offline);
                    return;
                }

                try {
                    XmlResponse response = new WebService().submitUpdateNotification(App.getInstance(), request.getJson());
                    if (response.isSuccess()) {
                        // Reloads on this worker thread, so the list then shows the status the
                        // server holds.
                        fetchNotificationsFromAPI();
                        hideLoading();
                    } else {
                        // On a refused update the local status stays unchanged.
                        onApiError(response);
                    }
                } catch (IOException e) {
                    Log.e(e.getMessage(), "*****************");
                    onApiError(e);
                } catch (Exception e) {
                    CrashLog.logException(e);
                    onApiError(e);
                }
            }
        }.start();
    }

    /**
     * On the main thread, where the list adapter reads MainActivity.notifications: puts the groups
     * there (null keeps the present ones) and redraws the list. A list screen built before any
     * notifications were loaded has no adapter yet and gets one now.
     */
    private void showNotifications(final ArrayList<Notification_Expandable> groups) {
        // Posted to the main thread because this is also called from worker threads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (groups != null) {
                    MainActivity.notifications = groups;
                }
                if (NotificationListFragment.mAdapter != null) {
                    NotificationListFragment.mAdapter.notifyDataSetChanged();
                } else if (NotificationListFragment.binding != null && NotificationListFragment.binding.getFragment() != null) {
                    NotificationListFragment.binding.getFragment().setNotificationDataAdapter();
                }
            }
        });
    }

    @Override
    @StringRes
    public int getHeader() {
        return R.string.title_notifications;
    }

    @Override
    @StringRes
    public int getEmptyListMessage() {
        return R.string.app_name;
    }
}
