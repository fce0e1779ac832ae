/*
 * Backs the time-tracking dialog. It mirrors the personnel chosen in a shared selector and tracks
 * the in/out choice, notes, employee id and a custom-field spinner value. From these it derives a
 * hint text and a can-submit flag through MediatorLiveData chains. On creation it loads profiles
 * from the web service on a worker thread behind a loading indicator. submitTimeTracking validates
 * the employee id and custom field on the calling thread, then on a worker thread may upload a
 * photo through the media base class and sends the time entry. Worker threads reach the UI through
 * postValue and a Handler, and a successful submit clears the form, updates User preferences and
 * posts EventBus events.
 */
package com.mimedor.navdemo.ui.timesheetDialog;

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

public class TimeSheetDialogViewModel extends MediaSelectionViewModel implements MediaRequirementsProvider {

    private final MutableLiveData<Profile> selectedPersonnel;
    private final MutableLiveData<String> notes;
    private final MutableLiveData<String> employeeId;
    /**
     * Holds the custom-field spinner's chosen text, which is compared against the configured field
     * name and against timeCustomFieldHeader to tell a placeholder from a real choice.
     */
    private final MutableLiveData<String> time_in_out_spinner_value;
    /**
     * TRUE for clock in, FALSE for clock out, and null until the user picks one; null blocks
     * submit and drives the in/out hint.
     */
    private final MutableLiveData<Boolean> startingShift;

    public static boolean isCustomFieldSelected = false;
    private final MediatorLiveData<Boolean> hasPersonnel;
    private final MediatorLiveData<Boolean> hasPersonEmployeID;
    private final MediatorLiveData<String> hint;
    private final MediatorLiveData<Boolean> canSubmit;


    // For Image Upload
    private String personID = "";
    private String imageName = "";
    /**
     * Text the handler toasts for message 0; it is written just before each sendEmptyMessage(0).
     */
    private String myMessage = "";
    /**
     * Built in the constructor from a heading resource, a space and the configured field name; it
     * serves as hint text, toast text and the spinner's reset value.
     */
    private String timeCustomFieldHeader = "";

    /**
     * Static flags shared by every instance and set from outside this class; getHintMessage reads
     * them, and both are reset in the constructor and after a successful submit.
     */
    public static boolean isPersonIdBlank = true;
    public static boolean isPhotoSelected = false;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the view model. Worker threads send message 0 to toast myMessage and message 1 to reset the
     * spinner with setValue, which LiveData allows only on the main thread. Message 1 does nothing
     * unless the custom-field preference is "1".
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                toast(myMessage);
            } else if ( msg.what == 1 && User.getPrefsTimeCustomFieldEnable().equalsIgnoreCase("1") )
                time_in_out_spinner_value.setValue( timeCustomFieldHeader );
        }
    };

    public TimeSheetDialogViewModel(PersonnelSelectionViewModel personnelSelectionViewModel, MediaSelectionViewModel mediaSelectionViewModel) {
        super(mediaSelectionViewModel);
        personnelSelectionViewModel.initItems();
        // Identity map of the selector's selected personnel: values pass through unchanged, and
        // only while something observes this chain. Transformations.map returns a
        // MediatorLiveData, which extends MutableLiveData, so the cast holds.
        selectedPersonnel = (MutableLiveData<Profile>) Transformations.map(personnelSelectionViewModel.getSelectedPersonnel(),
                new Function<Profile, Profile>() {
                    @Override
                    public Profile apply(Profile profile) {
                        return profile;
                    }
                });

        notes = new MutableLiveData<>();
        employeeId = new MutableLiveData<>();
        time_in_out_spinner_value = new MutableLiveData<>();
        startingShift = new MutableLiveData<>();

        // Order matters here: initHint and initCanSubmit add hasPersonnel, selectedPersonnel and
        // startingShift as sources, so these must already be assigned.
        hasPersonnel = initHasPersonnel();
        // Built exactly like hasPersonnel, but as a separate instance with its own observer.
        hasPersonEmployeID = initHasPersonnel();


        hint = initHint();
        canSubmit = initCanSubmit();

        refreshPersonnelList();

        // Resets the static flags, which an earlier instance may have left set.
        isPhotoSelected = false;
        isPersonIdBlank = true;
        timeCustomFieldHeader = getString(R.string.custom_field_heading) + " " + User.getPrefsTimeCustomFieldName();

    }

    @Override
    public boolean showUploadAudio() {
        return false;
    }

    @Override
    public boolean showUploadDoc() {
        return false;
    }

    @Override
    public boolean showUploadPhoto() {
            // True only when the photo preference equals "1" ignoring case; any other value,
            // including blank, hides the photo option.
            return ( (User.getPrefsTimePersonImageONOff().trim().length() > 0) && (User.getPrefsTimePersonImageONOff().equalsIgnoreCase("1")) );
    }

    @Override
    public boolean showUploadScan() {
        return false;
    }

    @Override
    public boolean showUploadVideo() {
        return false;
    }

    /**
     * Fixed bucket name and key prefix that the media base class asks for when photos are
     * uploaded.
     */
    @Override
    protected String getS3PhotoBucket() {
        return "time-photo";
    }

    @Override
    protected String getS3PhotoPrefix() {
        return "TimeTrackingImage";
    }

    // LiveData initializers
    public MediatorLiveData<String> initHint() {
        // Recomputed only when hasPersonnel or startingShift change. Changes to the photo,
        // employee id or spinner state show up only when one of those fires again or
        // getHintMessage is called directly.
        final MediatorLiveData<String> hint = new MediatorLiveData<>();
        hint.addSource(hasPersonnel, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ignored) {
                hint.setValue(getHintMessage());
            }
        });
        hint.addSource(startingShift, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ignored) {
                hint.setValue(getHintMessage());
            }
        });
        // At construction hasPersonnel has no value yet, so getHintMessage takes its first branch
        // and never touches the hint field, which is still unassigned here.
        hint.setValue(getHintMessage());
        return hint;
    }

    /**
     * Picks the first unmet step in a fixed order: personnel, in/out choice, photo and employee id
     * (each only when its preference is "1"), then a required custom field still on its
     * placeholder, else the start or finish prompt. For example, with personnel chosen,
     * startingShift FALSE and none of those preferences "1", the result is the finish hint. The
     * last three branches also write hint directly as well as returning the text.
     */
    public String getHintMessage() {
        String message;
        Context context = App.getInstance();
        if (!Boolean.TRUE.equals(hasPersonnel.getValue())) {
            // Tell user to specify a Personnel first
            message = context.getString(R.string.hint_time_select_personnel);
        } else {
            Boolean isShiftStarting = startingShift.getValue();
            if (isShiftStarting == null) {
                message = context.getString(R.string.hint_time_select_in_out);
            } else if (User.getPrefsTimePersonImageONOff().equalsIgnoreCase("1") && !isPhotoSelected ) {
                message = "Tap on camera icon to take picture";
            } else if (User.getPrefsTimeEmployeeIdONOff().equalsIgnoreCase("1") && isPersonIdBlank) {
                message = "Please insert Employee Id";
                hint.setValue("Please insert Employee Id");
            }
            else if ( User.getPrefsTimeCustomFieldEnable().equalsIgnoreCase("1") && User.getPrefsTimeCustomFieldRequired().equalsIgnoreCase("1") && time_in_out_spinner_value.getValue().toString().trim().length() != 0 && time_in_out_spinner_value.getValue().toString().equalsIgnoreCase( User.getPrefsTimeCustomFieldName() ) ) {
                message = timeCustomFieldHeader;
                hint.setValue( timeCustomFieldHeader );
            }
            else {
                message = isShiftStarting ? context.getString(R.string.hint_time_start)
                        : context.getString(R.string.hint_time_finish);
                hint.setValue(message);
            }
        }
        return message;
    }

    private MediatorLiveData<Boolean> initHasPersonnel() {
        // Emits true for any non-null Profile and false for null, and has no value until
        // selectedPersonnel emits while observed.
        final MediatorLiveData<Boolean> hasPersonnel = new MediatorLiveData<>();
        hasPersonnel.addSource(selectedPersonnel, new Observer<Profile>() {
            @Override
            public void onChanged(Profile personnel) {
                hasPersonnel.setValue(personnel != null);
            }
        });
        return hasPersonnel;
    }

    private MediatorLiveData<Boolean> initCanSubmit() {
        // Depends only on personnel and shift, so employee id, photo and custom field are checked
        // later in submitTimeTracking; until a source emits it has no value and canSubmit() reads
        // false.
        final MediatorLiveData<Boolean> canSubmit = new MediatorLiveData<>();
        canSubmit.addSource(selectedPersonnel, new Observer<Profile>() {
            @Override
            public void onChanged(Profile ignored) {
                canSubmit.setValue(checkCanSubmit());
            }
        });
        canSubmit.addSource(startingShift, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ignored) {
                canSubmit.setValue(checkCanSubmit());
            }
        });
        return canSubmit;
    }


    /**
     * The completion step runs after the fetch whatever result it returns, so the loading
     * indicator is closed on failure too.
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


    /**
     * Returns false without reporting when no network is found, and a failed response or an
     * exception goes to onApiError and also returns false. On success only a non-empty server
     * message is toasted here.
     */
    private boolean fetchPersonnelFromApi() {
        if (!isNetworkFound()) {
            return false;
        }
        try {
            String imei = DeviceIdentifier.getInstance().getDeviceId();
            String pin = User.getPin();
            WebService webService = new WebService();
            final XmlResponse response = webService.getProfiles(imei, pin);
            if (!response.isSuccess()) {
                onApiError(response);
                return false;
            }
            String msg = response.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                toast(msg);
            }
            return true;
        } catch (IOException e) {
            Log.e(e.getMessage(),"*****************");
            onApiError(e);
        } catch (Exception e) {
            // Non-IO exceptions are also recorded in CrashLog before being reported.
            CrashLog.logException(e);
            onApiError(e);
        }
        return false;
    }

    private void onFetchPersonnelComplete() {
        hideLoading();
    }

    /**
     * Both values must be non-null; a FALSE startingShift (clock out) still counts as chosen.
     */
    private boolean checkCanSubmit() {
        return selectedPersonnel.getValue() != null && startingShift.getValue() != null;
    }

    public LiveData<Profile> getSelectedPersonnel() {
        return selectedPersonnel;
    }

    public MutableLiveData<String> getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes.setValue(notes);
    }

    public MutableLiveData<String> getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId.setValue(employeeId);
    }

    public MutableLiveData<String> getTimeInOutSpinnerValue() {
        return time_in_out_spinner_value;
    }

    public void setTimeInOutSpinnerValue(String spinner_value) {
        this.time_in_out_spinner_value.setValue(spinner_value);
    }


    public LiveData<String> getHint() {
        return hint;
    }

    public LiveData<Boolean> isStartingShift() {
        return startingShift;
    }

    /**
     * postValue applies the change later on the main thread, so isStartingShift may still hold the
     * old value right after this call, but these two can be called from any thread.
     */
    public void onStartingShift() {
        startingShift.postValue(Boolean.TRUE);
    }

    public void onFinishingShift() {
        startingShift.postValue(Boolean.FALSE);
    }

    public LiveData<Boolean> getHasPersonnel() {
        return hasPersonnel;
    }

    public boolean hasPersonnel() {
        // Null, meaning nothing emitted yet, counts as false.
        return Boolean.TRUE.equals(getHasPersonnel().getValue());
    }

    public LiveData<Boolean> getCanSubmit() {
        return canSubmit;
    }

    public boolean canSubmit() {
        return Boolean.TRUE.equals(canSubmit.getValue());
    }

    // API Requests

    public void submitTimeTracking() {
        // Reset on each call so values from an earlier submit are not sent again.
        imageName = "";
        personID = "";

        // Runs on the calling thread before the loading indicator is shown. Each failed check
        // toasts through the handler, calls hideLoading and returns.
        if (User.getPrefsTimeEmployeeIdONOff().equals("1")) {
            personID = getEmployeeId().getValue();
            if (personID == null) {
                personID = "";
            }
            if (personID.trim().length() == 0) {
                myMessage = getString(R.string.hint_person_id_missing);
                myHandler.sendEmptyMessage(0);
                hideLoading();
                return;
            }
        } // -- End (check for employee ID validation)

        // If Timetracking custom field is enabled, then make it mandatory if required is ON
        String isTimeCustomFieldEnabled = User.getPrefsTimeCustomFieldEnable();
        // A required custom field still showing its name or the heading text is treated as not
        // chosen. The spinner value must be non-null whenever the field is both enabled and
        // required.
        if ( isTimeCustomFieldEnabled.equalsIgnoreCase("1") && User.getPrefsTimeCustomFieldRequired().equalsIgnoreCase("1") && time_in_out_spinner_value.getValue().toString().trim().length() != 0 && ( time_in_out_spinner_value.getValue().toString().equalsIgnoreCase( User.getPrefsTimeCustomFieldName() ) || time_in_out_spinner_value.getValue().toString().equalsIgnoreCase( timeCustomFieldHeader ) ) ) {
            myMessage = timeCustomFieldHeader;
            myHandler.sendEmptyMessage(0);
            hideLoading();
            return;
        }

        showLoading(R.string.progress_connecting);

        // Everything below runs on a worker thread, so LiveData is written only with postValue or
        // through the handler.
        new Thread() {
            @Override
            public void run() {
                if (!isNetworkFound()) {
                    onNetworkNotFound(R.string.error_no_network_time_tracking);
                    return;
                }
                try {
                    // Get Image Name
                    if (User.getPrefsTimePersonImageONOff().equals("1")) {
                        // When the base class reports failure, the thread simply returns here.
                        MediaUploadResult result = submitMediaAttachments();

                        if (!result.success) {
                            return;
                        }

                        Log.e("Image Name", result.imageNames + " ************");

                        // Only the first uploaded name is sent, and an empty or null list is
                        // treated as a missing photo.
                        if (result.imageNames == null || result.imageNames.size() <= 0) {
                            myMessage = getString(R.string.hint_selfi_missing);
                            myHandler.sendEmptyMessage(0);
                            hideLoading();
                            return;
                        }
                        imageName = result.imageNames.get(0);
                    }

                    String timeTrackingType;
                    // Anything but TRUE, including null, is sent as "Out".
                    if (Boolean.TRUE.equals(startingShift.getValue())) {
                        timeTrackingType = "In";
                    } else {
                        timeTrackingType = "Out";
                    }
                    // Requires a selected Profile, which checkCanSubmit also demands.
                    String personnelId = String.valueOf(selectedPersonnel.getValue().getPersonnelId());
                    String customFieldTitle = "";
                    if ( isTimeCustomFieldEnabled.equalsIgnoreCase("1") ) {
                            // With the custom field enabled, the spinner text is sent unless it
                            // equals the configured field name, in which case an empty title goes
                            // out; the spinner value must be non-null here.
                            if ( !time_in_out_spinner_value.getValue().equalsIgnoreCase( User.getPrefsTimeCustomFieldName() ) ) {
                                customFieldTitle = time_in_out_spinner_value.getValue();
                            }
                    }

                    String notes = getNotes().getValue();
                    if (notes == null) {
                        notes = "";
                    }
                    final WebService webService = new WebService();
                    XmlResponse response = webService.submitTimeTracking(
                            DeviceIdentifier.getInstance().getDeviceId(),
                            User.getPin(),
                            personnelId,
                            notes,
                            timeTrackingType,
                            DateUtils.getCurrentApiTime(),
                            LocationUtils.getLatitude(),
                            LocationUtils.getLongitude(),
                            personID,
                            imageName,
                            customFieldTitle,
                            "");
                    // On success, clock in stores the personnel id and the server's timesheet id
                    // in preferences, and clock out clears both. timeTrackingType was fixed before
                    // clearData nulls startingShift, so this branch is unaffected.
                    if (response.isSuccess()) {
                        onSubmitTimeTrackingSuccess();
                        if (timeTrackingType.equalsIgnoreCase("out")) {
                            User.setPrefsSelectedPersonnelID("");
                            User.setPrefsTimesheetSubmittedId("");
                        } else {
                            User.setPrefsSelectedPersonnelID(personnelId);
                            User.setPrefsTimesheetSubmittedId(response.getSubmittedTimeSheetId());
                        }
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
        }.start();
    }

    /**
     * The success event is posted sticky, so a subscriber that registers later still receives the
     * latest one.
     */
    public void onSubmitTimeTrackingSuccess() {
        clearData();
        EventBus eventBus = EventBus.getDefault();
        OnSubmitTimeTrackingSuccessEvent event = new OnSubmitTimeTrackingSuccessEvent(R.string.submit_time_success);
        eventBus.postSticky(event);
        hideLoading();
    }

    /**
     * Called from the submit worker thread, hence postValue for the fields and message 1 so the
     * spinner reset goes through setValue on the handler's thread. Nulling startingShift makes
     * checkCanSubmit false. Personnel is not cleared here directly; only a
     * ClearSelectedPersonnelEvent is posted.
     */
    private void clearData() {
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(new ClearSelectedPersonnelEvent());
        notes.postValue(null);
        startingShift.postValue(null);
        employeeId.postValue(null);
        isPhotoSelected = false;
        isPersonIdBlank = true;
        myHandler.sendEmptyMessage(1);
    }

    /**
     * Passes the two shared selector view models to the constructor. create returns a
     * TimeSheetDialogViewModel whatever class it is asked for, so this factory fits only this
     * type.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final PersonnelSelectionViewModel personnelSelector;
        private final MediaSelectionViewModel mediaSelector;

        public Factory(PersonnelSelectionViewModel personnelSelector, MediaSelectionViewModel mediaSelector) {
            this.personnelSelector = personnelSelector;
            this.mediaSelector = mediaSelector;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new TimeSheetDialogViewModel(personnelSelector, mediaSelector);
        }
    }

}
