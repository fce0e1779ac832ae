/*
 * Runs the forms list screen on a searchable list binding backed by FormListViewModel, which
 * reloads its items on every resume. Tapping a form clears the activity-wide media selection and
 * opens its detail screen, and the draft button opens the drafts list. The SOS button asks for
 * confirmation, initialises location if permitted, then either places a phone call (panic type 3)
 * or sends a panic alert to the web service on a background thread. The phone path sends a
 * background alert after dialling. The `context` field is set when the view is created and is read
 * later by the dialog and permission checks.
 */
package com.mimedor.navdemo.ui.forms;

import android.Manifest;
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
import androidx.navigation.Navigation;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Form;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentBasicSearchableListBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.ui.scan.ScanFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class FormListFragment extends ABaseFragment implements BasicListItemClickListener,
        BasicListAdapterProvider {
    /**
     * Scoped to this fragment by ViewModelProviders, so it survives configuration changes; it is
     * shared with the binding and the base class.
     */
    private FormListViewModel model;
    /**
     * Holds the hosting activity, captured at the end of onCreateView; the click handlers and
     * permission checks read it, so they work only after the view exists.
     */
    private Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the static scan-screen flag each time this fragment is created.
        ScanFragment.isScanScreenOpened = false;
        model = ViewModelProviders.of(this).get(FormListViewModel.class);
        observeModel();
    }

    private void observeModel() {
        // Registers the model with the base class before any view is inflated.
        setBaseViewModel(model);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        final FragmentBasicSearchableListBinding binding = FragmentBasicSearchableListBinding.inflate(inflater);
        binding.setModel(model);
        binding.setAdapterProvider(this);
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.setLifecycleOwner(this);
        try {


            // A stored value of "0" hides the SOS button and any other value shows it; if reading
            // it throws, the exception is only printed and the layout's own visibility stays.
            if (User.getPrefsPenicButton().equalsIgnoreCase("0")) {

                binding.imageViewSos.setVisibility(View.GONE);
            } else
                binding.imageViewSos.setVisibility(View.VISIBLE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        binding.draftBtn.setVisibility(View.VISIBLE);

        //sos button çalışcak
        binding.imageViewSos.setOnClickListener(v -> {
            String panic_type;
            // A missing or blank panic type becomes "0", which takes the alert branch; for example
            // null gives 0 and an alert, while "3" gives a phone call.
            if (User.getPrefsPenicType() == null || User.getPrefsPenicType().trim().length() == 0)
                panic_type = "0";
            else
                panic_type = User.getPrefsPenicType();

            // Parsed when the button is tapped, so the dialog acts on the type stored at that
            // moment.
            final int panic_tipi = Integer.parseInt(panic_type);
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(getString(R.string.alert_panic_confirmation))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            // Runs before either branch, so location is initialised (when already
                            // permitted) before the call or alert goes out.
                            refreshLocationPermission();
                            switch (panic_tipi) {
                                case 3:
                                    onSOSButtonClickForPhoneCall();
                                    break;

                                default:
                                    // A non-blank selected personnel ID is sent, otherwise "0";
                                    // false means the loader and result toasts are shown.
                                    if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                                        sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                                    } else {
                                        sendPanicAlert("0", false);
                                    }
                                    break;
                            }


                        }
                    })
                    .setNegativeButton(getString(R.string.no), null).show();


        });

        //draft button çalışcak
        binding.draftBtn.setOnClickListener(v -> {

            View view = getView();
            // The click can arrive after the view is gone, in which case nothing happens.
            if (view == null) return;
            try {
                Navigation.findNavController(view).navigate(R.id.drafts_list_Fragment);
            } catch (IllegalArgumentException e) {
                // navigate throws this when the destination cannot be reached from the current
                // one, such as a repeated tap after leaving; it is logged instead of crashing.
                CrashLog.logException(e);

            }
        });

        context = getActivity();
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the screen returns to the front, including back from a form detail
        // or the drafts list.
        model.initItems();
        // Guarded because this static view may be null.
        if (MainActivity.imageViewNotification != null) {
            MainActivity.imageViewNotification.setVisibility(View.VISIBLE);
            MainActivity.imageViewNotification.setTag("notification");

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public BasicRecyclerViewAdapter getBasicListAdapter() {
        // A new adapter is built per call, with the arrow drawable for each row.
        return new BasicRecyclerViewAdapter(this, R.drawable.ic_accessory_arrow);
    }

    @Override
    public void onBasicListItemClick(BasicListItem item) {

        View view = getView();
        if (view == null) return;

        // Only Form items respond; any other item type is ignored.
        if (item instanceof Form) {
            final Form form = (Form) item;

            // The selection lives in the activity scope, so clearing it stops media chosen for an
            // earlier form carrying into this one.
            ViewModelProviders.of(getActivity())
                    .get(MediaSelectionViewModel.class)
                    .clearSelectedMedia();

            CrashLog.log("Showing form [" + form.getFormId() + "]");
            try {
                Bundle args = new Bundle();
                // The detail screen receives the form through the "formId" argument.
                args.putString("formId", form.getFormId());
                Navigation.findNavController(view).navigate(R.id.action_formListFragment_to_formDetailFragment, args);
            } catch (IllegalArgumentException e) {
                CrashLog.logException(e);
            }

        }
    }

    /**
     * Below API 23, permissions are granted at install time, so the call goes ahead directly.
     * Later versions request CALL_PHONE when it is missing, and the call follows once it is
     * granted.
     */
    private void onSOSButtonClickForPhoneCall() {

        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager
                    .PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                //Asking request Permissions
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }

    }

    /**
     * Checks CALL_PHONE again and only toasts if it is missing. When granted, it dials only on
     * devices with telephony, but the panic alert is sent either way, in background mode with no
     * loader or result toasts.
     */
    @Override
    protected void phoneCall() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager
                .PERMISSION_GRANTED) {
            PackageManager pm = getActivity().getPackageManager();
            if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL places the call straight away with the stored number, without
                // opening the dialer first.
                callIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(callIntent);
            }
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
     * The loader is shown on the calling thread before the request moves to a new thread. With
     * isApiCalledInBackground false, every exit hides it again; with true, only the no-network
     * toast appears.
     */
    public void sendPanicAlert(String psersonnel_id, boolean isApiCalledInBackground) {
        if (!isApiCalledInBackground) {
            showLoading(getString(R.string.progress_connecting));
        }
        new Thread() {
            @Override
            public void run() {
                // Checked on the worker thread; the no-network toast is shown in both modes.
                if (!isNetworkFound()) {

                    if (!isApiCalledInBackground) {
                        hideLoading();
                    }
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }
                try {
                    WebService webService = new WebService();

                    // Sends the device ID, the user's PIN and the chosen personnel ID.
                    XmlResponse response = webService.sendPanicAlert(
                            DeviceIdentifier.getInstance().getDeviceId()
                            , User.getPin()
                            , psersonnel_id);

                    // Success and failure are handled the same way: the server's message is
                    // toasted and the loader hidden.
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
                    // Errors other than I/O go to the crash log; both error paths show the same
                    // retry toast.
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
        // Uses the application instance rather than the activity, so it does not depend on the
        // fragment still being attached.
        return S3.isNetworkFound(App.getInstance());
    }

    /**
     * Requests no permissions. It initialises location utilities and logs the coordinates only
     * when coarse or fine location is already granted, and does nothing otherwise.
     */
    private void refreshLocationPermission() {
        int permissionCoarseLocation, permissionFineLocation;
        boolean isCoarseLocationPermissionGranted = false;
        boolean isFineLocationPermissionGranted = false;
        permissionCoarseLocation = ActivityCompat
                .checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionFineLocation = ActivityCompat
                .checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);


        isCoarseLocationPermissionGranted = permissionCoarseLocation == PackageManager.PERMISSION_GRANTED;
        isFineLocationPermissionGranted = permissionFineLocation == PackageManager.PERMISSION_GRANTED;


        if (isCoarseLocationPermissionGranted || isFineLocationPermissionGranted) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }

}
