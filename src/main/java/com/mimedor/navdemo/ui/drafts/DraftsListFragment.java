/*
 * Shows the user's drafts in a searchable list backed by DraftsListViewModel, reloading them on
 * every resume, and opens a chosen draft in the detail screen with its form id, draft id, form and
 * name as navigation arguments. It also hosts an SOS button whose visibility and behaviour come
 * from User preferences. After confirmation, the button either places a phone call and then sends
 * a panic alert silently, or sends the alert with a progress indicator and result toast. Panic
 * alerts go to the web service on a new thread. The location permission state is checked first so
 * location utilities start when permission is already held.
 */
package com.mimedor.navdemo.ui.drafts;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Draft;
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

public class DraftsListFragment extends ABaseFragment implements BasicListItemClickListener, BasicListAdapterProvider {

    public static final String ARGS_FORM_ID = "formId";
    private static final String ARGS_DRAFT_ID = "draftId";
    private static final String ARGS_DRAFT_FORM = "draftForm";
    private static final String ARGS_DRAFT_NAME = "draftName";
    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so it survives configuration
     * changes but not leaving this screen.
     */
    private DraftsListViewModel model;

    /**
     * Assigned in onCreateView and read by the SOS dialog and the CALL_PHONE permission checks.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the static flag on ScanFragment each time this screen is created.
        ScanFragment.isScanScreenOpened = false;
        model = ViewModelProviders.of(this).get(DraftsListViewModel.class);
        observeModel();

    }

    private void observeModel() {
        setBaseViewModel(model);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentBasicSearchableListBinding binding = FragmentBasicSearchableListBinding.inflate(inflater);
        binding.setModel(model);
        binding.setAdapterProvider(this);
        binding.setLifecycleOwner(this);

        try {
            // A preference value of "0" hides the SOS button and any other value shows it. If
            // reading or comparing throws, for example on a null value, the layout's own
            // visibility is kept.
            if (User.getPrefsPenicButton().equalsIgnoreCase("0"))
                binding.imageViewSos.setVisibility(View.GONE);
            else
                binding.imageViewSos.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String panic_type_string = User.getPrefsPenicType();
                // A null or blank preference becomes "0", so the type is 0. For example, "" gives
                // 0 and "3" gives 3, which selects the phone call path below.
                int panic_type = Integer.parseInt((panic_type_string != null && panic_type_string.trim().length() == 0) || panic_type_string == null ? "0" : panic_type_string);

                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Runs before either alert path so location tracking
                                        // starts when a location permission is already held; it
                                        // never asks for permission itself.
                                        refreshLocationPermission();
                                        // Type 3 dials the configured number and sends the alert
                                        // quietly from phoneCall. Every other type only sends the
                                        // alert, with progress and a result toast.
                                        if (panic_type == 3) {
                                            onSOSButtonClickForPhoneCall();  // Start phone call here
                                        } else {
                                            // A null or blank selected personnel id is sent as
                                            // "0".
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


        // Assigned after the listener is built, but the listener reads context only when tapped,
        // by which time it is set.
        context = getActivity();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads drafts every time the fragment resumes, including on return from the detail
        // screen.
        model.initItems();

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
        // A new adapter is created for each request, with this fragment as the row click listener
        // and an arrow accessory icon on each row.
        return new BasicRecyclerViewAdapter(this, R.drawable.ic_accessory_arrow);
    }

    @Override
    public void onBasicListItemClick(BasicListItem item) {
        View view = getView();
        if (view == null) return;
        // Only Draft items navigate; other list item types are ignored.
        if (item instanceof Draft) {
            Draft draft = (Draft) item;
            // Clears the media selection held in the activity-scoped MediaSelectionViewModel
            // before the draft opens, so no media carries over from a previous form.
            ViewModelProviders.of(getActivity()).get(MediaSelectionViewModel.class).clearSelectedMedia();
            CrashLog.log("Showing form [" + draft.getDraftId() + "]");
            try {
                Bundle bundle = new Bundle();
                bundle.putString(ARGS_FORM_ID, draft.getFormId());
                bundle.putString(ARGS_DRAFT_ID, draft.getDraftId());
                bundle.putString(ARGS_DRAFT_FORM, draft.getForm());
                bundle.putString(ARGS_DRAFT_NAME, draft.getDraftName());
                // navigate throws IllegalArgumentException when the action is not valid from the
                // current destination, for example after a quick second tap; the exception is
                // logged instead of crashing.
                Navigation.findNavController(view).navigate(R.id.action_draftListFragment_to_draftsDetailFragment, bundle);
            } catch (IllegalArgumentException e) {
                CrashLog.logException(e);
            }
        }
    }



    private void onSOSButtonClickForPhoneCall() {
        // Runtime permissions exist only from API 23; on older versions CALL_PHONE is granted at
        // install.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};
                // The call is placed from onRequestPermissionsResult once the user grants it.
                requestPermissions(PERMISSIONS, REQUEST_CODE_CALL_PHONE);
            }
        }
    }


    /**
     * Checks the permission again because this is also reached after the permission result. The
     * dial happens only on devices with telephony, but the alert is sent either way, in background
     * mode with no progress or result toast.
     */
    @Override
    protected void phoneCall() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager pm = getActivity().getPackageManager();
            if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The number to dial is the panic type value preference.
                intent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(intent);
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
     * Makes the web call on a new thread. When isApiCalledInBackground is true, no progress is
     * shown and results and failures are silent, but the no-network toast appears in both modes.
     */
    public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground) {
        if (!isApiCalledInBackground) {
            showLoading(getString(R.string.progress_connecting));
        }
        Thread t = new Thread() {
            public void run() {
                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground)
                        hideLoading();
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }

                try {
                    WebService service = new WebService();
                    // Sends the device id and user PIN with the personnel id, which is "0" when
                    // none is selected.
                    final XmlResponse response = service.sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);

                    // Success and failure are handled alike: in foreground mode the server message
                    // is toasted and progress is hidden.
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
                } catch (IOException ex) {
                    Log.e(ex.getMessage(), "*****************");
                    if (!isApiCalledInBackground) {
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }
                } catch (Exception ex) {
                    CrashLog.logException(ex);
                    if (!isApiCalledInBackground) {
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }
                }
            }
        };
        t.start();
    }

    protected boolean isNetworkFound() {
        // Uses the application context rather than the fragment's.
        return S3.isNetworkFound(App.getInstance());
    }


    /**
     * Checks coarse and fine location separately; either one is enough to start LocationUtils with
     * the activity and log the current coordinates. When neither is held, nothing happens here.
     */
    private void refreshLocationPermission() {

        int locationCoarsePermissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int locationFinePermissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);


        boolean coarseLocationGranted = locationCoarsePermissionCheck == PackageManager.PERMISSION_GRANTED;
        boolean fineLocationGranted = locationFinePermissionCheck == PackageManager.PERMISSION_GRANTED;


        if (coarseLocationGranted || fineLocationGranted) {
            // Permission is already granted.
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }

}
