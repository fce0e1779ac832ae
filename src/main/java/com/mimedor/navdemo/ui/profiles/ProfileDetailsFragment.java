/*
 * Shows a profile's details bound to the activity-scoped ProfileListViewModel and adds an SOS
 * button that sends a panic alert to the web service. A stored User preference decides whether the
 * button is visible. Tapping it asks for confirmation, refreshes location when a location
 * permission is held, then either sends the alert directly or, for panic type 3, goes through the
 * phone-call path first. That path checks or requests CALL_PHONE and sends the alert in background
 * mode, where the loading state and response toasts are skipped. The alert request runs on a new
 * Thread.
 */
package com.mimedor.navdemo.ui.profiles;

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

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentProfileDetailsBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class ProfileDetailsFragment extends ABaseFragment {

    /**
     * Obtained with ViewModelProviders.of(getActivity()), so fragments of the same activity share
     * one instance.
     */
    private ProfileListViewModel profilesModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here, before onCreateView binds it into the layout.
        profilesModel = ViewModelProviders.of(getActivity()).get(ProfileListViewModel.class);
        setBaseViewModel(profilesModel);
    }

    /**
     * Assigned at the end of onCreateView and read by the dialog and the permission checks, which
     * can only run after the view exists.
     */
    private Context context;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentProfileDetailsBinding binding = FragmentProfileDetailsBinding.inflate(inflater);
        binding.setModel(profilesModel);
        // The lifecycle owner lets LiveData expressions in the layout update the views.
        binding.setLifecycleOwner(this);

        // A preference of "0" hides the SOS button and any other value shows it; an exception,
        // such as a null preference, is caught and leaves the layout's default visibility.
        try{
            String prefsPenicButton = User.getPrefsPenicButton();
            if(prefsPenicButton.equalsIgnoreCase("0")){
                binding.imageViewSos.setVisibility(View.GONE);
            }else{
                binding.imageViewSos.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String prefsPenicType = User.getPrefsPenicType();
                final int panic_type;

                // A null or blank panic type falls back to 0; a non-numeric value makes parseInt
                // throw NumberFormatException in this click handler.
                if (prefsPenicType != null && prefsPenicType.trim().length() != 0) {
                    panic_type=Integer.parseInt(prefsPenicType);
                }else{
                    panic_type=Integer.parseInt("0");
                }

                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                refreshLocationPermission();
                                // panic type 3 places a phone call in addition to the alert
                                if(panic_type==3){
                                    onSOSButtonClickForPhoneCall();
                                }else{
                                    // A non-blank stored personnel id is sent; otherwise "0" is
                                    // sent.
                                    if(User.getPrefsSelectedPersonnelID()!=null && User.getPrefsSelectedPersonnelID().trim().length()>0){
                                        sendPanicAlert(User.getPrefsSelectedPersonnelID(),false);
                                    }else{
                                        sendPanicAlert("0",false);
                                    }
                                }
                            }
                        }).setNegativeButton(getString(R.string.no), null).show();
            }
        });
        context=getActivity();
        return binding.getRoot();
    }

    /**
     * Below API 23, permissions are granted at install time, so the call can go straight through.
     * On newer versions, a missing permission is requested, and the call follows once it is
     * granted.
     */
    private void onSOSButtonClickForPhoneCall() {
        if( Build.VERSION.SDK_INT < 23) {
            phoneCall();
        }else {
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            }else{
                String[] PERMISSIONS_PHONE_CALL = {android.Manifest.permission.CALL_PHONE};
                // When the permission is missing no call is placed here; the result comes back
                // under REQUEST_CODE_CALL_PHONE.
                requestPermissions(PERMISSIONS_PHONE_CALL, REQUEST_CODE_CALL_PHONE);
            }
        }
    }

    /**
     * Rechecks CALL_PHONE before acting. With permission, the dial only starts when the device
     * reports telephony, but the panic alert is sent either way in background mode; without
     * permission, neither the call nor the alert happens and only a toast is shown.
     */
    @Override
    protected void phoneCall(){

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager pm=getActivity().getPackageManager();
            if (pm!=null&&pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
            {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The dialled number comes from the stored panic type value preference.
                callIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(callIntent);
            }
            if(User.getPrefsSelectedPersonnelID()!=null && User.getPrefsSelectedPersonnelID().trim().length()>0){
                sendPanicAlert(User.getPrefsSelectedPersonnelID(),true);
            }else{
                sendPanicAlert("0",true);
            }
        } else {
            toast("You don't assign permission for phone call.");
        }
    }
    /**
     * With isApiCalledInBackground false, a loading indicator is shown and every outcome hides it
     * and shows a toast; with true, only the no-network case shows a toast. toast and hideLoading
     * are called from the worker thread.
     */
    public void sendPanicAlert(final String psersonnel_id,final boolean isApiCalledInBackground) {
        if(isApiCalledInBackground==false){
            showLoading(getString(R.string.progress_connecting));
        }
        new Thread() {
            @Override
            public void run() {
                if (!isNetworkFound()) {
                    if(isApiCalledInBackground==false){
                        hideLoading();
                    }
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }
                try {

                    XmlResponse response = new WebService().sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(),psersonnel_id);
                    if (response.isSuccess()) {
                        if(isApiCalledInBackground==false){
                            toast(response.getMessage());
                            hideLoading();
                        }
                    } else {
                        if(isApiCalledInBackground==false){
                            toast(response.getMessage());
                            hideLoading();
                        }
                    }
                } catch (IOException e) {
                    Log.e(e.getMessage(), "*****************");
                    if(isApiCalledInBackground==false){
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }
                } catch (Exception e) {
                    CrashLog.logException(e);
                    if(isApiCalledInBackground==false){
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }
                }
            }
        }.start();
        }
    /**
     * Checks connectivity through S3 using the application context, so it does not depend on the
     * fragment being attached.
     */
    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());
    }

    /**
     * If either coarse or fine location permission is granted, initialises LocationUtils and logs
     * the current coordinates; with neither granted it does nothing and requests no permission.
     */
    private void refreshLocationPermission() {
        int permissionStateCoarse = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionStateFine = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        boolean isCoarsePermGranted = permissionStateCoarse == PackageManager.PERMISSION_GRANTED;
        boolean isFinePermGranted = permissionStateFine == PackageManager.PERMISSION_GRANTED;

        if ((isCoarsePermGranted) || (isFinePermGranted)) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }
}
