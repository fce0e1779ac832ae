/*
 * Runs the options screen. The list items come from OptionsViewModel through the data-binding
 * layout, and a tap on an item is routed by its icon resource to one of four things: a navigation
 * action, a logout that resets stored preferences, an external browser, or the map flow. The map
 * flow checks location permission, then the system location mode, then fetches map data on a
 * worker thread; on the outcomes that post message 0, the handler opens the map screen. The SOS
 * image first asks for confirmation. It then either places a phone call plus a background panic
 * alert (panic type 3) or sends a panic alert with a loading indicator. Each onResume also starts
 * a thread that sends the stored PIN and domain to the service.
 */
package com.mimedor.navdemo.ui.options;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.NonHttp200Exception;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.databinding.FragmentBasicListBinding;
import com.mimedor.navdemo.eventbus.ApiExceptionEvent;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.clusterRenderer.User;
import com.mimedor.navdemo.ui.itemselection.PersonnelSelectionViewModel;
import com.mimedor.navdemo.ui.itemselection.ScanpointSelectionViewModel;
import com.mimedor.navdemo.ui.itemselection.TagSelectionViewModel;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.ui.scan.ScanFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.Vector;

import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Options screen listing the available menu entries.
 */
public class OptionsFragment extends ABaseFragment implements BasicListItemClickListener, BasicListAdapterProvider
{
    // Model
    private OptionsViewModel model;
    // Other
    private Context context;
    /**
     * True from a tap on the map item until the next onResume or map fetch. onResume uses it to
     * carry on the map flow once the screen is back in front, such as after the runtime permission
     * dialog closes.
     */
    private boolean isMapOptionClicked = false;
    /**
     * Set once the location permission has been requested at runtime in this process.
     */
    private static boolean isLocationPermissionRequested = false;
    /**
     * Static, so it is shared by every instance. fetchMapDataFromAPI resets it to null before each
     * map request.
     */
    public static Vector<User> vectorGoogleMapUser;
    //Handler that opens the map screen once map data has been requested.
    private Handler myHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Message 0 is the only one handled. fetchMapDataFromAPI sends it from a worker
            // thread, and the no-argument Handler delivers it on the looper of the thread that
            // built the fragment, so navigation runs there and not on the worker.
            switch (msg.what)
            {
                case 0:
                {
                    // getView() can be null if the view is gone by the time the message arrives;
                    // safeNavigate then returns without navigating.
                    safeNavigate(getView(), R.id.action_getMapFragment);
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A new instance starts with no pending map request. It also clears the scan-screen flag
        // held statically by ScanFragment.
        this.isMapOptionClicked = false;
        ScanFragment.isScanScreenOpened = false;
        // Scoped to this fragment, so the model survives configuration changes but is not shared
        // with other screens.
        model = ViewModelProviders.of(this).get(OptionsViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        final FragmentBasicListBinding binding = FragmentBasicListBinding.inflate(inflater);
        binding.setModel(model);
        binding.setAdapterProvider(this);
        binding.setLifecycleOwner(this);
        try
        {
            // Any stored value other than "0" shows the SOS button. If reading the preference
            // throws, for example on a null value, the catch leaves the layout's default
            // visibility.
            if (com.mimedor.navdemo.data.model.User.getPrefsPenicButton().equalsIgnoreCase("0"))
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
            public void onClick(View view)
            {
                String prefsPenicType = com.mimedor.navdemo.data.model.User.getPrefsPenicType();
                // A null or blank panic type becomes "0", so only a stored value of 3 takes the
                // phone-call path below.
                if (prefsPenicType != null && prefsPenicType.trim().length() == 0)
                {
                    prefsPenicType = "0";
                }
                else if (prefsPenicType == null)
                {
                    prefsPenicType = "0";
                }
                final int finalPanic_type = Integer.parseInt(prefsPenicType);
                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                // Starts location tracking only if location permission is already
                                // held; it never prompts from here.
                                refreshLocationPermission();
                                if (finalPanic_type == 3)
                                {
                                    onSOSButtonClickForPhoneCall();
                                }
                                else
                                {
                                    // A null or blank selected personnel ID is sent as "0";
                                    // otherwise the stored ID is sent. false means foreground
                                    // mode, so loading and the server's message are shown.
                                    if (com.mimedor.navdemo.data.model.User.getPrefsSelectedPersonnelID() == null)
                                    {
                                        sendPanicAlert("0", false);
                                    }
                                    else if (com.mimedor.navdemo.data.model.User.getPrefsSelectedPersonnelID().trim().length() > 0)
                                    {
                                        sendPanicAlert(com.mimedor.navdemo.data.model.User.getPrefsSelectedPersonnelID(), false);
                                    }
                                    else
                                    {
                                        sendPanicAlert("0", false);
                                    }
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.no), null).show();
            }
        });
        // The SOS listener reads context only when clicked, so setting it after the listener is
        // attached is enough.
        this.context = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The notification icon is a static view on MainActivity and may not exist yet.
        if (MainActivity.imageViewNotification != null)
        {
            MainActivity.imageViewNotification.setVisibility(View.VISIBLE);
        }
        // Runs on every resume, each time on a new thread, so the domain request repeats whenever
        // the screen comes back.
        getLatestDomainPair(DeviceIdentifier.getInstance().getDeviceId());
        // Carries on a map tap once the user returns. If either location permission is now
        // granted, the GPS check runs; if both are still denied, the flow simply stops.
        if (isMapOptionClicked)
        {
            this.isMapOptionClicked = false;
            int permission1 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int permission2 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission1 != PackageManager.PERMISSION_GRANTED && permission2 != PackageManager.PERMISSION_GRANTED)
            {

            }
            else
            {
                checkGPSSettingOnOrCallMapScreen();
            }
        }
        // Cleared on every resume, so a pending map request lasts at most one pause/resume cycle.
        this.isMapOptionClicked = false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    @NonNull
    public BasicRecyclerViewAdapter getBasicListAdapter()
    {
        // A new adapter is built each time the binding asks for one. This fragment receives its
        // item clicks, and every row shows the same accessory arrow.
        return new BasicRecyclerViewAdapter(this, R.drawable.ic_accessory_arrow);
    }

    @Override
    public void onBasicListItemClick(BasicListItem item)
    {
        View view = getView();
        if (view == null)
        {
            // This shouldn't happen
            return;
        }
        OptionsItemSelected(view, item);
    }

    private void OptionsItemSelected(View view, BasicListItem item)
    {
        // Items are told apart only by their icon drawable ID. Each entry built in
        // OptionsViewModel needs a distinct icon that matches a case here; an icon with no case
        // does nothing.
        switch (item.getIcon())
        {
            case R.drawable.ic_list_profiles:
            {
                safeNavigate(view, R.id.action_optionsFragment_to_profileListFragment);
                break;
            }
            case R.drawable.ic_list_time_tracking:
            {
                // The view model is scoped to the activity, so the cleared selection is what the
                // time-tracking screen sees.
                ViewModelProviders.of(getActivity()).get(PersonnelSelectionViewModel.class).clearSelectedPersonnel(); // Clear selected personnel from view model
                safeNavigate(view, R.id.action_optionsFragment_to_timeTrackingFragment);
                break;
            }
            case R.drawable.ic_list_switch_account_transperent:
            {
                safeNavigate(view, R.id.action_optionsFragment_to_switchaccountFragmet);
                break;
            }
            case R.drawable.ic_list_logout:
            {
                // Reset the stored session preferences and log out
                com.mimedor.navdemo.data.model.User.setPrefsSelectedPersonnelID("");
                com.mimedor.navdemo.data.model.User.setPrefsTimesheetSubmittedId("");
                com.mimedor.navdemo.data.model.User.setPrefsIsLandingOpened(false);
                com.mimedor.navdemo.data.model.User.setPrefsPenicButton("0");
                com.mimedor.navdemo.data.model.User.setPrefsTimeCustomFieldRequired("0");
                com.mimedor.navdemo.data.model.User.setPrefsTimeCustomFieldName("");
                com.mimedor.navdemo.data.model.User.setPrefsTimeCustomFieldValue("");
                // onLogout is called only when the host is MainActivity; with any other host the
                // preferences are reset but no logout follows.
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity)
                {
                    ((MainActivity) activity).onLogout();
                }
                break;
            }
            case R.drawable.ic_list_offline_work:
            {
                safeNavigate(view, R.id.action_optionsFragment_to_offlineWorkFragment);
                break;
            }
            case R.drawable.ic_list_incidents:
            {
                // All four selections live in activity-scoped view models, so they are cleared
                // here so that the incident screen opens with nothing selected.
                ViewModelProviders.of(getActivity()).get(MediaSelectionViewModel.class).clearSelectedMedia(); // Clear selected media from view model
                ViewModelProviders.of(getActivity()).get(PersonnelSelectionViewModel.class).clearSelectedPersonnel(); // Clear selected personnel from view model
                ViewModelProviders.of(getActivity()).get(ScanpointSelectionViewModel.class).clearSelectedScanpoint(); // Clear selected scan from view model
                ViewModelProviders.of(getActivity()).get(TagSelectionViewModel.class).clearSelectedTag(); // Clear selected Tag from view model
                safeNavigate(view, R.id.action_optionsFragment_to_incidentFragment);
                break;
            }
            case R.drawable.ic_google_map_canvass:
            {
                // Set before the permission check so that onResume can continue the map flow after
                // the permission dialog.
                this.isMapOptionClicked = true;
                int permission1 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                int permission2 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                // Either coarse or fine location is enough. Permission is requested only when both
                // are denied.
                if (permission1 != PackageManager.PERMISSION_GRANTED && permission2 != PackageManager.PERMISSION_GRANTED)
                {
                    checkLocationPermission();
                }
                else
                {
                    checkGPSSettingOnOrCallMapScreen();
                }
                break;
            }
            case R.drawable.ic_list_app_info:
            {
                safeNavigate(view, R.id.action_optionsFragment_to_appInfoFragment);
                break;
            }
            case R.drawable.ic_list_terms:
            {
                try
                {
                    // Opens the terms page in an external app. The catch covers a device with no
                    // app able to handle the view intent.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.iubenda.com/privacy-policy/0000000"));
                    startActivity(intent);
                }
                catch (Exception ex)
                {
                    CrashLog.log("Device does not have a browser installed - cannot view Terms & Conditions");
                    CrashLog.logException(ex);
                }
                break;
            }
        }
    }

    /**
     * Location tracking starts first, then the system location mode is read. When it is off, the
     * user is offered the location settings and no map data is fetched; otherwise the fetch
     * begins. If reading the mode throws, for example because the setting is not found, the fetch
     * proceeds anyway.
     */
    private void checkGPSSettingOnOrCallMapScreen()
    {
        initLocationTracking();
        try
        {
            int mode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            if (mode == Settings.Secure.LOCATION_MODE_OFF)
            {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.location_setting))
                        .setMessage(getString(R.string.location_setting_message))
                        .setPositiveButton(getString(R.string.yes_continue), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                                // Cleared so that coming back from settings does not restart the
                                // map flow; the user has to tap the map item again.
                                isMapOptionClicked = false;
                            }
                        })
                        .setNegativeButton(getString(R.string.no), null).setIcon(android.R.drawable.ic_menu_mylocation).setCancelable(false).show();
            }
            else
            {
                getGoogleMapDataFromServer();
            }

        }
        catch (Exception e)
        {
            getGoogleMapDataFromServer();
        }
    }

    /**
     * An IllegalArgumentException from navigate, such as for an action the current destination
     * doesn't have, is logged instead of crashing the app.
     */
    private void safeNavigate(@NonNull View view, @IdRes int id)
    {
        if (view == null)
        {
            // This shouldn't happen
            return;
        }
        try
        {
            Navigation.findNavController(view).navigate(id);
        }
        catch (IllegalArgumentException ex)
        {
            CrashLog.logException(ex);
        }
    }

    /**
     * The stored value is split at the comma into PIN (first part) and domain (second part), and
     * both are sent with the device ID. For example, "1234,abc" gives old_pin "1234" and
     * old_domain "abc". Without a comma, both stay empty strings.
     */
    private void getLatestDomainPair(final String device_id)
    {
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    String oldPinDomains = com.mimedor.navdemo.data.model.User.getPrefsPinDomainForMore();
                    CrashLog.log("New PIN And Domain From Preferences = " + oldPinDomains);
                    String old_pin = "", old_domain = "";
                    if (oldPinDomains != null && oldPinDomains.contains(","))
                    {
                        String[] split = oldPinDomains.split(",");
                        old_pin = split[0];
                        old_domain = split[1];
                    }
                    WebService service = new WebService();
                    XmlResponse response = service.getDomainFromMore(device_id, old_pin, old_domain);

                    // The result only affects the log line. The stored pair below is handled the
                    // same way whether the request succeeded or not.
                    if (response.isSuccess())
                    {
                        Log.e("Domain paire received?", "Yes received.");
                    }
                    else
                    {
                        Log.e("Domain paire received?", "Not received.");
                    }

                    // Saves the pair read from preferences, not anything from the response, and
                    // only when that pair held a non-blank domain.
                    if (old_domain != null && old_domain.trim().length() > 0)
                    {
                        com.mimedor.navdemo.data.model.User.setDomainForPin(old_pin, old_domain);
                        Log.e("setting domain", old_pin + " of " + old_domain);
                    }
                }
                catch (IOException e)
                {
                    Log.e(e.getMessage(), "*****************");
                }
                catch (Exception ex)
                {
                    CrashLog.logException(ex);
                }
            }
        };

        thread.start();
    }


    // function for Call

    private void onSOSButtonClickForPhoneCall()
    {
        // Below API 23, permissions are granted at install time, so the call goes straight
        // through.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            // Pre-Marshmallow
            phoneCall();
        }
        else
        {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
            {
                phoneCall();
            }
            else
            {
                String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};
                // The call is placed from onRequestPermissionsResult once the user grants it.
                requestPermissions(PERMISSIONS, REQUEST_CODE_CALL_PHONE);
            }
        }
    }

    @Override
    protected void phoneCall()
    {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
        {
            PackageManager packageManager = getActivity().getPackageManager();
            if (packageManager != null)
            {
                if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
                {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + com.mimedor.navdemo.data.model.User.getPrefsPenicTypeValue()));
                    startActivity(intent);
                }
            }
            // Same personnel rule as the dialog path: null or blank goes out as "0". Here the
            // alert is sent even when no call could be placed.
            if (com.mimedor.navdemo.data.model.User.getPrefsSelectedPersonnelID() == null)
            {
                sendPanicAlert("0", true);
            }
            else if (com.mimedor.navdemo.data.model.User.getPrefsSelectedPersonnelID().trim().length() > 0)
            {
                sendPanicAlert(com.mimedor.navdemo.data.model.User.getPrefsSelectedPersonnelID(), true);
            }
            else
            {
                sendPanicAlert("0", true);
            }
        }
        else
        {
            toast("You don't assign permission for phone call.");
        }
    }

    /**
     * In foreground mode (_isApiCalledInBackground false), loading is shown before the thread
     * starts. Each outcome then hides it and toasts the server message or an error. Background
     * mode stays silent, except for the no-network toast, which shows in both modes.
     */
    public void sendPanicAlert(final String psersonnel_id, boolean _isApiCalledInBackground)
    {
        final boolean isApiCalledInBackground = _isApiCalledInBackground;
        if (!isApiCalledInBackground)
        {
            showLoading(getString(R.string.progress_connecting));
        }

        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                // Checked on the worker thread before any request, so with no network the service
                // is never called.
                if (!isNetworkFound())
                {
                    if (!isApiCalledInBackground)
                    {
                        hideLoading();
                    }
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }
                try
                {
                    WebService service = new WebService();
                    XmlResponse response = service.sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), com.mimedor.navdemo.data.model.User.getPin(), psersonnel_id);

                    // Success and failure are handled alike; the server's message is toasted
                    // either way.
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
                }
                catch (IOException e)
                {
                    Log.e(e.getMessage(), "*****************");
                    if (!isApiCalledInBackground)
                    {
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }
                }
                catch (Exception ex)
                {
                    CrashLog.logException(ex);
                    if (!isApiCalledInBackground)
                    {
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }
                }
            }
        };

        thread.start();
    }

    protected boolean isNetworkFound()
    {
        // Uses the application instance rather than the fragment's context, so the check does not
        // need the fragment to be attached.
        final boolean networkFound = S3.isNetworkFound(App.getInstance());

        return networkFound;
    }

    /**
     * Needs a selected personnel ID; without one, the user gets an error and nothing is fetched.
     * With one, loading is shown and fetchMapDataFromAPI runs on a worker thread; the map opens
     * later through the handler's message 0.
     */
    private void getGoogleMapDataFromServer()
    {
        LocationUtils.initWithPermissionCallbacks(getActivity());
        // Cleared here so that a later onResume does not start a second fetch for the same tap.
        this.isMapOptionClicked = false;
        if (com.mimedor.navdemo.data.model.User.getPrefsSelectedPersonnelID() != null && com.mimedor.navdemo.data.model.User.getPrefsSelectedPersonnelID().trim().length() > 0)
        {
            showLoading(getResources().getString(R.string.progress_connecting));
            Thread thread = new Thread()
            {
                @Override
                public void run()
                {
                    // "1" is passed through unchanged as the checkLocationtime argument of
                    // getMapList.
                    fetchMapDataFromAPI("1");
                    // Runs after the fetch, whatever happened, so loading is hidden even on paths
                    // that return false without hiding it, such as no network or an unsuccessful
                    // response.
                    hideLoading();
                }
            };

            thread.start();
        }
        else
        {
            alertError(getString(R.string.alert_select_personnel_for_map));
        }
    }

    /**
     * Runs on a worker thread and returns true only for a successful response. Message 0 (open the
     * map) is posted on success, on a non-200 response and on an unexpected exception. It is not
     * posted on no network, an IOException or an unsuccessful response.
     */
    private boolean fetchMapDataFromAPI(String _checkLocationtime)
    {
        String checkLocationtime = _checkLocationtime;

        if (!isNetworkFound())
        {
            alertError(App.getInstance().getString(R.string.error_no_network_try_again));
            return false;
        }
        try
        {
            XmlResponse response = null;
            // Reset before each request, so no list from an earlier request is left in place.
            vectorGoogleMapUser = null;

            WebService service = new WebService();
            // Sends the current LocationUtils coordinates with the device ID, the PIN and the
            // selected personnel ID. The last argument is always "0".
            response = service.getMapList(App.getInstance(), DeviceIdentifier.getInstance().getDeviceId(), com.mimedor.navdemo.data.model.User.getPin(), com.mimedor.navdemo.data.model.User.getPrefsSelectedPersonnelID(), checkLocationtime, LocationUtils.getLatitude(), LocationUtils.getLongitude(), "0");

            if (response.isSuccess())
            {
                hideLoading();
                myHandler.sendEmptyMessage(0);
                String message = response.getMessage();
                if (!TextUtils.isEmpty(message))
                {
                    toast(message);
                }
                hideLoading();
            }
            else
            {
                return false;
            }
        }
        catch (IOException e)
        {
            Log.e(e.getMessage(), "*****************");
            hideLoading();
            return false;
        }
        catch (NonHttp200Exception ex)
        {
            String detail = ex.getErrorMessage();  // this is the response
            // Only a body containing "error", in any case, is parsed as JSON, and its "error"
            // field is shown; a body of {"error":"Denied"} shows "Denied". A body that isn't valid
            // JSON or lacks the key is only printed. The map screen still opens after this.
            if (detail != null && detail.toLowerCase().contains("error"))
            {
                try
                {
                    JSONObject json = new JSONObject(detail);
                    alertError(json.getString("error"));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            hideLoading();
            myHandler.sendEmptyMessage(0);
            return false;
        }
        catch (Exception ex)
        {
            CrashLog.logException(ex);
            CrashLog.log(ex.getMessage());
            hideLoading();
            // Posted sticky, so a subscriber that registers later still receives the exception
            // event.
            EventBus.getDefault().postSticky(new ApiExceptionEvent(ex));
            myHandler.sendEmptyMessage(0);
            return false;
        }
        return true;
    }

    private void checkLocationPermission()
    {
        // Below API 23, location permission is granted at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23)
        {
            // The rationale flag is true only after an earlier plain denial. It is also false on
            // the very first request, so the permission is requested once before false is taken
            // to mean "never ask again".
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) || !isLocationPermissionRequested)
            {
                isLocationPermissionRequested = true;
                Log.e("Permission Denied", "Denied");
                // The permission request itself is left to
                // LocationUtils.initWithPermissionCallbacks, which receives the activity.
                LocationUtils.initWithPermissionCallbacks(getActivity());
            }
            else
            {
                displayNeverAskAgainDialog(getString(R.string.camera_permission));
            }
        }
    }

    /**
     * Offers this app's system details page, where a permission set to "never ask again" can be
     * turned back on. Cancel just closes the dialog, and it can't be dismissed any other way.
     */
    private void displayNeverAskAgainDialog(String message)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Settings", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int arg1)
            {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI with this app's name selects its own details page.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", null);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Never asks for permission. Only when coarse or fine location is already granted does it
     * start location tracking and log the current coordinates.
     */
    private void refreshLocationPermission()
    {
        int permission1 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permission2 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (permission1 != PackageManager.PERMISSION_GRANTED && permission2 != PackageManager.PERMISSION_GRANTED)
        {

        }
        else
        {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }
}
