/*
 * Shows the app info screen, a header list backed by AppInfoViewModel, plus an SOS image that
 * raises a panic alert. A tap asks for confirmation and refreshes location when a location
 * permission is held. It then places a phone call if the panic type is 3, or sends the alert
 * directly otherwise. The call path needs CALL_PHONE; phoneCall dials the stored number and also
 * sends the alert with the background flag set, which suppresses the loading dialog and result
 * toasts. sendPanicAlert runs its web request on a new thread and reports through the base
 * fragment's loading and toast helpers.
 */
package com.mimedor.navdemo.ui.appinfo;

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

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentAppInfoBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class AppInfoFragment extends ABaseFragment implements BasicListItemClickListener, BasicListAdapterProvider {

    /**
     * The model is shared with the base fragment through setBaseViewModel and bound into the
     * layout.
     */
    private AppInfoViewModel model;
    /**
     * This is the activity context used by the dialog and the permission checks. It is assigned at
     * the end of onCreateView, before any click can run, so the click handler sees it set.
     */
    private Context context;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoping the model to this fragment keeps the same instance across configuration changes.
        model = ViewModelProviders.of(this).get(AppInfoViewModel.class);
        setBaseViewModel(model);

        if (MainActivity.imageViewNotification != null) {
            MainActivity.imageViewNotification.setVisibility(View.INVISIBLE);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentAppInfoBinding binding = FragmentAppInfoBinding.inflate(inflater);
        binding.setModel(model);
        binding.setAdapterProvider(this);
        binding.setFragment(this);
        binding.setLifecycleOwner(this);
        // The SOS image is hidden only when the stored setting equals "0", ignoring case. A null
        // setting throws, and the exception is swallowed, leaving the layout's default visibility
        // in place.
        try {
            if (User.getPrefsPenicButton().equalsIgnoreCase("0")) {
                binding.imageViewSos.setVisibility(View.GONE);
            } else {
                binding.imageViewSos.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // do nothing.
        }
        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strPanicType = User.getPrefsPenicType();
                // A null or blank panic type counts as 0. For example, "3" parses to 3 and routes
                // to a phone call, while "" becomes 0 and sends the alert directly.
                int panic_type = Integer.parseInt((((strPanicType != null) && strPanicType.trim().length() == 0) || strPanicType == null) ? "0" : strPanicType);
                new AlertDialog.Builder(context).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.alert_panic_confirmation)).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Location is refreshed on every confirmed tap, whichever path follows.
                        refreshLocationPermission();
                        if (panic_type == 3) {
                            onSOSButtonClickForPhoneCall();
                        } else {
                            // A null or blank selected personnel ID is sent as "0".
                            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                                sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                            } else {
                                sendPanicAlert("0", false);
                            }
                        }
                    }
                }).setNegativeButton(getString(R.string.no), null).show();
            }
        });
        context = getActivity();
        return binding.getRoot();
    }

    @Override
    public BasicRecyclerViewAdapter getBasicListAdapter() {
        // The adapter reports clicks back to this fragment, whose click handler does nothing.
        return new BasicRecyclerViewAdapter(this, 0);
    }

    @Override
    public void onBasicListItemClick(BasicListItem item) {

    }

    private void onSOSButtonClickForPhoneCall() {
        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                // The request code tags the permission result so it reaches the matching handler.
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                //Asking request Permissions
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }
    }

    @SuppressLint({"MissingPermission", "QueryPermissionsNeeded"})
    @Override
    protected void phoneCall() {
        // CALL_PHONE is re-checked here, so when this runs without the grant it only shows a toast
        // and neither dials nor sends an alert.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager manager = getActivity().getPackageManager();

            // Dialling happens only on devices with telephony, but the alert below is sent either
            // way.
            if (manager != null && manager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(callIntent);
            }
            // The background flag is true here, so there is no loading dialog and no result toast.
            // A null or blank personnel ID falls back to "0".
            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            } else {
                sendPanicAlert("0", true);
            }
        } else {
            toast("You don't assign permission for phone call.");
        }
    }

    /**
     * The request runs on a fresh thread so the caller is not blocked. When
     * isApiCalledInBackground is true, the only feedback shown is the no-network toast.
     */
    public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground) {
        if (!isApiCalledInBackground)
            showLoading(getString(R.string.progress_connecting));

        new Thread() {
            @Override
            public void run() {
                // Without a network, no request is made; the loading dialog shown above is
                // dismissed first if it was opened.
                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground)
                        hideLoading();
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }
                try {
                    // The alert is made from the device ID, the stored PIN and the personnel ID,
                    // or "0" when none is selected.
                    XmlResponse response = new WebService().sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);
                    // Success and failure are handled the same way, both toasting the server's
                    // message when running in the foreground.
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
                    // Any other failure is recorded through CrashLog, and the user sees the same
                    // retry message as for an I/O failure.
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
        // Connectivity is checked through S3 using the application instance, not the fragment's
        // context.
        return S3.isNetworkFound(App.getInstance());
    }


    /**
     * Either a coarse or a fine location grant is enough. With neither grant, nothing happens and
     * no permission is requested.
     */
    private void refreshLocationPermission() {
        int permissionCoarseLocation = ActivityCompat.checkSelfPermission(getActivity(),
                ACCESS_COARSE_LOCATION);

        int permissionReadFineLocation = ActivityCompat.checkSelfPermission(getActivity(),
                ACCESS_FINE_LOCATION);

        boolean isPermissionGrandedCoarseLocation = permissionCoarseLocation == PackageManager.PERMISSION_GRANTED;
        boolean isPermissionGrandedFineLocation = permissionReadFineLocation == PackageManager.PERMISSION_GRANTED;
        if (isPermissionGrandedCoarseLocation || isPermissionGrandedFineLocation) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }
}
