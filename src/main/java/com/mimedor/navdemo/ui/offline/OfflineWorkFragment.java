/*
 * Hosts the offline work screen, binding its layout to a fragment-scoped OfflineWorkViewModel and
 * a list adapter, and adds an SOS panic button. The button is shown unless a stored preference is
 * "0". After the user confirms, it either sends a panic alert to the server or, for panic type 3,
 * places a phone call to a stored number and sends the alert silently. Calling needs the
 * CALL_PHONE permission, which is requested at runtime when missing. Each alert is sent on its own
 * worker thread, with a loading indicator and result toasts only in the foreground mode.
 */
package com.mimedor.navdemo.ui.offline;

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

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentOfflineWorkBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class OfflineWorkFragment extends ABaseFragment implements BasicListAdapterProvider 
{
    public static boolean isForgroundOfflineUploading = false;

    private OfflineWorkViewModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same instance comes back after a configuration change;
        // it is also handed to the base class.
        model = ViewModelProviders.of(this).get(OfflineWorkViewModel.class);
        setBaseViewModel(model);
        // The notification icon is held in a static field of the activity and may not exist yet,
        // hence the null check.
        if(MainActivity.imageViewNotification!=null)
            MainActivity.imageViewNotification.setVisibility(View.INVISIBLE);
    }

    /**
     * Set at the end of onCreateView and used later by the SOS dialog and the permission checks;
     * those only run after a tap, so it is set by then.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        final FragmentOfflineWorkBinding binding = FragmentOfflineWorkBinding.inflate(inflater);
        

        binding.setModel(model);
        binding.setAdapterProvider(this);
        binding.setFragment(this);
        binding.setLifecycleOwner(this);
        
        try
        {
            // Any failure reading the preference is only printed, and the icon keeps the
            // visibility the layout declares.
            if (User.getPrefsPenicButton().equalsIgnoreCase("0"))
            {
                binding.imageViewSos.setVisibility(View.GONE);
            } 
            else
            {
                binding.imageViewSos.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        binding.imageViewSos.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String p_type = User.getPrefsPenicType();
                // Treats both a null and a blank preference as panic type 0; the dialog below
                // captures the parsed number as a final value.
                if (p_type != null && p_type.trim().length() == 0 || p_type == null)
                {
                    p_type = "0";
                }
                final int panic_type = Integer.parseInt(p_type);
                new AlertDialog.Builder(context)
                        .setTitle(OfflineWorkFragment.this.getString(R.string.app_name))
                        .setMessage(OfflineWorkFragment.this.getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(OfflineWorkFragment.this.getString(R.string.yes), new DialogInterface.OnClickListener() 
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id) 
                            {
                                // Runs before either branch; it only initialises location when a
                                // location permission is already granted, and never asks for one.
                                refreshLocationPermission();
                                if (panic_type == 3)
                                {
                                    onSOSButtonClickForPhoneCall();
                                }
                                else
                                {
                                    // A null or blank selected personnel ID is replaced by "0";
                                    // this alert runs in the foreground mode, with the loading
                                    // indicator and toasts.
                                    if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                                    {
                                        sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                                    }
                                    else
                                    {
                                    	sendPanicAlert("0", false);
                                    }
                                }
                            }
                        })
                        .setNegativeButton(OfflineWorkFragment.this.getString(R.string.no), null)
                        .show();
            }
        });

        this.context = getActivity();

        return binding.getRoot();
    }
    
    /**
     * Returns a fresh adapter on every call, so each caller gets its own instance.
     */
    @Override
    public BasicRecyclerViewAdapter getBasicListAdapter() 
    {
        return new BasicRecyclerViewAdapter();
    }

    /**
     * Only forwards to the view model, which does the submission.
     */
    public void onClickSubmitOfflineWork(View view) 
    {
        model.submitOfflineWork();
    }
    
    private void onSOSButtonClickForPhoneCall() 
    {
        // Below API 23, permissions are granted at install, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                // The call is placed from onRequestPermissionsResult once the user grants it.
                requestPermissions(
                        PERMISSIONS_CALL_PHONE,
                        REQUEST_CODE_CALL_PHONE
                );
            }
        }
    }

    /**
     * Checks the permission again because this method is also reached after the permission result,
     * where the user may have refused. The dial step is skipped on devices without telephony, but
     * the panic alert is sent either way, in background mode, so no indicator or toast competes
     * with the call.
     */
    @Override
    protected void phoneCall() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

            final PackageManager packageManager = getActivity().getPackageManager();

            if (packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                final Intent intent = new Intent(Intent.ACTION_CALL);
                // The number comes from a stored preference and is used as given in the tel: URI.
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
     * When isApiCalledInBackground is true, the loading indicator and all server result toasts are
     * suppressed; only the no-network toast is shown in both modes. Success and rejection are
     * handled alike, and both show the server's message.
     */
    public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground)  {

        if(!isApiCalledInBackground) showLoading(getString(R.string.progress_connecting));

        new Thread() {
            @Override
            public void run() {

                if (!isNetworkFound()) {
                    if(!isApiCalledInBackground) hideLoading();
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }

                try 
                {
                    final WebService webService = new WebService();
                    final XmlResponse response = webService.sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);
                    if (response.isSuccess()) 
                    {
                    	if(!isApiCalledInBackground) 
                    	{
                            toast(response.getMessage());
                            hideLoading();
                    	}
                    } 
                    else 
                    {
                    	if(!isApiCalledInBackground) 
                    	{
                        	toast(response.getMessage());
                            hideLoading();
                    	}
                    }

                } 
                catch (IOException e) 
                {
                    Log.e(e.getMessage(), "*****************");
                	if(!isApiCalledInBackground) 
                	{
	                    hideLoading();
	                    toast(R.string.error_no_network_try_again);
                	}
                }
                catch (Exception e) 
                {
                    CrashLog.logException(e);
                	if(!isApiCalledInBackground) 
                	{
	                    hideLoading();
	                    toast(R.string.error_no_network_try_again);
                	}
                }
            }
        }.start();
    }

    /**
     * Kept as an overridable method so that subclasses can change the network check the alert
     * thread uses.
     */
    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());
    }

    /**
     * Neither requests nor reports permissions: with no location permission granted, it does
     * nothing.
     */
    private void refreshLocationPermission() {
        final boolean isAccessCoarseLocationAllowed = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        final boolean isAccessFineLocationAllowed = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (isAccessCoarseLocationAllowed || isAccessFineLocationAllowed) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());

        }
    }

}
