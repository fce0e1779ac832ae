/*
 * Shows the audio recording screen, returns the recorded file's path to the caller, and adds a
 * panic (SOS) button to its toolbar. The output path arrives as an intent extra and is passed to
 * AudioRecorderViewModel on creation. On back or up navigation, the model's current file name is
 * sent back with RESULT_OK. The SOS button asks for confirmation and, depending on the stored
 * panic type, either places a phone call and posts the alert quietly, or posts the alert with a
 * loading indicator. The alert is posted on a new thread so the network call stays off the main
 * thread.
 */
package com.mimedor.navdemo.ui.media;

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
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.ABaseActivity;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class AudioRecorderActivity extends ABaseActivity {

    /**
     * One key serves both ways: it brings the target path in and carries the final file name back
     * in the result intent.
     */
    public static final String EXTRA_OUTPUT_FILE_PATH = "EXTRA_OUTPUT_FILE_PATH";

    private AudioRecorderViewModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputFilePath = getIntent().getStringExtra(EXTRA_OUTPUT_FILE_PATH);
        // The factory is used only when no view model exists yet. After a rotation, the existing
        // model and its path are reused, and it is handed this screen.
        model = ViewModelProviders.of(this, new AudioRecorderViewModel.Factory(outputFilePath, this)).get(AudioRecorderViewModel.class);
        model.activity = this;
        // The SOS listener, the dialog and phoneCall all read this field, so it must be set before
        // any of them runs.
        context = this;
        setContentView(R.layout.activity_audio_recorder);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(null);
        initToolbarLogo();
        imageViewSos = findViewById(R.id.imageViewSos);
        // Only the text "0", in any case, hides the SOS button, and any other value shows it. A
        // null flag throws on equalsIgnoreCase and is caught here, which leaves the layout's
        // default visibility.
        try {
            if (User.getPrefsPenicButton().equalsIgnoreCase("0")) {
                imageViewSos.setVisibility (View.GONE);
            } else {
                imageViewSos.setVisibility (View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null or blank panic type counts as 0; any other text is parsed as an integer,
                // and "3", for example, selects the phone-call path below.
                final int panic_type;
                String panicTypeS = User.getPrefsPenicType();
                if ((panicTypeS != null && panicTypeS.trim().length() == 0) || (panicTypeS == null))
                    panic_type = Integer.parseInt("0");
                else
                    panic_type = Integer.parseInt(panicTypeS);

                new AlertDialog.Builder(context).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.alert_panic_confirmation)).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Type 3 dials the number stored for the panic type and posts the alert
                        // quietly; every other type posts it with a loading indicator and toasts.
                        // The selected personnel ID is sent when it is non-blank, else "0".
                        if (panic_type == 3) {
                            onSOSButtonClickForPhoneCall();
                        } else {
                            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                                sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                            else
                                sendPanicAlert("0", false);
                        }
                    }
                }).setNegativeButton(getString(R.string.no), null).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent returnData = new Intent();
        // RESULT_OK is set on every back press, whatever file name the model holds.
        returnData.putExtra(EXTRA_OUTPUT_FILE_PATH, model.getAudioFilename());
        setResult(RESULT_OK, returnData);
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses onBackPressed, so the result intent is built the same way.
        onBackPressed();
        return true;
    }

    private static final int PERMISSION_CALL_PHONE_CALL_CODE = 9;
    private Context context;
    private ImageView imageViewSos;



    private void onSOSButtonClickForPhoneCall() {
        // Below API 23 permissions are granted at install time, so the call proceeds without a
        // runtime check.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS_PHONE_CALL = {
                        Manifest.permission.CALL_PHONE
                };
                // The call is placed from onRequestPermissionsResult once the user grants it.
                ActivityCompat.requestPermissions(this, PERMISSIONS_PHONE_CALL, PERMISSION_CALL_PHONE_CALL_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults are not read; phoneCall checks CALL_PHONE again, so a denial ends in its
        // toast rather than a call.
        if (requestCode == PERMISSION_CALL_PHONE_CALL_CODE) {
            phoneCall();
        }
    }

    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());
    }
    /**
     * When isApiCalledInBackground is false, a loading indicator is shown before the thread starts
     * and is hidden on every outcome; when true, neither the indicator nor the result toasts
     * appear.
     */
    public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground) {
        if (!isApiCalledInBackground) showLoading(getString(R.string.progress_connecting));
        new Thread() {
            @Override
            public void run() {
                // Without a network no request is made, and the message below is toasted in both
                // modes.
                if (isNetworkFound()) {
                    try {
                        WebService webService = new WebService();
                        final XmlResponse xmlResponse = webService.sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);
                        // Success and failure are handled alike: the server's message is toasted
                        // and loading hidden.
                        if (xmlResponse.isSuccess()) {
                            if (!isApiCalledInBackground) {
                                toast(xmlResponse.getMessage());
                                hideLoading();
                            }
                        } else {
                            if (!isApiCalledInBackground) {
                                toast(xmlResponse.getMessage());
                                hideLoading();
                            }
                        }
                    } catch (IOException ex) {

                        Log.e(ex.getMessage(), "*****************");
                        if (!isApiCalledInBackground) {
                            hideLoading();
                            toast(getString(R.string.error_no_network_try_again));
                        }
                    } catch (Exception ex) {

                        // Both I/O failures and other exceptions end in the same retry message;
                        // only the latter are passed to CrashLog.
                        CrashLog.logException(ex);
                        if (!isApiCalledInBackground) {
                            hideLoading();
                            toast(getString(R.string.error_no_network_try_again));
                        }
                    }
                } else {
                    if (!isApiCalledInBackground) hideLoading();
                    toast(getString(R.string.error_no_network_time_tracking));
                }
            }
        }.start();
    }


    private void  phoneCall() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager manager = getPackageManager();
            // ACTION_CALL starts only when the device reports telephony, while the alert below is
            // posted in either case.
            boolean isCallFeatureAvailable =  manager != null && manager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
            if(isCallFeatureAvailable) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(callIntent);
            }
            // Posted with isApiCalledInBackground true, so no loading indicator or result toast
            // appears while the call is placed.
            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            else
                sendPanicAlert("0", true);
        } else {
            toast("You don't assign permission for phone call.");
        }
    }
}
