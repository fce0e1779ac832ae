/*
 * Runs the time-tracking screen: it binds the layout to a TimeTrackingViewModel, shows or hides
 * the employee-id field, the photo divider, the custom time field spinner and the SOS button
 * according to stored user preferences, and passes the shift and submit clicks to the model.
 * Location is initialized in onCreate, again before each submit or panic alert, and a dialog is
 * offered in onResume when device location is off. The SOS button sends a panic alert to the
 * server on a worker thread, or first places a phone call when the panic type is 3. The view model
 * and two views are kept in static fields so the static refresh method and the sticky success
 * event can reach them.
 */
package com.mimedor.navdemo.ui.timetracking;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentTimeTrackingBinding;
import com.mimedor.navdemo.eventbus.OnSubmitTimeTrackingSuccessEvent;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.itemselection.PersonnelSelectionViewModel;
import com.mimedor.navdemo.ui.media.AMediaSelectionFragment;
import com.mimedor.navdemo.ui.media.MediaRequirementsViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeTrackingFragment extends AMediaSelectionFragment {

    /**
     * Static so refreshTimeTrackerScreen can reach it; set in onCreate and cleared in onDestroy.
     */
    private static TimeTrackingViewModel mainModel;
    private MediaRequirementsViewModel mediaRequirementModel;
    private PersonnelSelectionViewModel personnelSelector;
    private Context context;
    /**
     * Guards the hint label: the first spinner selection callback leaves the hint visible, and
     * each later one hides it.
     */
    private boolean isSpinnerItemSelected = false;
    /**
     * Static copy of the bound spinner, kept so onSubmitTimeTrackingSuccess can reset the
     * selection after a submit.
     */
    private static Spinner timeinout_spinner;
    private static TextView textViewCustomFieldNameHint;
    /**
     * Once true, onResume skips the location dialog; onCreateView and the dialog's No button set
     * it back to false.
     */
    private boolean isGPSSettingPopupOpned = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Location callbacks are set up only when the stored never-ask-again preference is false.
        if(!User.getPrefsForLocationNeverAskAgainPermission()) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
        }
        Log.e("Latitude: " + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());

        personnelSelector = ViewModelProviders.of(getActivity()).get(PersonnelSelectionViewModel.class);
        // The order matters: mainModel is scoped to this fragment but is built from the
        // activity-scoped personnel selector and the inherited mediaSelector, and the requirements
        // model on the next line needs mainModel to exist first.
        mainModel = ViewModelProviders.of(this, new TimeTrackingViewModel.Factory(personnelSelector, mediaSelector)).get(TimeTrackingViewModel.class);
        mediaRequirementModel = ViewModelProviders.of(this, new MediaRequirementsViewModel.Factory(mainModel)).get(MediaRequirementsViewModel.class);
        AMediaSelectionFragment.isSelfCameraNeed = true;
        if(MainActivity.imageViewNotification != null)
            MainActivity.imageViewNotification.setVisibility(View.INVISIBLE);
        setBaseViewModel(mainModel);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Resets the static flags shared with the base class and the model, and clears the
        // selected media, so the next instance of this screen starts empty.
        AMediaSelectionFragment.isSelfCameraNeed = false;
        mainModel = null;
        TimeTrackingViewModel.isPhotoSelected = false;
        mediaSelector.clearSelectedMedia();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final FragmentTimeTrackingBinding binding = FragmentTimeTrackingBinding.inflate(inflater);
        // mainModel was already set in onCreate, which runs before onCreateView.
        binding.setModel(mainModel);
        binding.setFragment(this);
        binding.setLifecycleOwner(this);
        isGPSSettingPopupOpned = false;
        //person image section is ON/OFF
        if (User.getPrefsTimePersonImageONOff().trim().length() > 0) {
            // The value is checked for blankness after a trim but compared without one, so "1"
            // shows the divider while " 1" or "0" hides it.
            if (User.getPrefsTimePersonImageONOff().equalsIgnoreCase("1"))
                binding.dividerMediaFragment.setVisibility(View.VISIBLE);
            else
                binding.dividerMediaFragment.setVisibility(View.GONE);
        } else {
            binding.dividerMediaFragment.setVisibility(View.GONE);
        }

        if (User.getPrefsTimeEmployeeIdONOff().trim().length() > 0) {
            if (User.getPrefsTimeEmployeeIdONOff().equalsIgnoreCase("1")) {
                binding.edtEmployeeId.setVisibility(View.VISIBLE);
                binding.edtEmployeeId.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only a non-blank id clears isPersonIdBlank; emptying the field again
                        // does not set the flag back to true.
                        if (binding.edtEmployeeId.getText().toString().trim().length() > 0) {
                            TimeTrackingViewModel.isPersonIdBlank = false;
                            refreshTimeTrackerScreen();
                        }
                    }
                });
            } else {
                binding.edtEmployeeId.setVisibility(View.GONE);
            }
        }
        else {
            binding.edtEmployeeId.setVisibility(View.GONE);
        }


       String timeCustomFieldEnable = User.getPrefsTimeCustomFieldEnable();
        if (timeCustomFieldEnable!=null && timeCustomFieldEnable.equalsIgnoreCase("1")) {
            isSpinnerItemSelected = false;
            binding.textViewCustomFieldNameHint.setVisibility(View.VISIBLE);
            binding.textViewCustomFieldNameHint.setText(User.getPrefsTimeCustomFieldName());

            binding.textViewCustomFieldNameHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the hint opens the spinner's drop-down and hides the hint that
                    // covers it.
                    binding.timeinoutSpinner.performClick();
                    binding.textViewCustomFieldNameHint.setVisibility(View.GONE);
                }
            });

            // The preference is a comma-separated list, so "Office,Site" gives two spinner
            // entries; positionList keeps them so the listener can map a position back to its
            // text.
            final String[] values_custom = User.getPrefsTimeCustomFieldValue().split(",");
            final ArrayList<String> positionList = new ArrayList<String>(Arrays.asList(values_custom));
            String[] StringSpinnerData = positionList.toArray(new String[positionList.size()]);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, StringSpinnerData);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.timeinoutSpinner.setAdapter(adapter);

            binding.timeinoutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                    if (isSpinnerItemSelected)
                        binding.textViewCustomFieldNameHint.setVisibility(View.GONE);
                    isSpinnerItemSelected = true;
                    // Using the example list, position 1 stores "Site" in the model before the
                    // hint message is recomputed.
                    mainModel.setTimeInOutSpinnerValue(positionList.get(i));
                    refreshTimeTrackerScreen();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    binding.textViewCustomFieldNameHint.setVisibility(View.VISIBLE);
                }
            });
        }else{
            binding.rLayoutForCustomTimeFieldValue.setVisibility(View.GONE);
        }

        // Both views are stored even when the custom field is disabled, because the success event
        // handler reads them.
        timeinout_spinner = binding.timeinoutSpinner;
        textViewCustomFieldNameHint =  binding.textViewCustomFieldNameHint;
        //to display the panic button
        try
        {
            // If reading or comparing the preference throws, the catch leaves the button with the
            // visibility set in the layout.
            if (User.getPrefsPenicButton().equalsIgnoreCase("0"))
                binding.imageViewSos.setVisibility(View.GONE);
            else
                binding.imageViewSos.setVisibility(View.VISIBLE);
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
        }
        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String panicAlertType =User.getPrefsPenicType();

                // A null or blank panic type is treated as "0", so only a stored "3" leads to the
                // phone-call path.
                if(panicAlertType!=null && panicAlertType.trim().length()==0 || panicAlertType==null)
                {
                    panicAlertType="0";
                }
                final int panic_type = Integer.parseInt(panicAlertType);

                // context is assigned at the end of onCreateView, before this click can happen.
                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Location is initialized again before either path, so the alert
                                // goes out with a current setup.
                                refreshLocationPermission();
                                if (panic_type == 3)
                                    onSOSButtonClickForPhoneCall();
                                else {
                                    // A blank or missing selected personnel id is sent as "0";
                                    // false shows a loading message and the result toast.
                                    if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                                        sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                                    else
                                        sendPanicAlert("0", false);
                                }

                            }}).setNegativeButton(getString(R.string.no), null).show();
            }
        });
        context = getActivity();
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The dialog is offered only when fine location is granted and it has not already been
        // shown for this view.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            if (!isGPSSettingPopupOpned) { //if already once popup shown then it dont want to show again
                checkLocationGPSOnOfOff();
            }
        }
    }

    //check location is On/Off and if off then ask for it
    private void checkLocationGPSOnOfOff() {
        // Set before anything else, so a repeated onResume does not open a second dialog while
        // this one is on screen.
        isGPSSettingPopupOpned = true;
        boolean permissionGiven;
        boolean locationProviderEnabled;
        int result1 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int result2 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        permissionGiven = result1 == PackageManager.PERMISSION_GRANTED;
        // The non-short-circuit OR evaluates both checks; coarse granted with fine denied still
        // gives true.
        permissionGiven = permissionGiven | result2 == PackageManager.PERMISSION_GRANTED;
        try {
            // The flag is true when LOCATION_MODE is 0, the platform's "off" mode, so the dialog
            // appears only when device location is off.
            locationProviderEnabled = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE) == 0;
            if (permissionGiven & locationProviderEnabled) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.location_setting))
                        .setMessage(getString(R.string.location_setting_message))
                        .setPositiveButton(getString(R.string.yes_continue), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The action string is the platform's location source settings
                                // screen; choosing Yes leaves the flag set, so coming back from
                                // settings does not show the dialog again.
                                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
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

    public void onClickPersonnel(View view) {
        Navigation.findNavController(view).navigate(R.id.action_timeTrackingFragment_to_personnelListFragment);
    }

    public void onClickStartShift(View view) {
        // Without a selected person, the model's current hint is shown and the shift state stays
        // unchanged.
        if (!mainModel.hasPersonnel()) {
            Boast.showText(getContext(), mainModel.getHint().getValue());
            return;
        }
        mainModel.onStartingShift();
    }

    public void onClickFinishShift(View view) {
        if (!mainModel.hasPersonnel()) {
            Boast.showText(getContext(), mainModel.getHint().getValue());
            return;
        }
        mainModel.onFinishingShift();
    }

    public void onClickSubmitTimeTracking(View view) {
        // Runs before the canSubmit check, so location is set up again even when the submission is
        // refused.
        refreshLocationPermission();
        if (!mainModel.canSubmit()) {
            Boast.showText(getContext(), mainModel.getHint().getValue());
            return;
        }
        mainModel.submitTimeTracking();
    }

    private void refreshLocationPermission() {
        boolean permissionGiven;
        int result1 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int result2 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        permissionGiven = result1 == PackageManager.PERMISSION_GRANTED;
        // Either coarse or fine permission is enough to set up location.
        permissionGiven = permissionGiven | result2 == PackageManager.PERMISSION_GRANTED;
        if (permissionGiven) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());

        }
    }
    /**
     * Sticky delivery lets a success event posted while the fragment was stopped arrive when
     * onStart registers again; removing it afterwards keeps it from being delivered on the next
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitTimeTrackingSuccess(OnSubmitTimeTrackingSuccessEvent event) {
        String message = event.getMessage();
        if (message != null) {
            Boast.showText(getContext(), message);
        }
        mediaSelector.clearSelectedMedia();
        EventBus.getDefault().removeStickyEvent(event);

        // With the custom field enabled, the model value goes back to the field name and the hint
        // is shown again, ready for the next entry.
        if(User.getPrefsTimeCustomFieldEnable().equalsIgnoreCase("1")) {
            mainModel.setTimeInOutSpinnerValue(User.getPrefsTimeCustomFieldName());
            timeinout_spinner.setSelection(-1);
            textViewCustomFieldNameHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Responsible for refresh the screen wheneven user anything select or remove like faces, attachment etc
     */
    public static void refreshTimeTrackerScreen() {
        // Needs mainModel to be set, which holds only between onCreate and onDestroy.
        Log.e("Message", " *** " + mainModel.getHintMessage());
        mainModel.getHintMessage();
    }
    /**
     * SOS click and check with Runtime Permissions
     */
    private void onSOSButtonClickForPhoneCall() {


        // Below API 23 the permission is granted at install time, so the call is placed directly.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                // Do something, when permissions are already granted
                phoneCall();
            } else {
                // Request permissions
                String[] permissions={Manifest.permission.CALL_PHONE};
                // The call is placed from onRequestPermissionsResult once the user grants it.
                requestPermissions(permissions, REQUEST_CODE_CALL_PHONE);
            }
        }
    }
    @Override
    protected void phoneCall(){
        // Checked again here because this method is also reached after the permission request
        // returns.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // Do something, when permissions are already granted
            PackageManager pm = getActivity().getPackageManager();
            // The dial intent is sent only when the device reports telephony support; the panic
            // alert below is sent in either case.
            if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                //make sure the device is capable of actually making a call
                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                // The number comes from the stored panic type value and is put after the tel:
                // scheme.
                dialIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                {

                    startActivity(dialIntent);
                }
            }
            // Sent with true, so no loading message or toast covers the ongoing call.
            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            else
                sendPanicAlert("0", true);
        }else{
            toast("You don't assign permission for phone call.");
        }
    }

    /**
     * API call to server to send the panic alert
     */
    public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground) {
        // isApiCalledInBackground controls all feedback: when it is true, no loading message or
        // result toast is shown, though the no-network toast still appears.
        if (!isApiCalledInBackground)
            showLoading("" + getString(R.string.progress_connecting));
        // The request runs on a new thread so the network call stays off the main thread.
        new Thread() {
            @Override
            public void run() {
                // Without a network, the method stops before any request, after hiding any loading
                // message.
                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground)
                        hideLoading();
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }
                try {
                    WebService webService = new WebService();
                    XmlResponse response = webService.sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);
                    // Success and failure are handled the same way: the server's message is shown
                    // and loading is hidden, but only for a foreground call.
                    if (response.isSuccess())
                    {
                        if (!isApiCalledInBackground)
                        {
                            toast(response.getMessage());
                            hideLoading();
                        }
                    }
                    else
                        {
                        if (!isApiCalledInBackground)
                        {
                            toast(response.getMessage());
                            hideLoading();
                        }
                    }
                } catch (IOException error) {
                    // IOException is logged and reported as a network error, while any other
                    // exception also goes to CrashLog.
                    Log.e(error.getMessage(), "*****************");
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
     * Protected and overridable; sendPanicAlert's worker thread calls it before building any
     * request.
     */
    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());
    }

}// END class
