/*
 * Shows a list of accounts and acts on a tapped entry in one of two modes, chosen by whether the
 * time-sheet item of the activity's bottom navigation is checked when the view is created. In
 * account mode, a confirmed tap switches the account: it rewrites preferences, clears the local
 * database tables and restarts at SplashActivity. In time-sheet mode, a tap fetches configuration
 * for a pin on a worker thread, then shows a photo and custom-field panel; the photo upload and
 * shift start lead to the same reset and restart once the view model reports success. Alongside,
 * an embedded map follows the device location into the view model, and an SOS button sends a panic
 * alert or places a phone call. The static timeSheetSelected and pin, together with photPath and
 * customSelValues, carry state between these steps.
 */
package com.mimedor.navdemo.ui.switch_account;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentSwitchAccountBinding;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.media.AMediaSelectionFragment;
import com.mimedor.navdemo.ui.offline.OfflineWorkViewModel;
import com.mimedor.navdemo.ui.splash.SplashActivity;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * Acts as the list's click listener and as its adapter provider; both this fragment and the view
 * model are handed to the layout binding in onCreateView.
 */
public class SwitchAccountFragment extends AMediaSelectionFragment implements BasicListItemClickListener, BasicListAdapterProvider {
    FragmentSwitchAccountBinding binding;
    private SwitchAccountViewModel model;
    private Context context;
    /**
     * Stays false until the spinner's first onItemSelected callback, so that first callback is
     * told apart from later user choices.
     */
    private boolean isSpinnerItemSelected = false;
    /**
     * Set by checkLocationGPSOnOfOff and cleared only in onCreateView or by the dialog's No
     * button, so onResume shows the location prompt at most once per view unless the user declines
     * it.
     */
    private boolean isGPSSettingPopupOpned = false;
    Location mLastLocation;
    Marker mCurrLocationMarker;
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    /**
     * Path of the first photo from the media selector; an empty string means no photo has been
     * chosen yet.
     */
    public String photPath = "";
    /**
     * Entry currently chosen in the custom-field spinner; it is passed to the view model as cusval
     * when the shift starts.
     */
    public String customSelValues = "";
    public OfflineWorkViewModel oModel;
    /**
     * Static, so the value outlives this instance; getBasicListAdapter and onBasicListItemClick
     * read it, and onDestroy resets it.
     */
    public static Boolean timeSheetSelected = false;
    MapView mMapView;
    private GoogleMap googleMap;
    /**
     * Set on a time-sheet list tap, read in onClickStartShift and saved as the switched account
     * pin after success; it stays null until such a tap happens.
     */
    private static String pin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scopes the view model to this fragment, then hands it to the base class through
        // setBaseViewModel.
        model = ViewModelProviders.of(this).get(SwitchAccountViewModel.class);
        // Built directly rather than through a provider, so each onCreate gets a fresh instance
        // that is not kept across configuration changes.
        oModel = new OfflineWorkViewModel();
        setBaseViewModel(model);

        // The notification icon is a static view on MainActivity and may not exist yet, hence the
        // null check.
        if (MainActivity.imageViewNotification != null) {
            MainActivity.imageViewNotification.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onPause() {
        super.onPause();

        // MapView needs every lifecycle callback forwarded to it; this pairs with the onCreate and
        // onResume calls made in onCreateView.
        mMapView.onPause();

    }

    @Override
    public void onDestroy() {

        // Clears the base class's static camera flag and every copy of the time-sheet flag, so the
        // next screen starts from neither state.
        isSelfCameraNeed = false;
        timeSheetSelected = false;
        model.timeSheetSelected = false;
        model.setTimeSheetSelected(false);
        mMapView.onDestroy();


        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSwitchAccountBinding.inflate(inflater);
        binding.setModel(model);
        binding.setAdapterProvider(SwitchAccountFragment.this);
        binding.setFragment(SwitchAccountFragment.this);
        binding.setLifecycleOwner(this);
        // Each new view may show the location-settings prompt again on its next onResume.
        isGPSSettingPopupOpned = false;

        // If the activity has no bottom_nav2, the time-sheet flags keep whatever value an earlier
        // instance left in the static field.
        if (getActivity().findViewById(R.id.bottom_nav2) != null) {
            BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.bottom_nav2);
            // getSelectedItem returns the checked menu item's id, or 0 when none is checked; only
            // the time-sheet item's id selects time-sheet mode, which also calls the activity's
            // custom().
            if (R.id.timeSheetFragment == getSelectedItem(bottomNavigationView)) {
                Log.e("TAGGGGGGGGGG", "onCreateView: NEW " + getSelectedItem(bottomNavigationView));
                timeSheetSelected = true;
                model.timeSheetSelected = true;
                model.setTimeSheetSelected(true);
                ((MainActivity)getActivity()).custom();
            } else {
                timeSheetSelected = false;
                model.timeSheetSelected = false;
                model.setTimeSheetSelected(false);
                ((MainActivity)getActivity()).removeCustom();
            }
        }
        try {
            // The SOS button is hidden only when the preference is "0"; if the preference is null,
            // equalsIgnoreCase throws, the catch logs it and the visibility is left unchanged.
            if (User.getPrefsPenicButton().equalsIgnoreCase("0")) {
                binding.imageViewSos.setVisibility(View.GONE);
            } else {
                binding.imageViewSos.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends whatever photPath holds straight to the upload; the shift then starts through
        // hideload.
        binding.btnTimeTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPic(photPath);
            }
        });

        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String panic_type = User.getPrefsPenicType();
                // A null or blank panic type becomes "0". For example, " " gives 0 and "3" gives
                // 3, which selects the phone-call branch below.
                final int panic_type_val = Integer.parseInt(((panic_type != null && panic_type.trim().length() == 0) || panic_type == null) ? "0" : panic_type);
                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Re-initialises location tracking before the alert goes out, if
                                // permission is held.
                                refreshLocationPermission();
                                // Type 3 dials a number and also sends the alert in background
                                // mode; any other type sends the alert with a progress indicator,
                                // using the selected personnel ID, or "0" when that ID is null or
                                // blank.
                                if (panic_type_val == 3) {
                                    onSOSButtonClickForPhoneCall();
                                } else {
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


        // Only the first path is used, and it is stored before decoding. The preview is scaled to
        // 150x150 regardless of aspect ratio. An empty list throws before photPath changes; an
        // undecodable file leaves bmp null, so scaling throws. Both cases end in the catch.
        mediaSelector.getPhotoPaths().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {


                try {
                    photPath = strings.get(0);
                    File file = new File(strings.get(0));
                    if (file.exists()) {
                        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                        binding.btnMediaUploadPhoto.setImageBitmap(Bitmap.createScaledBitmap(bmp, 150, 150, false));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The click handlers and map callbacks above read context only when they run, and that
        // happens after this assignment.
        context = getActivity();
        // Only a true value triggers the success flow; null and false are ignored.
        model.successValue.observe(getViewLifecycleOwner(), (result) -> {
            if (result != null && result) {
                onSubmitTimeTrackingSuccess();
            }
        });
        // The map view comes from the binding and receives the saved state, so the map can restore
        // itself; the early onResume lets it render right away.
        MapView mapView = binding.getMapFragment;
        mMapView = mapView;
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        try {
            // Initialisation failure is only logged; getMapAsync is still attempted.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }


        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;
                // Without either location permission the map gets no my-location layer and no
                // listener. This callback runs once per getMapAsync call, so a permission granted
                // later has no effect here until the view is recreated.
                if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


                    return;
                }
                googleMap.setMyLocationEnabled(true);

                if (mMap != null) {
                    mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                        @Override
                        public void onMyLocationChange(Location location) {
                            // On every location fix, centres the camera on it at zoom level 12.
                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(12).build();

                            googleMap.animateCamera(CameraUpdateFactory
                                    .newCameraPosition(cameraPosition));
                            Geocoder geocoder;
                            geocoder = new Geocoder(context, Locale.getDefault());

                            List<Address> addresses;
                            try {
                                // Stored before geocoding, so an IOException from the geocoder
                                // does not lose the fix.
                                model.setLocation(location);
                                // Reverse geocoding asks for at most one address and runs inside
                                // this callback on the main thread.
                                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                                if (addresses != null && !addresses.isEmpty()) {
                                    String address = addresses.get(0).getAddressLine(0);
                                    String city = addresses.get(0).getLocality();
                                    String state = addresses.get(0).getAdminArea();
                                    String country = addresses.get(0).getCountryName();
                                    String postalCode = addresses.get(0).getPostalCode();
                                    String knownName = addresses.get(0).getFeatureName();
                                }


                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }


            }
        });

        return binding.getRoot();
    }

    public void timeInBtnIn(View view) {
        // With the photo off ("0") the shift starts without an upload; otherwise a chosen photo is
        // required and the shift only starts after hideload reports a successful upload.
        if (User.getPersonTimeImage().equalsIgnoreCase("0")) {
            onClickStartShift();
        } else if (photPath.equalsIgnoreCase("")) {
            Toast.makeText(context, "Please select picture.", Toast.LENGTH_SHORT).show();
        } else {
            uploadPic(photPath);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards onResume to the map, matching the onPause forwarding.
        mMapView.onResume();
        //Check Permissions
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (!isGPSSettingPopupOpned) {
                checkLocationGPSOnOfOff();
            }
        }

        // ask for permission if not there already
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // If we don't have permissions, ask user for permissions
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            } else {
                // Both branches make the same request with request code 1, so the rationale check
                // does not change what is asked.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            }
        }

    }

    /**
     * Raises the flag before anything else, so returning from the settings screen does not prompt
     * again. For example, with location mode OFF and only coarse permission granted, the dialog
     * appears. If the setting cannot be read, SettingNotFoundException is logged and nothing is
     * shown.
     */
    private void checkLocationGPSOnOfOff() {
        isGPSSettingPopupOpned = true;
        int permissionLocation = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionFineLocation = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        boolean isLocationPermissionGranted = permissionLocation == PackageManager.PERMISSION_GRANTED ? true : false;
        boolean isFineLocationPermissionGranted = permissionFineLocation == PackageManager.PERMISSION_GRANTED ? true : false;
        try {
            int locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);

            boolean isGPSOff = locationMode == Settings.Secure.LOCATION_MODE_OFF ? true : false;

            // False only when both permissions are denied; either one being granted is enough.
            boolean isAnyLocationPermitted = isLocationPermissionGranted == false & isFineLocationPermissionGranted == false ? false : true;

            // prompt to turn location on only when it is off while location access is granted
            if (isGPSOff & isAnyLocationPermitted) {
                // Not cancelable, so the user must pick a button. Yes leaves the flag set and
                // opens the location settings screen.
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.location_setting)).setMessage(getString(R.string.location_setting_message))
                        .setPositiveButton(getString(R.string.yes_continue), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(myIntent);

                            }
                        })
                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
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

    /**
     * Collects the shift data into the view model and submits it; the result comes back through
     * successValue, which leads to onSubmitTimeTrackingSuccess. The image name is the file name of
     * photPath (for example "a.jpg" from a path ending in /a.jpg), or empty when no photo was
     * chosen.
     */
    public void onClickStartShift() {

        final SharedPreferences sharedPreferences = context.getSharedPreferences("com.mobo.navdemo", Context.MODE_PRIVATE);

        String personnelFName = User.getPersonnelFName();
        String personnelLName = User.getPersonnelLName();
        String personnelID = User.getPersonnelID();
        String imageName = "";
        File imgFile = new File(photPath);
        if (photPath.equalsIgnoreCase("")) {
        } else {
            imageName = imgFile.getName();
        }


        // Each write is its own apply; the values reach the in-memory preferences at once and are
        // written to disk in the background.
        sharedPreferences.edit().putString("personnelFName", personnelFName).apply();
        sharedPreferences.edit().putString("personnelLName", personnelLName).apply();
        sharedPreferences.edit().putString("personnelId", String.valueOf(personnelID)).apply();


        if(binding.edtTimeTrackingNotes.getText().toString()!=null){
            model.setDesc(binding.edtTimeTrackingNotes.getText().toString());
        }else {
            model.setDesc("");
        }



        // The static pin comes from the last time-sheet list tap; it is null if none occurred.
        model.setPin(pin);



        model.setImageName(imageName);
        // customSelValues is empty unless the spinner has reported a selection.
        model.setCusval(customSelValues);
        model.submitTimeTracking();
    }

    /**
     * Records the clock-in time as Date.toString() and the state "CLOCK IN". It then resets the
     * per-account preferences, clears local tables and restarts the app at SplashActivity.
     */
    public void onSubmitTimeTrackingSuccess() {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("com.mobo.navdemo", Context.MODE_PRIVATE);
        final Date c = Calendar.getInstance().getTime();
        sharedPreferences.edit().putString("timer", c.toString()).apply();
        sharedPreferences.edit().putString("state", "CLOCK IN").apply();
        // apply has already updated the in-memory map, so these reads return the values just
        // written.
        final String clockinTime = sharedPreferences.getString("timer", "0");
        final String clockinState = sharedPreferences.getString("state", "0");


        // Overwrites the personnelId that onClickStartShift stored with the selected personnel ID.
        sharedPreferences.edit().putString("personnelId", User.getPrefsSelectedPersonnelID()).apply();
        // Saves the pin used for this shift as the switched account pin before the restart.
        User.setSwitchedAccountPin(pin);
        User.setPrefsPenicButton("0");
        User.setPrefsOrgPer("1");
        User.setPrefsTimeCustomFieldRequired("0");
        User.setPrefsTimeCustomFieldName("");
        User.setPrefsTimeCustomFieldValue("");
        User.setOrgTimeIn("1");
        User.setPrefsIsFirstTime("1");

        // Clears the same five tables as the account-switch path, so the splash flow starts
        // without the previous account's local data.
        MoboDatabase moboDatabase = MoboDatabase.getInstance();
        moboDatabase.deleteAllActivityData();
        moboDatabase.deleteAllFormData();
        moboDatabase.deleteAllProfiles();
        moboDatabase.deleteAllScanpoints();
        moboDatabase.deleteAllTags();
        // Finishing the activity keeps it from remaining behind the splash screen.
        startActivity(new Intent(getActivity(), SplashActivity.class));
        getActivity().finish();

    }

    /**
     * The parameter shadows the static pin; onBasicListItemClick sets the static field itself
     * right after calling this. Only the success case runs OnSuccessConfig, and it posts it to the
     * main looper because that method changes views.
     */
    public void GetConfig(String pin) {
        showLoading("Getting Configuration");
        new Thread() {
            @Override
            public void run() {
                if (!S3.isNetworkFound(App.getInstance())) {
                    // Reached on the worker thread; the indicator is hidden and the message shown
                    // on the main thread.
                    hideLoadingOnMainThread("Network not found.");
                    return;
                }
                try {
                    WebService oService = new WebService();
                    XmlResponse xmlResponse = oService.GetConfig(DeviceIdentifier.getInstance().getDeviceId(), pin);
                    // A response that reports failure is shown to the user as a network message.
                    if (xmlResponse.isSuccess()==true) {
                        hideLoading();
                        Handler mainHandler = new Handler(Looper.getMainLooper());

                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {

                                OnSuccessConfig();
                            }
                        };

                        mainHandler.post(myRunnable);
                    } else {
                        hideLoadingOnMainThread("Please check your network connection.");
                    }
                } catch (IOException ex) {
                    Log.e(ex.getMessage(), "*****************");
                    // Exceptions hide the indicator without a message; the non-IO case is also
                    // sent to CrashLog.
                    hideLoadingOnMainThread(null);
                } catch (Exception ex) {
                    CrashLog.logException(ex);
                    hideLoadingOnMainThread(null);
                }
            }

        }.start();
    }

    /**
     * Lets worker threads hide the indicator and optionally show a message; a null message only
     * hides the indicator. The message uses the application context.
     */
    private void hideLoadingOnMainThread(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (message != null) {
                    Boast.showText(App.getInstance(), message);
                }
            }
        });
    }




    /**
     * Prepares the time-in panel once configuration has loaded: it enables the base class's
     * self-camera flag, shows the photo button unless the time image setting is "0", and fills the
     * custom-field spinner when that field is enabled.
     */
    public void OnSuccessConfig() {
        AMediaSelectionFragment.isSelfCameraNeed = true;
        if (User.getPersonTimeImage().equalsIgnoreCase("0")) {
            binding.btnMediaUploadPhoto.setVisibility(View.GONE);
        } else {
            binding.btnMediaUploadPhoto.setVisibility(View.VISIBLE);
        }

        if (User.getTimeCustomFieldEnable().equalsIgnoreCase("0")) {
            binding.rLayoutForCustomTimeFieldValue.setVisibility(View.GONE);
            binding.rLayoutForCustomTimeLay.setVisibility(View.GONE);

        } else {
            binding.rLayoutForCustomTimeFieldValue.setVisibility(View.VISIBLE);
            binding.rLayoutForCustomTimeLay.setVisibility(View.GONE);
            // The custom values arrive as one comma-separated string. For example, "Day,Night"
            // gives two entries, and an empty string gives a single blank entry.
            String[] arrayFromString = User.getTimeCustomFieldValue().split(",");
            // The list is kept so the selection listener can map a position back to its value.
            ArrayList<String> positionList = new ArrayList<>(Arrays.asList(arrayFromString));
            String[] valueArray = positionList.toArray(new String[positionList.size()]);
            ArrayAdapter<String> aa = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, valueArray);
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.timeinoutSpinner.setAdapter(aa);
            binding.textViewCustomFieldNameHint.setText(User.getTimeCustomFieldName());

            binding.timeinoutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // the first callback is the spinner's initial selection; it sets the value but keeps the hint
                    customSelValues = positionList.get(position);
                    // Any selection after the first one hides the field-name hint.
                    if (isSpinnerItemSelected) {
                        binding.textViewCustomFieldNameHint.setVisibility(View.GONE);
                    }
                    isSpinnerItemSelected = true;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // The hint comes back when the spinner reports no selection.
                    binding.textViewCustomFieldNameHint.setVisibility(View.VISIBLE);
                }
            });
        }
        // The panel becomes visible in both branches; the closeModel handler set in
        // onBasicListItemClick hides it again.
        binding.rLayoutForCustomTimeLay.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the indicator first, then passes this fragment and the file path to the offline view
     * model.
     */
    public void uploadPic(String imgData) {

        showLoading("Sending photo...");
        oModel.sendUploadTimePic(this, imgData);
    }

    /**
     * Always hides the indicator. Only a true status starts the shift; false leaves the panel open
     * so the user can retry.
     */
    public void hideload(boolean status) {
        hideLoading();
        if (status) {
            onClickStartShift();
        }
    }

    /**
     * Scans the menu in order and returns the id of the first checked item, or 0 when none is
     * checked; 0 is never a valid resource id, so it matches no menu item.
     */
    private int getSelectedItem(BottomNavigationView bottomNavigationView) {

        Menu menu = bottomNavigationView.getMenu();
        final int size = bottomNavigationView.getMenu().size();

        for (int i = 0; i < size; i++) {
            final MenuItem item = menu.getItem(i);
            if (item.isChecked()) {
                return item.getItemId();
            }
        }
        return 0;
    }

    /**
     * In time-sheet mode the adapter gets 0 instead of the arrow drawable.
     */
    @Override
    public BasicRecyclerViewAdapter getBasicListAdapter() {
        if (timeSheetSelected == true) {
            return new BasicRecyclerViewAdapter(this, 0);
        }
        return new BasicRecyclerViewAdapter(this, R.drawable.ic_accessory_arrow);
    }

    /**
     * Checks the network before either mode. In time-sheet mode, a user type of "1" loads
     * configuration with that user's own pin and records the tapped item's pin as the tag; any
     * other type uses the tapped item's pin. Otherwise the tap asks for confirmation before
     * switching account.
     */
    @Override
    public void onBasicListItemClick(final BasicListItem item) {
        if (!S3.isNetworkFound(App.getInstance())) {
            Boast.showText(getContext(), "Please check your network connection.");
        } else {
            if (timeSheetSelected == true) {
                if (User.getMoboPatrolUserType().equalsIgnoreCase("1")) {
                    GetConfig(User.getMoboPatrolUserPin());
                    pin = User.getMoboPatrolUserPin();
                    User.setMoboPatrolUserTag(item.getPin());
                } else {
                    GetConfig(item.getPin());
                    pin = item.getPin();
                }

                // Each tap sets this listener again, replacing the previous one. Closing turns the
                // self-camera flag off and hides the panel.
                binding.closeModel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AMediaSelectionFragment.isSelfCameraNeed = false;
                        binding.rLayoutForCustomTimeLay.setVisibility(View.GONE);
                    }
                });
            } else {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Are you sure you want to switch account with " + item.getHeader() + "?")
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Log.e("Account Name", item.getHeader());
                                Log.e("Domain Name", item.getDesc());

                                // Checks the network again, since the dialog may have stayed open
                                // for some time.
                                if (!isNetworkFound()) {
                                    alertError(getString(R.string.error_no_network_try_again));
                                } else {
                                    final SharedPreferences sharedPreferences = context.getSharedPreferences("com.mobo.navdemo", Context.MODE_PRIVATE);
                                    // The names and ID are copied into preferences only when the
                                    // organisation pin is non-empty.
                                    if (User.getPinOrg().length() > 0) {
                                        String personnelFName = User.getPersonnelFName();
                                        String personnelLName = User.getPersonnelLName();
                                        String personnelID = User.getPersonnelID();
                                        String imageName = "";
                                        File imgFile = new File(photPath);
                                        if (photPath.equalsIgnoreCase("")) {
                                        } else {
                                            imageName = imgFile.getName();
                                        }

                                        sharedPreferences.edit().putString("personnelFName", personnelFName).apply();
                                        sharedPreferences.edit().putString("personnelLName", personnelLName).apply();
                                        sharedPreferences.edit().putString("personnelId", String.valueOf(personnelID)).apply();
                                    }
                                    // The tapped item's pin becomes the switched account pin.
                                    // personnelId is then overwritten with the selected personnel
                                    // ID, whether or not the block above ran.
                                    User.setSwitchedAccountPin(item.getPin());
                                    sharedPreferences.edit().putString("personnelId", User.getPrefsSelectedPersonnelID()).apply();
                                    // Unlike the time-sheet success path, this path clears the
                                    // submitted timesheet id and leaves OrgPer and OrgTimeIn
                                    // unchanged.
                                    User.setPrefsTimesheetSubmittedId("");
                                    User.setPrefsPenicButton("0");
                                    User.setPrefsTimeCustomFieldRequired("0");
                                    User.setPrefsTimeCustomFieldName("");
                                    User.setPrefsTimeCustomFieldValue("");

                                    User.setPrefsIsFirstTime("1");

                                    // Clears the same five tables as onSubmitTimeTrackingSuccess
                                    // before restarting at the splash screen.
                                    MoboDatabase moboDatabase = MoboDatabase.getInstance();
                                    moboDatabase.deleteAllActivityData();
                                    moboDatabase.deleteAllFormData();
                                    moboDatabase.deleteAllProfiles();
                                    moboDatabase.deleteAllScanpoints();
                                    moboDatabase.deleteAllTags();

                                    startActivity(new Intent(getActivity(), SplashActivity.class));
                                    getActivity().finish();
                                }


                            }
                        })
                        .setNegativeButton(getString(R.string.no), null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so the call goes ahead directly.
     * Otherwise, without permission, the runtime request is made and nothing is dialled here.
     */
    private void onSOSButtonClickForPhoneCall() {
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {

            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {android.Manifest.permission.CALL_PHONE};
                //Asking request Permissions
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }

        }
    }

    /**
     * Checks the permission again before dialling. ACTION_CALL places the call without a
     * confirmation screen, and only on devices with telephony. The panic alert is then sent in
     * background mode whether or not a call was started; without permission, only a toast is
     * shown.
     */
    @Override
    protected void phoneCall() {

        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager packageManager = getActivity().getPackageManager();
            if (packageManager != null) {
                if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                    startActivity(intent);
                }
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
     * When isApiCalledInBackground is true, the indicator and the server-message toasts are
     * suppressed. The missing-network toast is shown in both modes. For example, from phoneCall
     * only that toast can appear. The call itself runs on a new thread.
     */
    public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground) {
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
                } else {
                    try {

                        WebService oService = new WebService();
                        XmlResponse xmlResponse = oService.sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);
                        // Success and failure both show the server's message, in foreground mode
                        // only.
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
            }
        }.start();
    }

    /**
     * Returns the result of S3.isNetworkFound for the application instance.
     */
    protected boolean isNetworkFound() {
        if (!S3.isNetworkFound(App.getInstance())) {
            return false;
        }
        return true;
    }


    /**
     * Re-initialises LocationUtils and logs its coordinates when either location permission is
     * granted. With neither granted nothing happens, and the panic flow continues without it.
     */
    private void refreshLocationPermission() {
        int use_coarse_location = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int use_fine_location = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isLocationPermitted = use_coarse_location == PackageManager.PERMISSION_GRANTED ? true : false;
        boolean isFineLocationPermitted = use_fine_location == PackageManager.PERMISSION_GRANTED ? true : false;
        if (isLocationPermitted == true || isFineLocationPermitted == true) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }


    /**
     * context must be set, which happens in onCreateView, and must implement both
     * ConnectionCallbacks and OnConnectionFailedListener, or the casts throw ClassCastException.
     * connect() starts the connection as soon as the client is built.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) context)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) context)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }


}
