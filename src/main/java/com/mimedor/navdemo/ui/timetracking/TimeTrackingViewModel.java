/*
 * Drives a clock-in/clock-out screen: it holds the chosen personnel, the in/out choice, notes,
 * employee id and a custom-field spinner value as LiveData, and derives from them a hint text and
 * whether submitting is allowed. Construction wires the derived LiveData in dependency order and
 * starts a background profile fetch. Submitting first checks the required fields on the calling
 * thread, then a worker thread uploads an optional photo, sends the record, updates the stored
 * personnel and timesheet ids and broadcasts success events. Worker-thread results reach the UI
 * through postValue, EventBus and a Handler that reads the shared myMessage field.
 */
package com.mimedor.navdemo.ui.timetracking;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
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

public class TimeTrackingViewModel extends MediaSelectionViewModel implements MediaRequirementsProvider {

    /**
     * Static, so these flags are shared by every instance; the constructor and clearData reset
     * them, and getHintMessage reads them to pick the photo and employee-id hints.
     */
    public static boolean isPhotoSelected = false;
    public static boolean isPersonIdBlank = true;
    private String personID = "";
    private String imageName = "";
    private String myMessage = "";
    /**
     * Built in the constructor as the heading resource, a space and the configured field name; for
     * a field named "Site" it is the heading text followed by " Site". It doubles as the spinner's
     * placeholder value.
     */
    private String timeCustomFieldHeader = "";
    public static boolean isCustomFieldSelected = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the ViewModel, so the
     * worker threads below use it to toast and to set LiveData with setValue on that thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // What 0 toasts myMessage, so callers must assign myMessage before sending it; what 1
            // resets the spinner to the heading placeholder after a successful submit.
            if (msg.what == 0) {
                toast(myMessage);
            } else if (msg.what == 1) {
                if (User.getPrefsTimeCustomFieldEnable().equalsIgnoreCase("1"))
                    time_in_out_spinner_value.setValue(timeCustomFieldHeader);
            }
        }
    };

    private final MutableLiveData<Profile> selectedPersonnel;
    private final MutableLiveData<String> notes;
    private final MutableLiveData<String> employeeId;
    private final MutableLiveData<String> time_in_out_spinner_value;
    private final MediatorLiveData<String> hint;
    private final MutableLiveData<Boolean> startingShift;
    private final MediatorLiveData<Boolean> hasPersonnel;
    private final MediatorLiveData<Boolean> hasPersonEmployeID;
    private final MediatorLiveData<Boolean> canSubmit;

    public TimeTrackingViewModel(
            @NonNull PersonnelSelectionViewModel personnelSelector,
            @NonNull MediaSelectionViewModel mediaSelector) {
        super(mediaSelector);
        personnelSelector.initItems();
        // Transformations.map returns a MediatorLiveData, which is why the cast to MutableLiveData
        // works; the identity function just mirrors the selector's current Profile. Like any
        // mediator it only follows its source while something observes it, directly or through
        // hasPersonnel or canSubmit.
        this.selectedPersonnel = (MutableLiveData<Profile>) Transformations.map(
                personnelSelector.getSelectedPersonnel(),
                new Function<Profile, Profile>() {
                    @Override
                    public Profile apply(Profile input) {
                        return input;

                    }
                });
        this.notes = new MutableLiveData<>();
        this.employeeId = new MutableLiveData<>();
        this.time_in_out_spinner_value = new MutableLiveData<>();
        this.startingShift = new MutableLiveData<>();
        // Order matters: these helpers read selectedPersonnel and startingShift, and initHint
        // reads hasPersonnel, so each must already be assigned when its helper runs.
        // hasPersonEmployeID is a second, separate mediator built the same way as hasPersonnel.
        this.hasPersonnel = initHasPersonnel();
        this.hasPersonEmployeID = initHasPersonnel();
        this.hint = initHint();
        this.canSubmit = initCanSubmit();
        refreshPersonnelList();
        isPhotoSelected = false;
        isPersonIdBlank = true;
        // Read only after the user picks a value, so it is safe to compute last.
        timeCustomFieldHeader = getString(R.string.custom_field_heading) + " " + User.getPrefsTimeCustomFieldName();
    }

    /**
     * Recomputes the hint whenever personnel presence or the in/out choice changes, and seeds it
     * once immediately so observers get a value before either source emits.
     */
    public MediatorLiveData<String> initHint() {
        final MediatorLiveData<String> hint = new MediatorLiveData<>();
        hint.addSource(hasPersonnel, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ignored) {
                hint.setValue(getHintMessage());
            }
        });
        hint.addSource(startingShift, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ignored) {
                hint.setValue(getHintMessage());
            }
        });
        hint.setValue(getHintMessage());

        return hint;
    }

    @NonNull
    public String getHintMessage() {
        Context c = App.getInstance();
        String message;
        Boolean startingShift = this.startingShift.getValue();

        // hasPersonnel starts with no value, so null counts as "no personnel" here, as does FALSE.
        if (!Boolean.TRUE.equals(hasPersonnel.getValue())) {
            message = c.getString(R.string.hint_time_select_personnel);
        } else if (startingShift == null) {
            message = c.getString(R.string.hint_time_select_in_out);
        } else if (User.getPrefsTimePersonImageONOff().equalsIgnoreCase("1") && !isPhotoSelected) {
            message = "Tap on camera icon to take picture";
        } else if (User.getPrefsTimeEmployeeIdONOff().equalsIgnoreCase("1") && isPersonIdBlank) {
            message = "Please insert Employee Id";
            hint.setValue(message);
        } else if (User.getPrefsTimeCustomFieldEnable().equalsIgnoreCase("1") &&
                User.getPrefsTimeCustomFieldRequired().equalsIgnoreCase("1") &&
                time_in_out_spinner_value.getValue().toString().trim().length() != 0 &&
                time_in_out_spinner_value.getValue().toString().equalsIgnoreCase(User.getPrefsTimeCustomFieldName())) {
            message = timeCustomFieldHeader;
            hint.setValue(message);
        } else {
            message = c.getString(startingShift ? R.string.hint_time_start : R.string.hint_time_finish);
            hint.setValue(message);
        }

        return message;
    }

    /**
     * Emits true as soon as a non-null Profile is selected and false when the selection is
     * cleared.
     */
    private MediatorLiveData<Boolean> initHasPersonnel() {
        {
            final MediatorLiveData<Boolean> hasPersonnel = new MediatorLiveData<>();
            hasPersonnel.addSource(selectedPersonnel, new Observer<Profile>() {
                @Override
                public void onChanged(Profile p) {
                    hasPersonnel.setValue(p != null);
                }
            });
            return hasPersonnel;
        }
    }

    /**
     * Re-evaluates on changes to either input; it has no initial value, so canSubmit() reports
     * false until one of them emits.
     */
    private MediatorLiveData<Boolean> initCanSubmit() {
        {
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
    }

    /**
     * The loading indicator is hidden after the fetch whatever its outcome, because
     * onFetchPersonnelComplete runs after every return path of fetchPersonnelFromApi.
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

    @WorkerThread
    private boolean fetchPersonnelFromApi() {
        if (!isNetworkFound()) {
            return false;
        }

        try {
            WebService webService = new WebService();
            DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance();
            XmlResponse response = webService.getProfiles(deviceIdentifier.getDeviceId(), User.getPin());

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
            Log.e(e.getMessage(), "*****************");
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

    private boolean checkCanSubmit() {
        // A FALSE startingShift (finishing a shift) still counts as chosen; only null blocks.
        return selectedPersonnel.getValue() != null &&
                startingShift.getValue() != null;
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

    public void setTimeInOutSpinnerValue(String spinnerValue) {
        this.time_in_out_spinner_value.setValue(spinnerValue);
    }

    public LiveData<String> getHint() {
        return hint;
    }

    public LiveData<Boolean> isStartingShift() {
        return startingShift;
    }

    /**
     * postValue lets these be called from any thread, but the new value lands on the main thread
     * later, so reading isStartingShift right after may still show the old value.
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
        // An absent value is treated as false.
        return Boolean.TRUE.equals(getHasPersonnel().getValue());
    }

    public LiveData<Boolean> getCanSubmit() {
        return canSubmit;
    }

    public boolean canSubmit() {
        return Boolean.TRUE.equals(canSubmit.getValue());
    }

    /**
     * Validation runs synchronously on the caller's thread and stops with a toast before any
     * loading indicator or network work starts; the upload and API call then run on a new thread.
     */
    public void submitTimeTracking() {
        // Cleared on every attempt so values from an earlier submit are never resent.
        imageName = "";
        personID = "";

        //Select Person id Mandatory
        if (User.getPrefsTimeEmployeeIdONOff().equals("1")) {
            // A null id is treated as empty, and whitespace-only input such as "  " trims to
            // length 0 and blocks the submit.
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
        }

        //Select Custom field Mandatory
        final String isTimeCustomFieldEnabled = User.getPrefsTimeCustomFieldEnable();
        // A required custom field still showing its own name or heading blocks the
        // submit.
        if (isTimeCustomFieldEnabled.equalsIgnoreCase("1") &&
                User.getPrefsTimeCustomFieldRequired().equalsIgnoreCase("1") &&
                time_in_out_spinner_value.getValue().toString().trim().length() != 0 &&
                (time_in_out_spinner_value.getValue().toString().equalsIgnoreCase(User.getPrefsTimeCustomFieldName()) ||
                        time_in_out_spinner_value.getValue().equalsIgnoreCase(timeCustomFieldHeader))) {
            myMessage = timeCustomFieldHeader;
            myHandler.sendEmptyMessage(0);
            hideLoading();
            return;
        }

        showLoading(R.string.progress_connecting);

        new Thread() {
            @Override
            public void run() {
                if (!isNetworkFound()) {
                    onNetworkNotFound(R.string.error_no_network_time_tracking);
                    return;
                }

                try {
                    // When photos are required, an upload result with no image names counts as a
                    // missing selfie, and only the first uploaded name is sent.
                    if (User.getPrefsTimePersonImageONOff().equals("1")) {
                        MediaUploadResult uploadResult = submitMediaAttachments();

                        if (!uploadResult.success) {
                            return;
                        }

                        Log.e("Image Name", uploadResult.imageNames + " ************");
                        if (uploadResult.imageNames != null && uploadResult.imageNames.size() > 0) {
                            imageName = uploadResult.imageNames.get(0);
                        } else {
                            myMessage = getString(R.string.hint_selfi_missing);
                            myHandler.sendEmptyMessage(0);
                            hideLoading();
                            return;
                        }
                    }

                    String inOut;
                    // TRUE means "In"; FALSE, or a value reset to null, sends "Out".
                    if (Boolean.TRUE.equals(startingShift.getValue())) {
                        inOut = "In";
                    } else {
                        inOut = "Out";
                    }
                    // selectedPersonnel must hold a Profile here; a null value throws and is
                    // handled by the generic catch below through onApiError.
                    String personnelId = String.valueOf(selectedPersonnel.getValue().getPersonnelId());
                    // The custom field is sent as empty when it is disabled or when the spinner
                    // still shows the field name or heading.
                    String customField = (isTimeCustomFieldEnabled.equalsIgnoreCase("1") &&
                            !time_in_out_spinner_value.getValue().equalsIgnoreCase(User.getPrefsTimeCustomFieldName()) &&
                            !time_in_out_spinner_value.getValue().equalsIgnoreCase(timeCustomFieldHeader)) ?
                            time_in_out_spinner_value.getValue() : "";

                    // Missing notes are sent as an empty string.
                    String notes = getNotes().getValue();
                    if (notes == null) {
                        notes = "";
                    }

                    WebService webService = new WebService();
                    DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance();
                    // The location and timestamp are read at send time, not when the form was
                    // filled in.
                    XmlResponse response = webService.submitTimeTracking(
                            deviceIdentifier.getDeviceId(),
                            User.getPin(),
                            personnelId,
                            notes,
                            inOut,
                            DateUtils.getCurrentApiTime(),
                            LocationUtils.getLatitude(),
                            LocationUtils.getLongitude(),
                            personID,
                            imageName,
                            customField,
                            "");

                    if (!response.isSuccess()) {
                        onApiError(response);
                    } else {
                        // Runs clearData and the success event before the stored ids are updated
                        // below.
                        onSubmitTimeTrackingSuccess();

                        // Clocking out forgets the stored personnel and timesheet ids; clocking in
                        // stores the personnel id and the timesheet id the server returned, so the
                        // two stay paired.
                        if(inOut.equalsIgnoreCase("out"))
                        {
                            User.setPrefsSelectedPersonnelID("");
                            User.setPrefsTimesheetSubmittedId("");
                        }
                        else{
                            User.setPrefsSelectedPersonnelID(personnelId);
                            User.setPrefsTimesheetSubmittedId(response.getSubmittedTimeSheetId());
                        }
                    }

                } catch (IOException e) {
                    Log.e(e.getMessage(), "*****************");
                    onApiError(e);
                } catch (Exception e) {
                    CrashLog.logException(e);
                    onApiError(e);
                }
            }
        }.start();
    }

    /**
     * Posted as a sticky event so a subscriber that registers after this worker thread finishes
     * still receives the success message.
     */
    public void onSubmitTimeTrackingSuccess() {
        clearData();
        EventBus.getDefault().postSticky(new OnSubmitTimeTrackingSuccessEvent(R.string.submit_time_success));
        hideLoading();
    }

    /**
     * Runs on the worker thread, hence postValue instead of setValue and a Handler message to
     * reset the spinner on the Handler's thread. The event asks the personnel selector side to
     * drop its selection, which in turn clears selectedPersonnel and the derived LiveData.
     */
    private void clearData() {
        EventBus.getDefault().post(new ClearSelectedPersonnelEvent());
        notes.postValue(null);
        startingShift.postValue(null);
        employeeId.postValue(null);
        isPhotoSelected = false;
        isPersonIdBlank = true;
        myHandler.sendEmptyMessage(1);
    }

    @Override
    public boolean showUploadPhoto() {
        return User.getPrefsTimePersonImageONOff().trim().length() > 0 && User.getPrefsTimePersonImageONOff().equalsIgnoreCase("1");
    }

    @Override
    public boolean showUploadVideo() {
        return false;
    }

    @Override
    public boolean showUploadAudio() {
        return false;
    }

    @Override
    public boolean showUploadScan() {
        return false;
    }

    @Override
    public boolean showUploadDoc() {
        return false;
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
     * Needed because the ViewModel has no no-argument constructor; the requested class is ignored
     * and a TimeTrackingViewModel is always built, hence the unchecked cast.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final PersonnelSelectionViewModel personnelSelector;
        private final MediaSelectionViewModel mediaSelector;

        public Factory(PersonnelSelectionViewModel personnelSelector, MediaSelectionViewModel mediaSelector) {
            this.personnelSelector = personnelSelector;
            this.mediaSelector = mediaSelector;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new TimeTrackingViewModel(personnelSelector, mediaSelector);
        }
    }
}
