/*
 * Runs the screen for creating an incident. Personnel, scanpoint and tag selectors are scoped to
 * the activity and, together with the inherited media selector, feed an IncidentViewModel that is
 * bound to the layout. Click handlers open list screens for making the selections and submit
 * through the model, and a sticky success event clears every selection. On resume the screen
 * checks location permission and mode and can offer the system settings screen. An optional SOS
 * image asks for confirmation, then either places a call to a stored number with a silent panic
 * alert or sends the alert with visible progress on a new thread.
 */
package com.mimedor.navdemo.ui.incidents;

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

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentIncidentBinding;
import com.mimedor.navdemo.eventbus.OnSubmitIncidentSuccessEvent;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.forms.FormDetailFragment;
import com.mimedor.navdemo.ui.itemselection.PersonnelSelectionViewModel;
import com.mimedor.navdemo.ui.itemselection.ScanpointSelectionViewModel;
import com.mimedor.navdemo.ui.itemselection.TagSelectionViewModel;
import com.mimedor.navdemo.ui.media.AMediaSelectionFragment;
import com.mimedor.navdemo.ui.media.MediaRequirementsViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main view to create an incident.
 */
public class IncidentFragment extends AMediaSelectionFragment {

    /**
     * Created in onCreate from the three selectors and mediaSelector, and passed to
     * setBaseViewModel, the layout binding and MediaRequirementsViewModel.
     */
    private IncidentViewModel mainModel;
    private PersonnelSelectionViewModel personnelSelector;
    private ScanpointSelectionViewModel scanpointSelector;
    private TagSelectionViewModel tagSelector;
    private MediaRequirementsViewModel mediaRequirementModel;
    /**
     * Guards checkLocationGPSOnOfOff so it runs at most once per resume cycle. It is set true
     * whenever the check runs, even when no dialog appears, and only the dialog's "no" button sets
     * it back to false.
     */
    private boolean isGPSSettingPopupOpned = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGPSSettingPopupOpned = false;
        if (!User.getPrefsForLocationNeverAskAgainPermission()) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
        }
        // Scoped to the activity, so every fragment of the same activity that asks for these
        // classes gets the same instances; the selections outlive this fragment while the list
        // screens are open.
        personnelSelector = ViewModelProviders.of(getActivity()).get(PersonnelSelectionViewModel.class);
        scanpointSelector = ViewModelProviders.of(getActivity()).get(ScanpointSelectionViewModel.class);
        tagSelector = ViewModelProviders.of(getActivity()).get(TagSelectionViewModel.class);
        // Built only after the three selectors exist, because the factory takes them.
        // mediaSelector is the inherited field.
        mainModel = ViewModelProviders.of(this,
                new IncidentViewModel.Factory(personnelSelector, scanpointSelector, tagSelector, mediaSelector))
                .get(IncidentViewModel.class);
        // Must come after mainModel, because its factory takes the incident model.
        mediaRequirementModel = ViewModelProviders.of(this,
                new MediaRequirementsViewModel.Factory(mainModel))
                .get(MediaRequirementsViewModel.class);
        setBaseViewModel(mainModel);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscriber is sticky, so a success event posted while this fragment was stopped is
        // delivered as soon as it registers here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.imageViewNotification != null) {
            MainActivity.imageViewNotification.setVisibility(View.INVISIBLE);
        }

        // Clears the stored audio never-ask-again flag once RECORD_AUDIO is actually granted, for
        // example after the user enables it in the system settings.
        if (User.getPrefsForAudioNeverAskAgainPermission())
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                User.setPrefsForAudioNeverAskAgainPermission(false);
            }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (!isGPSSettingPopupOpned) {

                checkLocationGPSOnOfOff();
            }

        }
    }

    private void checkLocationGPSOnOfOff() {
        isGPSSettingPopupOpned = true;
        int locationCLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int locationFLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        boolean CLocationEnabled = locationCLocation != PackageManager.PERMISSION_DENIED;
        boolean FLocationEnabled = locationFLocation != PackageManager.PERMISSION_DENIED;

        boolean isLocationPermission = (CLocationEnabled || FLocationEnabled);

        try {

            // Despite its name, this is true when LOCATION_MODE equals LOCATION_MODE_OFF. A
            // missing setting is caught as SettingNotFoundException and no dialog is shown.
            boolean isGpsEnabled = (Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE)
                    == Settings.Secure.LOCATION_MODE_OFF);

            // Location permission granted but location turned off: offer the settings screen
            if (isLocationPermission & (isGpsEnabled))
            {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.location_setting))
                        .setMessage(getString(R.string.location_setting_message))
                        .setPositiveButton(getString(R.string.yes_continue), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // No result is awaited. The user returns via onResume, and because
                                // the flag is still true the check is skipped on that return.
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
        // Resets a static flag owned by FormDetailFragment when this fragment is destroyed.
        FormDetailFragment.isAudioRunning = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentIncidentBinding binding = FragmentIncidentBinding.inflate(inflater);
        binding.setModel(mainModel);
        binding.setFragment(this);
        binding.setLifecycleOwner(this);
        try {
            // When the stored value is "0" (case-insensitive) the SOS image is hidden. If the
            // getter throws, for example because it returns null, the exception is caught and the
            // visibility from the layout stays.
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
            public void onClick(View v) {
                // A null or whitespace-only value maps to "0". For example, "  " gives "0", which
                // parses to 0, so the alert branch is taken rather than the phone call.
                final String panic_type =
                        ((User.getPrefsPenicType() != null &&
                                User.getPrefsPenicType().trim().length() == 0) || User.getPrefsPenicType() == null) ? "0"
                                : User.getPrefsPenicType();
                final int panic_type_number = Integer.parseInt(panic_type);

                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                refreshLocationPermission();
                                // Type 3 goes through the phone-call path, which also sends the
                                // alert afterwards with isApiCalledInBackground true. Every other
                                // type sends the alert directly with visible progress.
                                if (panic_type_number == 3) {

                                    onSOSButtonClickForPhoneCall();
                                } else {
                                    // An empty or blank stored personnel ID is sent as "0". The
                                    // same rule is used in phoneCall.
                                    if (User.getPrefsSelectedPersonnelID() != null
                                            && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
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
        // Assigned after the click listener is created but before any click can run, so the
        // listener's context is set by the time it is used.
        context = getActivity();
        return binding.getRoot();
    }


    public void onClickPersonnel(View view) {
        safeNavigate(view, R.id.action_incidentFragment_to_personnelListFragment);
    }

    public void onClickScanpoints(View view) {
        safeNavigate(view, R.id.action_incidentFragment_to_scanpointListFragment);
    }

    public void onClickTags(View view) {
        safeNavigate(view, R.id.action_incidentFragment_to_tagListFragment);
    }

    /**
     * Refreshes the location before checking and submitting the incident.
     */
    public void onClickSubmitIncident(View view) {
        refreshLocationPermission();
        if (!mainModel.canSubmitIncident()) {
            // The model's hint text explains why submitting is refused. Nothing is sent in that
            // case.
            Boast.showText(getContext(), mainModel.getHint().getValue());
            return;
        }
        mainModel.submitIncident();

    }

    /**
     * A result that is not PERMISSION_DENIED counts as granted. If either coarse or fine location
     * is granted, LocationUtils is re-initialised so that a fresh position is logged before the
     * submit or panic call.
     */
    private void refreshLocationPermission() {
        int locationCLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int locationFLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean CLocationEnabled = locationCLocation != PackageManager.PERMISSION_DENIED;
        boolean FLocationEnabled = locationFLocation != PackageManager.PERMISSION_DENIED;

        boolean isLocationPermission = (CLocationEnabled || FLocationEnabled) ? true : false;
        if (isLocationPermission) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }

    /**
     * Runs on the main thread. It clears all four selections so that the next incident starts
     * empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitIncidentSuccess(OnSubmitIncidentSuccessEvent event) {
        String message = event.getMessage();
        if (message != null) {
            Boast.showText(getContext(), message);
        }
        personnelSelector.clearSelectedPersonnel();
        scanpointSelector.clearSelectedScanpoint();
        tagSelector.clearSelectedTag();
        mediaSelector.clearSelectedMedia();
        // Removes the sticky event so it is not delivered again on the next onStart registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void safeNavigate(View view, @IdRes int navigationId) {
        // Logs and ignores actions the current destination cannot resolve.
        if (view == null) {
            return;
        }
        try {
            // navigate throws IllegalArgumentException when the action is unknown from the current
            // destination, as happens with a second quick tap after the first tap has already
            // navigated away.
            Navigation.findNavController(view).navigate(navigationId);
        } catch (IllegalArgumentException ex) {
            CrashLog.logException(ex);
        }
    }

    /**
     * Set in onCreateView. It is used for the SOS dialog and for the CALL_PHONE permission checks.
     */
    private Context context;

    private void onSOSButtonClickForPhoneCall() {

        // Below Android M the permission is granted at install time, so the call goes ahead
        // directly. Otherwise, without the grant the permission is requested, and the call and the
        // alert follow once it is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            phoneCall();
        else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
            phoneCall();
        else
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
    }

    @Override
    protected void phoneCall() {

        // The permission is checked again because this override can also be reached through the
        // base class's permission-result path.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

            PackageManager packageManager = getActivity().getPackageManager();

            // The call intent is started only on devices with telephony. The panic alert below is
            // sent either way, with isApiCalledInBackground true, so no progress or result is
            // shown.
            if (packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The number dialled is the stored panic type value, prefixed with the tel:
                // scheme.
                callIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(callIntent);
            }
            if (User.getPrefsSelectedPersonnelID() != null &&
                    User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            } else {
                sendPanicAlert("0", true);
            }
        } else {
            toast("You don't assign permission for phone call.");
        }
    }


    /**
     * Sends a panic alert on a background thread. Progress and result messages are
     * shown only when the call is not made in the background.
     */
    public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground) {

        if (!isApiCalledInBackground)
            showLoading(getString(R.string.progress_connecting));
        // Network I/O runs off the main thread. Loading and toast calls are made from this worker
        // thread through the base class helpers.
        new Thread() {
            public void run() {
                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground)
                        hideLoading();
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }
                try {
                    final XmlResponse response = new WebService().sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);
                    // Success and failure are handled the same way: the server message is shown
                    // only for foreground calls, and background calls ignore the response.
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

    /**
     * Protected so that a subclass can override it. It uses the application instance rather than
     * the fragment's context.
     */
    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());
    }

    @Override
    public void onClickMediaUploadDoc(View view) {

    }
}
