/*
 * Shows notification groups from the shared MainActivity.notifications list, one expandable row
 * per group. Each row has the group key as its header and a nested RecyclerView of that group's
 * children, driven by a NotificationDataAdapter. Tapping a header toggles the nested list and its
 * arrow icon, and stores the group index in the static parentPosition. Each nested list gets a
 * SwipeController whose two actions go to the view model: one marks a child with status "3", the
 * other swaps statuses "1" and "2". The adapter keeps no list of its own, so rows reflect the
 * static list as it is at bind time.
 */
package com.mimedor.navdemo.ui.notification;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.Notification;
import com.mimedor.navdemo.ui.MainActivity;

public class NotificationExpanableAdapter extends RecyclerView.Adapter<NotificationExpanableAdapter.ExpandableListViewHolder>{

    private Context context;
    private NotificationListViewModel model;
    /**
     * Static, so it is shared by every adapter instance. It is set when a header is tapped and
     * read when a new holder builds its swipe controller.
     */
    public static int parentPosition;



    private LayoutInflater mInflater;
    /**
     * Builds the nested list's layout manager and swipe handling once per holder rather than per
     * bind, so they stay attached while the holder is reused for other groups.
     */
    public class ExpandableListViewHolder extends RecyclerView.ViewHolder{
        private TextView textViewListTitle;
        private ImageView imageViewExpand;
        private RelativeLayout rLayoutHeaderList;
        private RecyclerView childRecycler;

        public ExpandableListViewHolder(View itemView) {
            super(itemView);
            textViewListTitle = (TextView)itemView.findViewById(R.id.textViewListTitle);
            imageViewExpand = (ImageView)itemView.findViewById(R.id.imageViewExpand);
            rLayoutHeaderList = (RelativeLayout)itemView.findViewById(R.id.rLayoutHeaderList);
            childRecycler = (RecyclerView)itemView.findViewById(R.id.childRecycler);
            childRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // The controller receives the child list and index of the group at parentPosition when
            // this holder is created. That may differ from the group the holder binds later.
            SwipeController swipeController = new SwipeController(new SwipeControllerActions(){
                @Override
                public void onRightClicked(int position, int groupPosition) {
                    // Sends status "3" for the swiped child, identified by its position inside the
                    // group and by the group's index.
                    model.updateNotificationStatus(position, "3", groupPosition);
                }

                @Override
                public void onLeftClicked(int position, int groupPosition) {
                    super.onLeftClicked(position, groupPosition);
                    // Reads the child's current status from the shared list and flips it: "1"
                    // becomes "2" and "2" becomes "1". Any other value is sent unchanged.
                    String status = ((Notification) MainActivity.notifications.get(groupPosition).getChildObjectList().get(position)).getStatus();
                    if(status.equalsIgnoreCase("1")){
                        status = "2";
                    }else if(status.equalsIgnoreCase("2")){
                        status = "1";
                    }
                    model.updateNotificationStatus(position, status, groupPosition);
                }
            }, MainActivity.notifications.get(parentPosition).getChildObjectList(), parentPosition);
            ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
            // Attaching the helper makes the swipe gestures act on the nested list's rows.
            itemTouchhelper.attachToRecyclerView(childRecycler);

            // Forwards each draw pass of the nested list to the controller, so whatever it paints
            // is redrawn with the list.
            childRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    swipeController.onDraw(c);
                }
            });
        }
    }

    public NotificationExpanableAdapter(Context context, NotificationListViewModel model){
        this.context = context;
        this.model = model;
    }
    @NonNull
    @Override
    public ExpandableListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.notification_list_expandable_row, parent, false);

        return new ExpandableListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ExpandableListViewHolder expandableListViewHolder, final int position) {
        expandableListViewHolder.textViewListTitle.setText(MainActivity.notifications.get(position).getKey());
        // Creates a fresh child adapter on every bind, so a recycled holder switches to the new
        // group's children.
        NotificationDataAdapter mAdapter = new NotificationDataAdapter(MainActivity.notifications.get(position).getChildObjectList(), context);
        expandableListViewHolder.childRecycler.setAdapter(mAdapter);
        // Tags the nested list with its group index, so code holding only the list can tell which
        // group it shows.
        expandableListViewHolder.childRecycler.setTag(position);
        expandableListViewHolder.rLayoutHeaderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the clicked group's index as the shared parentPosition before the toggle,
                // whether the list expands or collapses.
                parentPosition = position;
                // The nested list's visibility is the only expand state. It is not reset on bind,
                // so a reused holder keeps its previous expanded or collapsed look.
                if(expandableListViewHolder.childRecycler.getVisibility() == View.GONE) {
                    expandableListViewHolder.childRecycler.setVisibility(View.VISIBLE);
                    expandableListViewHolder.imageViewExpand.setImageResource(R.drawable.ic_arrow_down);
                }else{
                    expandableListViewHolder.childRecycler.setVisibility(View.GONE);
                    expandableListViewHolder.imageViewExpand.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null shared list counts as no groups.
        if(MainActivity.notifications == null){
            return 0;
        }
        return MainActivity.notifications.size();
    }
}
