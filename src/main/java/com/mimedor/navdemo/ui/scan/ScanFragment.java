package com.mimedor.navdemo.ui.scan;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.nfc.Tag;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.NonHttp200Exception;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.Notification;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentScanBinding;
import com.mimedor.navdemo.eventbus.OnSubmitScanSuccessEvent;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.utils.DateUtils;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xml.sax.SAXException;

/**
 * Implements BarcodeCallback so the camera view can push decoded codes to barcodeResult, and
 * ScanUiCallbacks so the data-bound layout can route button clicks to the onClick methods set up
 * through binding.setCallbacks in onCreateView.
 */
public class ScanFragment extends ABaseFragment implements BarcodeCallback, ScanUiCallbacks {

    /**
     * Public and static so code outside this instance can read it; within this class it is only
     * ever set to true, in onCreate, onCreateView and onResume.
     */
    public static boolean isScanScreenOpened = true;

    /**
     * Replaced with a new adapter on every setMetaDataAdapter call that finds a non-null metadata
     * list; the previous adapter is simply dropped.
     */
    public static ScanMetaDataAdapter mAdapter;
    /**
     * Set in onResume on API 23 and above when the landing screen is not 1: true unless a camera
     * permission rationale would be shown. It is cleared again when the landing-screen navigation
     * happens in onCreateView.
     */
    public static boolean isNewerDisplayPopupOpened = false;

    /**
     * Holds the activity captured in onCreateView; the static NFC methods and all dialogs build on
     * it, so it is null until the first view has been created.
     */
    public static Context context;

    AlertDialog.Builder builder;
    /**
     * Empty until onCreateView reads the scan type preference; "2" selects the NFC layout and "1"
     * enables QR decoding in initBarcodeView.
     */
    private String scanType = "";
    /**
     * Accumulates the description and metadata text shown for a QR code; barcodeResult resets it
     * before each new lookup so text from the previous code does not carry over.
     */
    String output = "";

    /**
     * Static so the static NFC methods and setMetaDataAdapter can reach the views; each
     * onCreateView replaces it with the newly inflated layout.
     */
    private static FragmentScanBinding binding;
    /**
     * Keeps the location-name dialog opened by readNFCTag so that a following tag read can dismiss
     * it before another one is shown; onDestroy drops the reference.
     */
    private static AlertDialog alertDialog;
    /**
     * Limits checkLocationPermission to one request per view creation; onCreateView resets it to
     * false, and each request branch sets it to true.
     */
    private boolean isLcationPermissionCalledOnResume = false;
    /**
     * Set as soon as the location-services check runs so repeated onResume calls do not stack
     * dialogs; only the dialog's No button and onCreate clear it, so after Yes the check is not
     * repeated for this fragment instance.
     */
    private boolean isGPSSettingPopupOpned = false;

    PendingIntent nfcPendingIntent;
    IntentFilter[] intentFiltersArray;
    /**
     * Rows for the metadata list as name and value pairs; null means there is nothing to show, and
     * setMetaDataAdapter does nothing in that case.
     */
    private static List<Notification> listItemMetadata;
    /**
     * Static so the static NFC methods can publish results; each onCreate overwrites it with the
     * view model of the newest fragment instance.
     */
    private static ScanViewModel model;
    private BarcodeView barcodeView;
    /**
     * The last decoded QR text. barcodeResult ignores a result equal to it, and because it
     * survives view recreation, onCreateView uses it to show the previous result again.
     */
    private String lastText;
    /**
     * Tracks the torch state as requested by the flash button, so it follows the number of presses
     * rather than reading the camera.
     */
    private boolean flash = false;
    /**
     * Becomes true in startScanning and is never reset here, so onResume calls initBarcodeView
     * only on the first resume of an instance.
     */
    private boolean isScanningStart = false;

    /**
     * Location name of the last NFC tag, from the database or typed into the dialog, later passed
     * to callSubmitScan; cleared in onCreate and onDestroy.
     */
    private static String scannedLocationName = "";


    /**
     * Creates the fragment-scoped view model before onCreateView binds it, and resets the
     * location-services flag so the next onResume may show that dialog again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        builder = new AlertDialog.Builder(getActivity());

        isScanScreenOpened = true;
        isGPSSettingPopupOpned = false;

        scannedLocationName = "";

        // ViewModelProviders.of(this) scopes the model to this fragment; storing it in the static
        // field lets the static NFC methods publish results to it.
        model = ViewModelProviders.of(this).get(ScanViewModel.class);
        setBaseViewModel(model);
    }

    /**
     * Registering here, paired with unregistering in onStop, means sticky OnSubmitScanSuccessEvent
     * posts made while the screen was stopped are delivered on the next start.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Open screen value
        isScanScreenOpened = true;

        // parseInt throws if the landing screen preference is not numeric. An unset preference is
        // treated like landing screen 1, as in onCreateView.
        int intMainLaunchString = User.getPrefsLandingScreen() != null ? Integer.parseInt(User.getPrefsLandingScreen()) : 1;
        // On API 23 and above, with a landing screen other than 1, the popup flag becomes false
        // when the camera rationale would be shown and true otherwise; with landing screen 1 the
        // flag is left as it was.
        if (Build.VERSION.SDK_INT >= 23) {
            if (intMainLaunchString != 1) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    Log.e("Permission Denied", "Denied");
                    isNewerDisplayPopupOpened = false;
                } else {
                    isNewerDisplayPopupOpened = true;
                }
            }
        }

        // In NFC mode barcodeView is never assigned, so the camera is neither configured nor
        // resumed; the empty branch exists only to skip it.
        if (scanType != null && scanType.equalsIgnoreCase("2")) {
        } else {
            // Configuration happens once per instance, while resume runs on every onResume to
            // match the pause in onPause.
            if (!isScanningStart) {
                initBarcodeView();
            }
            startScanning();
        }

        // The activity's notification icon is shown, tagged and refreshed only when that static
        // view exists.
        if (MainActivity.imageViewNotification != null) {
            MainActivity.imageViewNotification.setVisibility(View.VISIBLE);
            MainActivity.imageViewNotification.setTag("notification");
            MainActivity.updateNotificationView();
        }

        // Location handling starts only once camera permission is granted; otherwise camera
        // permission is requested, and the answer comes back through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {

            // Despite the variable's name, only ACCESS_FINE_LOCATION is checked here.
            boolean isCoarseLocationAllowd = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            // Three outcomes: fine location granted and no services dialog open leads to the
            // services check; the never-ask preference set with permission denied does nothing;
            // otherwise a permission request is attempted. For example, permission denied with the
            // preference false calls checkLocationPermission.
            if (isCoarseLocationAllowd || User.getPrefsForLocationNeverAskAgainPermission()) {
                if (isCoarseLocationAllowd && !isGPSSettingPopupOpned) {
                    checkLocationGPSOnOfOff();
                }
            } else {
                checkLocationPermission();
            }

        } else {
            // The dialog or grant result is delivered to onRequestPermissionsResult, which
            // forwards it to the permissions dispatcher.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                    7);
        }
    }

    /**
     * Method to enable device's location services
     */
    private void checkLocationGPSOnOfOff() {

        // Set before any check so that a second onResume arriving while the dialog is up does not
        // open another one.
        isGPSSettingPopupOpned = true;

        boolean isFineLocationAllowed = false;
        boolean isCoarseLocationAllowed = false;
        boolean gpsEnabled = false;

        // The first check reads the coarse permission and the second the fine one; the two are
        // only combined with OR below, so which variable holds which does not change the outcome.
        int fineLocationPermissionCheck = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);

        int coarseLocationPermissionCheck = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        // Checking for Coarse location permissions
        if (fineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            isCoarseLocationAllowed = false;
        } else {
            isCoarseLocationAllowed = true;
        }

        // Checking for Fine location permission
        if (coarseLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            isFineLocationAllowed = false;
        } else {
            isFineLocationAllowed = true;
        }

        try {
            // Any location mode other than LOCATION_MODE_OFF counts as enabled; if the setting
            // cannot be read, SettingNotFoundException is caught below and no dialog appears.
            int locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            gpsEnabled = (locationMode == android.provider.Settings.Secure.LOCATION_MODE_OFF) ? false : true;

            // Either location permission is enough for the services prompt, unlike onResume, which
            // requires fine location to get here.
            boolean isAllowed = isFineLocationAllowed || isCoarseLocationAllowed;

            // Ask to turn location services on when a location permission is granted but they are off
            if (!gpsEnabled & isAllowed) {
                // The dialog cannot be dismissed by tapping outside, so the user must pick Yes,
                // which opens the system location settings, or No.
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.location_setting))
                        .setMessage(getString(R.string.location_setting_message))
                        .setPositiveButton(getString(R.string.yes_continue),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        Intent intent = new Intent(
                                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                })
                        .setNegativeButton(getString(R.string.no),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        // Clearing the flag lets the next onResume show the prompt
                                        // again; Yes leaves it set.
                                        isGPSSettingPopupOpned = false;
                                    }
                                }).setIcon(android.R.drawable.ic_menu_mylocation)
                        .setCancelable(false).show();
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Works only on API 23 and above and at most once per view creation. When Android would show a
     * rationale, the never-ask preference is cleared and the request goes through LocationUtils;
     * when no rationale is available, the preference decides between the request and the
     * app-settings dialog.
     */
    private void checkLocationPermission() {

        if (Build.VERSION.SDK_INT >= 23) {

            if (!isLcationPermissionCalledOnResume) {

                // Android returns true here after the user has denied once without choosing never
                // ask again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Log.e("Permission Denied", "Denied");
                    isLcationPermissionCalledOnResume = true;
                    User.setPrefsForLocationNeverAskAgainPermission(false);

                    LocationUtils.initWithPermissionCallbacks(getActivity());
                } else {
                    if (User.getPrefsForLocationNeverAskAgainPermission()) {
                        displayNeverAskAgainDialog(getString(R.string.camera_permission));

                    } else {
                        // The first time no rationale is available, the permission is requested
                        // and the flag is recorded. On the next call with the flag set, the dialog
                        // pointing to app settings is shown instead.
                        isLcationPermissionCalledOnResume = true;
                        User.setPrefsForLocationNeverAskAgainPermission(true);
                        LocationUtils.initWithPermissionCallbacks(getActivity());

                    }
                }

            }

        }

    }

    /**
     * Mirrors onResume: the camera is paused only in camera mode, because barcodeView stays
     * unassigned in NFC mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (scanType != null && scanType.equalsIgnoreCase("2")) {
        } else {
            stopScanning();
        }
    }

    /**
     * Unregistering here stops events from reaching a fragment that is no longer visible; sticky
     * events posted meanwhile wait for the next onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the static dialog reference and location name so a later instance does not see values
     * left by this one; binding, context and model stay until the next instance replaces them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        alertDialog = null;
        scannedLocationName = "";
    }

    /**
     * Builds the dialog on the static context; Settings opens this app's details page in system
     * settings, where permissions can be changed by hand, and Cancel only closes the dialog.
     */
    private void displayNeverAskAgainDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI makes ACTION_APPLICATION_DETAILS_SETTINGS open this app rather
                // than a list of apps.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding must exist before any view below is touched, and it becomes the static
        // binding that the NFC methods use.
        binding = FragmentScanBinding.inflate(inflater);
        binding.setModel(model);
        binding.setCallbacks(this);
        binding.setLifecycleOwner(this);

        // Everything static that builds dialogs or layout managers later relies on this
        // assignment.
        context = getActivity();
        listItemMetadata = null;
        isScanScreenOpened = true;
        isLcationPermissionCalledOnResume = false;
        hideLoading();


        // Check SOS Value
        try {
            // A panic-button preference of "0" hides the SOS button and any other value shows it;
            // if the preference is null, the call throws, the catch logs it and the button keeps
            // the visibility from its layout.
            if (User.getPrefsPenicButton().equalsIgnoreCase("0")) {
                if (binding != null && binding.imageViewSos != null) {
                    binding.imageViewSos.setVisibility(View.GONE);
                }
            } else {
                if (binding != null && binding.imageViewSos != null) {
                    binding.imageViewSos.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Log.e("Error In penic", "button to show and hide");
        }

        // Read here, so a change to the preference takes effect the next time the view is created.
        scanType = User.getPrefsScanType();

        if (scanType != null && scanType.equalsIgnoreCase("2")) {

            if (scanType.equalsIgnoreCase("2")) {

                binding.layoutScan.setVisibility(View.INVISIBLE);
                binding.btnScanFlash.setVisibility(View.INVISIBLE);

                binding.layoutNfc.setVisibility(View.VISIBLE);

                // Starts the background fetch of the NFC tag list for this device; the task
                // returns an empty string and its post-execute step does nothing, so the screen
                // does not wait on it.
                new AsyncTaskRunner().execute("");

                binding.btnInfoNfc.setVisibility(View.GONE);
                binding.tvNfcResultMetada.setVisibility(View.GONE);
                binding.rLayoutForMetadaNFC.setVisibility(View.GONE);
                // Tapping the result text, the list header or the background hides both metadata
                // panels through myClickListenerForHideView.
                binding.tvNfcResultMetada.setOnClickListener(myClickListenerForHideView);
                binding.tvScanResultMetada.setOnClickListener(myClickListenerForHideView);
                binding.tvBasicListHeader.setOnClickListener(myClickListenerForHideView);
                binding.constrantLayout.setOnClickListener(myClickListenerForHideView);
            }
        } else {

            binding.layoutNfc.setVisibility(View.INVISIBLE);
            binding.layoutScan.setVisibility(View.VISIBLE);
            binding.btnScanFlash.setVisibility(View.VISIBLE);

            // Assigned only in camera mode, so every barcodeView call must stay behind the
            // NFC-mode check, as onResume and onPause do.
            barcodeView = binding.barcodeScanner;

            binding.btnInfo.setVisibility(View.GONE);
            binding.tvScanResultMetada.setVisibility(View.GONE);
            binding.rLayoutForMetada.setVisibility(View.GONE);

            binding.tvScanResult.setOnClickListener(myClickListenerForHideView);
            binding.tvScanResultMetada.setOnClickListener(myClickListenerForHideView);
            binding.tvBasicListHeader.setOnClickListener(myClickListenerForHideView);
            binding.constrantLayout.setOnClickListener(myClickListenerForHideView);
        }




        // Landing screen 1, or a landing screen already shown once, goes to the camera permission
        // check. Any other value navigates away once and records that, so the next view creation
        // stays on the scanner. For example, "3" on first creation opens the task list and sets
        // the opened preference. A non-numeric value makes parseInt throw.
        if (User.getPrefsLandingScreen() != null) {
            int landingScreen = Integer.parseInt(User.getPrefsLandingScreen());
            if (landingScreen == 1 || User.getPrefsIsLandingScreenOpened()) {
                ScanFragmentPermissionsDispatcher.initBarcodeViewWithPermissionCheck(this);
            } else {

                showScrenBasedOnLandingValue(landingScreen);
                User.setPrefsIsLandingOpened(true);
                isNewerDisplayPopupOpened = false;
            }
        } else {
            ScanFragmentPermissionsDispatcher.initBarcodeViewWithPermissionCheck(this);
        }


        // Restores the previous QR result and its metadata when the view is recreated, since
        // lastText outlives the view.
        if (lastText != null && lastText.trim().length() > 0) {
            showResultInView(lastText);
        }

        return binding.getRoot();
    }

    /**
     * Values 2 to 5 each open one screen; any other value, including 1, leaves navigation
     * unchanged.
     */
    private void showScrenBasedOnLandingValue(int landingScreen) {

        NavController navController = Navigation.findNavController(getActivity(), R.id.fragment_nav_host);

        switch (landingScreen) {
            case 3:
                navController.navigate(R.id.taskListFragment);
                break;
            case 2:
                navController.navigate(R.id.formListFragment);
                break;
            case 4:
                navController.navigate(R.id.action_scanFragment_to_profileListFragment);
                break;
            case 5:
                navController.navigate(R.id.timeTrackingFragment);
                break;
        }
    }

    // declairs view click
    private View.OnClickListener myClickListenerForHideView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only the panels are hidden; the result text and info buttons stay as they are.
            binding.rLayoutForMetada.setVisibility(View.GONE);
            binding.rLayoutForMetadaNFC.setVisibility(View.GONE);
        }
    };


    // configure barcode and decode Continuously
    protected void initBarcodeView() {

        // Only scan type "1" gets a QR-only decoder and continuous decoding; for other camera-mode
        // values the view is resumed without this setup.
        if (scanType.equalsIgnoreCase("1")) {
            List<BarcodeFormat> formats = Collections.singletonList(BarcodeFormat.QR_CODE);
            barcodeView.setDecoderFactory(new DefaultDecoderFactory(formats));
            barcodeView.decodeContinuous(this);
        }
    }


    // Manage the barcode result
    @Override
    public void barcodeResult(BarcodeResult result) {

        // Continuous decoding reports the same code again and again while it stays in view;
        // comparing with lastText handles each code once until a different one is read.
        if (result.getText() == null || result.getText().equals(lastText)) {
            // Prevent duplicate scans
            return;
        }

        output = "";
        model.setScanResult(null);
        hideView();
        lastText = result.getText();

        showResultInView(lastText);

    }

    /**
     * A null cursor or an empty one just shows the raw text. When a row exists, column 3 is taken
     * as the description and column 5 as newline-separated metadata. Both feed the summary text
     * and the list rows, and then the list is bound. The cursor is closed only on the row-found
     * path.
     */
    private void showResultInView(String barCodeResult) {
        // Get Details of scanned QR code

        Cursor cursor = MoboDatabase.getInstance().getScannedQR_META_DATA(barCodeResult);

        if (cursor == null) {
            model.setScanResult(barCodeResult);
        } else if (cursor != null && cursor.getCount() > 0) {
            listItemMetadata = new ArrayList<Notification>();


            // The description row comes first in the list so it appears above the parsed metadata
            // fields.
            String qrcode_description = cursor.getString(3);

            if (qrcode_description != null && qrcode_description.trim().length() > 0) {
                if (qrcode_description != null && qrcode_description.trim().length() > 0) {
                    output = qrcode_description;
                    Notification itemdesc = new Notification("", "Description", "", qrcode_description, "0");
                    listItemMetadata.add(itemdesc);
                }
            }

            // Metadata is added to output after the description with a newline between them, or on
            // its own if there was no description.
            String qrcodeMetaData = cursor.getString(5);


            if (qrcodeMetaData != null && qrcodeMetaData.trim().length() > 0) {
                if (output.trim().length() == 0) {
                    output += qrcodeMetaData;
                } else {
                    output += "\n" + qrcodeMetaData;
                }

                //Metadata formatting
                String[] qrFields = qrcodeMetaData.split("\n");

                if (qrFields != null && qrFields.length > 0) {

                    for (int index = 0; index < qrFields.length; index++) {

                        // Each metadata line splits on ":"; the first part is the name and the
                        // second the value, and further parts are dropped. For example "Room:12:B"
                        // gives name "Room", value "12", and a line without a colon gives the
                        // whole line as name with an empty value.
                        String[] fields = qrFields[index].split(":");

                        if (fields != null && fields.length > 0) {

                            if (fields.length > 0) {
                                String fieldName = fields[0];

                                String fieldValue = "";

                                if (fields.length > 1) {
                                    fieldValue = fields[1];
                                }

                                Notification itemdesc = new Notification("", fieldName, "", fieldValue, "0");
                                listItemMetadata.add(itemdesc);
                            }

                        }
                    }
                }
            }


            // The scan result is published only after the list has been built, whether or not
            // there is any metadata.
            model.setScanResult(barCodeResult);

            // The summary text and info button appear only when the description or the metadata is
            // non-empty.
            if ((qrcode_description != null && qrcode_description.length() > 0) || (qrcodeMetaData != null && qrcodeMetaData.length() > 0)) {

                if (binding.tvScanResultMetada != null) {
                    binding.tvScanResultMetada.setText(output);
                    binding.tvScanResultMetada.setVisibility(View.VISIBLE);
                }

                if (binding.btnInfo != null) {
                    binding.btnInfo.setVisibility(View.VISIBLE);
                }

            }

            // Close cursor
            cursor.close();
            // Called after the cursor is closed, which is fine because the rows were already
            // copied into listItemMetadata.
            setMetaDataAdapter("1");

        } else {
            model.setScanResult(barCodeResult);
        }


    }

    // Show Alert Labels and value in dialog
    public static void setMetaDataAdapter(String scanType) {
        // Needs the static binding and context set in onCreateView. Scan type "2" fills the NFC
        // list and any other value the scan-point list; each call sets a new layout manager and
        // adapter and adds a divider decoration to the chosen list.
        if (listItemMetadata != null) {
            mAdapter = new ScanMetaDataAdapter(listItemMetadata);
            if (scanType.equalsIgnoreCase("2")) {
                binding.listNFCTagMetaData.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                binding.listNFCTagMetaData.setAdapter(mAdapter);
                binding.listNFCTagMetaData.addItemDecoration(new DividerItemDecoration(binding.listNFCTagMetaData.getContext(),
                        DividerItemDecoration.VERTICAL));
            } else {
                binding.listScanPointMetaData.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                binding.listScanPointMetaData.setAdapter(mAdapter);
                binding.listScanPointMetaData.addItemDecoration(new DividerItemDecoration(binding.listScanPointMetaData.getContext(),
                        DividerItemDecoration.VERTICAL));
            }
        }

    }

    /**
     * A view tagged "info" toggles the metadata panel for the current mode. Any other click runs
     * the submit checks in order: personnel selection, a usable scan result, QR authorization, and
     * then submission through the activity or through callSubmitScan. Each failed check shows a
     * message and returns.
     */
    @Override
    public void onClickSubmitScan(View view) {

        // Runs on every click, info taps included, so LocationUtils is refreshed before any
        // submission reads coordinates.
        refreshLocationPermission();

        if (view.getTag() != null && view.getTag().toString().equalsIgnoreCase("info")) {

            if (scanType.equalsIgnoreCase("2")) {
                if (binding.rLayoutForMetadaNFC != null) {
                    if (binding.rLayoutForMetadaNFC.getVisibility() == View.GONE) {
                        binding.rLayoutForMetadaNFC.setVisibility(View.VISIBLE);
                    } else {
                        binding.rLayoutForMetadaNFC.setVisibility(View.GONE);
                    }
                }

            } else {
                if (binding.rLayoutForMetada != null) {
                    if (binding.rLayoutForMetada.getVisibility() == View.GONE) {
                        binding.rLayoutForMetada.setVisibility(View.VISIBLE);
                    } else {
                        binding.rLayoutForMetada.setVisibility(View.GONE);
                    }
                }
            }

        } else {

            // Check personnel selection permission directly from preferences
            if (User.getPrefsPersonnalSelection() != null && User.getPrefsPersonnalSelection().equalsIgnoreCase("1")) {
                if (User.getPrefsSelectedPersonnelID() == null) {
                    showAlertDialog(getString(R.string.toast_select_personnel));
                    return;
                } else if (User.getPrefsSelectedPersonnelID().trim().length() == 0) {
                    showAlertDialog(getString(R.string.toast_select_personnel));
                    return;
                }
            }

            // Besides the model's own check, a scan result equal to either NFC status message
            // counts as nothing scanned; the message shown depends on the mode.
            if (!model.canSubmitScan() || model.getScanResult().getValue().equalsIgnoreCase(getString(R.string.nfc_enalbe_message)) || model.getScanResult().getValue().equalsIgnoreCase(getString(R.string.nfc_not_support_message))) {

                if (scanType != null && scanType.equalsIgnoreCase("2")) {
                    Boast.showText(getContext(), R.string.toast_scan_no_nfc_found);
                } else {
                    Boast.showText(getContext(), R.string.toast_scan_no_qr_code_found);
                }

                return;
            }

            if (scanType != null && scanType.equalsIgnoreCase("1")) {

                // For QR codes containing a comma, the second comma-separated field is looked up;
                // for example "A,B,C" checks "B", while "A" checks "A" as is.
                String lastValue = lastText;

                try {
                    if(lastValue != null && lastText.contains(",")){
                        String[] allValues = lastValue.split(",");
                        if(allValues != null && allValues.length > 1){
                            lastValue = allValues[1];
                        }
                    }
                } catch (Exception eX) {

                }

                // QR codes whose value is not in the scan points table are rejected with an error
                // and never submitted.
                if (!MoboDatabase.getInstance().getScanPointsExistInTable(lastValue)) {
                    alertError(getString(R.string.error_qr_code_unauthorized));
                    return;
                }
            }


            // An activity implementing ScanResultCallbacks takes over submission with the raw
            // result; otherwise the fragment navigates itself. In QR mode scannedLocationName
            // holds whatever the last NFC read or onCreate left there.
            if (getActivity() instanceof ScanResultCallbacks) {
                String scanResult = model.getScanResult().getValue();
                ((ScanResultCallbacks) getActivity()).onSubmitScan(scanResult);
            } else {
                callSubmitScan(view, scannedLocationName);
            }
        }
    }

    /**
     * Either location permission is enough to re-initialise LocationUtils and log the current
     * coordinates; with neither granted nothing happens.
     */
    private void refreshLocationPermission() {

        int fineLocationPermissionCheck = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);

        int coarseLocationPermissionCheck = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        boolean isCoarse = fineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED ? false : true;
        boolean isFine = coarseLocationPermissionCheck != PackageManager.PERMISSION_GRANTED ? false : true;

        if (isCoarse || isFine) {

            LocationUtils.initWithPermissionCallbacks(getActivity());

            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());

        }
    }


    /**
     * A form id is tried first and a task id only when there is no form id; if neither exists,
     * nothing happens. In both cases the activity-scoped media selection is cleared so the opened
     * form or task starts with no media. Only the form path records a form-scan row with the scan
     * time, result and coordinates before navigating.
     */
    private void callSubmitScan(View view, String scanLocationName) {

        String formId = model.submitScanAndReturnFormId(scanLocationName);
        if (formId != null) {

            // clear any selected media that may have been accumulated
            ViewModelProviders.of(getActivity())
                    .get(MediaSelectionViewModel.class)
                    .clearSelectedMedia();

            CrashLog.log("Showing form [" + formId + "]");

            try {

                // Inset into the form scans table and then display

                MoboDatabase.getInstance().insertFormScan(formId, DateUtils.getCurrentScanTime(), model.getScanResult().getValue(), LocationUtils.getLatitude(), LocationUtils.getLongitude());


                Bundle bundle = new Bundle();
                bundle.putString("formId", formId);
                Navigation.findNavController(view).navigate(R.id.action_scanFragment_to_formDetailFragment, bundle);

            } catch (IllegalArgumentException e) {
                // NavController.navigate throws IllegalArgumentException when the action is not
                // available from the current destination; it is logged rather than crashing, and
                // any form-scan row already inserted stays.
                CrashLog.logException(e);
            }

        } else {
            String taskId = model.submitScanAndReturnTaskId(scanLocationName);
            if (taskId != null) {
                // clear any selected media that may have been accumulated
                ViewModelProviders.of(getActivity())
                        .get(MediaSelectionViewModel.class)
                        .clearSelectedMedia();

                CrashLog.log("Showing task [" + taskId + "]");

                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskId", taskId);
                    Navigation.findNavController(view).navigate(R.id.action_scanFragment_to_taskListFragment, bundle);
                } catch (IllegalArgumentException e) {
                    CrashLog.logException(e);
                }
            }
        }
    }

    /**
     * Delegates to toggleFlash so the flash state and logging live in one place.
     */
    @Override
    public void onClickToggleFlash(View view) {
        toggleFlash();
    }

    /**
     * Only changes the camera settings object held by barcodeView; no other camera call is made
     * here.
     */
    @Override
    public void onClickAutoFocus(View view) {

        CrashLog.log("Auto focus pressed");
        barcodeView.getCameraSettings().setAutoFocusEnabled(true);
    }

    /**
     * Shows a plain OK dialog titled with the app name and carrying the personnel-selection
     * message.
     */
    @Override
    public void onClickInfoScanMETADATA(View v) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.toast_select_personnel))
                .setPositiveButton("OK",null)
                .show();
    }

    // Set Penic button action
    @Override
    public void onClickSOSButton(View v) {

        // The panic type is read once, before the dialog opens, so a change made while the dialog
        // is showing is not seen by its Yes handler.
        final String prefsPanicType = User.getPrefsPenicType();

        // A null or blank panic type becomes 0 and anything else is parsed, so "3" gives 3 and a
        // non-numeric value throws before the dialog appears.
        int panic_type = Integer.parseInt(((prefsPanicType != null && prefsPanicType.trim().length() == 0) || prefsPanicType == null) ? "0" : prefsPanicType);

        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.alert_panic_confirmation))
                .setPositiveButton(getString(R.string.yes),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refreshLocationPermission();
                        // Type 3 places a phone call, which also sends the alert quietly; every
                        // other type sends the alert straight away with a loading spinner, for the
                        // selected personnel id or "0" when none is selected.
                        if(panic_type == 3){
                            onSOSButtonClickForPhoneCall();
                        } else {
                            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                                sendPanicAlert(User.getPrefsSelectedPersonnelID(),false);

                            } else {
                                sendPanicAlert("0",false);
                            }
                        }
                    }
                })
                .setNegativeButton(getString(R.string.no),null)
                .show();
    }

    // Manage flash ON/ OFF
    private void toggleFlash() {
        // Each press flips the stored state and applies it, so two presses return the torch to its
        // previous state.
        CrashLog.log("Toggle flash pressed");
        flash = !flash;
        CrashLog.log("Flash is now [" + (flash ? "ON" : "OFF") + "]");

        barcodeView.setTorch(flash);
    }

    /**
     * Below API 23 permissions are granted at install, so the call goes ahead directly; above it
     * the runtime permission decides.
     */
    private void onSOSButtonClickForPhoneCall() {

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

    /**
     * Use to start scanning
     */
    protected void startScanning() {
        // Setting the flag here, not in initBarcodeView, is what limits configuration to the first
        // resume.
        isScanningStart = true;
        barcodeView.resume();
    }

    // Use stop scanning
    private void stopScanning() {
        // Pausing releases the camera while the fragment is not in the foreground; onResume
        // resumes it.
        barcodeView.pause();
    }

    // Show result of NFC tag
    public static void readNFCTag(Tag tag, String obj) {
        // Converts the tag id to hex and dismisses any open location-name dialog. It then looks up
        // whether the tag is known and its stored location name, and publishes the result as "id -
        // name" or the id alone. Unknown tags also get a dialog asking for a name. Stored metadata
        // is then shown as in the QR path. Without a tag, obj becomes the result. Any exception is
        // printed and the rest of the method is skipped.
        try {
            if (tag != null) {
                String id = ByteArrayToHexString(tag.getId());
                if (alertDialog != null && (alertDialog != null) && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }

                scannedLocationName = "";

                boolean isNfcTagExist = MoboDatabase.getInstance().getNfcTagExistInTable(id);
                // A null name from the database would make the trim below throw, ending the method
                // in the catch.
                scannedLocationName = MoboDatabase.getInstance().getScannedLocationName(id);

                if (!isNfcTagExist) {

                    final String nfcId = id;
                    final EditText edittext = new EditText(context);
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setMessage("Enter Location name for NFC Scan.");
                    alert.setTitle(context.getString(R.string.app_name));

                    alert.setView(edittext);

                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // OK replaces the stored name with the typed text, publishing for
                            // example "04A1 - Gate"; blank input publishes the id alone, and
                            // Cancel leaves the result as set below.
                            scannedLocationName = edittext.getText().toString();
                            if (scannedLocationName.trim().length() > 0) {
                                model.setScanResult(nfcId + " - " + scannedLocationName);
                            } else {
                                model.setScanResult(nfcId);
                            }
                        }
                    });

                    alert.setNegativeButton("Cancel", null);
                    alert.setCancelable(false);

                    alertDialog = alert.create();
                    alertDialog.show();

                }

                // Runs right after the dialog is shown and before the user answers, so the id or
                // the stored name is visible until OK is pressed.
                if (scannedLocationName.trim().length() > 0) {
                    model.setScanResult(id + " - " + scannedLocationName);
                } else {
                    model.setScanResult(id);
                }

                // Cleared first so that a tag without a metadata row leaves nothing for the list.
                listItemMetadata = null;

                Cursor cursor = MoboDatabase.getInstance().getScannedQR_META_DATA(id);

                if (cursor != null && cursor.getCount() > 0) {

                    listItemMetadata = new ArrayList<Notification>();

                    String qrcode_description = cursor.getString(3);
                    String metaDataDescription = "";

                    if (qrcode_description != null && qrcode_description.trim().length() > 0) {
                        if (qrcode_description != null && qrcode_description.trim().length() > 0) {
                            metaDataDescription = qrcode_description;
                            Notification itemdesc = new Notification("", "Description", "", qrcode_description, "0");
                            listItemMetadata.add(itemdesc);
                        }
                    }

                    String qrcodeMetaData = cursor.getString(5);


                    if (qrcodeMetaData != null && qrcodeMetaData.trim().length() > 0) {
                        if (metaDataDescription.trim().length() == 0) {
                            metaDataDescription += qrcodeMetaData;
                        } else {
                            metaDataDescription += "\n" + qrcodeMetaData;
                        }


                    }


                    if ((qrcode_description != null && qrcode_description.length() > 0) || (qrcodeMetaData != null && qrcodeMetaData.length() > 0)) {

                        if (binding.tvNfcResultMetada != null) {
                            binding.tvNfcResultMetada.setText(metaDataDescription);
                            binding.tvNfcResultMetada.setVisibility(View.VISIBLE);
                        }

                        if (binding.btnInfoNfc != null) {
                            binding.btnInfoNfc.setVisibility(View.VISIBLE);
                        }
                    }

                    //Metadata formatting
                    String[] qrFields = qrcodeMetaData != null ? qrcodeMetaData.split("\n") : null;

                    if (qrFields != null && qrFields.length > 0) {

                        for (int index = 0; index < qrFields.length; index++) {

                            String[] fields = qrFields[index].split(":");

                            if (fields != null && fields.length > 0) {

                                if (fields.length > 0) {
                                    String fieldName = fields[0];

                                    String fieldValue = "";

                                    if (fields.length > 1) {
                                        fieldValue = fields[1];
                                    }

                                    Notification itemdesc = new Notification("", fieldName, "", fieldValue, "0");
                                    listItemMetadata.add(itemdesc);
                                }
                            }
                        }
                    }

                    // Scan type "2" sends the rows to the NFC list.
                    setMetaDataAdapter("2");

                    // Close cursor
                    cursor.close();
                }

            } else {
                // With no tag, the caller's obj string becomes the scan result as it is.
                model.setScanResult(obj);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // Show result of NFC in Tag
    public static void setNFCTag(String strid, String obj, String scannedLocationName) {

        // Works like readNFCTag but takes the id as a string and the location name as a parameter;
        // it shows the name alone when it is not blank, otherwise the id, and an empty id
        // publishes obj. The parameter shadows the static field, so the name used by
        // callSubmitScan is left unchanged. A null id or name throws and is caught below.
        try {

            if (!strid.equalsIgnoreCase("")) {

                if (scannedLocationName.trim().length() > 0) {
                    model.setScanResult(scannedLocationName);
                } else {
                    model.setScanResult(strid);
                }

                listItemMetadata = null;

                // The metadata lookup uses the same query as the QR path, keyed by the tag id.
                Cursor cursor = MoboDatabase.getInstance().getScannedQR_META_DATA(strid);


                if (cursor != null && cursor.getCount() > 0) {

                    listItemMetadata = new ArrayList<Notification>();

                    String qrcode_description = cursor.getString(3);
                    String metaDataDescription = "";

                    if (qrcode_description != null && qrcode_description.trim().length() > 0) {
                        if (qrcode_description != null && qrcode_description.trim().length() > 0) {
                            metaDataDescription = qrcode_description;
                            Notification itemdesc = new Notification("", "Description", "", qrcode_description, "0");
                            listItemMetadata.add(itemdesc);
                        }
                    }

                    String qrcodeMetaData = cursor.getString(5);


                    if (qrcodeMetaData != null && qrcodeMetaData.trim().length() > 0) {
                        if (metaDataDescription.trim().length() == 0) {
                            metaDataDescription += qrcodeMetaData;
                        } else {
                            metaDataDescription += "\n" + qrcodeMetaData;
                        }


                    }


                    if ((qrcode_description != null && qrcode_description.length() > 0) || (qrcodeMetaData != null && qrcodeMetaData.length() > 0)) {

                        if (binding.tvNfcResultMetada != null) {
                            binding.tvNfcResultMetada.setText(metaDataDescription);
                            binding.tvNfcResultMetada.setVisibility(View.VISIBLE);
                        }

                        if (binding.btnInfoNfc != null) {
                            binding.btnInfoNfc.setVisibility(View.VISIBLE);
                        }
                    }

                    //Metadata formatting
                    String[] qrFields = qrcodeMetaData != null ? qrcodeMetaData.split("\n") : null;

                    // Each metadata line is split as in the QR path: the text before the first
                    // colon is the name and the text after it up to the next colon is the value.
                    if (qrFields != null && qrFields.length > 0) {

                        for (int index = 0; index < qrFields.length; index++) {

                            String[] fields = qrFields[index].split(":");

                            if (fields != null && fields.length > 0) {

                                if (fields.length > 0) {
                                    String fieldName = fields[0];

                                    String fieldValue = "";

                                    if (fields.length > 1) {
                                        fieldValue = fields[1];
                                    }

                                    Notification itemdesc = new Notification("", fieldName, "", fieldValue, "0");
                                    listItemMetadata.add(itemdesc);
                                }
                            }
                        }
                    }

                    setMetaDataAdapter("2");

                    // Close cursor
                    cursor.close();
                }

            } else {
                model.setScanResult(obj);
            }


        } catch (Exception e1) {
            e1.printStackTrace();

        }
    }

    // Change string value to other format
    private static String ByteArrayToHexString(byte[] inarray) {
        // Each byte becomes two uppercase hex digits, high nibble first; masking with 0xff removes
        // Java's sign extension, so the byte -1 gives "FF" and 10 gives "0A", and an empty array
        // gives an empty string.
        int i, j, in;
        String[] hex = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        String out = "";
        for (j = 0; j < inarray.length; ++j) {
            in = (int) inarray[j] & 0xff;
            i = (in >> 4) & 0x0f;
            out += hex[i];
            i = in & 0x0f;
            out += hex[i];
        }

        return out;
    }

    private static String flipNFCId(String hexString) {
        StringBuilder stringBuilder = new StringBuilder();

        int cursor = 0;

        while (cursor <= hexString.length() - 2) {
            String hexByte = hexString.substring(cursor, cursor + 2);
            hexByte = new StringBuilder(hexByte).reverse().toString();
            stringBuilder.append(hexByte);
            cursor += 2;
        }

        return stringBuilder.length() > 0 ? stringBuilder.reverse().toString() : hexString;
    }

    /**
     * Forwards results to the permissions dispatcher, which runs the method registered for the
     * request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ScanFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // Penic call
    @Override
    protected void phoneCall() {
        // Checks the permission again because this is also reached through the permission result.
        // It dials only on devices with telephony and uses ACTION_CALL with the number from the
        // preferences. The panic alert is then sent in quiet mode whether or not a call was
        // placed.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager pm = getActivity().getPackageManager();
            if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent in = new Intent(Intent.ACTION_CALL);
                in.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(in);
            }
            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                sendPanicAlert(User.getPrefsSelectedPersonnelID(),true);

            } else {
                sendPanicAlert("0",true);
            }
        } else {
            toast("You don't assign permission for phone call.");
        }
    }

    // Penic method in thread
    public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground) {
        // Runs the network work on a new thread. The quiet flag suppresses the spinner and the
        // result and error toasts, but the no-network toast is shown in both modes.
        if (!isApiCalledInBackground) {
            showLoading(getString(R.string.progress_connecting));
        }

        new Thread() {
            public void run() {

                // Step 1. Check if we have any network
                if (!isNetworkFound()) {

                    if (!isApiCalledInBackground) {
                        hideLoading();
                    }
                    // Inform user
                    toast(R.string.error_no_network_time_tracking);
                    // stop here
                    return;
                }

                try {



                    // Step 2. Call web service to send the panic alert
                    XmlResponse response = new WebService().sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);


                    // Success and failure are handled alike: the server's message is shown and the
                    // spinner stopped, in visible mode only.
                    if (response.isSuccess()) {

                        if (!isApiCalledInBackground) {

                            toast(response.getMessage());

                            // stop this progress spinner

                            hideLoading();
                        }

                    } else {
                        if (!isApiCalledInBackground) {

                            toast(response.getMessage());
                            // stop this progress spinner
                            hideLoading();
                        }
                    }

                } catch (IOException e) {
                    Log.e(e.getMessage(), "*****************");
                    if (!isApiCalledInBackground) {

                        // stop this progress spinner
                        hideLoading();
                        toast(R.string.error_no_network_try_again);

                    }
                } catch (Exception e) {
                    CrashLog.logException(e);
                    if (!isApiCalledInBackground) {

                        // stop this progress spinner
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }
                }
            }
        }.start();
    }

    // Event bus sticky method to submit scan
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitScanSuccess(OnSubmitScanSuccessEvent event) {

        // Display any received message
        String message = event.getMessage();
        // A null message shows nothing, but the event is still removed and the QR metadata
        // cleared.
        if (message != null) {
            Boast.showText(getContext(), message);
        }

        // Remove the sticky event once processed
        EventBus.getDefault().removeStickyEvent(event);

        // Clear any scan result metadata displayed
        hideView();
    }

    // Hide View
    private void hideView() {

        // Clears only the QR metadata views and the list; the NFC metadata views are left as they
        // are.
        if (binding.btnInfo != null) {
            binding.btnInfo.setVisibility(View.GONE);
        }

        if (binding.tvScanResultMetada != null) {
            binding.tvScanResultMetada.setVisibility(View.GONE);
            binding.tvScanResultMetada.setText("");
        }
        if (binding.rLayoutForMetada != null) {
            binding.rLayoutForMetada.setVisibility(View.GONE);
        }

        listItemMetadata = null;

    }

    /**
     * Method to show alert (dialog box)
     */
    private void showAlertDialog(String msg) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.toast_select_personnel))
                .setPositiveButton("OK",null)
                .show();
    }

    /**
     * Uses the application instance rather than the fragment's context, so the check does not
     * depend on the fragment being attached when the panic thread runs.
     */
    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());

    }

    /**
     * Fetches the scanned NFC tag list for this device and PIN in the background; what WebService
     * does with the list depends on that call, and this task ignores the outcome.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        /**
         * Each of the four checked exceptions is only printed, so a failed fetch leaves the screen
         * unchanged.
         */
        @Override
        protected String doInBackground(String... params) {

            try {


                new WebService().getScannedNFCTagList(context,DeviceIdentifier.getInstance().getDeviceId(), User.getPin());

            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (NonHttp200Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onProgressUpdate(String... text) {

        }
    }

    /**
     * Required by BarcodeCallback; candidate points reported during decoding are not used.
     */
    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }
}
