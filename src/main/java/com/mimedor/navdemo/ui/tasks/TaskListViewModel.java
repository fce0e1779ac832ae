/*
 * Loads the task list and marks tasks complete. When TaskListFragment.taskId is "0", initItems
 * first asks the web service for tasks and then loads shift 0 from the local database; otherwise
 * it loads only the shift whose ID is in taskId. Completing a task runs on a background thread. A
 * task already flagged online or offline is refused. Otherwise the task is submitted when a
 * network is found, or saved as an offline record when none is. Either path flags the task in the
 * database, reloads the list and resets taskId to "0".
 */
package com.mimedor.navdemo.ui.tasks;

import android.text.TextUtils;
import android.util.Log;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.MoboRepo;
import com.mimedor.navdemo.data.model.Task;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.SearchableListViewModel;
import com.mimedor.navdemo.utils.DateUtils;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;

import java.io.IOException;
import java.util.ArrayList;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class TaskListViewModel extends SearchableListViewModel {

    @Override
    protected void initItems() {
        // Clears any spinner still showing before the connecting message is shown.
        hideLoading();
        showLoading(R.string.progress_connecting);
        // With "0" the network call runs off the main thread; any other value is parsed with
        // Integer.parseInt, so a non-numeric ID throws NumberFormatException.
        if (TaskListFragment.taskId.equalsIgnoreCase("0")) {
            new Thread() {
                @Override
                public void run() {
                    fetchTasksFromApi();
                    // Runs only after the API call returns, so the database read follows whatever
                    // that call did.
                    fetchTasksFromDb(0);
                    onFetchTasksComplete();
                }
            }.start();
        } else {
            fetchTasksFromDb(Integer.parseInt(TaskListFragment.taskId));
            onFetchTasksComplete();
        }
    }

    public void completeTask(BasicListItem selectedItem) {
        setItemActive(selectedItem, true);
    }

    private void fetchTasksFromDb(int shiftID) {
        ArrayList<BasicListItem> items = MoboRepo.getInstance().fetchTasksFromDb(shiftID);
        // postValue lets this run from the worker threads started in initItems and setItemActive.
        getItems().postValue(items);
    }

    /**
     * Returns true only on a successful response; it returns false with no request when no network
     * is found, and false after onApiError on a failed response or any exception.
     */
    private boolean fetchTasksFromApi() {
        if (!isNetworkFound()) {
            return false;
        }
        try {
            XmlResponse response = new WebService().getTasks
                    (App.getInstance(),
                            DeviceIdentifier.getInstance().getDeviceId(), User.getPin());

            if (response.isSuccess()) {
                String message = response.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    toast(message);
                }
                return true;
            } else {
                onApiError(response);
                return false;
            }
        } catch (IOException e) {
            android.util.Log.e(e.getMessage(), "*****************");
            onApiError(e);
            return false;
        } catch (Exception e) {
            CrashLog.logException(e);
            onApiError(e);
            return false;
        }
    }

    private void onFetchTasksComplete() {
        hideLoading();
    }

    @Override
    protected void setItemActive(BasicListItem item, boolean isActive) {
        super.setItemActive(item, isActive);
        // The cast throws ClassCastException if the item is not a Task.
        final Task task = (Task) item;
        showLoading(R.string.progress_connecting);
        // Submit only if the task has not already been marked done online or offline
        new Thread() {
            @Override
            public void run() {
                String taskID = task.getId();
                String shiftID = task.getShiftId();
                String areaID = task.getAreaId();
                MoboDatabase database = MoboDatabase.getInstance();
                int onlineNotify = database.isTaskOnlineNotify(taskID, shiftID, areaID);
                int offlineNotify = database.isTaskOfflineNotify(taskID, shiftID, areaID);
                // A nonzero value from either check means this task, shift and area were already
                // submitted, so nothing is sent again.
                if (onlineNotify != 0 || offlineNotify != 0) {
                    toast(R.string.error_task_completed);
                    hideLoading();
                } else {
                    if (isNetworkFound()) {
                        submitTaskComplete(task);
                    } else {
                        onNetworkNotFound(R.string.error_no_network_tasks, task);
                    }
                }
            }
        }.start();
    }

    private void submitTaskComplete(Task task) {
        try {
            XmlResponse response = new WebService().submitTask
                    (App.getInstance(),
                            DeviceIdentifier.getInstance().getDeviceId()
                            , User.getPin()
                            , task.getId()
                            , DateUtils.getCurrentApiTime()
                            , task.getShiftId(), task.getAreaId(),
                            LocationUtils.getLatitude(),
                            LocationUtils.getLongitude(), User.getPrefsSelectedPersonnelID());

            if (response.isSuccess()) {
                // Falls back to the submit_task_success string when the server sends an empty
                // message.
                String message = !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : App.getInstance().getString(R.string.submit_task_success);
                onTaskCompleteSuccess(task, message);
            } else {
                onApiError(response);
            }
        } catch (IOException e) {
            android.util.Log.e(e.getMessage(), "*****************");
            onApiError(e);
        } catch (Exception e) {
            onApiError(e);
        }
    }

    private void onNetworkNotFound(int messageRes, Task task) {
        super.onNetworkNotFound(messageRes);

        // save data to sqlite with notify OFFLINE
        MoboDatabase moboDatabase = MoboDatabase.getInstance();

        // Stores the completion time, PIN, location and selected personnel, with an empty final
        // argument, so the task can be sent later.
        moboDatabase.insertOfflineTask(task,
                DateUtils.getCurrentApiTime(),
                User.getPin(),
                LocationUtils.getLatitude(), LocationUtils.getLongitude(), User.getPrefsSelectedPersonnelID(), "");

        // The offline record is followed by the same local flagging as a successful submit, so the
        // list looks alike either way.
        setTaskCompleteInDb(task);
    }

    private void onTaskCompleteSuccess(Task task, String message) {
        setTaskCompleteInDb(task);

        /* We're done here */
        toast(message);
        hideLoading();
    }

    private void setTaskCompleteInDb(Task task) {
        MoboDatabase db = MoboDatabase.getInstance();
        // Sets the notify flag to 1, which makes isTaskOnlineNotify return nonzero for this task,
        // shift and area on later taps.
        db.updateTaskNotify(task.getId(), 1, task.getShiftId(), task.getAreaId());

        if (TaskListFragment.taskId.equalsIgnoreCase("0"))
            fetchTasksFromDb(0);
        else
            fetchTasksFromDb(Integer.parseInt(TaskListFragment.taskId));

        // Resetting to "0" means the next initItems calls the API again and loads shift 0.
        TaskListFragment.taskId = "0";
    }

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
        return R.string.search_hint_tasks;
    }
}
