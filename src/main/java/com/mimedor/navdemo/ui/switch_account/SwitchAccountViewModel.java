/*
 * Backs a header-and-list screen that serves both account switching and time-in submission.
 * initItems fills the list with SwitchAccountItem rows, taken from the tag map in time-sheet mode
 * for user type "1" and otherwise from joining the account-name map with the domain map. The
 * setters store pin, note text, custom value, image name and location, and submitTimeTracking
 * sends them from a worker thread. On success it saves the personnel and timesheet ids, posts a
 * sticky success event and resets the form, including the static flags isPhotoSelected and
 * isPersonIdBlank, which every instance shares. The hint LiveData recomputes its text only when
 * startingShift changes.
 */
package com.mimedor.navdemo.ui.switch_account;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.StringRes;
import androidx.annotation.UiThread;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.SwitchAccountItem;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.eventbus.ClearSelectedPersonnelEvent;
import com.mimedor.navdemo.eventbus.OnSubmitTimeTrackingSuccessEvent;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;
import com.mimedor.navdemo.utils.DateUtils;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;

public class SwitchAccountViewModel extends HeaderListViewModel {

    /**
     * Boxed so that initItems can read null as "no mode chosen" and fall back to the account list.
     * setTimeSheetSelected can only store true or false, so null comes only from direct
     * assignment.
     */
    public Boolean timeSheetSelected = false;
    private String timeCustomFieldHeader = "";
    private  String imageName = "";
    private String myMessage = "";
    private String personID = "";
    private String pin="";
    private String desc="";
    private String custval="";
    private String personnelId = "";
    Location mCurrentLocation = null;
    /**
     * True means no employee id has been entered. While the employee-id setting is "1",
     * getHintMessage keeps asking for the id, and clearData sets this back to true after each
     * successful submit.
     */
    public static boolean isPersonIdBlank = true;

    /**
     * what 0 shows myMessage as a toast. what 1 resets the spinner to the custom-field header.
     * clearData runs on the submit worker thread and LiveData.setValue must run on the main
     * thread, so it sends message 1 here to do the reset on the thread that built the view model.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

                toast(myMessage);

            }else if(msg.what == 1){

                if (User.getPrefsTimeCustomFieldEnable().equalsIgnoreCase("1")) {

                    time_in_out_spinner_value.setValue(timeCustomFieldHeader);
                }


            }
        }
    };

    private final MutableLiveData<String> time_in_out_spinner_value = new MutableLiveData<>();
    private final MutableLiveData<Boolean> startingShift = new MutableLiveData<>();

    public final MutableLiveData<Boolean> successValue = new MutableLiveData<>();
    /**
     * Fields initialise in textual order, so startingShift and time_in_out_spinner_value already
     * exist when initHint runs here. Moving this line above them would hand null sources to
     * initHint.
     */
    private final MediatorLiveData<String> hint = initHint();
    private final MutableLiveData<String> notes = new MutableLiveData<>();

    public static boolean isPhotoSelected = false;

    public SwitchAccountViewModel() {

        // Produces the custom-field heading resource, a space, then the configured field name. The
        // handler restores the spinner to this text, and the hint shows it.
        timeCustomFieldHeader = getString(R.string.custom_field_heading)+" "+ User.getPrefsTimeCustomFieldName();

        personnelId = User.getPersonnelIDFix();

        // Seeds observers with "not submitted" until a submit succeeds.
        successValue.postValue(false);
    }

    @StringRes
    @Override
    public int getHeader() {

        // As a side effect, choosing time-sheet mode rebuilds the list each time the header is
        // asked for.
        if (timeSheetSelected) {
            initItems();
            return R.string.title_time_in;
        }
        return  R.string.title_switch_account;
    }

    public void setPin(String sPin){
        this.pin= sPin;
    }

    /**
     * Sets a value at once so the hint is never empty, then recomputes it on each startingShift
     * change. Changes to the photo, employee-id or spinner state do not trigger a recompute by
     * themselves.
     */
    public MediatorLiveData<String> initHint() {
        final MediatorLiveData<String> hint = new MediatorLiveData<>();
        hint.addSource(startingShift, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean startingShift) {
                hint.setValue(getHintMessage());
            }
        });
        hint.setValue(getHintMessage());
        return hint;
    }

    public MutableLiveData<String> getNotes() {
        return notes;
    }

    public void setImageName(String myImage){
        this.imageName = myImage;
    }

    public void setTimeSheetSelected(boolean isSelected){
        this.timeSheetSelected = isSelected;
    }

    public String getImageName(){

        return imageName;
    }

    public void setLocation(Location mlocation){

        this.mCurrentLocation = mlocation;

    }
    public void setDesc(String msg){

        this.desc = msg;
    }

    public void setCusval(String val){

        this.custval = val;
    }


    public void setNotes(String notes) {
        this.notes.setValue(notes);
    }



    /**
     * Checks run in priority order: no in/out choice, photo required but not taken, employee id
     * required but blank, custom field enabled and required while the spinner still shows its
     * name, then the start/finish text. Example: startingShift is true, the image setting is "1"
     * and isPhotoSelected is false, so the result is the camera prompt rather than the start hint.
     */
    public String getHintMessage() {
        final Context app = App.getInstance();
        final Boolean startingShift = this.startingShift.getValue();

        String message;
        if (startingShift == null) {
            message = app.getString(R.string.hint_time_select_in_out);
        } else if (User.getPrefsTimePersonImageONOff().equalsIgnoreCase("1") && !isPhotoSelected) {

            message = "Tap on camera icon to take picture";

        } else if (User.getPrefsTimeEmployeeIdONOff().equalsIgnoreCase("1") && isPersonIdBlank) {

            message = "Please insert Employee Id";
            hint.setValue(message);

        } else if((User.getPrefsTimeCustomFieldEnable().equalsIgnoreCase("1")) && (User.getPrefsTimeCustomFieldRequired().equalsIgnoreCase("1")) && (time_in_out_spinner_value.getValue().toString().trim().length() != 0) && (time_in_out_spinner_value.getValue().toString().equalsIgnoreCase(User.getPrefsTimeCustomFieldName()))){

            message = timeCustomFieldHeader;
            hint.setValue(message);

        }else {
            // startingShift is non-null here because the null case returned first. true selects
            // the start hint and false the finish hint.
            message = app.getString(startingShift ? R.string.hint_time_start : R.string.hint_time_finish);
            hint.setValue(message);
        }

        return message;
    }

    private MediatorLiveData<Boolean> initCanSubmit() {
        final MediatorLiveData<Boolean> canSubmit = new MediatorLiveData<>();
        canSubmit.addSource(startingShift, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean startingShift) {
                canSubmit.setValue(checkCanSubmit());
            }
        });
        return canSubmit;
    }

    private boolean checkCanSubmit() {
        return startingShift.getValue() != null;
    }


    @UiThread
    public void submitTimeTracking() {

        // Cleared before every submission and sent as the person id argument.
        personID = "";

        // The loading indicator is shown on the calling thread before the worker starts. The
        // success path hides it in onSubmitTimeTrackingSuccess.
        showLoading(R.string.progress_connecting);
        new Thread() {

            @Override
            public void run() {
                // The network check runs on the worker thread. When no network is found,
                // onNetworkNotFound reports it and nothing is sent.
                if (!isNetworkFound()) {
                    onNetworkNotFound(R.string.error_no_network_time_tracking);
                    return;
                }
                try {

                    // The direction sent is always "In".
                    String mstrStartStop = "In";

                    String custom_field = custval;

                    String customTag = "";

                    // The user's tag is sent only for user type "1". Every other type sends an
                    // empty tag.
                    if(User.getMoboPatrolUserType().equalsIgnoreCase("1")){

                        customTag = User.getMoboPatrolUserTag();
                    }else {
                        customTag = "";
                    }

                    XmlResponse response;

                    String sNotes = desc;
                    if(sNotes == null)
                        sNotes = "";

                    // A location given through setLocation takes precedence. Without one, the
                    // coordinates come from LocationUtils.
                    if(mCurrentLocation == null) {
                        response = new WebService().submitTimeTracking(DeviceIdentifier.getInstance().getDeviceId(),
                                pin,
                                personnelId,
                                sNotes,
                                mstrStartStop,
                                DateUtils.getCurrentApiTime(),
                                LocationUtils.getLatitude(),
                                LocationUtils.getLongitude(),
                                personID,
                                imageName,
                                custom_field,
                                customTag);
                    }else{
                        //replace with custom location
                        response = new WebService().submitTimeTracking(DeviceIdentifier.getInstance().getDeviceId(),
                                pin, personnelId,
                                sNotes,
                                mstrStartStop,
                                DateUtils.getCurrentApiTime(),
                                mCurrentLocation.getLatitude(),
                                mCurrentLocation.getLongitude(),
                                personID,
                                imageName,
                                custom_field,
                                customTag);
                    }

                    // On success, successValue is posted first. Then the personnel id and the
                    // returned timesheet id are saved, and the success event and form reset
                    // follow.
                    if (response.isSuccess()) {

                        successValue.postValue(true);

                        // TaskListFragment reads this stored personnel id when it sends panic
                        // alerts.
                        User.setPrefsSelectedPersonnelID(personnelId);

                        User.setPrefsTimesheetSubmittedId(response.getSubmittedTimeSheetId());

                        onSubmitTimeTrackingSuccess();
                    }
                    else {
                        onApiError(response);
                    }
                }
                catch (IOException e) {
                    // I/O failures are only logged, while any other exception also goes to the
                    // crash log. onApiError receives both kinds.
                    Log.e(e.getMessage(),"*****************");

                    onApiError(e);
                }
                catch (Exception e) {
                    CrashLog.logException(e);
                    onApiError(e);
                }
            }
        }.start();
    }

    @UiThread
    public void onSubmitTimeTrackingSuccess() {
        // Posted sticky, so a subscriber that registers after this point still receives the
        // success message.
        EventBus.getDefault().postSticky(new OnSubmitTimeTrackingSuccessEvent(R.string.submit_time_success));
        clearData();
        hideLoading();
    }

    /**
     * Tells listeners to drop the selected personnel, then clears the notes and the in/out choice.
     * Clearing startingShift to null sends the hint back to the "select in/out" prompt. postValue
     * is used because this runs on the submit worker thread.
     */
    private void clearData() {
        EventBus.getDefault().post(new ClearSelectedPersonnelEvent());

        notes.postValue(null);
        startingShift.postValue(null);

        isPhotoSelected = false;

        isPersonIdBlank = true;

        myHandler.sendEmptyMessage(1);
    }

    /**
     * Three cases: null mode shows accounts, time-sheet mode for user type "1" shows tags, and
     * anything else shows accounts.
     */
    @Override
    protected void initItems() {

        if (timeSheetSelected == null) {
            setAccounts();
        } else if(timeSheetSelected && User.getMoboPatrolUserType().equalsIgnoreCase("1")){

            final ArrayList<BasicListItem> items = new ArrayList<>();

            Map<String, String> mapTag = User.getTagMap();
            Map<String, String> tagMaps = User.getDomainMap();


            // Both maps must be non-null, but only the tag map supplies rows.
            if (mapTag != null && tagMaps != null) {
                for (String key : mapTag.keySet()) {

                    // Each tag entry becomes an item with the value as the first argument, an
                    // empty second argument and the key as the third.
                    items.add(new SwitchAccountItem(mapTag.get(key).toString(), "", key));
                }
            }

            this.getItems().postValue(items);

        }else{
            setAccounts();
        }
    }

    /**
     * Inverts the domain map (value to key), then builds one item per account name: name, domain,
     * and the key found through the inverted map. Example: accounts {"Main":"d1"} and domains
     * {"k1":"d1"} give the inverse {"d1":"k1"} and the item ("Main","d1","k1"). A domain absent
     * from the inverse gives null as the third argument. If either map is null, an empty list is
     * posted.
     */
    public void setAccounts(){

        final ArrayList<BasicListItem> items = new ArrayList<>();

        Map<String, String> accountDomainMap = User.getAccountNameDomainMap();

        Map<String, String> domainAccountMap = User.getDomainMap();

        if (accountDomainMap != null && domainAccountMap != null) {
            Map<String, String> other = new HashMap<String, String>();

            for (String key : domainAccountMap.keySet()) {
                // When two keys share one value, whichever the HashMap iterates last wins the
                // inverse entry.
                other.put(domainAccountMap.get(key), key);
            }


            for (String key : accountDomainMap.keySet()) {

                items.add(new SwitchAccountItem(key, accountDomainMap.get(key).toString(), other.get(accountDomainMap.get(key).toString())));
            }
        }
        this.getItems().postValue(items);
    }

    public void setTimeInOutSpinnerValue(String value){
        time_in_out_spinner_value.setValue(value);
    }

    @Override
    @StringRes
    public int getEmptyListMessage() {
        // An empty list shows the app-name resource as its message.
        return R.string.app_name;
    }
}
