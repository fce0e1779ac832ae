/*
 * Login screen that binds a LoginViewModel to its layout and reacts to the model's loginSuccess
 * value. Pressing login wipes stored user preferences and local database tables, checks the
 * model's credential flag, and then asks the hosting activity for a device id; onDeviceId passes
 * that id to the model and starts the login. On success, or at creation when the user is already
 * logged in or has user type 1, showMainScreenActivity navigates on. For user type 1 it replaces
 * the container with a profile list; for any other type it starts MainActivity in a fresh task.
 */
package com.mimedor.navdemo.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentLoginBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.ARuntimePermissionsActivity;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.profiles.ProfileListFragment;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

public class LoginFragment extends ABaseFragment
{
    /**
     * Created in onCreate and scoped to this fragment through ViewModelProviders, so it survives
     * configuration changes; the same instance is handed to the binding.
     */
    private LoginViewModel model;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before observeModel and onCreateView, which both dereference model.
        model = ViewModelProviders.of(this).get(LoginViewModel.class);

        // parseInt throws NumberFormatException if the stored user type is not numeric; the value
        // 1 selects the profile-list route in showMainScreenActivity.
        int userType = Integer.parseInt(User.getUserType());
        // Both branches register the observer; only the logged-in or type-1 branch navigates at
        // once.
        if (User.isLoggedIn() || userType == 1) {
            observeModel();
            showMainScreenActivity();
        } else {
            observeModel();
        }
    }

    private void observeModel() {
        setBaseViewModel(model);

        model.getLoginSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loginSuccess) {
                // Boolean.TRUE.equals ignores both null and false, so a failed login posts false
                // and leaves the screen as it is.
                if (Boolean.TRUE.equals(loginSuccess)) {
                    onLoginSuccess();
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        FragmentLoginBinding binding = FragmentLoginBinding.inflate(inflater);
        binding.setModel(model);
        binding.setFragment(this);
        // Lets LiveData expressions in the layout update the views; the owner is the fragment, not
        // its view lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Preferences, the session and the local tables are all cleared before canLogin is checked, so
     * even an invalid attempt wipes local data. The host activity must be an
     * ARuntimePermissionsActivity or the cast throws ClassCastException.
     */
    public void onClickLogin(View v)
    {
        User.setPrefsSelectedPersonnelID("");
        User.setPrefsTimesheetSubmittedId("");
        User.setPrefsIsLandingOpened(false);
        User.setPrefsPenicButton("0");
        User.setPrefsTimeCustomFieldRequired("0");
        User.setPrefsTimeCustomFieldName("");
        User.setPrefsTimeCustomFieldValue("");

        User.onLogout();
        MoboDatabase.getInstance().deleteAllActivityData();
        MoboDatabase.getInstance().deleteAllFormData();
        MoboDatabase.getInstance().deleteAllProfiles();
        MoboDatabase.getInstance().deleteAllScanpoints();
        MoboDatabase.getInstance().deleteAllTags();

        if (!model.canLogin()) {
            Boast.showText(getContext(), R.string.login_credentials_invalid);
        } else {
            ((ARuntimePermissionsActivity) getActivity()).initDeviceId();
        }
    }

    protected void onLocationTrackingRequestComplete()
    {
        showMainScreenActivity();
    }

    /**
     * model.login needs pin, device id and domain all non-empty; if any is missing it sets
     * loginSuccess to false without a network call.
     */
    protected void onDeviceId(String deviceId)
    {
        model.setDeviceId(deviceId);
        model.login();
    }

    public void onClickHelp(View v)
    {
        // Any exception, such as having no app that handles ACTION_VIEW, is logged rather than
        // thrown.
        try { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/#company"))); }
        catch (Exception e) {
            CrashLog.log("Device does not have a browser installed - cannot view Terms & Conditions");
            CrashLog.logException(e);
        }
    }

    /**
     * Builds a mailto intent addressed to the string resource and starts it only when
     * resolveActivity finds a handler, so devices without a mail app do nothing.
     */
    private void sendMail(@StringRes int resId) {
        final String email = getString(resId);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void onLoginSuccess() {
        Log.e("Before start", "Main Activity");
        showMainScreenActivity();
    }

    private void showMainScreenActivity() {
        int userType = Integer.parseInt(User.getUserType());

        // Copies the current domain into the temporary domain only when the temporary one is
        // empty, leaving an existing value intact.
        if(User.getDomainTmp().equalsIgnoreCase(""))
            User.setDomainTmp(User.getDomain());

        // Type 1 shows the toolbar and back icon and swaps in the profile list; addToBackStack
        // lets Back return to this login fragment.
        if(userType == 1)
        {
            getActivity().findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.backIcon).setVisibility(View.VISIBLE);
            ProfileListFragment fragment = new ProfileListFragment();
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else
        {
            Intent intent = new Intent(getContext(), MainActivity.class);
            // NEW_TASK with CLEAR_TASK finishes the current task, so Back from MainActivity cannot
            // return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

}
