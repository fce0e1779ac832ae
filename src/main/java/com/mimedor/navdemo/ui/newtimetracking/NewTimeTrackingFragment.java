/*
 * Drives a time-tracking screen through a clock-in, break, return-from-break and clock-out cycle,
 * with a live elapsed-time display and a map of the device's position. The current step is stored
 * as the "state" string in the "com.mobo.navdemo" preferences, together with "timer" (epoch
 * seconds when the running segment began), "lastTime" (seconds already worked) and the chosen
 * personnel, so the screen can be rebuilt after recreation. Button clicks ask the view model for
 * an action, and a sticky success event then moves the stored state and the button labels forward.
 * A one-second handler loop redraws from those preferences. A panic button path can send an alert
 * or place a phone call on a background thread.
 */
package com.mimedor.navdemo.ui.newtimetracking;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentNewTimeTrackingBinding;
import com.mimedor.navdemo.eventbus.OnSubmitTimeTrackingSuccessEvent;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.itemselection.PersonnelSelectionViewModel;
import com.mimedor.navdemo.ui.login.LoginActivity;
import com.mimedor.navdemo.ui.media.AMediaSelectionFragment;
import com.mimedor.navdemo.ui.media.MediaRequirementsViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The label on the clock-in button doubles as the current action, and click and success handlers
 * branch on that text, so label strings and stored "state" values must stay in step.
 */
public class NewTimeTrackingFragment extends AMediaSelectionFragment {

    /**
     * Static so that the static refreshTimeTrackerScreen and later instances can reach it.
     * onDestroy nulls it unless the bottom navigation still has this screen selected.
     */
    private static NewTimeTrackingViewModel mainModel;
    private PersonnelSelectionViewModel personnelSelector;
    private MediaRequirementsViewModel mediaRequirementModel;
    private TextView timer;
    private Button btn_time_tracking_in;
    private Context context;
    FragmentNewTimeTrackingBinding binding;
    /**
     * Set true on every finish-shift click, even one that is refused, and reset only when a
     * successful submit clears the stored state.
     */
    private static boolean timeOutClicked = false;
    private Spinner dropdown;
    /**
     * Static copies of bound views so the success handler can put the custom-field spinner back to
     * its hint state.
     */
    private static Spinner timeinout_spinner;
    /**
     * This variable is used for removing the problem when spinner item is initially selected that time spinner
     * time in OnItemsSelected it is called. we need to check it is called on activity creation time or user selection time.
     */
    private boolean isSpinnerItemSelected = false;
    private static TextView textViewCustomFieldNameHint;
    // google map
    MapView mMapView;
    private GoogleMap googleMap;
    /**
     * Guards against stacking the GPS-settings dialog. It is set when the check runs and cleared
     * only by the dialog's "No" button or by a new view.
     */
    private boolean isGPSSettingPopupOpned = false;
    /**
     * Runs the one-second redraw loop that runTimer starts. onDestroyView removes its callbacks so
     * the loop does not outlive the view.
     */
    private final Handler timerHandler = new Handler();


    /**
     * Location init runs only when the user has not chosen never to be asked again. The personnel
     * selector is scoped to the activity so a choice made on the personnel list screen is visible
     * here. The main model is built from it and the inherited media selector, and the
     * media-requirements model wraps the main model.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isEnabled = User.getPrefsForLocationNeverAskAgainPermission();
        if (!isEnabled) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
        }
        Log.e("Latitude: " + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());

        personnelSelector = ViewModelProviders.of(getActivity()).get(PersonnelSelectionViewModel.class);

        mainModel = ViewModelProviders.of(this, new NewTimeTrackingViewModel.Factory(personnelSelector, mediaSelector))
                .get(NewTimeTrackingViewModel.class);

        mediaRequirementModel = ViewModelProviders.of(this, new MediaRequirementsViewModel.Factory(mainModel))
                .get(MediaRequirementsViewModel.class);

        // Turns on the self-camera mode of the media base class. onDestroy turns it off again,
        // except when this screen is still the selected tab.
        AMediaSelectionFragment.isSelfCameraNeed = true;
        if (MainActivity.imageViewNotification != null) {
            MainActivity.imageViewNotification.setVisibility(View.INVISIBLE);
        }

        // Registers the model with the base fragment only when one was built.
        if (mainModel != null) {
            setBaseViewModel(mainModel);
        }
    }

    /**
     * Draws the button once from the stored state, then starts a repeating task. The mapping is
     * "0" to CLOCK IN, "CLOCK IN" to Take Break, "Take Break" to Return from Break, and "Return
     * from Break" to Take Break, so the label always names the next action.
     */
    private void runTimer() {
        SharedPreferences settings = context.getSharedPreferences("com.mobo.navdemo", 0);
        Date date = Calendar.getInstance().getTime();

        String timer_time = settings.getString("timer", "0");

        String state = settings.getString("state", "0");
        switch (state) {
            case "0":
                binding.btnTimeTrackingIn.setText("CLOCK IN");
                binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.green));
                break;
            case "CLOCK IN":
                binding.btnTimeTrackingIn.setText("Take Break");
                binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.green));
                break;
            case "Take Break": {
                binding.btnTimeTrackingIn.setText("Return from Break");
                binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.red));
                break;
            }
            case "Return from Break":
                binding.btnTimeTrackingIn.setText("Take Break");
                binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.green));
                break;
        }
        // Each pass re-reads preferences, so changes made by the success handler show within a
        // second. Both try blocks only log, so one failure does not stop the re-post at the end.
        timerHandler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    if (mainModel.getSelectedPersonnel().getValue() != null) {
                        binding.customerName.setText(mainModel.getSelectedPersonnel().getValue().getDisplayName());
                    }
                    // The finish button is tinted red only while the shift is running, after
                    // clock-in or return from break. It stays grey before clock-in and during a
                    // break, which matches the checks in onClickFinishShift.
                    String state = settings.getString("state", "0");
                    switch (state) {
                        case "0":
                            binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.green));
                            binding.timeTrackingOut.setBackgroundTintList(context.getResources().getColorStateList(R.color.grey));
                            break;
                        case "CLOCK IN":
                            binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.green));
                            binding.timeTrackingOut.setBackgroundTintList(context.getResources().getColorStateList(R.color.red));
                            break;
                        case "Take Break":
                            binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.red));
                            binding.timeTrackingOut.setBackgroundTintList(context.getResources().getColorStateList(R.color.grey));
                            break;
                        case "Return from Break":
                            binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.green));
                            binding.timeTrackingOut.setBackgroundTintList(context.getResources().getColorStateList(R.color.red));
                            break;
                    }

                } catch (Exception e) {
                    Log.e("TAG", "run: " + e);
                }
                try {
                    String personnelFName = settings.getString("personnelFName", "");
                    String personnelLName = settings.getString("personnelLName", "");
                    String personnelID = settings.getString("personnelId", "");
                    // While a shift is open, the saved personnel is pushed back into the model on
                    // every pass. This keeps the selection after the view model is recreated. An
                    // empty saved id makes parseInt throw, which skips the rest of this block.
                    if (!settings.getString("state", "0").equals("0")) {
                        mainModel.setSelectedPersonnel(personnelFName, personnelLName, Integer.parseInt(personnelID));
                        mainModel.setPersonnel();
                    }
                    // A null result means no shift data is stored, so the timer text is left as it
                    // is.
                    String diff = getDiff();
                    if (diff != null) {
                        binding.timer.setText(diff);
                    }

                } catch (Exception e) {
                    Log.e(e.getMessage(), "@@@@@@@@@@@@@@");
                }


                // Re-posts itself one second later and keeps running until onDestroyView removes
                // it.
                timerHandler.postDelayed(this, 1000);
            }
        });

    }

    /**
     * Registration delivers any pending sticky OnSubmitTimeTrackingSuccessEvent at once, so a
     * success that arrived while stopped is handled on return.
     */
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
    public void onPause() {
        super.onPause();
        // The embedded MapView needs its lifecycle calls forwarded by hand. onCreate and onResume
        // are forwarded in onCreateView and onResume.
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending runnable and message, which ends the timer loop
        // before the binding's views go away.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * When the bottom navigation exists and its checked item is this screen, only the superclass
     * runs. The static model, camera flag, selected media and map are then kept.
     */
    @Override
    public void onDestroy() {

        if (null != getActivity().findViewById(R.id.bottom_nav)) {
            BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.bottom_nav);
            final int selectedItemId = getSelectedItem(bottomNavigationView);
            if (R.id.newTimeTrackingFragment == selectedItemId) {
                super.onDestroy();
                return;
            }
        }
        // free media selection for another cases..
        AMediaSelectionFragment.isSelfCameraNeed = false;
        // make inner model free for garbage collection ...
        mainModel = null;
        // Clears the photo flag and the selected media so the next screen starts with no leftover
        // selection.
        NewTimeTrackingViewModel.isPhotoSelected = false;
        mediaSelector.clearSelectedMedia();
        mMapView.onDestroy();
        super.onDestroy();

    }

    /**
     * Returns the id of the first checked menu item, or 0 when none is checked, which never equals
     * the screen's id.
     */
    private int getSelectedItem(BottomNavigationView bottomNavigationView) {
        Menu menu = bottomNavigationView.getMenu();
        for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem.isChecked()) {
                return menuItem.getItemId();
            }
        }
        return 0;
    }

    /**
     * Builds the screen from the binding, restores any open shift from preferences, sets up
     * optional fields and the panic button, starts the timer loop and sets up the map. The model
     * must already exist from onCreate because it is bound here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding gets the model and this fragment so the layout can reach the click handlers.
        // Setting the lifecycle owner lets LiveData bindings update.
        binding = FragmentNewTimeTrackingBinding.inflate(inflater);
        binding.setModel(mainModel);
        binding.setFragment(this);
        binding.setLifecycleOwner(this);

        // Initial setting value for GPS Setting Popup not opened
        isGPSSettingPopupOpned = false;

        context = getActivity();
        SharedPreferences settings = context.getSharedPreferences("com.mobo.navdemo", 0);

        // With no organisation pin the user picks personnel from the list. Otherwise the personnel
        // saved at clock-in is restored and the picker is hidden. This branch parses the saved id
        // with no catch, so an empty or non-numeric id throws here.
        if (User.getPinOrg().length() <= 0) {
            binding.personnelFrame.setVisibility(View.VISIBLE);
        } else {
            String personnelFName = settings.getString("personnelFName", "");
            String personnelLName = settings.getString("personnelLName", "");
            String personnelID = settings.getString("personnelId", "");

            binding.customerName.setText(personnelFName + " " + personnelLName);
            binding.personnelFrame.setVisibility(View.GONE);

            mainModel.setSelectedPersonnel(personnelFName, personnelLName, Integer.parseInt(personnelID));
            mainModel.setPersonnel();
            binding.personnelFrame.setVisibility(View.GONE);
        }
        // Starts from CLOCK IN. runTimer, called later, overwrites this with the label for the
        // stored state.
        binding.btnTimeTrackingIn.setText("CLOCK IN");
        if (context != null) {
            binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.green));
        }

        // check whether media option is ON ot OFF . ON means person_image is "1" and OFF means person_image is "0"
        if(User.getPrefsTimePersonImageONOff().trim().length() > 0){
            // The media area is shown only when the preference is exactly "1", ignoring case. A
            // blank value or any other value hides it.
            if(User.getPrefsTimePersonImageONOff().equalsIgnoreCase("1")){
                binding.dividerMediaFragment.setVisibility(View.VISIBLE);
            }else {
                binding.dividerMediaFragment.setVisibility(View.GONE);
            }
        }else {
            binding.dividerMediaFragment.setVisibility(View.GONE);
        }



        // check time custom field on/off is on then spinner visible
        String isTimeCustomFiledChecked = User.getPrefsTimeCustomFieldEnable();
        // A null or non-"1" setting hides the whole custom-field row, and no spinner adapter or
        // listener is attached.
        if (isTimeCustomFiledChecked != null && isTimeCustomFiledChecked.equalsIgnoreCase("1")) {

            // Reset on each view creation, so the automatic selection that follows attaching the
            // adapter is again treated as the first one.
            isSpinnerItemSelected = false;

            binding.textViewCustomFieldNameHint.setVisibility(View.VISIBLE);
            binding.textViewCustomFieldNameHint.setText(User.getPrefsTimeCustomFieldName());
            binding.textViewCustomFieldNameHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.timeinoutSpinner.performClick();
                    binding.textViewCustomFieldNameHint.setVisibility(View.GONE);
                }
            });

            // Get the values from sharedpreference
            String valueOfCustomField = User.getPrefsTimeCustomFieldValue();
            // The stored option list is comma separated. For example, "Site A,Site B" gives two
            // spinner items, and choosing index 1 stores "Site B" in the model. Trailing empty
            // entries are dropped by split, and spaces are kept.
            String sArray[]=valueOfCustomField.split(",");

            // Initializing an ArrayAdapter
            final ArrayList<String> positionList = new ArrayList<String>(Arrays.asList(sArray));

            String[] arrayLabel = positionList.toArray(new String[positionList.size()]);

            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                    getActivity(), android.R.layout.simple_spinner_item, arrayLabel);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
            binding.timeinoutSpinner.setAdapter(spinnerArrayAdapter);

            binding.timeinoutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // On the first, automatic call the hint stays visible, but the model still
                    // receives the item at that position.
                    if(isSpinnerItemSelected){
                        binding.textViewCustomFieldNameHint.setVisibility(View.GONE);
                    }
                    isSpinnerItemSelected = true;
                    mainModel.setTimeInOutSpinnerValue(positionList.get(i));

                    refreshTimeTrackerScreen();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // Brings the hint back when the spinner reports no selection.
                    binding.textViewCustomFieldNameHint.setVisibility(View.VISIBLE);
                }
            });
        }else {
            binding.rLayoutForCustomTimeFieldValue.setVisibility(View.GONE);
        }

        // Copied into statics for onSubmitTimeTrackingSuccess, which resets the selection after a
        // successful submit.
        timeinout_spinner = binding.timeinoutSpinner;
        textViewCustomFieldNameHint = binding.textViewCustomFieldNameHint;


         /*panic button stays hidden on time tracking screen whatever the profile setting is.*/
        try {

            if(User.getPrefsPenicButton().equalsIgnoreCase("0")){
                binding.imageViewSos.setVisibility(View.GONE);
            }else {
                binding.imageViewSos.setVisibility(View.GONE);
            }

        }catch (Exception e){
           e.printStackTrace();
        }

        /*click on SOS button*/
        binding.imageViewSos.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        // A null or blank panic type counts as 0. Any other value must parse as an
                        // int, or the click throws.
                        String prefsOfPanicType = User.getPrefsPenicType();

                        // For example, a stored "3" gives 3 and takes the phone-call route. An
                        // empty string gives 0 and sends the alert instead.
                        int panic_type = prefsOfPanicType != null && prefsOfPanicType.trim().length() == 0 || prefsOfPanicType == null ? 0 : Integer.parseInt(prefsOfPanicType);

                        new android.app.AlertDialog.Builder(context)
                                .setTitle(getString(R.string.app_name))
                                .setMessage(getString(R.string.alert_panic_confirmation))
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        //Handler for Location Permission
                                        refreshLocationPermission();

                                        // Type 3 calls the stored number, and phoneCall also sends
                                        // the alert in the background. Other types send the alert
                                        // with a progress dialog, using the stored personnel id or
                                        // "0" when there is none.
                                        if (panic_type == 3) {
                                            onSOSButtonClickForPhoneCall();
                                        } else if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                                            sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                                        } else {
                                            sendPanicAlert("0", false);
                                        }
                                    }
                                })
                                .setNegativeButton(getString(R.string.no), null)
                                .show();
                    }
                });


        // Restores the saved personnel a second time, for any state other than "0", whether or not
        // a pin is set. Parse failures are swallowed here.
        context = getActivity();
        String startShift_time = settings.getString("timer", "0");
        String state = settings.getString("state", "0");
        try {
            if (!settings.getString("state", "0").equals("0")) {
                String personnelFName = settings.getString("personnelFName", "");
                String personnelLName = settings.getString("personnelLName", "");
                String personnelID = settings.getString("personnelId", "");
                binding.customerName.setText(personnelFName + " " + personnelLName);
                binding.personnelFrame.setVisibility(View.GONE);
                mainModel.setSelectedPersonnel(personnelFName, personnelLName, Integer.parseInt(personnelID));
                mainModel.setPersonnel();
            }
        } catch (Exception e) {

        }


        // Started after the personnel restore so the first pass already sees the restored model.
        runTimer();

        // The MapView is taken from the binding and given the saved state for its own lifecycle.
        mMapView = binding.getMapFragment;
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();// needed to get the map to display immediately


        // Failures to initialise the maps library are only printed, and setup continues.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The map loads asynchronously. The callback stops without enabling the location layer
        // when neither fine nor coarse location permission is held.
        mMapView.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap mMap) {

                googleMap = mMap;

                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // Turning on the location layer also starts location-change callbacks. Each one
                // moves the camera and reverse-geocodes the new fix.
                googleMap.setMyLocationEnabled(true);

                if (mMap != null) {
                    mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {

                        @Override
                        public void onMyLocationChange(Location arg0) {

                            // Animates the camera to each new fix at zoom level 12.
                            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(arg0.getLatitude(), arg0.getLongitude())).zoom(12).build();
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                            Geocoder geocoder;
                            List<Address> addresses = null;
                            // Uses the device's default locale, so address parts come back in that
                            // language.
                            geocoder = new Geocoder(context, Locale.getDefault());

                            try {
                                // Asks for at most one address. IOException from the geocoder and
                                // an empty result are caught.
                                addresses = geocoder.getFromLocation(arg0.getLatitude(), arg0.getLongitude(), 1);
                                // Despite its name, this holds the first full address line. The
                                // admin area is what goes into state_.
                                String state = addresses.get(0).getAddressLine(0);
                                String city = addresses.get(0).getLocality();
                                String state_ = addresses.get(0).getAdminArea();
                                String country = addresses.get(0).getCountryName();
                                String postalCode = addresses.get(0).getPostalCode();
                                String knownName = addresses.get(0).getFeatureName();
                                // Shows the address line, locality, admin area and country, joined
                                // by commas. Postal code and feature name are read but not shown.
                                binding.userLocation.setText("Clocked in at: " + state + ", " + city + ", " + state_ + ", " + country);
                            } catch (IOException | IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The GPS check runs only while fine location permission is held and no settings dialog is
        // pending, so returning from the settings screen does not show the prompt again.
        mMapView.onResume();

        //Look for the GPS is on or not if not than open one settings bottom popup. If yes then go further.

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && !isGPSSettingPopupOpned) {

            checkLocationGPSOnOfOff();
        }
    }

    /**
     * Shows a non-cancelable dialog when some location permission is granted but the system
     * location mode is off.
     */
    private void checkLocationGPSOnOfOff() {

        // Set before any check, so the prompt is not offered again until "No" is tapped or the
        // view is rebuilt.
        isGPSSettingPopupOpned = true;

        boolean checkCoarsePermission = false;
        boolean checkFinePermission = false;
        // Defaults to on, so if the setting cannot be read, no dialog is shown.
        boolean checkGPSOnOfOrNot = true;

        int coarseLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (coarseLocation == PackageManager.PERMISSION_GRANTED) {
            checkCoarsePermission = true;
        } else {
            checkCoarsePermission = false;
        }

        if (fineLocation == PackageManager.PERMISSION_GRANTED) {
            checkFinePermission = true;
        } else {
            checkFinePermission = false;
        }

        // A LOCATION_MODE value of 0 is the platform's "location off" mode. Any other mode counts
        // as on.
        try {
            // GPS is off or not
            if (Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE) == 0) {
                checkGPSOnOfOrNot = false;
            } else {
                checkGPSOnOfOrNot = true;
            }

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The single & evaluates both sides, which changes nothing here because both are plain
        // booleans.
        if (!checkGPSOnOfOrNot & (checkCoarsePermission || checkFinePermission)) {
            // Permission is enabled but GPS is off.
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.location_setting))
                    .setMessage(getString(R.string.location_setting_message))
                    .setPositiveButton(getString(R.string.yes_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            //open Gps setting
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);

                        }
                    })
                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only "No" clears the flag, so the next onResume checks again. "Yes"
                            // leaves it set while the user is in settings.
                            isGPSSettingPopupOpned = false;
                        }
                    })
                    .setIcon(android.R.drawable.ic_menu_mylocation)
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Bound from the layout and opens the personnel list, whose choice reaches this screen through
     * the activity-scoped selector.
     */
    public void onClickPersonnel(View view) {
        Navigation.findNavController(view).navigate(R.id.action_newTimeTrackingFragment_to_personnelListFragment);
    }

    /**
     * Sends the action named on the button: start shift, start break or end break. The stored
     * state changes later, in the success handler, and only after the model reports success.
     */
    public void onClickStartShift(View view) {
        SharedPreferences settings = context.getSharedPreferences("com.mobo.navdemo", 0);
        // With no personnel chosen, the model's hint is shown and nothing else happens.
        if (!mainModel.hasPersonnel()) {
            Boast.showText(getContext(), mainModel.getHint().getValue());
            return;
        }
        if (binding.btnTimeTrackingIn.getText().equals("CLOCK IN")) {

            LiveData<Profile> personnel = mainModel.getSelectedPersonnel();
            String f_name = personnel.getValue().getFirstName();
            String l_name = personnel.getValue().getLastName();
            int id = personnel.getValue().getPersonnelId();

            // Saved at clock-in so the personnel can be restored after the fragment or process is
            // recreated.
            settings.edit().putString("personnelFName", f_name).apply();
            settings.edit().putString("personnelLName", l_name).apply();
            settings.edit().putString("personnelId", String.valueOf(id)).apply();

            // The model starts the clock-in request. The timestamp is stored only when the success
            // event arrives.
            mainModel.onStartingShift();
        } else if (binding.btnTimeTrackingIn.getText().equals("Take Break")){
            mainModel.onBreakInShift();
        }else if (binding.btnTimeTrackingIn.getText().equals("Return from Break")){
            mainModel.onBreakOutShift();
        }
        //Handler for Location Permission
        refreshLocationPermission();

    }

    /**
     * Builds the HH:mm:ss display from preferences. While running, it is seconds since "timer"
     * plus "lastTime". On a break ("timer" is "0"), it is the frozen "lastTime". With neither
     * stored it returns null.
     */
    public String getDiff() throws ParseException {
        Log.d("TAG", "getDiff: asdfasfasfasfsdfasdf");
        // The date1 and date2 values are only logged and do not feed the result.
        Long tsLong = System.currentTimeMillis() / 1000;
        String ts = tsLong.toString();
        Date date1 = new Date(tsLong * 1000);
        Log.d("DifffTimerDIFF", "Date1Value===" + date1);

        Date date2 = Calendar.getInstance().getTime();
        long value = date2.getTime() - date1.getTime();

        Log.d("DifffTimerDIFF", "Date2Value===" + date2);
        Log.d("DifffTimerDIFF", "Value===" + value);

        SharedPreferences settings = context.getSharedPreferences("com.mobo.navdemo", 0);
        Date date = Calendar.getInstance().getTime();
        String startShift_time = settings.getString("timer", "0");
        String lastTime = settings.getString("lastTime", "0");

        String diff = "0";

        // Both keys at "0" means no shift in progress. The caller then leaves the timer text
        // unchanged.
        if (startShift_time.equals("0") && lastTime.equals("0")) {

            return null;
        } else if (!startShift_time.equals("0")) {
            Date start = new Date(Long.parseLong(startShift_time) * 1000);
            value = date.getTime() - start.getTime(); // durationSinceStart in mills

            tsLong = System.currentTimeMillis() / 1000;
            ts = tsLong.toString();
            Log.d("DifffTimerDIFF", "Value===" + new Date(tsLong * 1000));

            // Time worked before the last break is added, so the count carries on from where the
            // break began.
            value = value + (Long.parseLong(lastTime) * 1000);

            long diffInMilliSec = date.getTime() - start.getTime();
            long diffInDays = diffInMilliSec / (24 * 60 * 60 * 1000);
            // Format in to HH:mm:ss
            String hh = String.valueOf(value / (60 * 60 * 1000));
            String mm = String.valueOf(value / (60 * 1000) % 60);
            String ss = String.valueOf(value / 1000 % 60);
            if (hh.length() == 1)
                hh = '0' + hh;
            if (mm.length() == 1)
                mm = '0' + mm;
            if (ss.length() == 1)
                ss = '0' + ss;

            diff = hh + ":" + mm + ":" + ss;
        } else if (!lastTime.equals("0")) {
            int time = Integer.parseInt(lastTime);
            int hh = time / 3600;
            int mm = (time % 3600) / 60;
            int sec = time % 60;
            String hhh = String.valueOf(hh);
            String mmm = String.valueOf(mm);
            String secc = String.valueOf(sec);
            if (hhh.length() == 1)
                hhh = '0' + hhh;
            if (mmm.length() == 1)
                mmm = '0' + mmm;
            if (secc.length() == 1)
                secc = '0' + secc;

            diff = hhh + ":" + mmm + ":" + secc;
        }


        return diff;

    }

    /**
     * Returns the total worked seconds, current segment plus "lastTime", as a string, or null when
     * no segment is running. The break handler stores this value as the new "lastTime".
     */
    public String getDiffInSeconds() throws ParseException {

        SharedPreferences settings = context.getSharedPreferences("com.mobo.navdemo", 0);
        Date date = Calendar.getInstance().getTime();
        String startShift_time = settings.getString("timer", "0");
        String lastTime = settings.getString("lastTime", "0");
        String diff = "0";

        // Unlike getDiff, this ignores "lastTime" while "timer" is "0", so it gives null during a
        // break.
        if (startShift_time.equals("0")) {

            return null;
        } else {
            Date start = new Date(Long.parseLong(startShift_time) * 1000);
            long value = date.getTime() - start.getTime(); // durationSinceStart in mills
            // For example, starting 600 s ago with a lastTime of 900 gives 600,000 + 900,000 ms,
            // which is 1,500 seconds.
            String calculatedTimeInMilliseconds = String.valueOf(value + (Long.parseLong(String.valueOf(Long.parseLong(lastTime) * 1000))));


            diff = String.valueOf(Long.parseLong(calculatedTimeInMilliseconds) / 1000);

            return diff;
        }

    }

    /**
     * Lets the shift finish only while it is running. While on a break the button reads "Return
     * from Break", and before clock-in it reads "CLOCK IN", and both cases are refused with a
     * message.
     */
    public void onClickFinishShift(View view) {
        SharedPreferences settings = context.getSharedPreferences("com.mobo.navdemo", 0);
        timeOutClicked = true;
        if (binding.btnTimeTrackingIn.getText().equals("Return from Break")) {
            Boast.showText(getContext(), "Please retrun from break first.");
            return;
        }

        if (binding.btnTimeTrackingIn.getText().equals("CLOCK IN")) {
            Boast.showText(getContext(), "Please clock in first.");
            return;
        }

        // Checked after the state tests, so a user not clocked in sees the clock-in message first.
        if (!mainModel.hasPersonnel()) {
            Boast.showText(getContext(), mainModel.getHint().getValue());
            return;
        }
        // Stored state is reset only when the success handler finds an empty submitted-timesheet
        // id.
        mainModel.onFinishingShift();

        //Handler for Location Permission
        refreshLocationPermission();
    }

    /**
     * Clears the person id, then starts the login screen as a new task on top of a cleared task
     * stack, which removes this activity.
     */
    private void launchLoginAndFinish()
    {
        User.setPersonID("");
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Copies the notes into the model and submits when the model says it can. Otherwise the
     * model's hint is shown.
     */
    public void onClickSubmitTimeTracking(View view) {
        //Handler for Location Permission
        refreshLocationPermission();

        if(binding.edtTimeTrackingNotes.getText().toString() != null){
            mainModel.setNotes(binding.edtTimeTrackingNotes.getText().toString());
        }

        if (!mainModel.canSubmit()) {
            Boast.showText(getContext(), mainModel.getHint().getValue());
            return;
        }
        mainModel.submitTimeTracking();

    }

    /**
     * Re-initialises LocationUtils when either location permission is held, so the next request
     * reads a current position. With neither permission it does nothing.
     */
    private void refreshLocationPermission(){
        int coarseLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (coarseLocation == PackageManager.PERMISSION_GRANTED || fineLocation == PackageManager.PERMISSION_GRANTED) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }

    /**
     * Sticky delivery on the main thread lets the result reach the screen after a stop and
     * restart. Every path removes the event, so it is handled once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitTimeTrackingSuccess(OnSubmitTimeTrackingSuccessEvent event) throws ParseException {

        // An empty submitted-timesheet id is treated as the end of the shift. All three timing
        // keys go back to "0", the button goes back to CLOCK IN, and the personnel picker comes
        // back.
        if (User.getPrefsTimesheetSubmittedId().equalsIgnoreCase("")) {
            SharedPreferences settings = context.getSharedPreferences("com.mobo.navdemo", 0);
            settings.edit().putString("timer", "0").apply();
            settings.edit().putString("state", "0").apply();
            settings.edit().putString("lastTime", "0").apply();
            binding.btnTimeTrackingIn.setText("CLOCK IN");
            binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.green));

            binding.timer.setText("00:00:00");
            timeOutClicked = false;
            binding.personnelFrame.setVisibility(View.VISIBLE);
            binding.customerName.setText("Customer");

            // With an organisation pin set, a background request asks for the domain. On success
            // the user is switched back under that pin and sent to the login screen. Any failure
            // only hides the loading dialog.
            if (User.getPinOrg().length() > 0) {
                showLoading("Please wait...");
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        try {
                            DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance();
                            WebService webService = new WebService();
                            XmlResponse xmlResponse = webService.getDomain(deviceIdentifier.getDeviceId(), "", "");
                            if (xmlResponse.isSuccess()) {
                                User.setPersonID("");
                                User.setUserType("1");
                                User.setSwitchedAccountPin(User.getPinOrg());
                                launchLoginAndFinish();
                                hideLoading();
                            } else {
                                hideLoading();
                            }
                        } catch (IOException e) {
                            hideLoading();
                            Log.e(e.getMessage(), "*****************");
                        } catch (Exception e) {
                            hideLoading();
                        }
                    }
                };
                t.start();
            }


        } else {
            SharedPreferences settings = context.getSharedPreferences("com.mobo.navdemo", 0);
            Date date = Calendar.getInstance().getTime();

            // When this flag is "1", it is reset to "0" and the event is dropped. No state
            // advances, and no message or cleanup runs.
            if (User.getPrefsOrgPer().equalsIgnoreCase("1")) {
                User.setPrefsOrgPer("0");

                EventBus.getDefault().removeStickyEvent(event);
                return;
            }

            // Clock-in stores the current epoch seconds as the segment start and moves the state
            // to "CLOCK IN".
            if (binding.btnTimeTrackingIn.getText().equals("CLOCK IN")) {
                Long tsLong = System.currentTimeMillis() / 1000;
                String ts = tsLong.toString();

                settings.edit().putString("timer", ts).apply();
                settings.edit().putString("state", "CLOCK IN").apply();
                binding.btnTimeTrackingIn.setText("Take Break");
                binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.green));

                binding.personnelFrame.setVisibility(View.GONE);
            } else if (binding.btnTimeTrackingIn.getText().equals("Take Break")) {
                // Taking a break folds the running segment into "lastTime" and sets "timer" to
                // "0", which freezes the display at that total.
                String lastTime = getDiffInSeconds();
                settings.edit().putString("lastTime", lastTime).apply();
                settings.edit().putString("timer", "0").apply();
                settings.edit().putString("state", "Take Break").apply();
                binding.btnTimeTrackingIn.setText("Return from Break");
                binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.red));

            } else if (binding.btnTimeTrackingIn.getText().equals("Return from Break")) {
                // Returning from a break starts a new segment at the current time. "lastTime" is
                // kept, so the total keeps growing from it.
                Long tsLong = System.currentTimeMillis() / 1000;
                String ts = tsLong.toString();

                settings.edit().putString("timer", ts).apply();
                settings.edit().putString("state", "Return from Break").apply();
                binding.btnTimeTrackingIn.setText("Take Break");
                binding.btnTimeTrackingIn.setBackgroundTintList(context.getResources().getColorStateList(R.color.green));

            }
        }
        // Shared cleanup for both branches: show the server message, clear media and notes, then
        // drop the sticky event.
        String msg = event.getMessage();
        if (msg != null) {
            Boast.showText(getContext(), msg);
        }
        mediaSelector.clearSelectedMedia();

        binding.edtTimeTrackingNotes.setText("");
        EventBus.getDefault().removeStickyEvent(event);

        // after success set the value of custom field to default no item selection state
        if(User.getPrefsTimeCustomFieldEnable().equalsIgnoreCase("1")){
            // Puts the field name back as the model's value and asks the spinner for no selection,
            // with the hint shown on top.
            mainModel.setTimeInOutSpinnerValue(User.getPrefsTimeCustomFieldName());
            timeinout_spinner.setSelection(-1);
            textViewCustomFieldNameHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static so it can work from the static model. It asks the model for its current hint message,
     * and the result is only logged.
     */
    public static void refreshTimeTrackerScreen(){
        Log.e("Message", " *** "+mainModel.getHintMessage());

        mainModel.getHintMessage();
    }


    // for calling phone number
    private void onSOSButtonClickForPhoneCall() {

        // Below API 23 the permission is granted at install, so the call goes ahead. On later
        // versions CALL_PHONE is requested at runtime when missing.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                //Asking request Permissions
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }
    }

    /**
     * The call intent is sent only on devices with telephony. While the permission is held, the
     * panic alert is sent quietly either way.
     */
    @Override
    protected void phoneCall() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager pm = getActivity().getPackageManager();
            if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(callIntent);
            }

            // Uses the stored personnel id, or "0" when it is null or blank.
            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            } else {
                sendPanicAlert("0", true);
            }

        } else {
            toast("You don't assign permission for phone call.");

        }
    }


    // Panic button api call
    public void sendPanicAlert(String psersonnel_id, boolean isApiCalledInBackground) {

        // When false, a progress dialog and result toasts are shown. When true, the alert runs
        // quietly except for the no-network message.
        if (!isApiCalledInBackground) {
            showLoading(getString(R.string.progress_connecting));
        }
        // The web request runs on its own thread.
        Thread t = new Thread() {
            @Override
            public void run() {


                // The no-network toast is shown in both modes. Only the loading dialog depends on
                // the flag.
                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground) {
                        hideLoading();
                    }
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }

                try {
                    DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance();
                    WebService webService = new WebService();
                    XmlResponse xmlResponse = webService.sendPanicAlert(deviceIdentifier.getDeviceId(), User.getPin(), psersonnel_id);

                    // Success and failure are handled alike: the server's message is shown and the
                    // dialog is hidden, unless the call runs in the background.
                    if (xmlResponse.isSuccess()) {

                        if (!isApiCalledInBackground) {
                            toast(xmlResponse.getMessage());
                            hideLoading();

                        }

                    } else {
                        if (!isApiCalledInBackground) {
                            toast(xmlResponse.getMessage());
                            hideLoading();
                        }
                    }
                } catch (IOException e) {
                    // A network error shows a retry message. Other exceptions are also passed to
                    // CrashLog.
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
        };
        t.start();

    }

    /**
     * Protected so a subclass can replace the network check. This version asks S3 with the
     * application instance.
     */
    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());
    }

}
