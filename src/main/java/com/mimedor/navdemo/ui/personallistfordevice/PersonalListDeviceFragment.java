/*
 * Shows a list of people with their devices for choosing message recipients, and offers a panic
 * (SOS) button. onCreate takes the activity-scoped view model and clears the static selectedItem
 * list; onCreateView then copies the people already chosen on NotificationMessageFragment into it,
 * and onResume asks the model to fetch rows unless the screen was opened from the device list or a
 * device ID number is already set. Tapping a row passes it to DeviceListFragment through a static
 * field and navigates there. After a confirmation dialog, the SOS button either places a phone
 * call and then sends the alert silently, or sends the alert with a loading indicator and toasts.
 */
package com.mimedor.navdemo.ui.personallistfordevice;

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
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentPersonnalListDeviceBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.devicelist.DeviceListFragment;
import com.mimedor.navdemo.ui.notification_message_send.NotificationMessageFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.ArrayList;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class PersonalListDeviceFragment extends ABaseFragment implements BasicListItemClickListener, BasicListAdapterProvider {

    /**
     * Taken from the activity scope in onCreate, so any other fragment of the same activity that
     * asks for this class gets the same instance and its items.
     */
    private PersonnalListDeviceViewModel model;
    /**
     * Static, so it outlives this fragment; onCreate empties it and loadSelectedDeviceList refills
     * it.
     */
    public static ArrayList<BasicListItem> selectedItem = new ArrayList<>();
    /**
     * Static flag, reset to false in onDestroy; while true, both loadSelectedDeviceList and the
     * fetch in onResume are skipped.
     */
    public static boolean isScreenOpenFromDeviceList = false;
    /**
     * Assigned near the end of onCreateView and read only inside click handlers and phoneCall,
     * which run after the view has been returned.
     */
    private Context context;
    private boolean isDoneButonPressed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = ViewModelProviders.of(getActivity()).get(PersonnalListDeviceViewModel.class);
        setBaseViewModel(model);
        if (MainActivity.imageViewNotification != null)
            MainActivity.imageViewNotification.setVisibility(View.INVISIBLE);
        // onCreate runs before onCreateView, so the list is already empty when
        // loadSelectedDeviceList appends to it and no entries carry over from an earlier instance.
        selectedItem.clear();

    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPersonnalListDeviceBinding binding = FragmentPersonnalListDeviceBinding.inflate(inflater);
        binding.setModel(model);
        binding.setAdapterProvider(this);
        binding.setFragment(this);
        binding.setLifecycleOwner(this);
        // Kept hidden until the 1000 ms Handler callback below makes it visible.
        binding.basicList.setVisibility(View.INVISIBLE);
        if (!isScreenOpenFromDeviceList)
            loadSelectedDeviceList();
        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before onBackPressed, so the flag already holds when whichever screen
                // handles the back navigation takes over.
                NotificationMessageFragment.isPersonDoneButtonSelected = true;
                getActivity().onBackPressed();
            }
        });
        //This code is used for visible and in-visible panic button.
        try {
            // A stored "0" hides the SOS image and any other value shows it; a null value throws
            // on equalsIgnoreCase and is caught, leaving the layout's default visibility.
            if (User.getPrefsPenicButton().equalsIgnoreCase("0")) {
                binding.imageViewSos.setVisibility(View.GONE);
            } else {
                binding.imageViewSos.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String panicType = User.getPrefsPenicType();
                // A null or blank panic type is treated as "0"; a non-numeric value would make
                // parseInt throw inside this click handler.
                if ((panicType != null && panicType.trim().length() == 0) || (panicType == null))
                    panicType = "0";
                // Declared final so the dialog's positive-button listener can capture it.
                final int panic_type = Integer.parseInt(panicType);
                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Runs before either branch, so location is refreshed for both the
                                // phone-call path and the plain alert path.
                                refreshLocationPermission();
                                // Any value other than 3 sends the alert in the foreground, with a
                                // loading indicator and result toasts.
                                if (panic_type == 3) {  //For panic type phone call
                                    onSOSButtonClickForPhoneCall();
                                } else {
                                    // A null or blank stored personnel ID is sent as "0".
                                    if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                                        sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                                    else
                                        sendPanicAlert("0", false);//In case of no personnel are assigned.
                                }
                            }})
                        .setNegativeButton(getString(R.string.no), null).show();

            }
        });
        context = getActivity();
        // A no-argument Handler posts to the current thread's looper, which is the main thread
        // here, so the list becomes visible about one second after the view is created.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                binding.basicList.setVisibility(View.VISIBLE);

            }
        }, 1000);
        return binding.getRoot();
    }

    //This method is used to load only selected device list.
    private void loadSelectedDeviceList() {
        // The indicator is hidden by a fixed 1000 ms timer, not by the copy finishing, because the
        // copy below runs synchronously.
        showLoading(getString(R.string.progress_loading));
        if (NotificationMessageFragment.selectedPersonalForDevice != null) {
            // Copies element by element into the static list; a null source leaves selectedItem
            // empty.
            for (int i = 0; i < NotificationMessageFragment.selectedPersonalForDevice.size(); i++) {
                selectedItem.add(NotificationMessageFragment.selectedPersonalForDevice.get(i));
            }
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs only when this screen was not opened from the device list and
        // selectedDeviceIdNumber is empty, so returning with a device number already set does not
        // reload the rows.
        if (!isScreenOpenFromDeviceList && NotificationMessageFragment.selectedDeviceIdNumber.length() == 0)
            model.initItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the row handed to DeviceListFragment and resets the flag, so the next instance
        // starts in the not-from-device-list state.
        DeviceListFragment.personItem = null;
        isScreenOpenFromDeviceList = false;
    }

    @Override
    public BasicRecyclerViewAdapter getBasicListAdapter() {
        // Builds a new adapter on every call, with this fragment handling clicks and an arrow
        // accessory drawable on each row.
        return new BasicRecyclerViewAdapter(this, R.drawable.ic_accessory_arrow);
    }

    @Override
    public void onBasicListItemClick(BasicListItem item) {
        // The tapped row reaches the destination only through this static field, so it must be set
        // before navigate is called.
        DeviceListFragment.personItem = item;
        NavController navController = Navigation.findNavController(getActivity(), R.id.fragment_nav_host);
        navController.navigate(R.id.action_deviceListFragment);
    }

    private void onSOSButtonClickForPhoneCall() {
        // Below API 23 there are no runtime permissions, so the call is placed without checking.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                // The call is placed from onRequestPermissionsResult once the user grants it.
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }
    }


    @Override
    protected void phoneCall() {
        // Checked again because this protected override can be entered directly, not only after
        // the check in onSOSButtonClickForPhoneCall.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager pm = getActivity().getPackageManager();
            if (pm != null) {
                // The dial intent is started only on devices with telephony; the panic alert below
                // is sent either way.
                if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    Intent phone_intent = new Intent(Intent.ACTION_CALL);
                    phone_intent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                    startActivity(phone_intent);
                }
            }
            // Passing true suppresses the loading indicator and result toasts, since the call
            // screen is already in front.
            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            else
                sendPanicAlert("0", true);//In case of no personnel are assigned.
        } else {
            toast("You don't assign permission for phone call.");
        }
    }


    /**
     * Runs the request on a new thread; with isApiCalledInBackground false it shows loading and
     * toasts the result, with true it gives no feedback except the no-network toast, which is
     * shown in both modes.
     */
    public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground) {
        if (!isApiCalledInBackground)
            showLoading(getString(R.string.progress_connecting));
        new Thread() {
            public void run() {

                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground)
                        hideLoading();
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }
                try {
                    WebService api = new WebService();
                    XmlResponse resp = api.sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);
                    // Both outcomes toast the server's message and hide loading the same way; only
                    // the branch taken differs.
                    if (resp.isSuccess()) {
                        if (!isApiCalledInBackground) {
                            toast(resp.getMessage());
                            hideLoading();
                        }
                    } else {
                        if (!isApiCalledInBackground) {
                            toast(resp.getMessage());
                            hideLoading();
                        }
                    }
                } catch (IOException e) {
                    // IOExceptions only go to the log, while any other exception goes to CrashLog;
                    // both show the same retry toast in foreground mode.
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
        // Uses the application instance as the context, so the check does not depend on this
        // fragment being attached.
        return S3.isNetworkFound(App.getInstance());
    }

    /**
     * Does nothing, and requests no permission, unless coarse or fine location is already granted;
     * either one is enough.
     */
    private void refreshLocationPermission() {
        int permissionStateCoarse = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionStateFine = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isCoarsePermisson = permissionStateCoarse == PackageManager.PERMISSION_GRANTED;
        boolean isFinePermisson = permissionStateFine == PackageManager.PERMISSION_GRANTED;
        if (isCoarsePermisson || isFinePermisson) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }
}
