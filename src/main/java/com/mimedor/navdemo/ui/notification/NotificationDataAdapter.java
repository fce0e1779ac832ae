/*
 * Shows a flat list of Notification objects as rows, one row per list entry. onCreateViewHolder
 * inflates the row layout. onBindViewHolder fills the title, an "id:status" line and the message,
 * sets the read-state icon from the status, and wires a tap handler. Tapping a message whose
 * second line holds a link asks for confirmation, then hands that link to an ACTION_VIEW intent.
 * The list and context passed to the constructor are kept as given and read on every bind and
 * count.
 */
package com.mimedor.navdemo.ui.notification;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.Notification;

import java.util.List;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class NotificationDataAdapter extends RecyclerView.Adapter<NotificationDataAdapter.NotificationViewHolder> {

  /**
   * Caches the row's views once per inflated row, so each bind avoids repeated lookups.
   */
  public class NotificationViewHolder extends RecyclerView.ViewHolder {
    private TextView textViewTitle, textViewTime, textViewMessage;
    ImageView imageViewReadUnReadIcon;
    LinearLayout lLayoutContainer;
    RelativeLayout rLayoutChildNotificationRow;

    public NotificationViewHolder(View view) {
      super(view);
      textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
      textViewTime = (TextView) view.findViewById(R.id.textViewTime);
      textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
      imageViewReadUnReadIcon = (ImageView) view.findViewById(R.id.imageViewReadUnReadIcon);
      lLayoutContainer = (LinearLayout) view.findViewById(R.id.lLayoutContainer);
      rLayoutChildNotificationRow = (RelativeLayout) view.findViewById(R.id.rLayoutChildNotificationRow);
    }
  }


  private List<Notification> notificationList;
  private Context context;

  public NotificationDataAdapter(List<Notification> notificationList, Context context) {
    this.context = context;
    this.notificationList = notificationList;
  }

  @Override
  public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context)
        .inflate(R.layout.notification_list_row, parent, false);

    return new NotificationViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final NotificationViewHolder holder, int position) {
    final Notification notification = notificationList.get(position);
    if (notification != null) {
      holder.textViewTitle.setText(notification.getTitle());
      // The time view shows the push message id and the status joined by a colon; for example, id
      // 42 with status "1" reads "42:1".
      holder.textViewTime.setText(notification.getPushMessageId() + ":" + notification.getStatus());
      holder.textViewMessage.setText(notification.getMessage());
      // Status "1" shows the icon, and "2" hides it while keeping its space. Any other status
      // leaves the icon as the recycled view last had it.
      if (notification.getStatus().equalsIgnoreCase("1")) {
        holder.imageViewReadUnReadIcon.setVisibility(View.VISIBLE);
      } else if (notification.getStatus().equalsIgnoreCase("2")) {
        holder.imageViewReadUnReadIcon.setVisibility(View.INVISIBLE);
      }
      //Only messages containing a link open the dialog
      holder.lLayoutContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          final String message = notification.getMessage();
          // Take a message made of a title line followed by a line holding an http link. It splits
          // into two parts, so length 2 passes the check below and part [1] becomes the URL. A
          // link on the first and only line gives length 1, so no dialog appears.
          if (message.contains("http")) {
            final String[] parseURL = message.split("\n");
            try {
              // Rebinds every row before the dialog is built, so all rows are refreshed from the
              // current list contents.
              notifyDataSetChanged();
              if (parseURL != null && parseURL.length > 1) {
                new AlertDialog.Builder(context).setTitle(context.getString(R.string.app_name)).setMessage(context.getString(R.string.alert_add_notification_to_calender_confirmation)).setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                    // Only the second line is parsed as the URL; any further lines are ignored.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(parseURL[1]));
                    try {
                      // A missing handler for the URL is logged here, inside the dialog callback.
                      // The outer catch only covers building and showing the dialog.
                      context.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                      CrashLog.logException(e);
                    }
                  }
                }).setNegativeButton(context.getString(R.string.no), null).show();
              }
            } catch (Exception e) {
              CrashLog.log("Device does not have a browser installed - cannot view Terms & Conditions");
              CrashLog.logException(e);
            }
          }
        }
      });
    }

  }


  @Override
  public int getItemCount() {
    // A null list counts as empty, so no rows are shown.
    if (notificationList != null) {
        // Logs the list's string form every time the count is queried.
        Log.e("Total List Items", "**** " + notificationList);
      return notificationList.size();
    }
    return 0;
  }
}
