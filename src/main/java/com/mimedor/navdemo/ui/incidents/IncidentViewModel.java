/*
 * Backs an incident report form: it mirrors the selections held by personnel, scanpoint and tag
 * selector viewmodels, holds the description and email text, and derives a hint string and a
 * submit flag from those two fields. Building it starts a background profile request while a
 * loading indicator is shown. Submission runs on a worker thread: it stops audio recording and
 * collects the selection ids. Then it either stores the incident in the local database when no
 * network is found, or uploads media through the superclass and sends the incident to the web
 * service. The success path and the offline path both clear the text fields and post a sticky
 * event on the default EventBus.
 */
package com.mimedor.navdemo.ui.incidents;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.model.ABaseRequest;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.Scanpoint;
import com.mimedor.navdemo.data.model.Tag;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.eventbus.OnSubmitIncidentSuccessEvent;
import com.mimedor.navdemo.ui.forms.FormDetailFragment;
import com.mimedor.navdemo.ui.itemselection.PersonnelSelectionViewModel;
import com.mimedor.navdemo.ui.itemselection.ScanpointSelectionViewModel;
import com.mimedor.navdemo.ui.itemselection.TagSelectionViewModel;
import com.mimedor.navdemo.ui.media.MediaRequirementsProvider;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.utils.DateUtils;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;

import java.io.IOException;
import java.util.List;

import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;

/**
 * ViewModel for the incident submission form.
 *
 * Inherits from MediaSelectionViewModel for media attachment management.
 * Implements MediaRequirementsProvider driving MediaSelectionView visibility.
 *
 * Upload logic:
 * - Uploads media attachments to fixed S3 buckets
 * - Sends description, email, selections and media names to BE
 * - Without network, caches the incident in the offline database
 */
public class IncidentViewModel extends MediaSelectionViewModel implements MediaRequirementsProvider {

    /**
     * Identity-mapped from the personnel selector, so it carries the same Profile object the
     * selector holds rather than a copy of it.
     */
    private final MutableLiveData<Profile> selectedPersonnel;
    private final MutableLiveData<Scanpoint> selectedScanpoint;
    private final MutableLiveData<Tag> selectedTag;
    private final MutableLiveData<String> description;
    private final MutableLiveData<String> email;
    /**
     * Recomputed whenever description or email changes, so it always reflects the first rule the
     * current input fails.
     */
    private final MediatorLiveData<String> hint;
    /**
     * Follows the same two rules as the hint, so it is true exactly when the hint shows the
     * ready-to-submit message.
     */
    private final MediatorLiveData<Boolean> canSubmit;

    /**
     * Factory for creating IncidentViewModel with the personnel, scanpoint,
     * tag and media selection viewmodels.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        /**
         * The selector viewmodels are kept only to hand them to each new IncidentViewModel.
         */
        private final PersonnelSelectionViewModel personnelSelector;
        private final ScanpointSelectionViewModel scanpointSelector;
        private final TagSelectionViewModel tagSelector;
        private final MediaSelectionViewModel mediaSelector;

        public Factory(PersonnelSelectionViewModel personnelSelector,
                       ScanpointSelectionViewModel scanpointSelector,
                       TagSelectionViewModel tagSelector,
                       MediaSelectionViewModel mediaSelector) {
            this.personnelSelector = personnelSelector;
            this.scanpointSelector = scanpointSelector;
            this.tagSelector = tagSelector;
            this.mediaSelector = mediaSelector;
        }

        /**
         * The requested class is not checked, so every call builds an IncidentViewModel and the
         * unchecked cast hands it back as whatever T the caller asked for.
         */
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new IncidentViewModel(
                    personnelSelector,
                    scanpointSelector,
                    tagSelector,
                    mediaSelector);
        }
    }

    public IncidentViewModel(PersonnelSelectionViewModel personnelSelector,
                             ScanpointSelectionViewModel scanpointSelector,
                             TagSelectionViewModel tagSelector,
                             MediaSelectionViewModel mediaSelector) {
        // The media selector goes to the superclass, which owns the attachment state and upload
        // work that submitIncident and onNetworkNotFound rely on.
        super(mediaSelector);

        // Derive aliases from child viewmodels
        selectedPersonnel = (MutableLiveData<Profile>) Transformations.map(
                personnelSelector.getSelectedPersonnel(),
                profile -> profile
        );
        selectedScanpoint = (MutableLiveData<Scanpoint>) Transformations.map(
                scanpointSelector.getSelectedScanpoint(),
                scanpoint -> scanpoint
        );
        selectedTag = (MutableLiveData<Tag>) Transformations.map(
                tagSelector.getSelectedTag(),
                tag -> tag
        );

        // Both fields must exist before initHint and initCanSubmit run, since those register them
        // as sources and read their values at once.
        description = new MutableLiveData<>();
        email = new MutableLiveData<>();

        hint = initHint();
        canSubmit = initCanSubmit();

        // Starts the profile request as soon as the form is built, so the loading indicator is
        // visible from the start.
        refreshPersonnelList();
    }

    private MediatorLiveData<String> initHint() {
        final MediatorLiveData<String> hint = new MediatorLiveData<>();

        // Either field changing rebuilds the whole message, because the rules are checked in order
        // and a fix to one field can reveal the next failing rule.
        hint.addSource(description, v -> hint.setValue(getHintMessage()));
        hint.addSource(email, v -> hint.setValue(getHintMessage()));

        // Seeds the value before any field is set; with both fields null this is the
        // missing-description message.
        hint.setValue(getHintMessage());
        return hint;
    }

    private String getHintMessage() {
        String desc = description.getValue();
        String mail = email.getValue();

        // The description is checked first, so an empty description hides any email problem until
        // it is filled in.
        if (TextUtils.isEmpty(desc)) {
            return App.getInstance().getString(R.string.hint_incident_missing_description);
        }

        if (!validateEmail(mail)) {
            return App.getInstance().getString(R.string.hint_incident_invalid_email);
        }

        return App.getInstance().getString(R.string.hint_incident_ready_to_submit);
    }

    private MediatorLiveData<Boolean> initCanSubmit() {
        final MediatorLiveData<Boolean> canSubmit = new MediatorLiveData<>();

        canSubmit.addSource(description, v -> canSubmit.setValue(checkCanSubmit()));
        canSubmit.addSource(email, v -> canSubmit.setValue(checkCanSubmit()));

        // Starts false rather than computed; with a null description the computation would also
        // give false.
        canSubmit.setValue(false);
        return canSubmit;
    }

    private boolean checkCanSubmit() {
        String desc = description.getValue();
        String mail = email.getValue();
        return !TextUtils.isEmpty(desc) && validateEmail(mail);
    }

    /**
     * Validate email format. Empty email is valid (optional field).
     */
    public boolean validateEmail(String emailStr) {
        // Null and empty both count as valid because the email is optional.
        if (TextUtils.isEmpty(emailStr)) {
            return true; // Email is optional
        }
        String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        // String.matches requires the whole string to match and compiles the pattern on every
        // call.
        return emailStr.matches(emailPattern);
    }

    private void refreshPersonnelList() {
        // Shown before the thread starts so the indicator is already up while the request runs.
        showLoading(R.string.progress_connecting);

        new Thread() {
            @Override
            public void run() {
                fetchPersonnelFromApi();
                // Runs after the fetch whatever its outcome, so the loading indicator is dismissed
                // on offline, error and success alike.
                onFetchPersonnelComplete();
            }
        }.start();
    }

    private boolean fetchPersonnelFromApi() {
        // Offline returns at once without calling onApiError, so no error is reported for this
        // case.
        if (!isNetworkFound()) {
            return false;
        }

        try {
            WebService service = new WebService();
            String deviceId = DeviceIdentifier.getInstance().getDeviceId();
            String pin = User.getPin();

            XmlResponse response = service.getProfiles(deviceId, pin);

            if (!response.isSuccess()) {
                onApiError(response);
                return false;
            }

            // A non-empty server message is shown as a toast even when the request succeeds.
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

    public LiveData<Profile> getSelectedPersonnel() {
        return selectedPersonnel;
    }

    public LiveData<Scanpoint> getSelectedScanpoint() {
        return selectedScanpoint;
    }

    public LiveData<Tag> getSelectedTag() {
        return selectedTag;
    }

    /**
     * Returned as MutableLiveData so the view can write to it directly; those writes feed the hint
     * and canSubmit.
     */
    public MutableLiveData<String> getDescription() {
        return description;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setDescription(String desc) {
        description.setValue(desc);
    }

    public MutableLiveData<String> getEmail() {
        return email;
    }

    public LiveData<String> getHint() {
        return hint;
    }

    public LiveData<Boolean> getCanSubmit() {
        return canSubmit;
    }

    public boolean canSubmitIncident() {
        final Boolean result = canSubmit.getValue();
        // A null value counts as not submittable.
        return result != null && result;
    }

    public void submitIncident() {
        // Shown on the calling thread before the worker starts, so the indicator appears at once.
        showLoading(R.string.progress_sending_alert);

        new Thread() {
            @Override
            public void run() {
                // Blocks the worker for about a second before anything else is read or sent.
                resetRecorder();

                Scanpoint scanpoint = selectedScanpoint.getValue();
                // A missing selection is sent as an empty string rather than null; the same holds
                // for personnel and tag below.
                String scanpointId = scanpoint != null ? scanpoint.id : "";

                Profile personnel = selectedPersonnel.getValue();
                String personnelGuid = personnel != null ? String.valueOf(personnel.getPersonnelId()) : "";

                Tag tag = selectedTag.getValue();
                String tagId = tag != null ? tag.id : "";

                // Turns each newline into a break tag, e.g. "a\nb" becomes "a<br>b"; it expects a
                // non-null description, as canSubmitIncident() ensures, and the field is null
                // again after a submit.
                String desc = description.getValue().replaceAll("\\n", "<br>");

                String mail = email.getValue();

                // Offline, the converted values go to the local cache and nothing is uploaded.
                if (!isNetworkFound()) {
                    onNetworkNotFound(R.string.error_no_network_incident, scanpointId, personnelGuid, tagId, desc, mail);
                    return;
                }

                try {
                    MediaUploadResult mediaResult = submitMediaAttachments();
                    // When the media upload fails, the incident itself is not sent.
                    if (!mediaResult.success) {
                        return;
                    }

                    WebService service = new WebService();
                    String deviceId = DeviceIdentifier.getInstance().getDeviceId();
                    String pin = User.getPin();
                    // Time and location are taken at send time, after the media upload, not when
                    // the form was filled.
                    String time = DateUtils.getCurrentApiTime();
                    double latitude = LocationUtils.getLatitude();
                    double longitude = LocationUtils.getLongitude();

                    XmlResponse response = service.submitIncident(
                            App.getInstance(), deviceId, pin,
                            personnelGuid, desc, time, scanpointId,
                            tagId, mail, latitude, longitude,
                            mediaResult.imageNames,
                            mediaResult.audioFile, mediaResult.videoFile
                    );

                    if (response.isSuccess()) {
                        onSubmitIncidentSuccess();
                    } else {
                        onApiError(response);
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
     * Clears the static flag that the form detail screen's recording checks, then sleeps one
     * second so recording can stop; any exception, including interruption, is ignored.
     */
    private void resetRecorder() {
        // Stop any running audio recording and give it time to finish
        try {
            FormDetailFragment.isAudioRunning = false;
            Thread.sleep(1 * 1000);
        } catch (Exception ex) {
            // Ignore if it fails
        }
    }

    private void onSubmitIncidentSuccess() {
        // postValue is used because this runs on the worker thread; once applied, the hint returns
        // to missing-description and canSubmit to false.
        description.postValue(null);
        email.postValue(null);
        hideLoading();

        // Sticky, so a subscriber that registers after this post still receives the success
        // message.
        EventBus.getDefault().postSticky(new OnSubmitIncidentSuccessEvent(R.string.submit_success_incident));
    }

    /**
     * Overload that reports the error through the superclass and then caches the incident; the
     * personnel id arrives as recipientId and the tag id as incidentType.
     */
    protected void onNetworkNotFound(int errorMessage, String latestScanpoint, String recipientId, String incidentType, String descr, String mail) {
        super.onNetworkNotFound(errorMessage);

        // Attachments are cached as local paths, not uploaded names, with photos joined into one
        // string.
        String photoPathsStr = generatePhotoPathsForOfflineCache(getPhotoPaths().getValue());

        String audioPath = getAudioPath().getValue();
        String videoPath = getVideoPath().getValue();
        String docPath = getDocPath().getValue();

        // The request time zone string is read as a number of seconds from GMT, so a non-numeric
        // value throws NumberFormatException.
        double secondsFromGmt = Double.parseDouble(ABaseRequest.getTimeZone());
        MoboDatabase db = MoboDatabase.getInstance();
        db.insertOfflineIncident(DeviceIdentifier.getInstance().getDeviceId(), latestScanpoint, DateUtils.getCurrentApiTime(), recipientId, descr,
                secondsFromGmt, photoPathsStr,
                "", User.getPin(), LocationUtils.getLatitude(), LocationUtils.getLongitude(), incidentType,
                audioPath, videoPath, mail, docPath);

        description.postValue(null);
        email.postValue(null);
        // The event carries no message resource here, unlike the one posted after an online
        // success.
        EventBus.getDefault().postSticky(new OnSubmitIncidentSuccessEvent());
    }

    /**
     * Generates a comma-separated list of photo paths for offline caching.
     * Used by onNetworkNotFound() to pass to the database insert method.
     *
     * @param paths List of photo URI strings
     * @return Comma-separated string of photo paths
     */
    private String generatePhotoPathsForOfflineCache(List<String> paths) {
        // Joins the paths with commas and drops the trailing comma, e.g. ["a", "b"] gives "a,b";
        // null or empty input gives "".
        StringBuilder photoPathsStr = new StringBuilder("");
        if (paths != null) {
            for (String photoPath : paths) {
                photoPathsStr.append(photoPath).append(',');
            }
            if (photoPathsStr.length() > 0 && photoPathsStr.charAt(photoPathsStr.length() - 1) == ',') {
                photoPathsStr.deleteCharAt(photoPathsStr.length() - 1);
            }
        }
        return photoPathsStr.toString();
    }

    /**
     * The form offers photo, audio and video attachments but hides document and scan.
     */
    @Override
    public boolean showUploadPhoto() {
        return true;
    }

    @Override
    public boolean showUploadAudio() {
        return true;
    }

    @Override
    public boolean showUploadVideo() {
        return true;
    }

    @Override
    public boolean showUploadDoc() {
        return false;
    }

    @Override
    public boolean showUploadScan() {
        return false;
    }

    /**
     * Each shown media type gets its own fixed bucket and file name prefix, one pair each for
     * photo, audio and video.
     */
    @Override
    protected String getS3PhotoBucket() {
        return "mobotouralert";
    }

    @Override
    protected String getS3PhotoPrefix() {
        return "AlertImage";
    }

    @Override
    protected String getS3AudioBucket() {
        return "mimedor-alert-audio";
    }

    @Override
    protected String getS3AudioPrefix() {
        return "AlertAudio";
    }

    @Override
    protected String getS3VideoBucket() {
        return "mimedor-alert-video";
    }

    @Override
    protected String getS3VideoPrefix() {
        return "AlertVideo";
    }
}
