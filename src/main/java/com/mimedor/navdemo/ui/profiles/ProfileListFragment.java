/*
 * Shows the stored profiles and routes a tap by user type. Type 1 users must pass a secret-code
 * dialog, or confirm creating a profile, before a chain of background calls records the chosen
 * personnel and restarts MainActivity. Other users move to a details screen through the navigation
 * graph. The fragment also hosts an SOS button that, after confirmation, either places a phone
 * call and reports the alert silently or reports it behind a loading indicator. The chain runs
 * SubmitCode, showMainScreenActivity, showMainScreenActivity1, showMainScreenActivity2, and each
 * step continues to the next even when its request fails.
 */
package com.mimedor.navdemo.ui.profiles;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentProfileListBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.ARuntimePermissionsActivity;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.securityQuestions.SecurityQuestionsFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * Show a list of personnel profiles. Selecting a profile either asks for its secret code
 * or presents a details view, depending on the user type.
 */
public class ProfileListFragment extends ABaseFragment implements BasicListItemClickListener,
        BasicListAdapterProvider {
    /**
     * Obtained from the activity scope, so other fragments of the same activity share this
     * instance and its selected profile.
     */
    private ProfileListViewModel model;
/**
 * Assigned in onCreateView and read by the dialogs, the permission checks and
 * showMainScreenActivity2; click handlers only run after it is set.
 */
private Context context;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays true for as long as this fragment exists; onDestroy sets it back to false.
        User.setPrefsIsPersonnelVisible(true);
        model = ViewModelProviders.of(getActivity()).get(ProfileListViewModel.class);
        setBaseViewModel(model);
        // The static view may not exist yet, so it is hidden only when present.
        if(MainActivity.imageViewNotification!=null)
            MainActivity.imageViewNotification.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so the list reflects database changes made while other screens
        // were on top.
        model.fetchProfilesFromDb();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentProfileListBinding binding = FragmentProfileListBinding.inflate(inflater);
        binding.setModel(model);
        binding.setFragment(this);
        binding.setAdapterProvider(this);
        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        binding.setLifecycleOwner(this);

        try {
            // A stored value of "0" hides the SOS button and any other value shows it; an
            // exception, such as a missing preference, leaves the layout's default visibility.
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
                String alertType = User.getPrefsPenicType();
                // A null or blank preference gives 0; otherwise the text is parsed, so "3" gives
                // 3, which selects the phone-call path below.
                int panic_type = (alertType != null && alertType.trim().length() == 0) || alertType == null ? 0 : Integer.parseInt(alertType);
                final int finalPanic_type = panic_type;
                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Coordinates are refreshed first, when location
                                        // permission exists, before either alert path runs.
                                        refreshLocationPermission();
                                        // Type 3 calls the configured number, and phoneCall also
                                        // sends the alert in background mode. Every other type
                                        // sends it in foreground mode with a loading indicator.
                                        if (finalPanic_type == 3) {
                                          onSOSButtonClickForPhoneCall();
                                        } else {
                                            // Sends the selected personnel ID, or "0" when none is
                                            // stored or it is blank.
                                            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                                                sendPanicAlert(User.getPrefsSelectedPersonnelID(),false);
                                            else
                                                sendPanicAlert("0",false);
                                        }
                                    }
                                })
                       .setNegativeButton(getString(R.string.no), null)
                        .show();
            }
        });
        context=getActivity();
        // When a personnel is already selected and an organisation PIN is stored, the list is
        // skipped. The person ID is restored from its fixed copy, which showMainScreenActivity2
        // writes, and MainActivity is restarted.
        if (User.getPrefsSelectedPersonnelID().trim().length()>0 && User.getPinOrg().length()>0){
                User.setPersonID(User.getPersonIDFix());
                Intent intent = new Intent(getContext(), MainActivity.class);
                // Clearing the task makes MainActivity the new root, so Back cannot return to this
                // list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("isCome", 1);
                startActivity(intent);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Cleared before super so the flag is false for the rest of teardown.
        User.setPrefsIsPersonnelVisible(false);
        super.onDestroy();
    }

    @Override
    public BasicRecyclerViewAdapter getBasicListAdapter() {
        // Each call builds a new adapter that reports clicks to this fragment and shows an arrow
        // accessory on each row.
        return new BasicRecyclerViewAdapter(this, R.drawable.ic_accessory_arrow);
    }

    @Override
    public void onBasicListItemClick(final BasicListItem item) {
        // User type 1 goes through the secret-code flow; any other type opens the details screen.
        if (Integer.parseInt(User.getUserType()) == 1) {
            /***
             * check Secret code value enter in list or not.
             * If value is enter then ask for SubmitCode else open NewProfileFragment.
             */
            String secretCode = null;
            if (item instanceof Profile) {
                final Profile myProfile = (Profile) item;
                secretCode = ((Profile) item).getSecretcode();
                // A non-empty stored code triggers the code prompt. An empty one asks for
                // confirmation and then opens NewProfileFragment for this profile.
                if (secretCode.length() > 0) {
                    final TextInputEditText edittext = new TextInputEditText(context);
                    final TextInputLayout textInputLayout = new TextInputLayout(context);
                    textInputLayout.setPasswordVisibilityToggleEnabled(true);
                    edittext.setHint("Enter secret code here");
                    InputFilter[] filters = new InputFilter[1];
                    // Input is capped at 6 characters.
                    filters[0] = new InputFilter.LengthFilter(6);
                    textInputLayout.addView(edittext);

                    edittext.setFilters(filters);
                    // Accepts digits only and masks them; the toggle set above lets the user
                    // reveal them.
                    edittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);


                    // Buttons get null listeners here and real ones after show(). Handlers set
                    // through getButton do not dismiss the dialog automatically, so an empty entry
                    // can keep it open. getButton only returns the buttons once the dialog is
                    // shown.
                    final AlertDialog dialog = new AlertDialog.Builder(context)
                            .setTitle("Secret Code")
                            .setMessage("")
                            .setPositiveButton("Submit", null)
                            .setNegativeButton("Cancel", null)
                            .setNeutralButton("Forgot Code", null)
                            .setView(textInputLayout)
                            .show();

                    // on Submit value
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String enteredCode = edittext.getText().toString();
                            // Empty input shows a toast and leaves the dialog open for another
                            // try.
                            if (enteredCode.length() > 0) {
                                SubmitCode(myProfile, enteredCode);
                                dialog.dismiss();
                            } else {
                                Toast.makeText(context, "Please enter secret code.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Forgot Code replaces the container with SecurityQuestionsFragment for this
                    // profile and adds it to the back stack. The dialog is dismissed whether or
                    // not the transaction throws.
                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                SecurityQuestionsFragment ansfragment = new SecurityQuestionsFragment();
                                ansfragment.myProfile = myProfile;
                                FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                                t.replace(R.id.container, ansfragment);
                                t.addToBackStack(null);
                                t.commit();
                            } catch (final Exception e) {
                                CrashLog.log("Device does not have a browser installed - cannot view Terms & Conditions");
                                CrashLog.logException(e);
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    new AlertDialog.Builder(context)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Previously you have not enterd the info. Do you want to continue? ")
                            .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    NewProfileFragment nextfragment = new NewProfileFragment();
                                    // Person ID is cleared before the profile form opens for this
                                    // item.
                                    User.setPersonID("");
                                    nextfragment.myProfile = (Profile) item;
                                    FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                                    t.replace(R.id.container, nextfragment);
                                    t.addToBackStack(null);
                                    t.commit();
                                }
                            })
                            .setNegativeButton(getString(R.string.no), null).show();
                }
            }
        } else {
            if (item instanceof Profile) {
                // Stores the choice in the activity-scoped model, where the details screen can
                // read it. Items that are not a Profile navigate without changing the selection.
                model.setSelectedProfile((Profile) item);
            }
            View root = getView();
            // getView is null once the view is destroyed, so navigation is skipped then.
            if (root == null) return;
            safeNavigate(root, R.id.action_profileListFragment_to_profileDetailsFragment);
        }
    }

    /***
     * check submit code.
     * @param myProfile
     * @param enteredCode
     */
    public void SubmitCode(final Profile myProfile, final String enteredCode) {
        // A case-insensitive match starts the network chain; a mismatch only shows a hint. For
        // example, stored "123456" against entered "123456" proceeds.
        if (myProfile.getSecretcode().equalsIgnoreCase(enteredCode)) {
            // The loading indicator shown here is hidden either in showMainScreenActivity2 or in
            // the failure branches below.
            showLoading(R.string.progress_connecting);
            Thread submitAnsThread = new Thread() {
                @Override
                public void run() {
                    try {
                        DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance();
                        final XmlResponse response = new WebService().addPersonnel(deviceIdentifier.getDeviceId(), User.getPin(), "1",
                                String.valueOf(myProfile.getPersonnelId()), myProfile, "");
                        // On success the personnel ID is stored, the domain is requested and the
                        // chain continues on this worker thread. An exception from getDomain lands
                        // in the catch blocks and stops the chain.
                        if (response.isSuccess()) {
                            User.setPersonnelID(String.valueOf(myProfile.getPersonnelId()));
                            // The returned value is not read.
                            new WebService().getDomain(deviceIdentifier.getDeviceId(), User.getPin(), User.getDomain());

                            showMainScreenActivity(myProfile);
                            Log.e("Domain paire received?", "Yes received.");
                        } else {
                            hideLoading();
                            toast(R.string.error_no_network_time_tracking);
                            Log.e("Domain paire received?", "Not received.");
                        }
                    } catch (IOException e) {
                        hideLoading();
                        toast(R.string.error_no_network_time_tracking);
                    } catch (Exception e) {
                        CrashLog.logException(e);
                        hideLoading();
                        toast(R.string.error_no_network_time_tracking);
                    }
                }

            };
            submitAnsThread.start();

            ((ARuntimePermissionsActivity) getActivity()).initDeviceId();
        } else {
            Boast.showText(getContext(), App.getInstance().getString(R.string.hint_profile_missing_secret_code_mis_match));
        }
    }

    private void showMainScreenActivity(final Profile myProfile) {
        // Tags are fetched only when online and the patrol user type is "1". Every outcome,
        // success or exception, then proceeds to showMainScreenActivity1, so a failed fetch never
        // blocks login.
        if(S3.isNetworkFound(App.getInstance())&& User.getMoboPatrolUserType().equalsIgnoreCase("1")){
            Thread getTagThread = new Thread() {
                @Override
                public void run() {
                    try {
                        new WebService().GetTags(DeviceIdentifier.getInstance().getDeviceId(), User.getPin());
                        showMainScreenActivity1(myProfile);
                    } catch (IOException e) {
                        Log.e(e.getMessage(), "*****************");
                        showMainScreenActivity1(myProfile);
                    } catch (Exception e) {
                        CrashLog.logException(e);
                        showMainScreenActivity1(myProfile);
                    }
                }
            };
            getTagThread.start();
        }else{
            showMainScreenActivity1(myProfile);
        }
    }
    private void showMainScreenActivity1(final Profile myProfile) {
        // Time info is requested only when online, and both the success and failure branches
        // continue to showMainScreenActivity2, so the response only matters for its side effects.
        if(S3.isNetworkFound(App.getInstance())) {
            Thread getPersonnelTimeInfo = new Thread() {
                @Override
                public void run() {
                    try {
                        XmlResponse response = new WebService().GetPersonTimeInfo(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), String.valueOf(myProfile.getPersonnelId()), "");
                        if (response.isSuccess()) {
                            showMainScreenActivity2(myProfile);
                        }else {
                            showMainScreenActivity2(myProfile);
                        }
                    } catch (IOException e) {
                        Log.e(e.getMessage(), "*****************");
                        showMainScreenActivity2(myProfile);
                    } catch (Exception e) {
                        CrashLog.logException(e);
                        showMainScreenActivity2(myProfile);
                    }
                }
            };
            getPersonnelTimeInfo.start();
        }else{
            showMainScreenActivity2(myProfile);
        }
    }
    /**
     * The final step of the chain runs on whichever thread reached it, which is a worker thread on
     * most paths. It stores the profile's details, then restarts MainActivity as a fresh task with
     * isCome set to 1.
     */
    private void showMainScreenActivity2(final Profile myProfile){
        hideLoading();
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences=context.getSharedPreferences("com.mobo.navdemo",0);
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isCome", 1);
        User.setMoboPatrolUserTag("");
            // Each line opens its own editor, so the four values are written by four separate
            // asynchronous apply calls.
            sharedPreferences.edit().putString("personnelFName", myProfile.getFirstName()).apply();
            sharedPreferences.edit().putString("personnelLName", myProfile.getLastName()).apply();
            sharedPreferences.edit().putString("personnelImgName", myProfile.getPhotoLink()).apply();
            sharedPreferences.edit().putString("personnelScheduling", myProfile.getTimeAndScheduling()).apply();
            User.setPrefsIsFirstTime("1");
            // Both the current and the "Fix" copies of the IDs are written; onCreateView later
            // restores the person ID from the fixed copy.
            User.setPersonID(myProfile.getPersonid());

            User.setPersonIDFix(myProfile.getPersonid());
            User.setPersonnelID(String.valueOf(myProfile.getPersonnelId()));
            // With this set and an organisation PIN present, the next onCreateView skips the list
            // and goes straight to MainActivity.
            User.setPrefsSelectedPersonnelID(String.valueOf(myProfile.getPersonnelId()));
            User.setPersonnelIDFix(String.valueOf(myProfile.getPersonnelId()));
            User.setTimeScheduling(myProfile.getTimeAndScheduling());
            User.setPersonnelFName(myProfile.getFirstName());
            User.setPersonnelLName(myProfile.getLastName());
            User.setPersonSecretCode(myProfile.getSecretcode());
            startActivity(intent);
    }

    /**
     * Show the add new profile screen
     *
     * @param view {@link View}
     */
    public void onClickNewProfile(View view) {
        // Non-type-1 users go through the navigation graph. Type 1 users get a manual transaction
        // into R.id.container with the person ID cleared, added to the back stack.
        if (Integer.parseInt(User.getUserType()) != 1) {
            safeNavigate(view, R.id.action_profileListFragment_to_newProfileFragment);
        } else {
            NewProfileFragment nextfragment = new NewProfileFragment();
            FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
            t.replace(R.id.container, nextfragment);
            User.setPersonID("");
            t.addToBackStack(null);
            t.commit();
        }
    }

    /**
     * A null view is ignored. NavController.navigate throws IllegalArgumentException when the
     * action is not reachable from the current destination, for example after a quick double tap,
     * and that is logged instead of crashing.
     */
    private void safeNavigate(View view, @IdRes int where) {
        if (view == null) return;
        try {
            Navigation.findNavController(view).navigate(where);
        } catch (IllegalArgumentException e) {
            CrashLog.logException(e);
        }
    }

    /***
     * perform sos button handing
     */
    private void onSOSButtonClickForPhoneCall() {
        // Below API 23, runtime permissions do not exist, so the call goes ahead directly.
        // Otherwise the permission is checked or requested, and the request result arrives with
        // REQUEST_CODE_CALL_PHONE.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                //ask for authorisation
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }
    }

    /***
     * perform phone call for sos button.
     * send values to  sendPanicAlert() for sending data.
     */
    @Override
    protected void phoneCall() {
        // Checked again because this method is also reached through the permission-result path.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager pm = getActivity().getPackageManager();
            // The call is placed only on devices with telephony, but the alert below is sent
            // either way.
            if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                // Dials the number stored as the panic type value through a tel: URI.
                phoneIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(phoneIntent);
            }
            // Background mode is used because the dialer is in front, so no loading indicator or
            // server message is shown.
            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                sendPanicAlert(User.getPrefsSelectedPersonnelID(),true);
            else
                sendPanicAlert("0",true);
        } else {
            toast("You don't assign permission for phone call.");
        }
    }

    /**
     * When isApiCalledInBackground is true, the loading indicator and server-message toasts are
     * suppressed. The offline toast is shown in both modes.
     */
    public void sendPanicAlert(final String psersonnel_id,final boolean isApiCalledInBackground) {
        if (!isApiCalledInBackground) {
            showLoading(getString(R.string.progress_connecting));
        }
        new Thread() {
            @Override
            public void run() {
                // When offline, the request is never made: the loader is hidden if it was shown, a
                // toast is posted and the thread ends.
                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground) {
                        hideLoading();
                    }
                    toast(R.string.error_no_network_time_tracking);
                    return;
                } else {
                    try {
                        DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance();

                        final XmlResponse response = new WebService().sendPanicAlert(deviceIdentifier.getDeviceId(), User.getPin(), psersonnel_id);
                        // Success and failure are handled alike; the server's message is shown in
                        // foreground mode.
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
                        // In background mode, network and other failures pass silently apart from
                        // logging.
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
            }
        }.start();

    }

    /**
     * Protected so a subclass can replace the connectivity check that sendPanicAlert relies on.
     */
    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());
    }
    /**
     * Refresh the current latitude and longitude when a location permission is granted.
     */
    private void refreshLocationPermission() {
        // Either coarse or fine permission is enough to start location updates.
        int permissionCoarse = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionFine = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (((permissionCoarse == PackageManager.PERMISSION_GRANTED) ? true : false) || ((permissionFine == PackageManager.PERMISSION_GRANTED) ? true : false)) {
            // Starts location tracking for the activity, then logs the coordinates currently
            // known.
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }
}
