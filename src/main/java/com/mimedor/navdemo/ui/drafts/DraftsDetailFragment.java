/*
 * Shows a saved draft form in a WebView and lets the user edit, re-save, delete or submit it, and
 * it also offers an SOS panic action. onCreate reads the form and draft identifiers from the
 * arguments and builds the view models, and onCreateView wires the WebView to a JavaScript bridge
 * named HtmlViewer and to a WebViewClient. When a page finishes loading, the draft values are
 * filled in from the model's JSON. Saving and submitting run page scripts that call back through
 * the bridge, and the bridge hands the JSON to the model. A sticky success event, received while
 * registered between onStart and onStop, clears media, reloads the form and pops the back stack.
 */
package com.mimedor.navdemo.ui.drafts;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.Form;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentDraftsDetailBinding;
import com.mimedor.navdemo.eventbus.OnSubmitFormSuccessEvent;
import com.mimedor.navdemo.ui.clusterRenderer.MarkerClusterRenderer;
import com.mimedor.navdemo.ui.forms.WebViewClientProvider;
import com.mimedor.navdemo.ui.incidents.IncidentFragment;
import com.mimedor.navdemo.ui.media.AMediaSelectionFragment;
import com.mimedor.navdemo.ui.media.MediaRequirementsViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Builds on the media-selection base class, and uses mediaSelector, alert, toast, loading helpers
 * and REQUEST_CODE_CALL_PHONE, none of which are declared here.
 */
public class DraftsDetailFragment extends AMediaSelectionFragment implements WebViewClientProvider {

    /**
     * Bundle keys read in onCreate; a missing ARGS_FORM_ID value throws, while the others may be
     * absent and come back null.
     */
    private static final String ARGS_DRAFT_FORM = "draftForm";
    public static final String ARGS_FORM_ID = "formId";
    private static final String ARGS_DRAFT_ID = "draftId";
    private static final String ARGS_DRAFT_NAME = "draftName";

    /**
     * Key under which onSaveInstanceState serializes the model's form.
     */
    private static final String STATE_FORM = "STATE_FORM";

    private DraftsDetailViewModel mainModel;
    private MediaRequirementsViewModel mediaUploadModel;

    private Button buttonGo;
    private WebView webView;
    /**
     * Public static flag, so every instance shares it; onDestroy and resetRecorder set it back to
     * false.
     */
    public static boolean isAudioRunning = false;
    private Context context;
    /**
     * Static, so each onCreate overwrites the values for all instances; they are passed to the
     * model's delete, update and submit calls.
     */
    private static String draftId;
    private static String draftName;
    private String scanDataFromScanScreen = "";
    /**
     * A non-blank task id makes onDestroy reset the form, and makes a successful submit set the
     * map renderer flag before popping back.
     */
    private String googleMapTaskId = "";
    private String googleMapTaskReviewValue = "";
    private String form_submitted_id = "";
    private String form_submitted_data = "";
    /**
     * Stops onResume from starting the location check again until the user answers No or the
     * fragment is created anew.
     */
    private boolean isGPSSettingPopupOpned = false;
    /**
     * Chooses the bridge branch: true routes the next submitJsonDataToApi call to
     * updateDraftsFromApi, false routes it to submitForm.
     */
    private static boolean updateData = false;
    /**
     * Set from outside this class; onResume reads it together with formIdForDeleteAudio, which
     * names the form whose audio is deleted.
     */
    public static boolean isDeleteMediaCalledFromRecorderScreen = false;
    public static String formIdForDeleteAudio = "0";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGPSSettingPopupOpned = false;
        // Sets up location callbacks only while the user has not chosen never-ask-again for the
        // location permission.
        if (!User.getPrefsForLocationNeverAskAgainPermission()) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
        }

        googleMapTaskId = "";
        googleMapTaskReviewValue = "";
        form_submitted_id = "";
        form_submitted_data = "";

        Bundle bundle = getArguments();
        // The exception message names IncidentFragment even though it is thrown here.
        if (bundle == null) {
            throw new IllegalArgumentException("No bundle in " + IncidentFragment.class.getSimpleName());
        }

        String formId = bundle.getString(ARGS_FORM_ID);
        draftId = bundle.getString(ARGS_DRAFT_ID);
        draftName = bundle.getString(ARGS_DRAFT_NAME);
        String json = bundle.getString(ARGS_DRAFT_FORM);
        // Copies the form ID so that onResume can delete this form's audio once the recorder
        // screen asks for it.
        formIdForDeleteAudio = bundle.getString(ARGS_FORM_ID);
        if (formId == null) {
            throw new IllegalArgumentException("Missing form ID in FormDetailFragment");
        }

        // Bundle.getString returns null for absent keys, so these fields may end up null rather
        // than empty; every later use checks for null first.
        try {
            googleMapTaskId = bundle.getString("map_task_id");
            googleMapTaskReviewValue = bundle.getString("in_review");
            form_submitted_id = bundle.getString("form_submitted_id");
            form_submitted_data = bundle.getString("form_submitted_data");
        } catch (Exception e) {
            googleMapTaskId = "";
            googleMapTaskReviewValue = "";
            form_submitted_id = "";
            form_submitted_data = "";
        }
        // The factory only takes effect the first time the model is created, so a model kept
        // across a configuration change keeps its original arguments.
        mainModel = ViewModelProviders.of(this, new DraftsDetailViewModel.Factory(
                formId, mediaSelector, googleMapTaskReviewValue, form_submitted_data, googleMapTaskId, json)
        ).get(DraftsDetailViewModel.class);

        mediaUploadModel = ViewModelProviders.of(this, new MediaRequirementsViewModel.Factory(mainModel))
                .get(MediaRequirementsViewModel.class);

        setBaseViewModel(mainModel);
    }

    private void resetFormAndMediaIfTaskIdFound() {
        // Trims before checking, so a task id of only spaces counts as absent and nothing is
        // reset.
        if ((googleMapTaskId != null && googleMapTaskId.trim().length() > 0)) {
            mainModel.resetForm();
            mediaSelector.clearSelectedMedia();
            refreshFormOnUiThread();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscriber is sticky, so a success event posted while the fragment is stopped is
        // still delivered after the next register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Runs the page scripts that push the current form JSON to the model through getJsonData
        // before the fragment leaves the screen.
        saveJsonDataToDatabase();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the model's audio and deletes its stored row; the flag is cleared only when the
        // model exists, and the id is reset to "" only when the delete succeeds.
        if (isDeleteMediaCalledFromRecorderScreen) {
            if (mainModel != null) {
                mainModel.clearAudio();
                MoboDatabase db = MoboDatabase.getInstance();
                try {
                    db.deleteFormAudio(formIdForDeleteAudio);
                    formIdForDeleteAudio = "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isDeleteMediaCalledFromRecorderScreen = false;
            }
        }
        // Once audio permission is granted, the stored never-ask-again choice is cleared.
        if (User.getPrefsForAudioNeverAskAgainPermission()) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                User.setPrefsForAudioNeverAskAgainPermission(false);
            }
        }
        // Runs the GPS check only when fine location is granted and no location dialog is pending.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (!isGPSSettingPopupOpned) {
                checkLocationGPSOnOfOff();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // For map-task drafts, the form and the selected media are cleared and the page is
        // reloaded before the fragment goes away.
        resetFormAndMediaIfTaskIdFound();
        isAudioRunning = false;
    }

    private void checkLocationGPSOnOfOff() {
        // Set before anything is checked, so even when no dialog appears, onResume will not check
        // again until the user picks No.
        isGPSSettingPopupOpned = true;
        boolean hasCoarse = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        boolean hasFine = ActivityCompat.checkSelfPermission(
                getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;

        boolean isGpsProviderEnabled = false;
        boolean isNetworkProviderEnabled = false;

        try {
            // Settings.Secure.getInt throws SettingNotFoundException when the key is missing,
            // which the catch below handles.
            int locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);

            // Despite its name, this is true when the location mode equals LOCATION_MODE_OFF.
            isGpsProviderEnabled = locationMode == Settings.Secure.LOCATION_MODE_OFF;

            // The dialog appears when location is off and coarse or fine permission is held; for
            // example, mode off with fine granted shows it.
            isNetworkProviderEnabled = (hasCoarse || hasFine) & isGpsProviderEnabled;
            if (isNetworkProviderEnabled) {

                // Cannot be cancelled; Yes opens the location settings and leaves the flag true,
                // while No clears the flag so the next onResume asks again.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.location_setting))
                        .setMessage(getString(R.string.location_setting_message))
                        .setPositiveButton(getString(R.string.yes_continue), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isGPSSettingPopupOpned = false;
                            }
                        })
                        .setIcon(android.R.drawable.ic_menu_mylocation)
                        .setCancelable(false)
                        .show();
            }

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Relies on mainModel, which onCreate always assigns before this can run.
        outState.putSerializable(STATE_FORM, mainModel.getForm());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentDraftsDetailBinding binding = FragmentDraftsDetailBinding.inflate(inflater);
        // Binding the fragment lets the layout call onClickResetForm, onClickSaveDraft and
        // onClickSubmitForm; the lifecycle owner lets bound LiveData update the views.
        binding.setFragment(this);
        binding.setModel(mainModel);
        binding.setWebViewClientProvider(this);
        binding.setLifecycleOwner(this);
        buttonGo = binding.btnGo;

        // When in_review equals "2" (case-insensitive), the Go and reset buttons are hidden but
        // keep their space.
        if (googleMapTaskReviewValue != null && googleMapTaskReviewValue.equalsIgnoreCase("2")) {
            binding.btnGo.setVisibility(View.INVISIBLE);
            binding.btnFormReset.setVisibility(View.INVISIBLE);
        }

        WebSettings webSettings = binding.webviewFormDetail.getSettings();
        // JavaScript must be enabled, because saving, validating, filling and submitting all run
        // page scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);

        webView = binding.webviewFormDetail;
        // The name "HtmlViewer" must match window.HtmlViewer in the scripts loaded by the save and
        // submit methods.
        webView.addJavascriptInterface(getJavascriptInterface(), "HtmlViewer");
        webView.setWebViewClient(getWebViewClient());

        try {
            // A value of "0" hides the SOS icon; if the preference call throws, the icon keeps its
            // layout visibility.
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
                String panicType = User.getPrefsPenicType();
                // A null or blank panic type becomes "0"; "3" takes the phone-call path, and a
                // non-numeric value makes parseInt throw.
                if (panicType != null && panicType.trim().length() == 0) {
                    panicType = "0";
                } else if(panicType==null){
                    panicType = "0";
                }
                final int panic_type = Integer.parseInt(panicType);
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(getString(R.string.app_name)).setMessage(getString(R.string.alert_panic_confirmation)).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (panic_type == 3) {
                            onSOSButtonClickForPhoneCall();
                        } else {
                            // Uses the selected personnel ID when it is non-blank, otherwise sends
                            // "0".
                            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                                sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                            } else {
                                sendPanicAlert("0", false);
                            }
                        }
                    }
                }).setNegativeButton(getString(R.string.no), null).show();
            }
        });
        // Assigned after the listener is set but before any click can happen; dialogs, the panic
        // calls and the model calls use this activity context.
        context = getActivity();

        return binding.getRoot();
    }

    private void refreshFormOnUiThread() {
        // Skips the reload when the fragment is detached, since there is no activity to post to.
        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The asset base URL lets relative references in the form HTML load from the app's
                // assets; onPageFinished then fills in the draft values again.
                webView.loadDataWithBaseURL("file:///android_asset/", mainModel.getFormContent(), "text/html", "utf-8", Form.FORM_HISTORY_NO_HISTORY);
            }
        });
    }

    public void onClickResetForm(View v) {
        showResetDialog();
    }

    public void onClickSaveDraft(View v) {
        // Set before anything else so that the bridge call queued below takes the update branch
        // instead of submit.
        updateData = true;
        saveJsonDataToDatabase();
        webView.clearFocus();
        // The page scripts run in the order they are queued, so the JSON reaches the model through
        // getJsonData before this call reads the same field again.
        webView.loadUrl("javascript:window.HtmlViewer.submitJsonDataToApi(document.getElementById('json').value);");
    }

    private void showResetDialog() {
        // Yes pauses for about a second in resetRecorder, deletes the draft through the model with
        // its current JSON, clears the media and reloads the form.
        alert(R.string.alert_form_reset_title, R.string.alert_draft_delete_message, android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resetRecorder();
                mainModel.deleteDraftsFromApi(context, buttonGo, mainModel.getFormJsonData(), googleMapTaskId, form_submitted_id, draftId, draftName);
                mediaSelector.clearSelectedMedia();
                refreshFormOnUiThread();
            }
        }, android.R.string.no, null);
    }

    public void onClickSubmitForm(View v) {
        refreshLocationPermission();
        // When personnel selection is "1", a null or blank selected personnel ID shows an alert
        // and stops the submit.
        if (User.getPrefsPersonnalSelection() != null && User.getPrefsPersonnalSelection().equalsIgnoreCase("1")) {
            if (User.getPrefsSelectedPersonnelID() == null) {
                showAlertDialog(getString(R.string.toast_select_personnel));
                return;
            } else if (User.getPrefsSelectedPersonnelID().trim().length() == 0) {
                showAlertDialog(getString(R.string.toast_select_personnel));
                return;
            }
        }
        saveJsonDataToDatabase();
        // Runs the page's validate script, then reads the json field; because updateData is false
        // here unless a save is still pending, the bridge calls submitForm.
        webView.loadUrl("javascript:$.fn.validate();");
        webView.clearFocus();
        webView.loadUrl("javascript:window.HtmlViewer.submitJsonDataToApi(document.getElementById('json').value);");
    }

    private void refreshLocationPermission() {
        boolean hasCoarse = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hasFine = ActivityCompat.checkSelfPermission(
                getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;

        boolean hasLocationGranted = false;
        // Either permission is enough to re-initialise location, and the current coordinates are
        // then logged.
        hasLocationGranted = hasCoarse | hasFine;

        if (hasLocationGranted) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }

    @Override
    public WebViewClient getWebViewClient() {
        return new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // URLs containing "ExternalLinks" open in whatever app handles ACTION_VIEW.
                if (url.contains("ExternalLinks")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    webView.getContext().startActivity(intent);
                    return true;
                }

                try {
                    // Every other navigation is sent outside through the googlechrome navigate
                    // scheme; if no app handles it, a chooser opens for the raw URL, and returning
                    // true keeps the WebView on its page.
                    Uri uri = Uri.parse("googlechrome://navigate?url=" + url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // Chrome is not installed
                    Uri marketUri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(Intent.createChooser(i, "Browse with"));
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Sets the model's loading flag while a page is loading and clears it once the
                // page finishes.
                mainModel.setIsLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                mainModel.setIsLoading(false);
                view.getParent().requestLayout();
                // Fills the page from the model's stored JSON after every load, including reloads
                // made by refreshFormOnUiThread.
                loadJsonDataFromDatabaseIfExist();
            }
        };
    }

    class FormDetailJavascriptInterface {

        @JavascriptInterface
        public void submitJsonDataToApi(String json) {
            // A null JSON is ignored and leaves updateData unchanged, so a pending update would
            // still apply to the next call.
            if (json == null) {
                return;
            }

            if (updateData) {
                mainModel.updateDraftsFromApi(context, buttonGo, json, googleMapTaskId, form_submitted_id, draftId, draftName);
                // Cleared after use, so the flag affects only one bridge call.
                updateData = false;
            } else {
                mainModel.submitForm(context, buttonGo, json, googleMapTaskId, form_submitted_id, draftId);
            }
        }

        @JavascriptInterface
        public void getJsonData(String json) {
            if (json == null) {
                return;
            }

            // Stores the JSON in the model, which later feeds loadJsonDataFromDatabaseIfExist and
            // the reset dialog's delete call.
            mainModel.setFormJsonData(json);
        }
    }

    public FormDetailJavascriptInterface getJavascriptInterface() {
        return new FormDetailJavascriptInterface();
    }

    private void saveJsonDataToDatabase() {
        // Nothing is written here directly: the page's submitForm script runs, then the json field
        // is sent to getJsonData, so the model updates only once the scripts have run.
        webView.loadUrl("javascript:$.fn.submitForm()");
        webView.loadUrl("javascript:window.HtmlViewer.getJsonData(document.getElementById('json').value);");
    }

    private void loadJsonDataFromDatabaseIfExist() {
        String json = mainModel.getFormJsonData();

        if (json != null) {
            // Backslashes are escaped before quotes so the added escapes are not doubled, and the
            // JSON can then sit inside a single-quoted script literal; for example, it's becomes
            // it\'s.
            json = json.replace("\\", "\\\\").replace("'", "\\'");
            // CR/LF pairs are replaced before the single codes, so %0D%0A becomes one \n instead
            // of two.
            json = json.replace("%0D%0A", "\\n");
            json = json.replace("%0A%0D", "\\n");
            json = json.replace("%0A", "\\n");
            json = json.replace("%0D", "\\n");
        }
        // A null json is joined as the text null, so the page receives 'null'.
        webView.loadUrl("javascript:$.fn.fillDraftValues('" + json + "');");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitFormSuccess(OnSubmitFormSuccessEvent ev) {
        String message = ev.getMessage();

        if (message != null)
            Boast.showText(getContext(), message);
        mediaSelector.clearSelectedMedia();
        refreshFormOnUiThread();

        EventBus.getDefault().removeStickyEvent(ev);
        // For map tasks, the renderer flag is set and any exception from popping back is
        // swallowed; otherwise the pop runs unguarded.
        if ((googleMapTaskId != null && googleMapTaskId.trim().length() > 0)) {
            try {
                MarkerClusterRenderer.isMapReportSubmitted = true;
                NavHostFragment.findNavController(this).popBackStack();
            } catch (Exception e) {

            }
        } else {
            NavHostFragment.findNavController(this).popBackStack();
        }
    }

    private void showAlertDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.toast_select_personnel))
                .setPositiveButton("OK", null)
                .show();
    }

    // SOS button click event for redirect to Phone call
    private void onSOSButtonClickForPhoneCall() {
        // Below API 23 the permission is granted at install time, so the call goes ahead;
        // otherwise it either calls or asks for CALL_PHONE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                //Asking request Permissions
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }
    }

    // called from SOS button click
    @Override
    protected void phoneCall() {
        // Checks the permission again because this override may be reached without going through
        // onSOSButtonClickForPhoneCall.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            PackageManager packageManager = getActivity().getPackageManager();
            // Dials only on devices with telephony, but the panic alert below is sent in
            // background mode either way.
            if (null != packageManager && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent in = new Intent(Intent.ACTION_CALL);
                in.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(in);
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

    /*
     * send panic alert for the given personnel on a background thread
     */
    public void sendPanicAlert(String psersonnel_id, final boolean isApiCalledInBackground) {
        // In foreground mode, a loading indicator and a result toast are shown; in background
        // mode, only the no-network toast appears.
        if (!isApiCalledInBackground) {
            showLoading(getString(R.string.progress_connecting));
        }

        // The web service call runs on a new thread, so it never blocks the caller.
        new Thread() {
            @Override
            public void run() {
                if (isNetworkFound()) {
                    try {

                        XmlResponse res = null;


                        res = new WebService().sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(),
                                User.getPin(),
                                psersonnel_id);

                        // Success and failure are handled the same way: the server message is
                        // shown and loading is hidden.
                        if (res.isSuccess()) {
                            if (!isApiCalledInBackground) {
                                toast(res.getMessage());
                                hideLoading();
                            }
                        } else {
                            if (!isApiCalledInBackground) {
                                toast(res.getMessage());
                                hideLoading();
                            }
                        }
                    } catch (IOException e) {
                        // Network IO errors are only logged, while any other exception goes to
                        // CrashLog; both show the same retry toast in foreground mode.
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
                } else {
                    if (!isApiCalledInBackground) {
                        hideLoading();
                    }
                    toast(R.string.error_no_network_time_tracking);
                }
            }
        }.start();
    }

    protected boolean isNetworkFound() {
        // Checks the network through the application instance, so it does not depend on this
        // fragment being attached.
        return S3.isNetworkFound(App.getInstance());
    }

    private void resetRecorder() {
        // Clears the audio flag, then sleeps one second on whichever thread calls it; from the
        // reset dialog that is the main thread.
        try {
            isAudioRunning = false;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
    }
}
