/*
 * Shows notifications as title-and-message rows and, on the map task list screen, turns a row tap
 * into a fetch-then-navigate flow. A tap stores the row position in
 * MarkerClusterRenderer.selectedMapTaskPosition, shows a blocking progress dialog and starts a
 * worker thread. The worker calls the task-data web service with the device id, PIN and the row's
 * push message id. On success it posts navigation to the task metadata screen onto the main
 * thread, passing the id, position and title in a Bundle. These steps share the Context captured
 * when rows are created and a NavController found on first use.
 */
package com.mimedor.navdemo.ui.clusterRenderer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Notification;
import com.mimedor.navdemo.ui.map_canvas.MapTaskListFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.List;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class UserTaskListDataAdapter extends RecyclerView.Adapter<UserTaskListDataAdapter.NotificationViewHolder> {

    public List<Notification> notifications;
    public AlertDialog dialog;
    /**
     * Set in onCreateViewHolder from the parent view, so it is available to every click handler
     * bound afterwards.
     */
    Context context;
    /**
     * Found on the first navigation and reused for later taps.
     */
    private NavController navigation;
    private MapTaskListFragment mapTaskListFragment;

    /**
     * Stays empty unless a constructor passes a screen name. Only "MapTaskList", in any letter
     * case, makes row taps do anything.
     */
    private String whichScreen = "";

    public UserTaskListDataAdapter() {
    }

    public UserTaskListDataAdapter(List<Notification> notifications, AlertDialog dialog) {
        this.notifications = notifications;
        this.dialog = dialog;
    }

    public UserTaskListDataAdapter(List<Notification> notifications,String screenName, View view) {
        this.notifications = notifications;
        whichScreen = screenName;
    }

    public UserTaskListDataAdapter(List<Notification> notifications,String screenName, MapTaskListFragment mapTaskListFragment) {
        this.notifications = notifications;
        whichScreen = screenName;
        this.mapTaskListFragment = mapTaskListFragment;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.metadata_list_row, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // The click listener captures position as it was at bind time, so a tap reports the index
        // the row had when it was bound.
        Notification notification = notifications.get(position);
        holder.textViewTitle.setText(notification.getTitle());
        holder.textViewMessage.setText(notification.getMessage());

        holder.lLayoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Selected Item", position + "");
                // For any other screen name, a tap only produces the log entry above.
                if(whichScreen.equalsIgnoreCase("MapTaskList")){
                    MarkerClusterRenderer.selectedMapTaskPosition = position;
                    ProgressDialog progress = new ProgressDialog(context);
                    progress.setTitle(context.getString(R.string.progress_fetching));
                    progress.setMessage(context.getString(R.string.progress_fetching_wait));
                    // The dialog is not cancelable, so it stays up until the worker dismisses it
                    // on one of its exits.
                    progress.setCancelable(false);
                    progress.show();

                    // The network request must stay off the main thread, so it runs on a separate
                    // worker.
                    new Thread() {
                        @Override
                        public void run() {
                            fetchMapTaskDataFromAPI(notification.getPushMessageId(), progress, view,position,
                                    notification.getTitle());
                        }
                    }.start();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        if (notifications != null) {
            Log.e("Total List Items", "**** " + notifications.size());
            return notifications.size();
        } else {
            return 0;
        }
    }

    /**
     * Binds only the title, message and container views. Tap handling is attached to each row in
     * onBindViewHolder.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewReadUnReadIcon;
        LinearLayout lLayoutContainer;
        private TextView textViewTitle;
        private TextView textViewTime;
        private TextView textViewMessage;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewMessage = (TextView) itemView.findViewById(R.id.textViewMessage);
            lLayoutContainer = (LinearLayout) itemView.findViewById(R.id.lLayoutContainer);
        }
    }

    /**
     * Runs on a background thread. Returns false on no network, an unsuccessful response or any
     * exception, and true once navigation to the metadata screen is posted to the main thread.
     * Every exit dismisses the progress dialog.
     */
    private boolean fetchMapTaskDataFromAPI(String pushMsgId, ProgressDialog progress,
                                            View view,int position, String title) {
        // Checked before any request, so an offline tap ends at once with the dialog closed.
        if (!isNetworkFound()) {
            progress.dismiss();
            return false;
        }
        try {
            XmlResponse response = new WebService().getMapUserTaskData(App.getInstance(),
                    DeviceIdentifier.getInstance().getDeviceId(),
                    com.mimedor.navdemo.data.model.User.getPin(), pushMsgId);
            // If the service marks the reply unsuccessful, the method stops here without
            // navigating.
            if (response.isSuccess() == false) {
                progress.dismiss();
                return false;
            }

            Bundle bundle = new Bundle();
            // pushMsgId must be a decimal integer. A value such as "abc" throws
            // NumberFormatException, which the generic catch below turns into a false return after
            // closing the dialog.
            bundle.putInt("selectedTaskId", Integer.parseInt(pushMsgId));
            bundle.putInt("position", position);
            bundle.putString("userTaskName", title);
            // Navigation changes the screen, so it runs on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    safeNavigate(view, R.id.action_getMapFragment_to_mapTaskMetaDataFragment, bundle);
                }
            });

            progress.dismiss();

            TextUtils.isEmpty(response.getMessage());
            return true;
        } catch (IOException e) {
            // Both catch blocks fall through to the dismiss and the false return that follow them.
            Log.e(e.getMessage(), "*****************");
        } catch (Exception e) {
            CrashLog.logException(e);
            CrashLog.log(e.getMessage());
        }
        progress.dismiss();
        return false;
    }

    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());
    }

    /**
     * Does nothing for a null view. Otherwise it navigates with the cached controller or one newly
     * found from the view.
     */
    private void safeNavigate(View navigationViewContainer, int directionId, Bundle args) {
        if (navigationViewContainer == null) {
            return;
        }
        try {
            if (navigation == null) {
                navigation = Navigation.findNavController(navigationViewContainer);
            }
            navigation.navigate(directionId, args);
        } catch (IllegalArgumentException e) {
            CrashLog.logException(e);
        }
    }
}
