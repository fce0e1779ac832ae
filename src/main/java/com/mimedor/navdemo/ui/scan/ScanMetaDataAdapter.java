/*
 * Feeds a RecyclerView from a list of Notification objects, inflating one metadata row per holder
 * and filling its title and message text from the item at each position. The list is a public
 * field that may be assigned after the no-argument constructor, and a null list counts as empty.
 */
package com.mimedor.navdemo.ui.scan;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.Notification;

import java.util.List;

public class ScanMetaDataAdapter extends RecyclerView.Adapter<ScanMetaDataAdapter.NotificationViewHolder> {


    public List<Notification> notifications;

    /**
     * Captured from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    Context context;


    public ScanMetaDataAdapter(List<Notification> notifications) {
        this.notifications = notifications;
    }

    public ScanMetaDataAdapter() {
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.metadata_list_row, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // Assumes a non-null list and an in-range position; when the list is null getItemCount
        // returns 0, so the RecyclerView asks for no bindings.
        Notification notification = notifications.get(position);

        holder.textViewTitle.setText(notification.getTitle());
        holder.textViewMessage.setText(notification.getMessage());
    }



    @Override
    public int getItemCount() {
        if (notifications != null) {
            // Logs the size at error level on every call, and the RecyclerView calls this often
            // during layout.
            Log.e("Total List Items", "**** " + notifications.size());
            return notifications.size();
        }
        return 0;
    }


    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewTitle, textViewMessage, textViewTime;
        ImageView imageViewReadUnReadIcon;
        LinearLayout lLayoutContainer;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder here so binding only sets text.
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewMessage = itemView.findViewById(R.id.textViewMessage);

            lLayoutContainer = itemView.findViewById(R.id.lLayoutContainer);
        }
    }

}
