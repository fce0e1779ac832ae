/*
 * Shows BasicListItem rows in a RecyclerView, narrowing the full list to the displayed rows
 * through an Android Filter. setItems stores the full list and reruns the last filter text;
 * filtering runs asynchronously, and publishResults swaps in the result and redraws. Rows are
 * bound through data binding and then adjusted by static screen flags, and on the personnel screen
 * every item is cast to Profile with one selected personnel ID kept in user preferences.
 */
package com.mimedor.navdemo.ui.basiclist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.RowBasicListItemBinding;
import com.mimedor.navdemo.ui.map_canvas.CanvasMapTaskListFragment;
import com.mimedor.navdemo.ui.switch_account.SwitchAccountFragment;

import java.util.ArrayList;
import java.util.List;

public class BasicRecyclerViewAdapter extends RecyclerView.Adapter<BasicRecyclerViewAdapter.BasicViewHolder> implements Filterable {

    /**
     * Handed to every row binding; the no-argument constructor leaves it null.
     */
    private final BasicListItemClickListener listener;
    /**
     * Captured in onCreateViewHolder for the sitemap click's NavController lookup, so it is null
     * until a row is created.
     */
    private Context context;
    /**
     * When true, rows get timeline connector flags from their position in onBindViewHolder.
     */
    private final boolean showAsTimeline;

    private BasicFilter filter;
    /**
     * Unfiltered source list, held by reference and possibly null.
     */
    private List<BasicListItem> allItems;
    private List<BasicListItem> filteredItems;
    /**
     * Last constraint, kept so setItems can reapply it to a new list.
     */
    private CharSequence filterText = null;
    private final int accessoryArrow;

    public BasicRecyclerViewAdapter() {
        this(null, null, false);
    }

    public BasicRecyclerViewAdapter(List<BasicListItem> items, BasicListItemClickListener listener) {
        this(items, listener, false);
    }

    public BasicRecyclerViewAdapter(List<BasicListItem> items, BasicListItemClickListener listener, boolean asTimeline) {
        this(items, listener, asTimeline, 0);
    }

    private BasicRecyclerViewAdapter(List<BasicListItem> items, BasicListItemClickListener listener, boolean asTimeline, int arrowId) {
        // setItems starts an asynchronous filter pass, so the empty list assigned next is what
        // getItemCount reports until publishResults replaces it.
        setItems(items);

        filteredItems = new ArrayList<>(0);

        this.listener = listener;
        this.showAsTimeline = asTimeline;
        this.accessoryArrow = arrowId;
    }

    public BasicRecyclerViewAdapter(BasicListItemClickListener listener, int arrowId) {
        this(null, listener, false, arrowId);
    }

    public BasicRecyclerViewAdapter(BasicListItemClickListener listener, int arrowId, boolean asTimeline, boolean populateMainButtons) {
        this(null, listener, asTimeline, arrowId);
    }

    public void setItems(List<BasicListItem> items) {
        this.allItems = items;
        filter(filterText);
    }

    @Override
    public BasicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowBasicListItemBinding binding = RowBasicListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        this.context = parent.getContext();
        // Personnel screen: top, right and bottom icon padding become the m10 dimension while left
        // padding is kept.
        if (User.getPrefsIsPersonnelScreenOpened()) {
            float padding = context.getResources().getDimension(R.dimen.m10);
            binding.ivBasicListItemIcon.setPadding(binding.ivBasicListItemIcon.getPaddingLeft(), (int) padding, (int) padding, (int) padding);
        }

        // bind repeats this hide for each row.
        if (CanvasMapTaskListFragment.isCanvasMapTaskScreenOpened) {
            binding.ivBasicListItemIcon.setVisibility(View.GONE);
            binding.tvBasicListItemSubtext.setVisibility(View.GONE);
        }

        return new BasicViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final BasicViewHolder holder, int position) {
        final BasicListItem item = filteredItems.get(position);

        // Personnel mode expects every item to be a Profile, or the cast throws; the active flag
        // is recomputed from the saved ID, so saved "12" marks the profile with ID 12 active and
        // an empty ID marks none.
        if (User.getPrefsIsPersonnelScreenOpened()) {
            Profile profile = (Profile) item;

            if (!User.getPrefsSelectedPersonnelID().trim().isEmpty() && profile.getPersonnelId() == Integer.parseInt(User.getPrefsSelectedPersonnelID())) {
                item.setActive(true);
            } else {
                item.setActive(false);
            }
        }
        // Top connector for every row but the first, bottom for every row but the last: with three
        // rows, row 0 gets (false, true), row 1 (true, true) and row 2 (true, false).
        holder.bind(item, showAsTimeline && position > 0, showAsTimeline && position < getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    //Code to filter list
    public void filter(CharSequence constraint) {
        // Recorded before filtering so a later setItems filters with the same text.
        filterText = constraint;
        getFilter().filter(filterText);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new BasicFilter();
        return filter;
    }

    private class BasicFilter extends Filter {

        /**
         * Runs on a worker thread; an empty constraint returns allItems itself, or a new empty
         * list when it is null, without copying.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // no filter? => return immediately
            if (TextUtils.isEmpty(constraint)) {
                results.values = (allItems == null) ? (new ArrayList<>(0)) : allItems;
                results.count = ((List<?>) results.values).size();

                return results;
            }

            // else make filtering..
            final ArrayList<BasicListItem> filtered = new ArrayList<>();

            if (allItems != null) {
                for (BasicListItem item : allItems) {
                    if (matchesFilter(item, constraint))
                        filtered.add(item);
                }
            }

            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        /**
         * Case-insensitive substring test: "ab" matches the header "Lab Report"; on the canvas map
         * task screen only the header is searched, elsewhere the description too when present.
         * Headers must be non-null.
         */
        private boolean matchesFilter(BasicListItem item, CharSequence constraint) {
            if (TextUtils.isEmpty(constraint)) {
                // no filter constraint => always match
                return true;
            }

            String filter = constraint.toString().toLowerCase();

            if (CanvasMapTaskListFragment.isCanvasMapTaskScreenOpened) {
                return item.getHeader().toLowerCase().contains(filter);


            } else {

                return item.getHeader().toLowerCase().contains(filter)
                        || (item.getDesc() != null && item.getDesc().toLowerCase().contains(filter));
            }

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed rows wholesale and rebinds every visible row.
            filteredItems = (List<BasicListItem>) results.values;

            BasicRecyclerViewAdapter.this.notifyDataSetChanged();
        }
    }


    public class BasicViewHolder extends RecyclerView.ViewHolder {
        private final RowBasicListItemBinding binding;

        public BasicViewHolder(RowBasicListItemBinding rowBinding) {
            super(rowBinding.getRoot());
            binding = rowBinding;
        }

        private void bind(final BasicListItem item, boolean topLine, boolean bottomLine) {

            // Executing pending bindings at once makes the row show this item immediately; the
            // visibility changes that follow override the layout's bindings, and later checks win
            // over earlier ones.
            binding.setItem(item);
            binding.setClickListener(listener);
            binding.setAccessoryArrow(accessoryArrow);
            binding.setTimelineTop(topLine);
            binding.setTimelineBottom(bottomLine);
            binding.executePendingBindings();

            // Reset first because holders are reused; it only shows while the time sheet flag is
            // set.
            binding.timeTrackingOut.setVisibility(View.GONE);

            if (SwitchAccountFragment.timeSheetSelected) {
                binding.timeTrackingOut.setVisibility(View.VISIBLE);
            }

            // Sitemap action opens the item's sitemap link in the photo view
            binding.sitemapAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context must be an Activity hosting fragment_nav_host; the item's sitemap
                    // link is passed under the "link" key.
                    NavController navController = Navigation.findNavController((Activity) context, R.id.fragment_nav_host);
                    Bundle bundle = new Bundle();
                    bundle.putString("link", item.getSitemapLink());
                    navController.navigate(R.id.photoViewFragment, bundle);
                }
            });

            if (User.getPrefsIsPersonnelScreenOpened()) {
                binding.ivBasicListItemIcon.setVisibility(View.VISIBLE);
                binding.ivBasicListItemIcon.setImageResource(R.drawable.selector_checkmark);

                binding.ivBasicListItemIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clears the active flag on the full list, not just the visible rows.
                        for (int i = 0; i < allItems.size(); i++) {
                            allItems.get(i).setActive(false);
                        }

                        Profile profile = (Profile) item;

                        // Tapping the already saved profile clears the saved ID; otherwise an
                        // inactive profile becomes active, its ID is saved and it gets the active
                        // checkmark.
                        if (User.getPrefsSelectedPersonnelID() != null && !User.getPrefsSelectedPersonnelID().trim().isEmpty() && profile.getPersonnelId() == Integer.parseInt(User.getPrefsSelectedPersonnelID())) {
                            User.setPrefsSelectedPersonnelID("");
                            notifyDataSetChanged();

                        } else {
                            if (!profile.isActive()) {
                                profile.setActive(true);
                                User.setPrefsSelectedPersonnelID("" + profile.getPersonnelId());
                                binding.ivBasicListItemIcon.setImageResource(R.drawable.ic_list_checkmark_active);
                            }
                        }
                        // Redraws all rows so onBindViewHolder recomputes each active flag from
                        // the saved ID.
                        BasicRecyclerViewAdapter.this.notifyDataSetChanged();
                    }
                });

            }

            // Comes after the personnel block, so on the canvas map task screen the icon stays
            // hidden even in personnel mode.
            if (CanvasMapTaskListFragment.isCanvasMapTaskScreenOpened) {
                binding.ivBasicListItemIcon.setVisibility(View.GONE);
                binding.tvBasicListItemSubtext.setVisibility(View.GONE);

            }

            // User type "1" likewise hides icon and subtext, overriding everything above.
            if (User.getUserType().equalsIgnoreCase("1")) {
                binding.ivBasicListItemIcon.setVisibility(View.GONE);
                binding.tvBasicListItemSubtext.setVisibility(View.GONE);
            }

        }

        @Override
        public String toString() {
            return super.toString() + " '" + binding.getItem().getHeader() + "'";
        }
    }


}
