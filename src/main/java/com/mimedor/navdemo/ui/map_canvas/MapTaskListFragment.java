/*
 * Lists the tasks of one map marker, chosen by the "selectedMarkerPosition" argument, converting
 * its entry in the shared OptionsFragment.vectorGoogleMapUser into Notification rows for
 * UserTaskListDataAdapter. After a report is submitted, as flagged by MarkerClusterRenderer, the
 * reported task is dropped when its status is "0". onResume pops back to the map once the marker
 * has no tasks left. Opening this screen sets GetMapInfoFragment.isReportButtonClicked, so the map
 * reloads on return. An SOS button confirms, then either places a phone call with a background
 * panic alert or sends a foreground panic alert on a worker thread.
 */
package com.mimedor.navdemo.ui.map_canvas;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Form;
import com.mimedor.navdemo.data.model.Notification;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentMapTaskListBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.clusterRenderer.MarkerClusterRenderer;
import com.mimedor.navdemo.ui.clusterRenderer.UserTaskList;
import com.mimedor.navdemo.ui.clusterRenderer.UserTaskListDataAdapter;
import com.mimedor.navdemo.ui.incidents.IncidentFragment;
import com.mimedor.navdemo.ui.options.OptionsFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class MapTaskListFragment extends ABaseFragment implements BasicListItemClickListener, BasicListAdapterProvider {
    private MapTaskListViewModel model;
    private UserTaskListDataAdapter myTaskListAdapter;
    private int userTaskSelectedPosition;
    /**
     * Static rows for the adapter, replaced by ShowMapTaskListData in onCreate before onCreateView
     * hands them to UserTaskListDataAdapter.
     */
    public static List<Notification> mapTaskListItem;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "selectedMarkerPosition" argument is read here so the list is built for the chosen
        // marker.
        if (getArguments() != null) {
            userTaskSelectedPosition = getArguments().getInt("selectedMarkerPosition");
        }
        // Built in onCreate so the rows exist before onCreateView creates the adapter; without
        // arguments the position stays 0.
        ShowMapTaskListData(userTaskSelectedPosition, getContext());
        model = ViewModelProviders.of(this).get(MapTaskListViewModel.class);
        observeModel();
    }

    private void observeModel() {
        setBaseViewModel(model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final FragmentMapTaskListBinding binding = FragmentMapTaskListBinding.inflate(inflater);
        binding.setModel(model);
        binding.setAdapterProvider(this);
        binding.setLifecycleOwner(this);
        // Marks that the map screen should reload its data when the user returns to it.
        GetMapInfoFragment.isReportButtonClicked = true;
        binding.tvBasicListHeader.setText(getText(R.string.options_canvas));
        binding.tvBasicListHeader.setVisibility(View.GONE);
        binding.basicList.addItemDecoration(new DividerItemDecoration(binding.basicList.getContext(), DividerItemDecoration.VERTICAL));
        Bundle b = getArguments();

        // The marker position argument is required here, and a missing bundle throws.
        if (b == null) {
            throw new IllegalArgumentException("No bundle in " + IncidentFragment.class.getSimpleName());

        }
        userTaskSelectedPosition = b.getInt("selectedMarkerPosition");

        myTaskListAdapter = new UserTaskListDataAdapter(mapTaskListItem,"MapTaskList",MapTaskListFragment.this);

        try {
            // The SOS button is hidden only when the stored preference is "0"; if reading it
            // throws, such as on a null value, the visibility is left unchanged.
            if (User.getPrefsPenicButton().equalsIgnoreCase("0")) {

                binding.imageViewSos.setVisibility(ImageView.GONE);

            } else {

                binding.imageViewSos.setVisibility(ImageView.VISIBLE);

            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }

        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prefsPanicType = User.getPrefsPenicType();
                // A null or blank panic type counts as "0"; type 3 leads to a phone call, and any
                // other number sends the panic alert directly.
                if((prefsPanicType!= null&&prefsPanicType.trim().length()==0)||prefsPanicType == null ){
                    prefsPanicType =  "0";
                }
                final int panic_type = Integer.parseInt(prefsPanicType);
                new AlertDialog.Builder(context).setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation)).setPositiveButton
                        (getString(R.string.yes),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (panic_type == 3) {
                                    onSOSButtonClickForPhoneCall();
                                } else {
                                    // A blank or missing personnel ID is sent as "0".
                                    if (User.getPrefsSelectedPersonnelID() != null && User
                                            .getPrefsSelectedPersonnelID().trim().length() > 0) {
                                        sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                                    } else {
                                        sendPanicAlert("0", false);
                                    }


                                }
                            }
                        }).setNegativeButton(getString(R.string.no), null).show();

            }
        });



        // context is set after the listeners are attached; the dialog and the permission checks
        // read it when the SOS button is tapped.
        context = getActivity();
        return binding.getRoot();
    }

    @Override

    public void onResume() {
        super.onResume();
        // After a report is submitted from a task, the list is refreshed, and if the marker has no
        // tasks left the screen pops back to the map; the flag is then cleared, so later resumes
        // do nothing.
        if (MarkerClusterRenderer.selectedMapTaskPosition != -1 && MarkerClusterRenderer.isMapReportSubmitted) {
            myTaskListAdapter.notifyDataSetChanged();
            if (OptionsFragment.vectorGoogleMapUser.get(userTaskSelectedPosition).getMapTaskList() != null && OptionsFragment.vectorGoogleMapUser.get(userTaskSelectedPosition).getMapTaskList().size() == 0) {
                NavHostFragment.findNavController(this).popBackStack();
            }
        }
        MarkerClusterRenderer.isMapReportSubmitted = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BasicRecyclerViewAdapter getBasicListAdapter() {
        return new BasicRecyclerViewAdapter(this, R.drawable.ic_accessory_arrow);
    }

    @Override
    public void onBasicListItemClick(BasicListItem item) {

        if (getView() == null || item instanceof Form) {
            return;
        }


    }
    private void onSOSButtonClickForPhoneCall() {
        // Runtime permissions exist only from API 23; on older versions the call permission is
        // granted at install time.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                // Without the permission a request is made, and its result comes back through the
                // fragment's permission callback.
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                //Asking request Permissions
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }

    }

    @SuppressLint("MissingPermission")
    @Override
    protected void phoneCall() {
        // Dials the stored panic number only on devices with telephony, then sends the panic alert
        // in background mode either way; without the permission only a toast is shown.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

            PackageManager manager = getActivity().getPackageManager();
            if (manager != null && manager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(callIntent);
            }
            if (User.getPrefsSelectedPersonnelID() != null && User
                    .getPrefsSelectedPersonnelID().trim().length() > 0) {
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            } else {
                sendPanicAlert("0", true);
            }

        }else{
            toast("You don't assign permission for phone call.");
        }

    }
    /**
     * Runs the panic request on a new thread. In foreground mode a loading indicator is shown
     * first and a message toast follows. In background mode, used after a phone call, both are
     * skipped except for the no-network toast.
     */
    public void sendPanicAlert( final String psersonnel_id,  final boolean isApiCalledInBackground) {

        if(isApiCalledInBackground==false) {
            showLoading(getString(R.string.progress_connecting));
        }

        Thread thread = new Thread() {
            @Override
            public void run() {


                // The network check runs on the worker thread; on failure the loading indicator is
                // hidden only if it was shown.
                if (!isNetworkFound()) {
                    if(isApiCalledInBackground==false){
                        hideLoading();
                    }
                    toast(R.string.error_no_network_time_tracking);
                    return;

                }
                WebService service = null;
                try {
                    service = new WebService();
                    XmlResponse httpResponse = service.sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);
                    // Success and failure both show the server's message, in foreground mode only.
                    if (httpResponse.isSuccess()) {
                        if(isApiCalledInBackground==false){
                            toast(httpResponse.getMessage());
                            hideLoading();
                        }

                    } else {
                        if(isApiCalledInBackground==false){
                            toast(httpResponse.getMessage());
                            hideLoading();
                        }

                    }
                } catch (IOException ex) {
                    Log.e(ex.getMessage(), "*****************");
                    if(isApiCalledInBackground==false){
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }

                } catch (Exception ex) {
                    CrashLog.logException(ex);
                    if(isApiCalledInBackground==false){
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }

                }
            }
        };


        thread.start();

    }

    protected boolean isNetworkFound() {
        App app = App.getInstance();
        return S3.isNetworkFound(app);
    }

    /**
     * Rebuilds the static rows from the marker's task vector, which is the same vector the map's
     * cluster data holds, so removals here are seen there too.
     */
    private void ShowMapTaskListData(int userTaskSelectedPosition, Context context) {
        mapTaskListItem = new ArrayList<>();
        // After a report, the task at selectedMapTaskPosition is removed from the shared vector if
        // its status is "0"; an invalid index or missing data is logged and ignored.
        if (MarkerClusterRenderer.isMapReportSubmitted) {
            try {
                UserTaskList item = (OptionsFragment.vectorGoogleMapUser.get(userTaskSelectedPosition).getMapTaskList()).get(MarkerClusterRenderer.selectedMapTaskPosition);
                if (item.getStatus().equalsIgnoreCase("0")) {
                    (OptionsFragment.vectorGoogleMapUser.get(userTaskSelectedPosition).getMapTaskList()).remove(MarkerClusterRenderer.selectedMapTaskPosition);
                }
            } catch (Exception ex) {
                Log.e("No more data", "for remove");
            }

        }
        Vector<UserTaskList> list = OptionsFragment.vectorGoogleMapUser.get(userTaskSelectedPosition).getMapTaskList();

        // Each task becomes a Notification with its id, title, an empty third field, its address
        // and its status, in the vector's order.
        for (int position = 0; position < list.size(); position++) {
            UserTaskList item = (list).get(position);
            Notification notification = new Notification(item.getTaskId(), item.getTitle(), "", item.getAddress(), item.getStatus());
            mapTaskListItem.add(notification);
        }


    }
}
