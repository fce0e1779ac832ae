/*
 * Shows one form as HTML in a WebView and moves its field values between the page and
 * FormDetailViewModel through the "HtmlViewer" JavaScript bridge. Saving runs page script that
 * fills the 'json' element, and the bridge hands that JSON to the model. Reloading pushes the
 * stored JSON back through formValues once the page has finished loading. Submitting and draft
 * saving share one bridge callback, and the static updateData flag picks which model call it
 * makes. The screen also offers an SOS button that sends a panic alert on a background thread and
 * may first place a phone call, and it prompts the user to enable location.
 */
package com.mimedor.navdemo.ui.forms;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.mimedor.navdemo.databinding.FragmentFormDetailBinding;
import com.mimedor.navdemo.eventbus.OnSubmitFormSuccessEvent;
import com.mimedor.navdemo.ui.clusterRenderer.MarkerClusterRenderer;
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
 * A form detail screen, which displays all elements of a form associated with the requested form ID.
 */
public class FormDetailFragment extends AMediaSelectionFragment implements WebViewClientProvider {
    /**
     * Bundle key for the required form ID; onCreate throws if it is absent.
     */
    public static final String ARGS_FORM_ID = "formId";
    /**
     * Static flag read in onResume. When set, the audio stored for formIdForDeleteAudio is removed
     * and the flag is cleared.
     */
    public static boolean isDeleteMediaCalledFromRecorderScreen=false;
    /**
     * Static, so it is shared across instances. onCreate sets it from the arguments, and onResume
     * blanks it after a successful audio delete.
     */
    public static String formIdForDeleteAudio="0";
    private static final String STATE_FORM = "STATE_FORM";

    /**
     * The view model for managing the data for this form.
     */
    private FormDetailViewModel mainModel;
    /**
     * Built in onCreate on top of mainModel, so it must be created after mainModel.
     */
    private MediaRequirementsViewModel mediaUploadModel;
    private WebView webView;
    /**
     * Assigned at the end of onCreateView. The dialogs and bridge calls that use it therefore rely
     * on the view having been created.
     */
    private Context context;
    /**
     * Passed to the model's submit and draft calls.
     */
    private Button buttonGo;
    /**
     * Static guard against repeated submit taps. While true, onClickSubmitForm returns at once.
     * Here it is cleared only when the personnel check fails.
     */
    public static boolean isFormSubmitting;
    /**
     * Static flag that onDestroy and resetRecorder set to false.
     */
    public static boolean isAudioRunning;
    private String scanDataFromScanScreen = "";
    /**
     * Set from the "map_task_id" argument and may be null. When it is non-blank, the form belongs
     * to a map task: draft saving is hidden, submitted values are restored, and the form is reset
     * on destroy.
     */
    private String googleMapTaskId = "";
    /**
     * From "in_review"; the value "2" hides the submit and reset buttons.
     */
    private String googleMapTaskReviewValue = "";
    private String form_submitted_id = "";
    private String form_submitted_data = "";
    private String form_html_data = "";
    /**
     * Set true as soon as a GPS check starts and cleared only by the dialog's No button or by
     * onCreate. Until then, onResume does not repeat the check.
     */
    private boolean isGPSSettingPopupOpned=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so that a newly created fragment checks the location mode again on its first
        // resume.
        isGPSSettingPopupOpned=false;

        // Location setup is skipped entirely once the user has chosen never ask again.
        if (!User.getPrefsForLocationNeverAskAgainPermission()) {
            // Only ask for location permission if the user hasn't chosen "never ask again"
            LocationUtils.initWithPermissionCallbacks(getActivity());
        }

        googleMapTaskId = "";
        googleMapTaskReviewValue = "";
        form_submitted_id = "";
        form_submitted_data = "";
        form_html_data = "";


        // Arguments are mandatory. A missing bundle or form ID fails fast, before any view model
        // is built.
        final Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("No bundle in " + IncidentFragment.class.getSimpleName());
        }
        final String formId = args.getString(ARGS_FORM_ID);
        formIdForDeleteAudio = args.getString(ARGS_FORM_ID);
        if (formId == null) {
            throw new IllegalArgumentException("Missing form ID in FormDetailFragment");
        }
        try {
            // Bundle.getString returns null for absent keys, so these fields can end up null
            // rather than "". That is why later code tests for null before trimming.
            googleMapTaskId = args.getString("map_task_id");
            googleMapTaskReviewValue = args.getString("in_review");
            form_submitted_id = args.getString("form_submitted_id");
            form_submitted_data = args.getString("form_submitted_data");
            form_html_data = args.getString("form_html_data");
            Log.e("form_html_data",""+form_html_data);
        } catch (Exception e) {
            googleMapTaskId = "";
            googleMapTaskReviewValue = "";
            form_submitted_id = "";
            form_submitted_data = "";
        }


        // The factory receives the task, review, submitted data and HTML values, so those fields
        // must be read before this line. Both view models are scoped to this fragment.
        mainModel = ViewModelProviders.of(this, new FormDetailViewModel.Factory(formId, mediaSelector,googleMapTaskReviewValue,form_submitted_data,googleMapTaskId,form_html_data)).get(FormDetailViewModel.class);
        mediaUploadModel = ViewModelProviders.of(this, new MediaRequirementsViewModel.Factory(mainModel)).get(MediaRequirementsViewModel.class);
        setBaseViewModel(mainModel);
    }

    /**
     * Only map-task forms are wiped, together with the selected media, and the page is reloaded.
     * Ordinary forms keep their state.
     */
    private void resetFormAndMediaIfTaskIdFound() {
        if (googleMapTaskId != null && googleMapTaskId.trim().length() > 0) {
            mainModel.resetForm();
            mediaSelector.clearSelectedMedia();
            refreshFormOnUiThread();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart means a sticky OnSubmitFormSuccessEvent posted while the screen
        // was stopped is delivered now.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The page values are captured right after unregistering, so the model holds the latest
        // JSON when the page is reloaded later.
        EventBus.getDefault().unregister(this);
        saveJsonDataToDatabase();

    }

    @Override
    public void onResume() {
        super.onResume();
        // On a successful delete the flag is cleared and the ID is blanked. If the delete throws,
        // the error is printed, the ID is kept, and the flag is still cleared.
        if (isDeleteMediaCalledFromRecorderScreen){
            if (mainModel != null){
                mainModel.clearAudio();
                MoboDatabase db=MoboDatabase.getInstance();
                try{
                    db.deleteFormAudio(formIdForDeleteAudio);
                    formIdForDeleteAudio="";

                }catch (Exception e){
                    e.printStackTrace();
                }
                isDeleteMediaCalledFromRecorderScreen = false;
            }
        }
        // If the user once refused audio with never ask again but has since granted it, the
        // preference is cleared so future requests can ask again.
        if (User.getPrefsForAudioNeverAskAgainPermission()){
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
                User.setPrefsForAudioNeverAskAgainPermission(false);
        }
        // The GPS prompt is considered only when fine location is granted and no check has run
        // since the last reset of isGPSSettingPopupOpned.
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
        }else if (!isGPSSettingPopupOpned){
            checkLocationGPSOnOfOff();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base onDestroy, so map-task forms start fresh the next time they are
        // opened.
        resetFormAndMediaIfTaskIdFound();
        isAudioRunning = false;

    }

    private void checkLocationGPSOnOfOff() {
        // Set before any check, so even when no dialog is shown, later resumes skip this method.
        isGPSSettingPopupOpned=true;
        boolean gps_enabled = false;
        boolean network_enabled = false;
        int coarse = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int fine = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        gps_enabled = true ? coarse == PackageManager.PERMISSION_GRANTED : false;
        network_enabled = true ? fine == PackageManager.PERMISSION_GRANTED : false;
        try {
            // The dialog appears only when the system location mode is off and at least one
            // location permission is granted. The positive button opens the system location
            // settings.
            int locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            boolean isLocationModeOff = locationMode == Settings.Secure.LOCATION_MODE_OFF;
            if (isLocationModeOff & (gps_enabled || network_enabled)) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                };
                DialogInterface.OnClickListener dialogNoListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the No answer re-enables the check. Choosing settings leaves the
                        // flag set, so returning from settings does not prompt again.
                        isGPSSettingPopupOpned=false;
                    }
                };
                AlertDialog alertDialog = new AlertDialog.Builder(
                        getActivity())
                        .setTitle(getString(R.string.location_setting))
                        .setMessage(getString(R.string.location_setting_message))
                        .setPositiveButton(getString(R.string.yes_continue), dialogClickListener)
                        .setNegativeButton(getString(R.string.no), dialogNoListener)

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

        // The current Form object is stored as a Serializable under STATE_FORM.
        outState.putSerializable(STATE_FORM, mainModel.getForm());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFormDetailBinding binding = FragmentFormDetailBinding.inflate(inflater);
        // The binding receives the fragment, the model and this client provider, so the layout can
        // call the onClick methods and read the model.
        binding.setFragment(this);
        binding.setModel(mainModel);
        binding.setWebViewClientProvider(this);
        binding.setLifecycleOwner(this);


        buttonGo = (Button) binding.btnGo;
        // A review value of "2" leaves only a read-only view: submit and reset become invisible
        // but still take up space.
        if (googleMapTaskReviewValue != null && googleMapTaskReviewValue.equalsIgnoreCase("2")) {
            binding.btnGo.setVisibility(View.INVISIBLE);
            binding.btnFormReset.setVisibility(View.INVISIBLE);
        }
        final WebSettings webSettings = binding.webviewFormDetail.getSettings();
        // JavaScript must be on because every save, validate and restore step runs through
        // loadUrl("javascript:…") calls into the page.
        webSettings.setJavaScriptEnabled(true);//JavaScriptEnabled
        webSettings.setLoadWithOverviewMode(true);//loadWithOverviewModeEnabled
        webSettings.setBuiltInZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);


        webSettings.setSupportZoom(true);

        if ((googleMapTaskId != null && googleMapTaskId.trim().length() > 0)){
            binding.btnDraftSave.setVisibility(View.GONE);
        }else {
            binding.btnDraftSave.setVisibility(View.VISIBLE);
        }
        webView = binding.webviewFormDetail;
        // The name "HtmlViewer" must match window.HtmlViewer in the injected scripts. A different
        // name would silently stop saving and submitting.
        webView.addJavascriptInterface(getJavascriptInterface(), "HtmlViewer");
        webView.setWebViewClient(getWebViewClient());

        try {
            // The preference value "0" hides the SOS button. Any other value shows it, and if the
            // lookup throws, the layout's default visibility is kept.
            if (User.getPrefsPenicButton().equalsIgnoreCase("0")) {
                binding.imageViewSos.setVisibility(View.GONE);
            }else {
                binding.imageViewSos.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String panic_typeValue=User.getPrefsPenicType();
                // A null or blank panic type becomes "0". For example, "3" takes the phone-call
                // path, while "0" or "1" sends only the alert.
                final int panic_type = Integer.parseInt((panic_typeValue != null && panic_typeValue.trim().length() == 0 ) || panic_typeValue == null ? "0" : panic_typeValue);
                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (panic_type == 3) {
                                    onSOSButtonClickForPhoneCall();
                                }else{
                                    // When no personnel is selected, "0" is sent as the personnel
                                    // ID.
                                    if (User.getPrefsSelectedPersonnelID() != null &&
                                            User.getPrefsSelectedPersonnelID().trim().length()>0) {
                                        sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                                    }else{
                                        sendPanicAlert("0", false);
                                    }
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.no), null)
                        .show();
            }
        });


        // The activity is stored only here, after the listeners are set up. The listeners read it
        // later, when they are clicked.
        context = getActivity();
        return binding.getRoot();
    }

    /**
     * Reloads the form content into the web view on the UI thread.
     */
    private void refreshFormOnUiThread() {
        // Returns quietly when the fragment is detached, because the page cannot be reloaded
        // without an activity.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Using the asset base URL lets relative scripts and styles in the form HTML load
                // from the app's assets. Form.FORM_HISTORY_NO_HISTORY is passed as the history
                // URL.
                webView.loadDataWithBaseURL("file:///android_asset/", mainModel.getFormContent(), "text/html", "utf-8", Form.FORM_HISTORY_NO_HISTORY);
            }
        });
    }

    public void onClickResetForm(View view) {

        showResetDialog();
    }

    private void showResetDialog() {
        // On confirmation, recorder state, the model's form, the selected media and the page are
        // all reset, in that order.
        alert(R.string.alert_form_reset_title, R.string.alert_form_reset_message, android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resetRecorder();
                mainModel.resetForm();
                mediaSelector.clearSelectedMedia();
                refreshFormOnUiThread();
            }
        }, android.R.string.no, null);
    }

    /**
     * Uses the system display density. For example, 20 dp at a density of 2.75 gives (int) 55.0 =
     * 55 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Both are static, so a draft name and the draft mode carry over between instances until the
     * bridge callback consumes them.
     */
    private static String draftName = "";
    /**
     * When true, the next submitJsonDataToApi call updates a draft instead of submitting, and then
     * resets the flag.
     */
    private static boolean updateData;

    public void onClickSaveDraft(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.draft_name);
        LinearLayout ll = new LinearLayout(context);
        final EditText editText = new EditText(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(dpToPx(20), 0, dpToPx(20), 0);
        editText.setLayoutParams(layoutParams);
        ll.addView(editText);
        builder.setView(ll);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                draftName = editText.getText().toString();
                // A blank name closes the dialog without saving anything. A non-blank name first
                // captures the page JSON and then triggers the bridge call in draft mode.
                if (draftName.trim().length() != 0) {
                    updateData = true;
                    saveJsonDataToDatabase();
                    webView.clearFocus();
                    webView.loadUrl("javascript:window.HtmlViewer.submitJsonDataToApi(document.getElementById('json').value);");
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public void onClickSubmitForm(View view) {
        // A second tap while a submission is in flight does nothing.
        if(isFormSubmitting){
            return;
        }
        isFormSubmitting = true;

        refreshLocationPermission();

        // When the personnel-selection setting is "1", submitting requires a non-blank selected
        // personnel ID. Otherwise the alert is shown and the guard is released.
        if (User.getPrefsPersonnalSelection() != null && User.getPrefsPersonnalSelection().equalsIgnoreCase("1")) {
            if (User.getPrefsSelectedPersonnelID() == null) {
                showAlertDialog(getString(R.string.toast_select_personnel));
                isFormSubmitting = false;
                return;
            } else if (User.getPrefsSelectedPersonnelID().trim().length() == 0) {
                showAlertDialog(getString(R.string.toast_select_personnel));
                isFormSubmitting = false;
                return;
            }
        }
        saveJsonDataToDatabase();
        // Validation runs before the bridge call reads the 'json' element. The injected scripts
        // run in the order they are queued.
        webView.loadUrl("javascript:$.fn.validate();");
        webView.clearFocus();
        webView.loadUrl("javascript:window.HtmlViewer.submitJsonDataToApi(document.getElementById('json').value);");
    }

    private void refreshLocationPermission() {
        // Location is refreshed only if at least one location permission is granted, so the
        // submission can carry current coordinates.
        int coarse = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int fine = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean gps_enabled = coarse == PackageManager.PERMISSION_GRANTED;
        boolean network_enabled = fine == PackageManager.PERMISSION_GRANTED;
        if (gps_enabled || network_enabled) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }
    }

    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose URL contains "ExternalLinks" go straight to any app that handles
                // ACTION_VIEW.
                if (url.contains("ExternalLinks")) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                try{
                    Uri uri = Uri.parse("googlechrome://navigate?url=" + url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // Chrome is probably not installed
                    Uri u = Uri.parse(url);

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(Intent.createChooser(i, "Browse with"));
                }
                // Always returns true, so the WebView itself never leaves the form page.
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mainModel.setIsLoading(true);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //Close the pop up loading icon
                mainModel.setIsLoading(false);
                view.getParent().requestLayout();

                // Restoring the values must wait for the page to finish, because formValues is
                // defined by the page's script.
                loadJsonDataFromDatabaseIfExist();
            }
        };
    }
    public FormDetailJavascriptInterface getJavascriptInterface() {
        return new FormDetailJavascriptInterface();
    }

    /**
     * The WebView calls these methods on its own background thread, not on the UI thread.
     */
    class FormDetailJavascriptInterface {
        @JavascriptInterface
        public void getJsonData(String jsonRawData) {
            if (jsonRawData == null) {
                return;
            }
            // Null is ignored so that an empty read never overwrites JSON already held by the
            // model.
            mainModel.setFormJsonData(jsonRawData);
        }

        @JavascriptInterface
        public void submitJsonDataToApi(String jsonRawData) {
            // With no JSON, the loading indicator is hidden only when a normal submit was pending,
            // not when saving a draft.
            if (jsonRawData == null) {
                if (!updateData)
                    hideLoading();
                return;
            }
            if (updateData == true) {
                // Draft mode passes the draft name and an empty string to the model, then clears
                // the flag so the next call submits normally.
                mainModel.updateDraftsFromApi(context, buttonGo, jsonRawData, googleMapTaskId, form_submitted_id, "", draftName);
                updateData = false;
            } else {
                hideLoading();
                mainModel.submitForm(context, buttonGo, jsonRawData, googleMapTaskId, form_submitted_id);
            }
        }
    }

    private void saveJsonDataToDatabase() {
        // Runs the page's submitForm routine to fill the 'json' element. The next script then
        // sends that value to getJsonData, which stores it in the model.
        webView.loadUrl("javascript:$.fn.submitForm()");
        webView.loadUrl("javascript:window.HtmlViewer.getJsonData(document.getElementById('json').value);");
    }
    private void loadJsonDataFromDatabaseIfExist() {

        String formJsonData = mainModel.getFormJsonData();
        // Map tasks restore the submitted data from the arguments; other forms restore the JSON
        // last saved in the model.
        if (googleMapTaskId != null && googleMapTaskId.trim().length() > 0){
            String submittedData = form_submitted_data;
            if (submittedData != null)
                submittedData = submittedData.replace("\\", "\\\\").replace("'", "\\'").replace("%0D%0A","\\n").replace("%0A%0D","\\n").replace("%0A","\\n").replace("%0D","\\n");
            webView.loadUrl("javascript:formValues('" + submittedData + "');");
        }
        else {
            if (formJsonData != null)
                formJsonData = formJsonData.replace("\\", "\\\\").replace("'", "\\'").replace("%0D%0A","\\n").replace("%0A%0D","\\n").replace("%0A","\\n").replace("%0D","\\n");
            webView.loadUrl("javascript:formValues('" + formJsonData + "');");
        }
    }


    /**
     * Both subscribers here take OnSubmitFormSuccessEvent, so one posted event reaches both. This
     * one also flags the map and leaves the screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitDraftSuccess(final OnSubmitFormSuccessEvent event) {
        final String message = event.getMessage();
        if (message != null) {
            Boast.showText(getContext(), message);
        }
        /* Reset media selection and clear form field and reset view */
        mediaSelector.clearSelectedMedia();
        refreshFormOnUiThread();
        // Removing the sticky event stops it from being delivered again the next time onStart
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
        //Update map marker if it is register
        if ((googleMapTaskId != null && googleMapTaskId.trim().length() > 0) && (isNetworkFound())){
            try {
                if (googleMapTaskId != null && googleMapTaskId.trim().length() > 0)
                    MarkerClusterRenderer.isMapReportSubmitted = true;
            }catch (Exception e){

            }
        }
        // After a success, the form screen is popped off the navigation back stack.
        NavHostFragment.findNavController(this).popBackStack();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitFormSuccess(final OnSubmitFormSuccessEvent event) {
        final String message = ((OnSubmitFormSuccessEvent)event).getMessage();
        if (message != null) {
            Boast.showText(getContext(), message);
        }
        /* Reset media selection and clear form field and reset view */
        mediaSelector.clearSelectedMedia();
        refreshFormOnUiThread();
        EventBus.getDefault().removeStickyEvent(event);
    }
    private void showAlertDialog(String message) {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.toast_select_personnel))
                .setPositiveButton("OK", null)
                .show();
    }
    private void onSOSButtonClickForPhoneCall() {
        // Below API 23, permissions are granted at install time, so the call is placed directly.
        // Newer versions may first request CALL_PHONE using the inherited request code.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {android.Manifest.permission.CALL_PHONE};
                //Asking request Permissions
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }
    }
    /**
     * Overrides the base class version.
     */
    @Override
    protected void phoneCall() {
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

            PackageManager packageManager = getActivity().getPackageManager();
            // The call is placed only on devices with telephony. The panic alert is sent either
            // way, silently, with "0" when no personnel is selected.
            if (packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(callIntent);

            }
            if (User.getPrefsSelectedPersonnelID() != null &&
                    User.getPrefsSelectedPersonnelID().trim().length()>0) {
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            }else{
                sendPanicAlert("0", true);
            }

        } else {
            toast("You don't assign permission for phone call.");
        }
    }

    public void sendPanicAlert(final String psersonnel_id,final boolean isApiCalledInBackground) {
        // A silent send, as after a phone call, shows no loading indicator and no response toast.
        // The no-network toast is shown in both modes.
        if (!isApiCalledInBackground) {
            showLoading(getString(R.string.progress_connecting));
        }
        // The web service call runs off the UI thread, and the result is reported through the
        // toast and loading helpers.
        new Thread() {
            @Override
            public void run() {
                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground) {
                        hideLoading();
                    }
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }

                try {
                    final XmlResponse response = new WebService().sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(),psersonnel_id);
                    // Success and failure are handled the same way: the server's message is shown
                    // and the indicator is hidden.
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
        }.start();
    }
    /**
     * Checks connectivity using the application context from App.
     */
    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());
    }

    /**
     * Marks audio as stopped, then pauses the calling thread for about one second before the form
     * reset continues.
     */
    private void resetRecorder() {
        try{
            isAudioRunning = false;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }catch (Exception e){

        }
    }
}
