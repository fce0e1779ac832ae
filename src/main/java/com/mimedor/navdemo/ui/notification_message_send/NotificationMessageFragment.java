/*
 * Builds a notification screen where the user picks target devices and types a message. It then
 * hands the comma-joined device IDs and the text to NotificationMessageViewModel, which sends them
 * off the main thread. Device picks move between this fragment, the personnel selection screen and
 * the view model through public static lists and flags. For that reason onClickPersonnel snapshots
 * the current list before navigating, and onResume rebuilds the field text from whatever the lists
 * hold on return. An SOS image, shown unless the panic-button preference is "0", asks for
 * confirmation and then either places a phone call followed by a silent panic alert, or sends a
 * panic alert with a loading indicator.
 */
package com.mimedor.navdemo.ui.notification_message_send;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentSendNotificationBinding;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.itemselection.PersonnelSelectionViewModel;
import com.mimedor.navdemo.ui.media.AMediaSelectionFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.ArrayList;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class NotificationMessageFragment extends AMediaSelectionFragment {

    /**
     * Held statically and cleared in onDestroy; onCreate must run before onCreateView, which hands
     * it to the binding.
     */
    private static NotificationMessageViewModel mainModel = null;
    /**
     * Read and reset in onResume: when it is false on resume, the snapshot in
     * previousSelectedDeviceList is restored, and it is set back to false at the end of every
     * onResume.
     */
    public static boolean  isPersonDoneButtonSelected = false;
    /**
     * Comma-joined device IDs of selectedDeviceList, built in onResume and sent as-is by
     * onClickSendNotification; emptied on each resume and after a successful send.
     */
    public static String selectedDeviceIdNumber = "";
    public static ArrayList<BasicListItem> selectedDeviceList;
    public static ArrayList<BasicListItem> selectedPersonalForDevice;
    /**
     * Copy of selectedDeviceList taken when leaving for the personnel screen with a non-empty
     * device field; onResume restores the selection from it.
     */
    private static ArrayList<BasicListItem> previousSelectedDeviceList;
    private PersonnelSelectionViewModel personnelSelector;
    private Context context;

    /**
     * Static so NotificationMessageViewModel's handler can blank the text fields after a send;
     * replaced on each onCreateView.
     */
    static FragmentSendNotificationBinding binding = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fresh lists on each creation, so any selection left in these statics by an earlier
        // instance is dropped.
        selectedDeviceList = new ArrayList<>();
        selectedPersonalForDevice = new ArrayList<>();
        previousSelectedDeviceList = new ArrayList<>();
        // Scoped to the activity, so this PersonnelSelectionViewModel instance is shared with
        // other fragments of that activity, while the notification model is scoped to this
        // fragment.
        personnelSelector = ViewModelProviders.of(getActivity()).get(PersonnelSelectionViewModel.class);
        mainModel = ViewModelProviders.of(this, new NotificationMessageViewModel.Factory(personnelSelector, mediaSelector)).get(NotificationMessageViewModel.class);
        setBaseViewModel(mainModel);
    }

    /**
     * Appends a bold red " *" to the field's existing hint; both spans cover indices 0 to 2, the
     * whole two-character suffix, and the combined text replaces the hint.
     */
    private void markFieldAsRequired(EditText editText) {
        SpannableString redSpannable = new SpannableString(" *");
        redSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(editText.getContext(), R.color.red)), 0, 2, 0);
        redSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, 0);
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(editText.getHint());
        ssBuilder.append(redSpannable);
        editText.setHint(ssBuilder);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides MainActivity's notification image while this screen is showing, when that view
        // exists.
        if (MainActivity.imageViewNotification != null)
            MainActivity.imageViewNotification.setVisibility(View.INVISIBLE);

        selectedDeviceIdNumber = "";
        String speDevcName = "";
        // If the user came back without the done flag set, the selection saved in onClickPersonnel
        // is copied back and treated as confirmed.
        if (isPersonDoneButtonSelected == false) {
            if(previousSelectedDeviceList != null && previousSelectedDeviceList.size() > 0) {
                selectedDeviceList.clear();
                for (int i = 0; i < previousSelectedDeviceList.size(); i++) {
                    selectedDeviceList.add(previousSelectedDeviceList.get(i));
                }
                isPersonDoneButtonSelected = true;
            }
        }

        // Joins the headers and device IDs of the selected items with commas in list order; for
        // headers "A","B" and IDs "7","9", the field shows "A,B" and selectedDeviceIdNumber
        // becomes "7,9".
        if (selectedDeviceList != null && selectedDeviceList.size() > 0 && isPersonDoneButtonSelected == true) {
            for (int i = 0; i < selectedDeviceList.size(); i++) {
                if (speDevcName.trim().length() == 0) {
                    speDevcName = selectedDeviceList.get(i).getHeader();
                    selectedDeviceIdNumber = selectedDeviceList.get(i).getDeviceId();
                } else {
                    speDevcName = speDevcName + "," + selectedDeviceList.get(i).getHeader();
                    selectedDeviceIdNumber = selectedDeviceIdNumber + "," + selectedDeviceList.get(i).getDeviceId();
                }
            }

        } else {
            // With no confirmed selection, both shared lists are emptied so they match the blank
            // field written below.
            if (selectedDeviceList != null ){
                selectedDeviceList.clear();
            }
            if (selectedPersonalForDevice != null){
                selectedPersonalForDevice.clear();
            }
        }

        // speDevcName is still empty in the cleared case, so this blanks the field.
        binding.editTextDeviceIdNames.setText(speDevcName);
        isPersonDoneButtonSelected = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Drops the static reference when the fragment ends; onCreate assigns a new model.
        mainModel = null;
        super.onDestroy();
    }

    @Override
    public void onClickMediaUploadDoc(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding receives the model and this fragment, and this fragment becomes its
        // lifecycle owner so LiveData bound in the layout updates the views.
        binding = FragmentSendNotificationBinding.inflate(inflater);
        binding.setModel(mainModel);
        binding.setFragment(this);
        binding.setLifecycleOwner(this);

        markFieldAsRequired(binding.editTextDeviceIdNames);
        markFieldAsRequired(binding.editTextMessage);

        try {
            // The SOS image is hidden only when the preference equals "0" (case-insensitive); if
            // reading or comparing throws, for example on a null value, the layout's own
            // visibility stays.
            String strPrefsPenicButton = User.getPrefsPenicButton();

            if (strPrefsPenicButton.equalsIgnoreCase("0")) {
                binding.imageViewSos.setVisibility(View.GONE);
            } else {
                binding.imageViewSos.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strPenicType = User.getPrefsPenicType();
                // A null or whitespace-only panic type becomes 0; type 3 selects the phone-call
                // path below.
                int panic_type = Integer.parseInt(strPenicType != null && strPenicType.trim().length() == 0 ? "0" : strPenicType == null ? "0" : strPenicType);

                new AlertDialog.Builder(context).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.alert_panic_confirmation)).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Initialises location utilities when a location permission is already
                        // held, before either alert path runs.
                        refreshLocationPermission();

                        if (panic_type == 3) {
                            onSOSButtonClickForPhoneCall();
                        } else {
                            // Uses the stored personnel ID when it is non-blank, otherwise "0".
                            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                                sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                            else sendPanicAlert("0", false);
                        }
                    }
                }).setNegativeButton(getString(R.string.no), null).show();
            }
        });
        // Assigned after the listener is attached; the dialog and permission checks read it only
        // at click time, when it is already set.
        context = getActivity();

        return binding.getRoot();
    }


    public void onClickPersonnel(View view) {

        // An empty device field means nothing is picked. In that case the shared selection is
        // reset and every item in selectedPersonalForDevice is marked inactive before navigating.
        int selectedPerson = binding.editTextDeviceIdNames.getText().toString().trim().length();
        if (selectedPerson == 0) {
            selectedDeviceList.clear();
            selectedDeviceIdNumber = "";

            if (selectedPersonalForDevice != null) {
                for (int i = 0; i < selectedPersonalForDevice.size(); i++) {
                    BasicListItem recordItem = selectedPersonalForDevice.get(i);
                    recordItem.setActive(false);
                }
            }
        } else {
            // Otherwise the current device list is copied to previousSelectedDeviceList, so
            // onResume can restore it if the personnel screen returns without confirming.
            if(selectedDeviceList != null && selectedDeviceList.size() > 0) {
                previousSelectedDeviceList.clear();
                for (int i = 0; i < selectedDeviceList.size(); i++) {
                    previousSelectedDeviceList.add(selectedDeviceList.get(i));
                }
            }
        }
        Navigation.findNavController(getActivity(), R.id.fragment_nav_host).
                navigate(R.id.action_personnalListdeviceFragment);
    }

    public void onClickSendNotification(View view) {
        int editTextDeviceLnth = binding.editTextDeviceIdNames.getText().toString().trim().length();
        int editTextMesageLnth = binding.editTextMessage.getText().toString().trim().length();

        // Both fields must be non-blank after trimming, and the untrimmed message is sent with the
        // comma-joined IDs. If both are blank, only the device hint is shown.
        if (editTextDeviceLnth > 0 && editTextMesageLnth > 0) {
            mainModel.sendNotification(selectedDeviceIdNumber, binding.editTextMessage.getText().toString());
        } else {
            if (editTextDeviceLnth == 0) toast(R.string.hint_select_device);
            else if (editTextMesageLnth == 0) toast(R.string.hint_type_message);
        }
    }

    private void onSOSButtonClickForPhoneCall() {

        // Before API 23 the permission is granted at install time. On later versions, if it is
        // missing, it is requested and the call follows once it is granted.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
               phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }
    }

    @Override
    protected void phoneCall() {
        // Checks the permission itself rather than relying on the caller, since as an override it
        // can be reached from outside onSOSButtonClickForPhoneCall.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager pm = getActivity().getPackageManager();
            // The call is dialled only on devices with telephony, to the number from
            // User.getPrefsPenicTypeValue; the panic alert below is sent in background mode either
            // way.
            if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(callIntent);
            }
            if(User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            else sendPanicAlert("0", true);

        } else toast("You don't assign permission for phone call.");
    }

    /**
     * Posts the panic alert on a new thread with the device ID, PIN and personnel ID. When
     * isApiCalledInBackground is true, the loading indicator and response toasts are skipped, but
     * the missing-network toast is still shown.
     */
    public void sendPanicAlert(final String psersonnel_id ,final boolean isApiCalledInBackground) {
        if (!isApiCalledInBackground)
        showLoading(getString(R.string.progress_connecting));

        new Thread() {
            @Override
            public void run() {
                // Without a network the service is not called at all.
                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground)
                    hideLoading();
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }
                try {
                    XmlResponse resp = new WebService().sendPanicAlert(
                            DeviceIdentifier.getInstance().getDeviceId(),
                            User.getPin(), psersonnel_id);

                    // Success and failure are handled alike: in foreground mode the server's
                    // message is shown and loading is hidden.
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
                    // An IOException is reported as a network error; any other exception is logged
                    // to CrashLog and gets the same toast.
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
        // Checks through S3 with the application instance, which does not depend on the fragment
        // being attached.
        return S3.isNetworkFound(App.getInstance());
    }

    /**
     * Requests nothing; when neither location permission is granted it does nothing.
     */
    private void refreshLocationPermission(){

        boolean coarseLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean fineLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if(coarseLocation || fineLocation){
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:"+LocationUtils.getLatitude(),"Longitude: " + LocationUtils.getLongitude());
        }


    }

}
