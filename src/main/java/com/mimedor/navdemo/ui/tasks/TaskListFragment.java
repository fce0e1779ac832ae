/*
 * Shows the task list from TaskListViewModel in the shared searchable-list layout and adds an SOS
 * panic button and location-services checks. Tapping an item refreshes location. If personnel
 * selection is required, the tap is refused until a personnel id is stored; otherwise the item
 * goes to completeTask. The SOS button asks for confirmation. Panic type 3 then phones a
 * configured number and sends the alert silently, and every other type sends it with a progress
 * indicator. On resume, when fine location is granted, the user may be prompted to open location
 * settings if location services are off.
 */
package com.mimedor.navdemo.ui.tasks;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentBasicSearchableListBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.scan.ScanFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class TaskListFragment extends ABaseFragment implements BasicListItemClickListener, BasicListAdapterProvider {

    public static final String ARGS_TASK_ID = "taskId";

    /**
     * Static, so it holds across instances. Reset to "0" on each create and then overwritten from
     * the arguments. If arguments exist without this key, Bundle.getString gives null.
     */
    public static String taskId = "0";
    private TaskListViewModel model;
    private Context context;

    /**
     * Guards against showing the settings prompt on every resume. It becomes true when a check
     * starts, and only onCreate and the dialog's "No" button clear it. After "Yes" it stays true,
     * so coming back from settings does not prompt again.
     */
    private boolean isGPSSettingPopupOpned = false;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isGPSSettingPopupOpned = false;

        // Registers location callbacks only if the user has not chosen never-ask-again for the
        // location permission.
        if (User.getPrefsForLocationNeverAskAgainPermission() == false) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
        }

        taskId = "0";

        Bundle bb = getArguments();
        if (bb != null) {
            taskId = bb.getString(TaskListFragment.ARGS_TASK_ID);
        }
        ScanFragment.isScanScreenOpened = false;

        // Scoped to this fragment, so the model survives configuration changes and is shared with
        // the data binding.
        model = ViewModelProviders.of(this).get(TaskListViewModel.class);

        setBaseViewModel(model);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        FragmentBasicSearchableListBinding binding = FragmentBasicSearchableListBinding.inflate(inflater);
        binding.setModel(model);
        binding.setAdapterProvider(this);
        binding.setLifecycleOwner(this);

        try {

            // The SOS button is hidden only when the setting is exactly "0". If reading the
            // setting throws, the exception is caught and the button keeps its layout visibility.
            if (User.getPrefsPenicButton().equalsIgnoreCase("0")) {
                binding.imageViewSos.setVisibility(View.GONE);
            } else {
                binding.imageViewSos.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String Purl = User.getPrefsPenicType();
                // A null or blank panic type is treated as "0" and takes the panic-alert path.
                if (Purl == null || (Purl != null && Purl.trim().length() == 0)) {
                    Purl = "0";
                }

                final int panic_type = Integer.parseInt(Purl);

                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Location callbacks are re-initialised before the alert so that
                                // current coordinates can be picked up.
                                refreshLocationPermission();

                                if (panic_type == 3) {
                                    onSOSButtonClickForPhoneCall();
                                } else {
                                    // "0" is sent as the personnel id when no personnel has been
                                    // selected.
                                    if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                                        sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                                    } else {
                                        sendPanicAlert("0", false);
                                    }
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.no), null)
                        .show();
            }
        });

        // Assigned at the end of view creation. Click handlers use it only later, once it has been
        // set.
        context = getActivity();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (MainActivity.imageViewNotification != null) {

            MainActivity.imageViewNotification.setVisibility(View.VISIBLE);
            MainActivity.imageViewNotification.setTag("notification");
        }

        // The check runs only with fine location granted and no prompt already in progress.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (!isGPSSettingPopupOpned) {
                checkLocationGPSOnOfOff();
            }

        }

    }

    /**
     * Settings.Secure.LOCATION_MODE is 0 when location services are off. The value is mapped to 1
     * for off and 0 for on, and kept at 1 only if a location permission is granted. Example: mode
     * 0 with fine granted gives 1 and shows the dialog, while a nonzero mode gives 0 and shows no
     * dialog. The flag is set first so that resumes while the dialog is up do not stack a second
     * one.
     */
    private void checkLocationGPSOnOfOff() {
        isGPSSettingPopupOpned = true;
        int permissionCheckCorse = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCheckFine = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean permissionCheck1 = permissionCheckCorse == PackageManager.PERMISSION_GRANTED;
        boolean permissionCheck2 = permissionCheckFine == PackageManager.PERMISSION_GRANTED;

        int gps_is_On_Off = 0;
        try {
            gps_is_On_Off = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            gps_is_On_Off = gps_is_On_Off == 0 ? 1 : 0;

            // location services are off while a location permission is granted
            gps_is_On_Off = (gps_is_On_Off != 0 && (permissionCheck1 || permissionCheck2)) ? 1 : 0;

            if (gps_is_On_Off != 0) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.location_setting))
                        .setMessage(getString(R.string.location_setting_message))
                        .setPositiveButton(getString(R.string.yes_continue), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isGPSSettingPopupOpned = false;
                            }
                        })
                        .setIcon(android.R.drawable.ic_menu_mylocation)
                        .setCancelable(false)
                        .show();
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BasicRecyclerViewAdapter getBasicListAdapter() {
        // A new adapter with no initial items each time the binding asks for one.
        return new BasicRecyclerViewAdapter(null, this, true);
    }

    @Override
    public void onBasicListItemClick(final BasicListItem item) {

        refreshLocationPermission();

        // The check applies only when the selection setting is "1". A null or blank personnel id
        // shows the alert and stops before completeTask.
        if (User.getPrefsPersonnalSelection() != null) {
            if (User.getPrefsPersonnalSelection().equalsIgnoreCase("1")) {
                if (User.getPrefsSelectedPersonnelID() == null) {
                    showAlertDialog(getString(R.string.toast_select_personnel));
                    return;
                } else if (User.getPrefsSelectedPersonnelID().trim().length() == 0) {
                    showAlertDialog(getString(R.string.toast_select_personnel));
                    return;
                }
            }
        }

        model.completeTask(item);
    }

    private void refreshLocationPermission() {
        int permissionCheckCorse = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCheckFine = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean permissionCheck1 = permissionCheckCorse == PackageManager.PERMISSION_GRANTED;
        boolean permissionCheck2 = permissionCheckFine == PackageManager.PERMISSION_GRANTED;

        // Non-short-circuit OR, so both checks are evaluated. Either permission is enough to
        // refresh the location and log its coordinates.
        if (permissionCheck1 | permissionCheck2) {
            //forcefully refreshing the location
            LocationUtils.initWithPermissionCallbacks(getActivity());

            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }

    private void showAlertDialog(String msg) {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.toast_select_personnel))
                .setPositiveButton("OK", null)
                .show();
    }

    private void onSOSButtonClickForPhoneCall() {
        // Below API 23, permissions are granted at install, so the call goes ahead directly.
        // Otherwise CALL_PHONE is requested, and the call follows once it is granted.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {android.Manifest.permission.CALL_PHONE};
                // The permission result arrives later under REQUEST_CODE_CALL_PHONE rather than in
                // this call.
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }
    }

    @Override
    protected void phoneCall() {
        // The permission is checked again because this can be reached after a permission request.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            toast("You don't assign permission for phone call.");
        } else {
            PackageManager pm = getActivity().getPackageManager();
            // Dialling needs the telephony feature. The panic alert below is still sent when the
            // device cannot call.
            if ((pm != null) && (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY))) {
                Intent i = new Intent(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(i);
            }
            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                // Sent in background mode, so no loading indicator or result toasts cover the call
                // screen.
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            } else {
                sendPanicAlert("0", true);
            }
        }
    }

    /**
     * With isApiCalledInBackground true, the loading indicator and the result and error toasts are
     * all suppressed. The no-network toast still shows. In foreground mode every exit hides the
     * loading indicator.
     */
    public void sendPanicAlert(String psersonnel_id, boolean isApiCalledInBackground) {

        if (!isApiCalledInBackground) {
            showLoading(getString(R.string.progress_connecting));
        }

        new Thread() {

            @Override
            public void run() {
                if (!isNetworkFound()) {

                    if (!isApiCalledInBackground) {
                        hideLoading();
                    }

                    toast(R.string.error_no_network_time_tracking);
                    return;
                }
                try {

                    XmlResponse response = new WebService().sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(),
                            User.getPin(),
                            psersonnel_id);

                    // Success and failure are handled the same way: the server message is toasted
                    // and loading is hidden.
                    if (response.isSuccess()) {

                        if (!isApiCalledInBackground) {
                            toast(response.getMessage());
                            hideLoading();

                        }
                    } else {
                        if (!isApiCalledInBackground) {
                            toast(response.getMessage());
                            hideLoading();

                        }

                    }
                } catch (IOException e) {
                    Log.e(e.getMessage(), "*****************");
                    if (!isApiCalledInBackground) {
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }
                } catch (Exception e) {
                    CrashLog.logException(e);
                    if (!isApiCalledInBackground) {
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }
                }
            }
        }.start();
    }

    protected boolean isNetworkFound() {
        // Uses the application context, so the check does not depend on this fragment still being
        // attached.
        return S3.isNetworkFound(App.getInstance());
    }
}
