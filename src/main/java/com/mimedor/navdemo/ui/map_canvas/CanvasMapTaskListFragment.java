/*
 * Shows the tasks of one selected map marker and lets the user open a task's detail screen or
 * raise a panic alert. onCreate copies the marker position from the arguments into the static
 * userTaskSelectedPosition, which the view model reads in initItems to build rows from
 * OptionsFragment.vectorGoogleMapUser. Tapping a row stores its position in
 * MarkerClusterRenderer.selectedMapTaskPosition, fetches the task data on a worker thread, then
 * navigates on the main thread. Static flags are shared with other screens:
 * isCanvasMapTaskScreenOpened, GetMapInfoFragment.isReportButtonClicked, and
 * MarkerClusterRenderer.isMapReportSubmitted, which onResume reads and then clears.
 */
package com.mimedor.navdemo.ui.map_canvas;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Task;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentBasicSearchableListBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.clusterRenderer.MarkerClusterRenderer;
import com.mimedor.navdemo.ui.options.OptionsFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class CanvasMapTaskListFragment extends ABaseFragment implements BasicListItemClickListener, BasicListAdapterProvider {
    public static final String ARGS_TASK_ID = "taskId";
    /**
     * Index into OptionsFragment.vectorGoogleMapUser of the marker whose tasks are listed. It is
     * static so the view model can read it, and -1 makes initItems post no rows.
     */
    public static int userTaskSelectedPosition = -1;
    /**
     * True from onCreate until onDestroy, so other screens can tell whether this list is showing.
     */
    public static boolean isCanvasMapTaskScreenOpened = false;
    private CanvasMapTaskListViewModel model;
    /**
     * Looked up once in safeNavigate and reused for later navigations.
     */
    private NavController navigation;
    /**
     * Assigned near the end of onCreateView; the dialogs and the phone call check use it, so they
     * rely on the view having been created.
     */
    private Context context;
    public static String taskId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCanvasMapTaskScreenOpened = true;
        GetMapInfoFragment.isReportButtonClicked = true;
        LocationUtils.initWithPermissionCallbacks(getActivity());

        final Bundle args = getArguments();
        // The fragment must be opened with an argument bundle; without one it fails at once rather
        // than showing an unrelated marker.
        if (args == null)
            throw new IllegalArgumentException("No bundle in " + CanvasMapTaskListFragment.class.getSimpleName());
        // A bundle without this key gives 0, so the first marker's tasks would be listed.
        userTaskSelectedPosition = args.getInt("selectedMarkerPosition");
        // Scoped to this fragment, so the list survives configuration changes but not leaving the
        // screen.
        model = ViewModelProviders.of(this).get(CanvasMapTaskListViewModel.class);
        setBaseViewModel(model);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentBasicSearchableListBinding binding = FragmentBasicSearchableListBinding.inflate(inflater);
        binding.setModel(model);
        binding.setAdapterProvider(this);
        binding.setLifecycleOwner(this);

        //Programmatically hide header view files
        binding.tvBasicListHeader.setVisibility(View.GONE);

        //Programmatically change constraint layout param
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.edtBasicListSearch.getLayoutParams();
        // setMargins takes pixels, so this adds 10 px above the search box, not 10 dp.
        params.setMargins(params.leftMargin, params.topMargin + 10, params.rightMargin, params.bottomMargin);
        binding.edtBasicListSearch.setLayoutParams(params);

        //Hide notification image from MainActivity from main menu
        if (MainActivity.imageViewNotification != null)
            MainActivity.imageViewNotification.setVisibility(View.GONE);

        try {
            // Any stored value except "0" shows the SOS button; if reading the preference throws,
            // the layout's own visibility is kept.
            if (User.getPrefsPenicButton().equalsIgnoreCase("0"))
                binding.imageViewSos.setVisibility(View.GONE);
            else
                binding.imageViewSos.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Penic button alert functionality
        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String panicType = User.getPrefsPenicType();
                // A null or blank panic type becomes "0", so for example " " is parsed as 0 and
                // the alert path is taken; only 3 leads to a phone call.
                panicType = (panicType != null && panicType.trim().length() == 0) || panicType == null ? "0" : panicType;
                final int panic_type = Integer.parseInt(panicType);

                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                if (panic_type == 3) {
                                    onSOSButtonClickForPhoneCall();
                                } else {
                                    // The alert goes to the stored supervisor ID when there is
                                    // one, otherwise to "0", with a loading indicator and result
                                    // toasts shown.
                                    if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                                        sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                                    } else {
                                        sendPanicAlert("0", false);
                                    }
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.no), null).show();
            }
        });
        context = getActivity();
        // Fills the model's items via postValue; the binding observes them and refreshes the list.
        model.initItems();
        getBasicListAdapter().notifyDataSetChanged();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a submitted report this screen is popped once, whether or not the marker has
        // tasks left. The flag is cleared afterwards so that one submission is handled only once.
        if (MarkerClusterRenderer.selectedMapTaskPosition != -1 && MarkerClusterRenderer.isMapReportSubmitted
                && OptionsFragment.vectorGoogleMapUser.get(userTaskSelectedPosition).getMapTaskList() != null
                && OptionsFragment.vectorGoogleMapUser.get(userTaskSelectedPosition).getMapTaskList().size() == 0) {
            // Both branches pop this screen, so any submitted report returns the user to the map.
            NavHostFragment.findNavController(this).popBackStack();
        } else if (MarkerClusterRenderer.isMapReportSubmitted) {
            NavHostFragment.findNavController(this).popBackStack();
        }
        // Cleared after the check so a later resume without a new submission keeps the user here.
        MarkerClusterRenderer.isMapReportSubmitted = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GetMapInfoFragment.isReportButtonClicked = true;
        isCanvasMapTaskScreenOpened = false;
    }

    @Override
    public BasicRecyclerViewAdapter getBasicListAdapter() {
        // The binding asks for the adapter through BasicListAdapterProvider; this fragment is
        // passed in as its click listener.
        return new BasicRecyclerViewAdapter(null, this, false);
    }

    @Override
    public void onBasicListItemClick(final BasicListItem item) {
        // Rows come from CanvasMapTaskListViewModel, which builds each one as a Task.
        final Task task = (Task) item;

        // Parsed to an int and kept in the shared static that initItems uses to find this task in
        // the marker's list after a report.
        MarkerClusterRenderer.selectedMapTaskPosition = Integer.parseInt(task.getShiftId());

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(R.string.progress_fetching));
        progressDialog.setMessage(context.getString(R.string.progress_fetching_wait));
        // Not cancellable, so it stays until fetchMapTaskDataFromAPI dismisses it; every path
        // there does so.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The view is read here, on the main thread. It may be null if the fragment has been torn
        // down, in which case safeNavigate does nothing.
        final View view = getView();
        Thread thread = new Thread() {
            public void run() {
                // This runs off the main thread because the web service call blocks.
                fetchMapTaskDataFromAPI(task.getId(), progressDialog, view, MarkerClusterRenderer.selectedMapTaskPosition, task.getHeader());

            }
        };
        thread.start();
    }

    private void showAlertDialog(String message) {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.toast_select_personnel))
                .setPositiveButton("OK", null).show();
    }

    //Panic Penic functionality
    private void onSOSButtonClickForPhoneCall() {
        // Below API 23 the CALL_PHONE permission is granted at install, so the call is placed
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            phoneCall();
        } else {
            // From API 23 on, CALL_PHONE needs a runtime grant. When it is requested, the call is
            // placed from onRequestPermissionsResult once the user grants it.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};

                //Ask for the phone call permission
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }
    }

    @Override
    protected void phoneCall() {
        // Checked again because this also runs after a permission grant; without the grant only a
        // toast is shown and no alert is sent.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager packageManager = getActivity().getPackageManager();
            if (packageManager != null) {
                // The call is started only on devices with telephony, but the alert below is sent
                // either way.
                if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // Dials the number stored as the panic type value.
                    callIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                    startActivity(callIntent);
                }
            }
            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {

                // Sent in background mode, so no loading indicator or result toast covers the call
                // screen.
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            } else {

                sendPanicAlert("0", true);

            }
        } else {
            toast("You don't assign permission for phone call.");
        }
    }

    /**
     * Send Penic/SOS button information to Supvisory personnel
     */
    public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground) {

        // Only the foreground mode shows a loading indicator; every later exit hides it again in
        // that mode.
        if (!isApiCalledInBackground)
            showLoading(getString(R.string.progress_connecting));

        Thread thread = new Thread() {
            public void run() {
                // The missing-network toast is shown in both modes, unlike the other results.
                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground)
                        hideLoading();
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }

                try {
                    // Blocking request carrying the device ID, the user's PIN and the target
                    // personnel ID; this is why it runs on its own thread.
                    XmlResponse response = new WebService().sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);
                    if (response.isSuccess()) {
                        if (!isApiCalledInBackground) {
                            // Success and failure both show the server's message, so the user sees
                            // whatever the server reports.
                            toast(response.getMessage());
                            hideLoading();
                        }
                    } else {
                        if (!isApiCalledInBackground) {
                            toast(response.getMessage());
                            hideLoading();
                        }
                    }
                } catch (IOException ex) {
                    Log.e(ex.getMessage(), "*****************");

                    if (!isApiCalledInBackground) {
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }

                } catch (Exception e) {
                    // Failures other than I/O are recorded in the crash log; the user still sees
                    // the generic retry message.
                    CrashLog.logException(e);

                    if (!isApiCalledInBackground) {
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }

                }
            }
        };

        thread.start();
    }

    protected boolean isNetworkFound() {
        // Uses the application context, so the check works from the worker thread even if the
        // fragment has lost its activity.
        return S3.isNetworkFound(App.getInstance());
    }

    /**
     * Runs on a worker thread. It returns true only when the server reports success and the
     * navigation has been posted; without network, on a failed response or on any exception it
     * dismisses the dialog and returns false.
     */
    private boolean fetchMapTaskDataFromAPI(String taskId, final ProgressDialog progressDialog, View view, int position, String userTaskName) {
        if (!isNetworkFound()) {
            progressDialog.dismiss();
            return false;
        }

        try {
            final XmlResponse response = new WebService().getMapUserTaskData(App.getInstance(), DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), taskId);
            if (!response.isSuccess()) {
                progressDialog.dismiss();
                return false;
            }

            Bundle bundle = new Bundle();
            // The task ID must be numeric; a parse failure falls into the general catch and only
            // dismisses the dialog.
            bundle.putInt("selectedTaskId", Integer.parseInt(taskId));
            bundle.putInt("position", position);
            bundle.putString("userTaskName", userTaskName);
            // Navigation changes the screen, so it runs on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    safeNavigate(view, R.id.action_getMapFragment_to_mapTaskMetaDataFragment, bundle);
                }
            });
            progressDialog.dismiss();
            TextUtils.isEmpty(response.getMessage());
            return true;
        } catch (IOException ex) {
            Log.e(ex.getMessage(), "*****************");
            progressDialog.dismiss();
            return false;
        } catch (Exception e) {
            CrashLog.logException(e);
            CrashLog.log(e.getMessage());

            progressDialog.dismiss();
            return false;
        }

    }


    /**
     * Does nothing when the view is gone. An IllegalArgumentException from navigate, such as an
     * action that is not valid from the current destination after a double tap, is logged instead
     * of crashing.
     */
    private void safeNavigate(final View activityView, @IdRes final int action, @Nullable final Bundle args) {
        if (activityView == null)
            return;

        try {
            if (navigation == null)
                navigation = Navigation.findNavController(activityView);

            navigation.navigate(action, args);
        } catch (IllegalArgumentException ex) {
            CrashLog.logException(ex);
        }
    }
}
