/*
 * Backs a screen that records a person's shift start, finish, break in or break out with the
 * server. The selected person and the shift choice are held in LiveData. Mediator LiveData derive
 * from them whether a person is chosen, whether submitting is allowed and which hint to show, and
 * recompute when those sources change. Construction starts a background profile fetch.
 * submitTimeTracking checks preferences and the custom field spinner on the caller's thread, then
 * on a worker uploads an optional photo, builds the status, sends the request and stores or clears
 * the saved personnel and timesheet ids depending on the result.
 */
package com.mimedor.navdemo.ui.newtimetracking;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.eventbus.ClearSelectedPersonnelEvent;
import com.mimedor.navdemo.eventbus.OnSubmitTimeTrackingSuccessEvent;
import com.mimedor.navdemo.ui.itemselection.PersonnelSelectionViewModel;
import com.mimedor.navdemo.ui.media.MediaRequirementsProvider;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.utils.DateUtils;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;

import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;

public class NewTimeTrackingViewModel extends MediaSelectionViewModel implements MediaRequirementsProvider {


    /**
     * Follows the personnel selector's selection unchanged and also receives profiles posted by
     * setSelectedPersonnel; null means no one is chosen.
     */
    private final MutableLiveData<Profile> selectedPersonnel;
    private final MutableLiveData<String> notes;
    private final MutableLiveData<String> employeeId;
    private final MutableLiveData<String> time_in_out_spinner_value;
    /**
     * Null until a shift choice is made; true for a start or either break, false for a finish, and
     * null again after a successful submit.
     */
    private final MutableLiveData<Boolean> startingShift;
    /**
     * Holds an empty string, "BREAKIN" or "BREAKOUT", and refines the status built from
     * startingShift; it is dereferenced on submit, so a shift method must have run first.
     */
    private final MutableLiveData<String> breakInOut;

    /**
     * Employee id sent with the request; separate from the local personID inside the submit
     * thread, which holds the selected profile's id.
     */
    private String personID="";
    private String imageName="";

    private final MediatorLiveData<Boolean> hasPersonnel;
    private final MediatorLiveData<Boolean> hasPersonEmployeID;
    private final MediatorLiveData<String> hint;
    private final MediatorLiveData<Boolean> canSubmit;
    /**
     * Static, so shared by every instance; the constructor and clearData put them back to false
     * and true, and getHintMessage reads them to pick the camera and employee id hints.
     */
    public static  boolean isPhotoSelected=false;
    public static  boolean isPersonIdBlank=true;
    public static  boolean isCustomFieldSelected;
    private String myMessage="";

    /**
     * Built in the constructor from the heading string, a space and the custom field name; it is
     * both the spinner's reset value and the marker for "no option picked".
     */
    private String timeCustomFieldHeader = "";

    public NewTimeTrackingViewModel(PersonnelSelectionViewModel personnelSelector,
                                    MediaSelectionViewModel mediaSelector) {
        super(mediaSelector);
        // set services
        personnelSelector.initItems();
        // set live data
        selectedPersonnel = (MutableLiveData<Profile>) Transformations
                .map(personnelSelector.getSelectedPersonnel(), new Function<Profile, Profile>() {
                    @Override
                    public Profile apply(Profile item) {
                        return item;
                    }
                });
        notes = new MutableLiveData<>();
        employeeId= new MutableLiveData<>();
        time_in_out_spinner_value= new MutableLiveData<>();
        startingShift = new MutableLiveData<>();
        breakInOut = new MutableLiveData<>();
        // Order matters: initHasPersonnel needs selectedPersonnel, and initHint and initCanSubmit
        // register hasPersonnel and startingShift as sources, so those must already exist or
        // addSource would receive null.
        hasPersonnel = initHasPersonnel();
        hasPersonEmployeID = initHasPersonnel();
        hint = initHint();
        canSubmit = initCanSubmit();

        // load the data
        refreshPersonnelList();
        isPhotoSelected=false;
        isPersonIdBlank=true;
        timeCustomFieldHeader = getString(R.string.custom_field_heading) + " " + User.getPrefsTimeCustomFieldName();
    }

    /**
     * The hint recomputes only when hasPersonnel or startingShift changes; changes to the spinner,
     * the photo flag or the employee id flag alone do not trigger it.
     */
    public MediatorLiveData<String> initHint() {
        final MediatorLiveData<String> hint = new MediatorLiveData<>();
        hint.addSource(hasPersonnel, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                hint.setValue(getHintMessage());
            }
        });
        hint.addSource(startingShift, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                hint.setValue(getHintMessage());
            }
        });
        // At construction hasPersonnel holds no value yet, so this first call always returns the
        // select-personnel hint.
        hint.setValue(getHintMessage());
        return hint;
    }

    /**
     * Checks run in priority order and the first match wins: no person, no shift choice, missing
     * photo, blank employee id, spinner on the custom field name, then start or finish. Example: a
     * person chosen, startingShift true, photo preference "1", isPhotoSelected false and org
     * time-in "0" give the camera prompt even when the employee id is also blank.
     */
    public String getHintMessage() {
        final Context context = App.getInstance();

        if (!Boolean.TRUE.equals(hasPersonnel.getValue())) {
            return context.getString(R.string.hint_time_select_personnel);
        } else {
            final Boolean startingShift = NewTimeTrackingViewModel.this.startingShift.getValue();
            if (startingShift == null){
                return context.getString(R.string.hint_time_select_in_out);
            }
            else if((User.getPrefsTimePersonImageONOff().equalsIgnoreCase("1")) && isPhotoSelected == false && User.getOrgTimeIn().equalsIgnoreCase("0"))
            {
                String abc = "Tap on camera icon to take picture";
                return abc;
            }
            else if (User.getPrefsTimeEmployeeIdONOff().equalsIgnoreCase("1") && (isPersonIdBlank))
            {
                String abc = "Please insert Employee Id";
                hint.setValue(abc);
                return abc;
            }
            else if ((User.getPrefsTimeCustomFieldEnable().equalsIgnoreCase("1")) && (User.getPrefsTimeCustomFieldRequired().equalsIgnoreCase("1")) && (time_in_out_spinner_value.getValue().toString().trim().length() != 0) && (time_in_out_spinner_value.getValue().toString().equalsIgnoreCase(User.getPrefsTimeCustomFieldName())))
            {
                hint.setValue(timeCustomFieldHeader);
                return timeCustomFieldHeader;
            }
            else{
                // Both break choices set startingShift to true, so they show the start hint as
                // well.
                int message = startingShift ? R.string.hint_time_start : R.string.hint_time_finish;
                hint.setValue(context.getString(message));
                return context.getString(message);
            }
        }

    }

    /**
     * Also used for hasPersonEmployeID, which gives a second, separate mediator with the same
     * rule.
     */
    private MediatorLiveData<Boolean> initHasPersonnel() {
        final MediatorLiveData<Boolean> hasPersonnel = new MediatorLiveData<>();
        hasPersonnel.addSource(selectedPersonnel, new Observer<Profile>() {
            @Override
            public void onChanged(Profile personnel) {
                // Maps the selection to true or false; the value stays null until
                // selectedPersonnel first emits.
                hasPersonnel.setValue(personnel != null);
            }
        });
        return hasPersonnel;
    }

    /**
     * Holds no value until a source emits, so canSubmit() reads false until then.
     */
    private MediatorLiveData<Boolean> initCanSubmit() {
        final MediatorLiveData<Boolean> canSubmit = new MediatorLiveData<>();
        canSubmit.addSource(selectedPersonnel, new Observer<Profile>() {
            @Override
            public void onChanged(Profile personnel) {
                canSubmit.setValue(checkCanSubmit());
            }
        });
        canSubmit.addSource(startingShift, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean shift) {
                canSubmit.setValue(checkCanSubmit());
            }
        });
        return canSubmit;
    }

    /**
     * The loading indicator is shown on the caller's thread, the fetch runs on a new thread, and
     * hideLoading runs afterwards whatever the outcome.
     */
    private void refreshPersonnelList() {
        showLoading(R.string.progress_connecting);
        new Thread() {
            @Override
            public void run() {
                fetchPersonnelFromApi();
                onFetchPersonnelComplete();
            }
        }.start();
    }


    // background thread
    private boolean fetchPersonnelFromApi() {
        // With no network it returns false and reports nothing itself.
        if (!isNetworkFound()) {
            return false;
        }
        try {
            final WebService webService = new WebService();
            final DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance();
            final XmlResponse response = webService.getProfiles(deviceIdentifier.getDeviceId(), User.getPin());
            // A failed response goes to onApiError; a successful one with a non-empty message is
            // shown as a toast.
            if (!response.isSuccess()) {
                onApiError(response);
                return false;
            }

            String message = response.getMessage();
            if (!TextUtils.isEmpty(message)) {
                toast(message);
            }
            return true;

        } catch (IOException e) {
            Log.e(e.getMessage(),"*****************");
            onApiError(e);
            return false;
        } catch (Exception e) {
            CrashLog.logException(e);
            onApiError(e);
            return false;
        }
    }



    private void onFetchPersonnelComplete() {
        hideLoading();
    }

    /**
     * Needs both a chosen person and a shift choice; false for finishing counts as a choice.
     */
    private boolean checkCanSubmit() {
        return selectedPersonnel.getValue() != null && startingShift.getValue() != null;
    }

    public LiveData<Profile> getSelectedPersonnel() {
        return selectedPersonnel;
    }

    /**
     * Builds a Profile carrying only id, name and reference, with blanks and zero elsewhere;
     * postValue lets any thread call this, and observers see it later on the main thread.
     */
    public void setSelectedPersonnel(String name, String ref,int id) {
        Profile dataPP= new Profile(id,name,ref,"","","","","","","","","","","",0);
        selectedPersonnel.postValue((dataPP));
    }

    public MutableLiveData<String> getNotes() {
        return notes;
    }

    public void setNotes(String txt) {
        notes.setValue(txt);
    }

    public MutableLiveData<String> getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String txt) {
        employeeId.setValue(txt);
    }


    public MutableLiveData<String> getTimeInOutSpinnerValue() {
        return time_in_out_spinner_value;
    }

    public void setTimeInOutSpinnerValue(String txt) {
        time_in_out_spinner_value.setValue(txt);
    }

    public LiveData<String> getHint() {
        return hint;
    }

    public LiveData<Boolean> isStartingShift() {
        return startingShift;
    }

    /**
     * Each shift method posts startingShift and breakInOut separately; both breaks post true and
     * differ only in breakInOut.
     */
    public void onStartingShift() {
        startingShift.postValue(true);
        breakInOut.postValue("");
    }

    public void onBreakInShift() {
        startingShift.postValue(true);
        breakInOut.postValue("BREAKIN");
    }

    public void onBreakOutShift() {
        startingShift.postValue(true);
        breakInOut.postValue("BREAKOUT");
    }

    public void onFinishingShift() {
        startingShift.postValue(false);
        breakInOut.postValue("");
    }

    public LiveData<Boolean> getHasPersonnel() {
        return hasPersonnel;
    }

    public boolean hasPersonnel() {
        return Boolean.TRUE.equals(getHasPersonnel().getValue());
    }

    /**
     * Posts true into hasPersonnel directly without touching selectedPersonnel, so canSubmit is
     * unaffected and the next selection change overwrites it.
     */
    public void setPersonnel() {
        hasPersonnel.postValue(true);
    }


    public LiveData<Boolean> getCanSubmit() {
        return canSubmit;
    }

    public boolean canSubmit() {
        return Boolean.TRUE.equals(canSubmit.getValue());
    }

    /**
     * Each check runs on the calling thread, and each early exit toasts myMessage through
     * myHandler and hides the loading indicator; only then does the request move to a worker
     * thread.
     */
    public void submitTimeTracking() {

        personID="";
        imageName="";
        if(User.getPrefsTimeEmployeeIdONOff().equals("1")) {
            personID = getEmployeeId().getValue();
            if (personID == null) {
                personID = "";
            }
            personID ="test";
            if (personID.trim().length() == 0) {
                myMessage = getString(R.string.hint_person_id_missing);
                myHandler.sendEmptyMessage(0);
                hideLoading();
                return;
            }
        }

        // The spinner value is dereferenced in the next check, so it must be set whenever both
        // custom field preferences are "1".
        final String isTimeCustomFieldEnabled = User.getPrefsTimeCustomFieldEnable();
        // If the spinner still shows the custom field name or header, no real option was picked.
        // The header text is shown as the message and nothing is sent.
        if ((isTimeCustomFieldEnabled.equalsIgnoreCase("1")) && (User.getPrefsTimeCustomFieldRequired().equalsIgnoreCase("1")) && (time_in_out_spinner_value.getValue().toString().trim().length() != 0) && (time_in_out_spinner_value.getValue().toString().equalsIgnoreCase(User.getPrefsTimeCustomFieldName()) || time_in_out_spinner_value.getValue().equalsIgnoreCase(timeCustomFieldHeader)))
        {
            myMessage = timeCustomFieldHeader;
            myHandler.sendEmptyMessage(0);
            hideLoading();
            return;
        }

        showLoading(R.string.progress_connecting);
        new Thread() {
            @Override
            public void run() {
                // With no network the worker reports through onNetworkNotFound and sends nothing.
                if (!isNetworkFound()) {
                    onNetworkNotFound(R.string.error_no_network_time_tracking);
                } else {
                    try {

                        // When photos are on, the upload runs first: a failed upload stops here,
                        // success with no image names toasts the selfie message, and otherwise
                        // only the first name is sent.
                        if (User.getPrefsTimePersonImageONOff().equals("1")) {
                            {
                                MediaUploadResult photoUploadResult = submitMediaAttachments();
                                if (!photoUploadResult.success) {
                                    return;
                                } else {
                                    Log.e("Image Name", photoUploadResult.imageNames + " ************");
                                    if (photoUploadResult.imageNames == null || photoUploadResult.imageNames.size() <= 0) {
                                        myMessage = getString(R.string.hint_selfi_missing);
                                        myHandler.sendEmptyMessage(0);
                                        hideLoading();
                                        return;
                                    }
                                    imageName = photoUploadResult.imageNames.get(0);
                                }
                            }
                        }


                        String status;
                        // Example: startingShift true with breakInOut "BREAKOUT" gives "Break
                        // Out"; false with an empty breakInOut gives "Out"; a null startingShift
                        // also gives "Out".
                        if (Boolean.TRUE.equals(startingShift.getValue())) {
                            status = "In";
                        } else {
                            status = "Out";
                        }
                        // Shadows the employee id field: this local is the selected profile's
                        // numeric id, while the field goes further down through
                        // NewTimeTrackingViewModel.this.
                        String personID = String.valueOf(selectedPersonnel.getValue().getPersonnelId());
                        if(!breakInOut.getValue().equals("")){
                            if(breakInOut.getValue().equals("BREAKIN")){
                                status = "Break In";
                            }
                            else if(breakInOut.getValue().equals("BREAKOUT")){
                                status = "Break Out";
                            }
                        }

                        // When the custom field is enabled, any spinner value other than the field
                        // name or header is sent; otherwise an empty string goes.
                        String customSpinnerFieldValue = "";
                        // The custom field name is the spinner's header entry, so neither it nor
                        // the header text set after a submit is sent as a value.
                        if (isTimeCustomFieldEnabled.equalsIgnoreCase("1") && !(time_in_out_spinner_value.getValue().equalsIgnoreCase(User.getPrefsTimeCustomFieldName())) && !time_in_out_spinner_value.getValue().equalsIgnoreCase(timeCustomFieldHeader))
                        {
                            customSpinnerFieldValue = time_in_out_spinner_value.getValue();
                        }

                        // Sent only for user type "1", taken from the stored user tag; otherwise
                        // empty.
                        String student_id = "";
                        if (User.getMoboPatrolUserType().equalsIgnoreCase("1")) {
                            student_id = User.getMoboPatrolUserTag();
                        }


                        String notesStr = (String) getNotes().getValue();
                        if (notesStr == null) {
                            notesStr = "";
                        }
                        final WebService webService = new WebService();
                        final DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance();
                        // Argument order is device id, PIN, profile id, notes, status, current API
                        // time, latitude, longitude, employee id, image name, custom field value
                        // and student id.
                        final XmlResponse response = webService.submitTimeTracking(deviceIdentifier.getDeviceId(), User.getPin()
                                , personID, notesStr, status, DateUtils.getCurrentApiTime(),
                                LocationUtils.getLatitude(), LocationUtils.getLongitude(), NewTimeTrackingViewModel.this.personID, NewTimeTrackingViewModel.this.imageName, customSpinnerFieldValue, student_id);

                      if (response.isSuccess()) {
                            // Only the plain "Out" status clears the saved personnel and timesheet
                            // ids; "In", "Break In" and "Break Out" store the profile id and the
                            // server's submitted timesheet id.
                            if (status.equalsIgnoreCase("out"))
                            {
                                User.setPrefsSelectedPersonnelID("");
                                User.setPrefsTimesheetSubmittedId("");
                            }
                            else
                            {
                                User.setPrefsSelectedPersonnelID(personID);
                                User.setPrefsTimesheetSubmittedId(response.getSubmittedTimeSheetId());
                            }
                            onSubmitTimeTrackingSuccess();
                        } else {
                            onApiError(response);
                        }



                    } catch (IOException e) {
                        Log.e(e.getMessage(),"*****************");
                        onApiError(e);
                    } catch (Exception e) {
                        CrashLog.logException(e);
                        onApiError(e);
                    }
                }
            }
        }.start();
    }

    /**
     * Runs on the submit worker; the sticky post keeps the success event for subscribers that
     * register later.
     */
    public void onSubmitTimeTrackingSuccess() {
        clearData();
            EventBus.getDefault().postSticky(new OnSubmitTimeTrackingSuccessEvent(R.string.submit_time_success));
        hideLoading();
    }

    private void clearData() {
        // The spinner reset goes through myHandler so setValue runs on the handler's thread rather
        // than the worker. It is queued before the events, so the success handler's reset to the
        // field name comes last.
        myHandler.sendEmptyMessage(1);
        EventBus.getDefault().post(new ClearSelectedPersonnelEvent());
        // Posting null to startingShift makes canSubmit false again through its mediator once the
        // post is processed.
        notes.postValue(null);
        startingShift.postValue(null);
        employeeId.postValue(null);
        isPhotoSelected=false;
        isPersonIdBlank=true;
    }


    @Override
    protected String getS3PhotoBucket() {
        return "time-photo";
    }

    @Override
    protected String getS3PhotoPrefix() {
        return "TimeTrackingImage";
    }

    /**
     * True only when the photo preference equals "1", ignoring case; the length check rules out
     * empty values first, and a padded value such as " 1" still fails.
     */
    @Override
    public boolean showUploadPhoto() {
        return User.getPrefsTimePersonImageONOff().trim().length()>0 && User.getPrefsTimePersonImageONOff().equalsIgnoreCase("1");
    }


    /**
     * Audio, document, scan and video uploads are always off for this screen.
     */
    @Override
    public boolean showUploadAudio() {
        return false;
    }

    @Override
    public boolean showUploadDoc() {
        return false;
    }

    @Override
    public boolean showUploadScan() {
        return false;
    }

    @Override
    public boolean showUploadVideo() {
        return false;
    }

    // what 0: show myMessage as a toast; what 1: reset the custom field spinner to its header
    private Handler myHandler = new Handler() {

        // Built with no Looper argument, so it runs on the looper of the thread that creates the
        // ViewModel. myMessage is read when the message is handled, not when it is sent, so a
        // newer assignment in between changes the toast.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if( msg.what==0)
                toast(myMessage);
            else if(msg.what==1 && User.getPrefsTimeCustomFieldEnable().equalsIgnoreCase("1"))
            {
               time_in_out_spinner_value.setValue(timeCustomFieldHeader);
            }
        }

    };

    /**
     * Passes the same two selector ViewModels to every instance it creates; modelClass is not
     * checked, so the result is always a NewTimeTrackingViewModel cast to T.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final PersonnelSelectionViewModel personnelSelector;
        private final MediaSelectionViewModel mediaSelector;

        public Factory(PersonnelSelectionViewModel personnelSelector, MediaSelectionViewModel mediaSelector) {
            this.personnelSelector = personnelSelector;
            this.mediaSelector = mediaSelector;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new NewTimeTrackingViewModel(personnelSelector, mediaSelector);
        }
    }
}
