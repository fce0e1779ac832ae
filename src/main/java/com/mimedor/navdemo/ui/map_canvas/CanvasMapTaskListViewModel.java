/*
 * Builds the list rows for the marker chosen on the map from the shared
 * OptionsFragment.vectorGoogleMapUser. When a report has just been submitted, initItems first
 * drops the reported task if its status is "0", then turns each remaining UserTaskList into a Task
 * row and posts the list. The other overrides give the base list the string resources for its
 * empty message, header and search hint.
 */
package com.mimedor.navdemo.ui.map_canvas;

import android.util.Log;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.Task;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.SearchableListViewModel;
import com.mimedor.navdemo.ui.clusterRenderer.MarkerClusterRenderer;
import com.mimedor.navdemo.ui.clusterRenderer.UserTaskList;
import com.mimedor.navdemo.ui.options.OptionsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class CanvasMapTaskListViewModel extends SearchableListViewModel {

    @Override
    protected void initItems() {
        if (MarkerClusterRenderer.isMapReportSubmitted) {
            // The marker or task index may no longer be valid, for example when the list is
            // already empty; the exception is only logged and the rows are still rebuilt.
            try {
                UserTaskList userTaskList = OptionsFragment.vectorGoogleMapUser.get(CanvasMapTaskListFragment.userTaskSelectedPosition).getMapTaskList().get(MarkerClusterRenderer.selectedMapTaskPosition);
                // Only tasks whose status is "0" are removed; others stay listed after a report.
                if (userTaskList.getStatus().equalsIgnoreCase("0")) {
                    // Removing shifts later tasks down by one, for example tasks 0, 1, 2 with 1
                    // removed leave two tasks that are renumbered 0 and 1 by the loop below.
                    OptionsFragment.vectorGoogleMapUser.get(CanvasMapTaskListFragment.userTaskSelectedPosition).getMapTaskList().remove(MarkerClusterRenderer.selectedMapTaskPosition);
                }
            } catch (Exception e) {
                Log.e("No more data", "for remove");
            }

        }
        final ArrayList<BasicListItem> tasks = new ArrayList<>();
        UserTaskList userTaskList;
        // With no marker selected (-1) nothing is posted and the current items stay as they are.
        if (CanvasMapTaskListFragment.userTaskSelectedPosition != -1) {
            Vector<UserTaskList> userTaskListTemp = OptionsFragment.vectorGoogleMapUser.get(CanvasMapTaskListFragment.userTaskSelectedPosition).getMapTaskList();
            try {
                for (int i = 0; i < userTaskListTemp.size(); i++) {
                    userTaskList = userTaskListTemp.get(i);
                    // The loop index i is passed as text so a tapped row can be mapped back to its
                    // position in the vector.
                    tasks.add(new Task(userTaskList.getTaskId(), userTaskList.getTitle(), userTaskList.getAddress(),
                            userTaskList.getStatus(), false, "", i + "", "", ""));
                }

                // postValue lets this run on any thread; observers receive the list on the main
                // thread.
                getItems().postValue(tasks);
            } catch (Exception ex) {
                CrashLog.log(ex.getMessage());
            }


        }
    }

    /**
     * String resource IDs returned to the base class; these methods only supply text.
     */
    @Override
    public int getEmptyListMessage() {
        return R.string.empty_list_tasks;
    }

    @Override
    public int getHeader() {
        return R.string.title_tasks;
    }

    @Override
    public int getSearchHint() {
        return R.string.search_hint_tasks_map;
    }
}
