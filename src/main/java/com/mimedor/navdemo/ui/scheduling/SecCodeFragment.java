/*
 * Unlocks a selected organisation profile by matching a typed secret code, then registers that
 * personnel with the server and opens the main screen. The profile is loaded once in onCreate and
 * handed to the security-questions screen, which the help button pushes onto the back stack. A
 * matching code starts a worker thread for addPersonnel and getDomain while the host activity is
 * asked to initialise its device ID. When a device ID arrives, onDeviceId gives it to the view
 * model and starts its login, and a TRUE login result also opens the main screen.
 */
package com.mimedor.navdemo.ui.scheduling;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboRepo;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentSecCodeBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.ARuntimePermissionsActivity;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.securityQuestions.SecurityQuestionsFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import java.io.IOException;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

public class SecCodeFragment extends ABaseFragment {

    private SecCodeViewModel model;

    public Profile myProfile;

    // Factory -------------------------------------------------------------------------------------
    public static SecCodeFragment newInstance() {
        return new SecCodeFragment();
    }

    @Override public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Scoped to this fragment, so the model is dropped together with it.
        model = ViewModelProviders.of( this ).get( SecCodeViewModel.class );
        // Fetches the profile at index 0 for the current person; both the code check and the help
        // screen read this field.
        myProfile = MoboRepo.getInstance().fetchselOrgProfilesFromDb( 0, User.getPersonID() );
        observeModel();
    }

    private void observeModel() {
        setBaseViewModel( model );

        model.getLoginSuccess().observe(
                this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged ( @Nullable Boolean b ) {
                        // Only an explicit TRUE opens the main screen; false and null are ignored.
                        if ( Boolean.TRUE.equals( b ) ) {
                            onLoginSuccess();
                        }
                    }
                } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        FragmentSecCodeBinding binding = FragmentSecCodeBinding.inflate( inflater );
        binding.setModel( model );
        binding.setFragment( this );
        binding.setLifecycleOwner( this );

        return binding.getRoot();
    }
    public void onClickLogin( View view ) {
        // Compares the stored secret code with the entered PIN ignoring case, so "abc" matches
        // "ABC"; on a mismatch only a hint is shown.
        if ( myProfile.getSecretcode().equalsIgnoreCase(  model.getPin().getValue() )) {
            showLoading(R.string.progress_connecting);

            new Thread() {
                @Override
                public void run() {
                    try {
                        DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance();

                        WebService webService = new WebService();
                        // Sends "1", the profile's personnel ID as text and an empty final
                        // argument, along with the device ID and PIN.
                        XmlResponse response = webService.addPersonnel(deviceIdentifier.getDeviceId(), User.getPin(), "1", String.valueOf(myProfile.getPersonnelId()), myProfile, "");
                        if(response.isSuccess()) { //success
                            // The personnel ID is stored only after the server accepts the
                            // request, and the result of the domain fetch is not read here.
                            User.setPersonnelID(String.valueOf(myProfile.getPersonnelId()));

                            new WebService().getDomain( deviceIdentifier.getDeviceId(),User.getPin(),User.getDomain() );

                            hideLoading();
                            showMainScreenActivity();
                            Log.e("Domain paire received?", "Yes received.");

                        } else {  //fail
                            // On failure the loading dialog is hidden and the user stays on this
                            // screen.
                            hideLoading();
                            Log.e("Domain paire received?", "Not received.");
                        }
                    } catch (IOException e) {
                        Log.e(e.getMessage(), "*****************");
                        hideLoading();
                    } catch (Exception e) {
                        Log.e("SecCodeFragment", "addPersonnel failed", e);
                        hideLoading();
                    }
                }
            }.start();


            ((ARuntimePermissionsActivity) getActivity()).initDeviceId();
        }
        else {
            Boast.showText(getContext(), App.getInstance()
                    .getString( R.string.hint_profile_missing_secret_code_mis_match ) );
        }
    }

    /**
     * Once location tracking has been requested, the main screen opens, just as on login success.
     */
    protected void onLocationTrackingRequestComplete () {
        showMainScreenActivity();
    }

    /**
     * Sets the device ID before starting login so the login call sees it.
     */
    protected void onDeviceId(String deviceId) {
        model.setDeviceId( deviceId );
        model.login();
    }

    public void onClickHelp( View view) {

        try{


            // The profile is passed by field before the transaction, and the replace is added to
            // the back stack so Back returns to this code screen.
            SecurityQuestionsFragment attendaceFragment = new SecurityQuestionsFragment();
            attendaceFragment.myProfile = myProfile;
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, attendaceFragment);
            transaction.addToBackStack(null);
            transaction.commit();

        } catch (Exception e) {
            CrashLog.log("Device does not have a browser installed - cannot view Terms & Conditions");
            CrashLog.logException(e);
        }
    }

    /**
     * Opens a mail app addressed to the string resource's value, and only when some activity can
     * handle a mailto intent; if none can, nothing happens.
     */
    private void sendMail(final int resId) {
        String to = getString(resId);

        Intent intent = new Intent( Intent.ACTION_SENDTO );
        intent.setData( Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to } );

        if (intent.resolveActivity( getContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    // Login listener ------------------------------------------------------------------------------
    private void onLoginSuccess () {
        Log.e("Before start", "Main Activity");
        showMainScreenActivity();
    }

    // Activity requests ---------------------------------------------------------------------------
    private void showMainScreenActivity () {
        Intent i = new Intent( getContext(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing task's activities, so Back from
        // the main screen does not return here.
        i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        i.putExtra("isCome",1);
        startActivity(i);
    }
}
