/*
 * Shows the list of selected scans, lets the user remove one through a confirmation dialog, and
 * offers an SOS button that sends a panic alert to the server. The activity-scoped
 * MediaSelectionViewModel is shared with the data-bound layout, and this fragment serves as both
 * the adapter provider and the item click listener. An SOS tap reads the stored panic type. Type 3
 * goes through the CALL_PHONE permission check to phoneCall, which dials and then sends the alert
 * quietly. Any other type sends the alert behind a progress dialog. Both paths first refresh
 * location when a location permission is already held, and the network call always runs on a new
 * worker thread.
 */
package com.mimedor.navdemo.ui.scanlist;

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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Scan;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentScanListBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

public class ScanListFragment extends ABaseFragment implements ScanListItemClickListener, ScanListAdapterProvider {
    private MediaSelectionViewModel mediaSelector;
    private Context context;

    @Override
    public void onCreate ( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Scoped to the host activity, so every fragment of that activity sees the same selection
        // instance, and it outlives this fragment's view.
        mediaSelector = ViewModelProviders.of( getActivity() ).get( MediaSelectionViewModel.class );
    }

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        FragmentScanListBinding binding = FragmentScanListBinding.inflate( inflater );

        binding.setMediaSelector( mediaSelector );
        binding.setAdapterProvider( this );
        binding.setLifecycleOwner( this );

        // The SOS button is hidden only when the stored flag is "0", ignoring case; any other
        // value shows it, and an exception while reading the flag leaves the layout's default
        // visibility.
        try {
            String panicStatus = User.getPrefsPenicButton();
            if (panicStatus.equalsIgnoreCase( "0" )) {
                binding.imageViewSos.setVisibility( View.GONE );
            } else {
                binding.imageViewSos.setVisibility( View.VISIBLE );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.imageViewSos.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                String panicType = User.getPrefsPenicType();
                // A null or blank panic type falls back to "0", which is not 3, so the tap takes
                // the plain alert path. For example, "3" dials, while "" or "1" sends the alert
                // with a progress dialog.
                if (panicType == null || (panicType != null && panicType.trim().length() == 0)) {
                    panicType = "0";
                }
                final int panic_type = Integer.parseInt( panicType );

                // context is assigned at the end of onCreateView; reading it here works because
                // this code runs only on a click, after the view has been returned.
                new AlertDialog.Builder( context )
                        .setTitle( getString( R.string.app_name ) )
                        .setMessage( getString( R.string.alert_panic_confirmation ) )
                        .setPositiveButton( getString( R.string.yes ), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick ( DialogInterface dialog, int which ) {

                                // Starts location tracking only when a location permission is
                                // already granted and never asks for one, so the alert goes out
                                // either way.
                                refreshLocationPermission();

                                // Panic type 3 places a phone call in addition to the alert
                                if (panic_type == 3) {
                                    onSOSButtonClickForPhoneCall();
                                }
                                else {
                                    // A missing or blank selected personnel ID is sent as "0".
                                    if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                                        sendPanicAlert( User.getPrefsSelectedPersonnelID(), false );
                                    } else {
                                        sendPanicAlert( "0", false );
                                    }
                                }
                            }
                        } )
                        .setNegativeButton( getString( R.string.no ), null ).show();
            }

        } );

        this.context = getActivity();
        return binding.getRoot();
    }

    @Override
    public ScanListRecyclerViewAdapter getScanListAdapter () {
        // Each call builds a new adapter with no items and this fragment as its click listener.
        return new ScanListRecyclerViewAdapter( null, this );
    }

    @Override
    public void onScanListItemClick ( final Scan scan ) {
        // Tapping a scan asks for confirmation; only Yes removes it from the shared selection, and
        // the notice uses the application context rather than this fragment's.
        alert(
                R.string.alert_scan_remove_title,
                R.string.alert_scan_remove_message,
                android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick ( DialogInterface dialog, int which ) {
                        mediaSelector.removeScan( scan );

                        Boast.showText(
                                App.getInstance().getApplicationContext(), R.string.scan_remove_confirmation );
                    }
                },
                android.R.string.no,
                null );
    }

    /**
     * Below API 23 there are no runtime permissions, so the call goes ahead directly; otherwise it
     * calls only when CALL_PHONE is already held and requests it under REQUEST_CODE_CALL_PHONE if
     * not.
     */
    private void onSOSButtonClickForPhoneCall () {
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission( context, Manifest.permission.CALL_PHONE ) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                String[] permission = {Manifest.permission.CALL_PHONE};
                requestPermissions( permission, REQUEST_CODE_CALL_PHONE );
            }
        }
    }

    /**
     * Calls the configured panic number and sends a panic alert in the background.
     */
    @Override
    protected void phoneCall () {
        // Checks CALL_PHONE again itself, so whatever path reaches this method, nothing is dialed
        // or sent without the permission; a denial only shows a toast.
        if (ActivityCompat.checkSelfPermission( context, Manifest.permission.CALL_PHONE ) == PackageManager.PERMISSION_GRANTED) {

            PackageManager packageManager = getActivity().getPackageManager();
            // Dialing needs telephony, but the alert below is sent even on devices without it.
            if (packageManager != null && packageManager.hasSystemFeature( PackageManager.FEATURE_TELEPHONY )) {
                Intent intent = new Intent( Intent.ACTION_CALL );
                // The number is the stored panic type value appended to a tel: URI.
                intent.setData( Uri.parse( "tel:" + User.getPrefsPenicTypeValue() ) );
                startActivity( intent );
            }

            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                // Passing true means no progress dialog or result toast is shown over the call
                // screen.
                sendPanicAlert( User.getPrefsSelectedPersonnelID(), true );

            } else {
                sendPanicAlert( "0", true );
            }

        } else {
            toast( "You don't assign permission for phone call." );
        }
    }

    /**
     * Posts the alert on a new thread. When isApiCalledInBackground is false, a progress dialog is
     * shown first and every exit path hides it and shows a toast. When it is true, the user sees
     * only the no-network toast, which is shown in both modes.
     */
    public void sendPanicAlert ( final String psersonnel_id, final boolean isApiCalledInBackground ) {

        if (!isApiCalledInBackground) {
            showLoading( getString( R.string.progress_connecting ) );
        }

        new Thread() {
            @Override
            public void run () {

                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground) {
                        hideLoading();
                    }
                    toast( getString( R.string.error_no_network_time_tracking ) );

                    return;
                }

                try {
                    DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance();

                    WebService webService = new WebService();
                    XmlResponse response = webService.sendPanicAlert( deviceIdentifier.getDeviceId(), User.getPin(), psersonnel_id );

                    // Success and failure are handled the same way: the server's message is
                    // toasted in foreground mode and ignored otherwise.
                    if (response.isSuccess()) {
                        if (!isApiCalledInBackground) {
                            toast( response.getMessage() );
                            hideLoading();
                        }
                    } else {
                        if (!isApiCalledInBackground) {
                            toast( response.getMessage() );
                            hideLoading();
                        }
                    }
                } catch (IOException e) {
                    // I/O failures and all other exceptions end in the same retry message; only
                    // the other exceptions are sent to CrashLog.
                    Log.e( e.getMessage(), "*****************" );
                    if (!isApiCalledInBackground) {
                        hideLoading();
                        toast( getString( R.string.error_no_network_try_again ) );
                    }

                } catch (Exception e) {
                    CrashLog.logException( e );
                    if (!isApiCalledInBackground) {
                        hideLoading();
                        toast( getString( R.string.error_no_network_try_again ) );
                    }
                }
            }
        }.start();
    }

    protected boolean isNetworkFound () {
        return S3.isNetworkFound( App.getInstance() );
    }

    private void refreshLocationPermission () {
        boolean coarsePermissionCheck = (ActivityCompat.checkSelfPermission( getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED);

        boolean finePermissionCheck = (ActivityCompat.checkSelfPermission( getActivity(), Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED);

        // Either the coarse or the fine permission is enough to start LocationUtils; the
        // coordinates are then logged at error level.
        if (coarsePermissionCheck || finePermissionCheck) {

            LocationUtils.initWithPermissionCallbacks( getActivity() );
            Log.e( "Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude() );
        }
    }

}
