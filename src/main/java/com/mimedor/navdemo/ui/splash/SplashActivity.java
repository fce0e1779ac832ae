/*
 * Splash screen that decides whether the app continues to the main screen or to login. onCreate
 * resets notification state, creates SplashViewModel, observes its pin-validity LiveData, binds
 * the layout with a Glide-loaded logo and requests the device id. The onDeviceId override passes
 * the id to the model, on pre-Android-11 devices only once storage permission is granted. The
 * observer then routes to MainActivity or LoginActivity, possibly after an error dialog. onCreate
 * also strips push extras from the launching intent and clears static MainActivity fields.
 */
package com.mimedor.navdemo.ui.splash;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.ActivitySplashBinding;
import com.mimedor.navdemo.services.MoboService;
import com.mimedor.navdemo.ui.ARuntimePermissionsActivity;
import com.mimedor.navdemo.ui.GlideApp;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.login.LoginActivity;

public class SplashActivity extends ARuntimePermissionsActivity {
    /**
     * Points at the most recent instance, assigned in onCreate.
     */
    public static SplashActivity activity;
    Context context;
    /**
     * Set back to false at the end of every onDeviceId call.
     */
    public static boolean isStoragePermissionCalaled = false;
    private SplashViewModel model;
    Intent mServicesIntent;
    private MoboService moboService;
    private static String pinKey="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // Resets the landing flag and any stored notification link on every splash launch.
        User.setPrefsIsLandingOpened(false);
        User.setReceivedFCMNotification("");

        // The model must exist before observeModel subscribes to it and before the binding
        // receives it.
        model = ViewModelProviders.of(this).get(SplashViewModel.class);
        observeModel();

        final ActivitySplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.setModel(model);
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.setLifecycleOwner(this);
        GlideApp.with(this)
                .load(User.getLogoUrl())
                .centerInside()
                .into(binding.ivSplashLogo);

        // Asks the base class for the device id; the onDeviceId override below receives it.
        initDeviceId();

        // Extras are cleared and then overwritten with empty strings, so later reads of this
        // intent find no notification payload.
        if (getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("text");
            String message = getIntent().getExtras().getString("url");
            getIntent().removeExtra("text");
            getIntent().removeExtra("url");

            // Only a non-blank title containing "http" is kept as a notification link; plain text
            // titles are ignored.
            if (title!=null && title.trim().length()>0 && title.contains("http")) {
                // notification is from push notification
                User.setReceivedFCMNotification(title);
            }

            Log.d("Mobohubb","Title: "+title+" message: "+message);
            Intent i = getIntent();
            i.removeExtra("text");
            i.putExtra("text", "");
            i.putExtra("url", "");
            setIntent(i);
        }

        MainActivity.imageViewNotification = null;
        MainActivity.context = null;
        MainActivity.notifications = null;
    }//end-of-onCreate

    private void observeModel() {
        // Boolean.TRUE.equals treats a null value like false, so anything but TRUE goes to login.
        model.isValidPin().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isValid) {
                if (Boolean.TRUE.equals(isValid)) {
                    launchMainAndFinish();
                }
                else {
                    launchLoginAndFinish();
                }
            }
        });

    } // end of observeModel()

    @Override
    protected void onDeviceId(String devId) {
        super.onDeviceId(devId);

        // Below Android 11 the external storage permission is needed before the device id is used
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) { //30
            // Without the permission, the id is withheld from the model and the request is
            // repeated to bring up the system prompt again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // if permission is not granted then call permission again to show system popup.
                initDeviceId();
            }
            else {
                model.setDeviceId(devId);
            }
        }
        else {
            model.setDeviceId(devId);
        }

        isStoragePermissionCalaled = false;
    } // end of onDeviceId()

    private void launchLoginAndFinish() {
        // Launch login and finish
        if (model.errorMessageWhenBackgroundLogin != null && model.errorMessageWhenBackgroundLogin.trim().length() > 0) {
            // The context field is filled lazily here and used by the dialog and its button
            // handler.
            if(context == null ){
                context = SplashActivity.this;
            }
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(model.errorMessageWhenBackgroundLogin)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

            return;
        } // end-of-if

        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void launchMainAndFinish() {
        // The user type is parsed as an integer: type 1 goes to login even with a valid pin, any
        // other number to main, and non-numeric text throws NumberFormatException.
        if (Integer.parseInt(User.getUserType()) == 1) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        else{
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    } // end of launchMainAndFinish()
    /**
     * Returns the field, which stays null until launchLoginAndFinish fills it.
     */
    public Context getContext() {
        return context;
    }
    private void displayPermissionMessageDialog(String message,int indicator) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // Indicator 1 gives the phone title; any other value gives the media title.
        if(indicator == 1) // For Phone permission
            builder.setTitle("Phone Permission");
        else
            builder.setTitle("Media Permission"); // For Storage Permission

        builder.setMessage(message);
        // The dialog cannot be cancelled, so the user must either retry the device-id request or
        // exit.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes_continue, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                initDeviceId();
            }
        });
        builder.setNegativeButton(R.string.alert_permission_btn_exit_app, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

}//end-of-class
