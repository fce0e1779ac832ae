/*
 * Backs a draft form screen: it loads a form definition, keeps the chosen audio, photos, scans,
 * video and document in per-form database rows, and sends the form to the server as a submission,
 * a draft update or a draft discard. Instances come only from the nested Factory. The constructor
 * builds the Form, may clear stored data for a map task, applies the draft JSON, then registers
 * observers and restores saved media in onInitialised. Each network action stores the JSON, shows
 * a loading message and hands off to a worker thread. That thread uploads media through the parent
 * class, calls WebService, and takes an offline path when no network is found.
 */
package com.mimedor.navdemo.ui.drafts;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.Form;
import com.mimedor.navdemo.data.model.Scan;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.eventbus.OnSubmitFormSuccessEvent;
import com.mimedor.navdemo.ui.media.MediaRequirementsProvider;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.utils.DateUtils;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the MediaRequirementsProvider by answering the show-upload questions from the loaded
 * form. It also supplies the bucket and prefix names the parent class uses when it uploads media.
 */
public class DraftsDetailViewModel extends MediaSelectionViewModel implements MediaRequirementsProvider {
    /**
     * canSubmitForm trims and lower-cases the form JSON, then compares it with this text ignoring
     * case; a match means required fields are missing. So "null", " NULL " and "Null" all fail
     * validation.
     */
    private static final String FAILED_VALIDATION_MISSING_REQUIRED_FIELDS = "null";

    /**
     * Shared database instance, used both on the calling thread and on the worker threads started
     * below.
     */
    private MoboDatabase db = MoboDatabase.getInstance();
    /**
     * Overwritten in the constructor. A non-null value is appended to the form id to build the key
     * for cleared data and for the fragment's static key. A null value alone turns on media
     * persistence in onInitialised; an empty string counts as non-null here.
     */
    private String mapTaskId = "";

    /**
     * Set synchronously in onInitialised; setIsLoading later posts to it from any thread.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    /**
     * Stays null when the lookup or parse fails. Every accessor and handler below checks for that
     * before using it.
     */
    private final Form form;

    /**
     * The observers are kept in fields so that onCleared can remove the same instances that
     * observeForever registered.
     */
    private Observer<String> audioPersistingObserver;
    private Observer<List<String>> photoPersistingObserver;
    private Observer<List<Scan>> scanPersistingObserver;
    private Observer<String> videoPersistingObserver;
    private Observer<String> docPersistingObserver;

    /**
     * Captures the six constructor arguments and passes them unchanged to the private constructor,
     * which is the only way to create this view model.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final String formId;
        private final MediaSelectionViewModel mediaSelector;
        /**
         * Read only when the form comes from a JSON string. Any value other than "0", in any case,
         * keeps only the photo option and clears the image field.
         */
        private final String googleMapTaskReviewValue;


        /**
         * Becomes the form's JSON data when the form is built from a JSON string. Its nullness
         * also decides whether stored data for a map task is wiped.
         */
        private final String form_submitted_data;
        private final String mapTaskId;
        private final String draftJson;

        public Factory(String formId, MediaSelectionViewModel mediaSelector, String googleMapTaskReviewValue, String form_submitted_data, String mapTaskId, String draftJson) {
            this.formId = formId;
            this.mediaSelector = mediaSelector;
            this.googleMapTaskReviewValue = googleMapTaskReviewValue;
            this.form_submitted_data = form_submitted_data;
            this.mapTaskId = mapTaskId;
            this.draftJson = draftJson;
        }

        /**
         * Ignores modelClass and builds a DraftsDetailViewModel every time, so the unchecked cast
         * holds only when that class is the one requested.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new DraftsDetailViewModel(formId, mediaSelector, googleMapTaskReviewValue, form_submitted_data, mapTaskId, draftJson);
        }
    }

    /**
     * Must be created on the main thread, since onInitialised calls setValue on a MutableLiveData.
     */
    private DraftsDetailViewModel(
            String formId,
            MediaSelectionViewModel mediaSelector,
            String googleMapTaskReviewValue,
            String form_submitted_data,
            String mapTaskId,
            String draftJson
    ) {
        // The parent receives the media selector. The audio, photo, scan, video and document
        // LiveData read below come from the parent class.
        super(mediaSelector);
        // May be null from here on; later calls guard on it.
        this.form = fetchFormFromDb(formId, googleMapTaskReviewValue, form_submitted_data);

        // Assigned before the reset below and before onInitialised, which both read this field.
        this.mapTaskId = mapTaskId;

        // The map-task branch runs only when the id has content other than whitespace. For
        // example, null and " " both skip it, while "7" enters it.
        if (mapTaskId != null && mapTaskId.trim().length() > 0) {
            // Null submitted data means there is no earlier submission to show, so stored values
            // under the form id plus map task key are wiped before the draft JSON is applied.
            if (form_submitted_data == null) {
                // The clear uses the key form id + map task id. The recorder flag is reset
                // without the blocking wait of resetRecorder, since this runs on the main thread.
                setFormJsonData("{}");
                clearFormDataFromDatabase();
                DraftsDetailFragment.isAudioRunning = false;
            }
            // The media selection is cleared for every map task, whether or not stored data was
            // wiped.
            mediaSelector.clearSelectedMedia();
        }

        // Runs after this.mapTaskId is assigned, so formIdForDeleteAudio is set to the form id
        // followed by the map task id when one exists.
        setFormJsonData(draftJson);

        // The audio, video and document observers drop only null values. Empty strings pass
        // through, and the update handlers treat them as a delete.
        audioPersistingObserver = audio -> {
            if (audio != null) {
                onAudioUpdated(audio);
            }
        };
        videoPersistingObserver = video -> {
            if (video != null) {
                onVideoUpdated(video);
            }
        };
        docPersistingObserver = doc -> {
            if (doc != null) {
                onDocUpdated(doc);
            }
        };

        // This reads the constructor parameter mapTaskId, which holds the same value as the field.
        // Photos are persisted only when it is null.
        photoPersistingObserver = photos -> {
            if (photos != null) {
                if (mapTaskId == null) {
                    onPhotosUpdated(photos);
                }
            }
        };

        scanPersistingObserver = scans -> {
            if (scans != null) {
                onScansUpdated(scans);
            }
        };

        // Must come last because it registers the observers assigned above. Calling it earlier
        // would pass null observers to observeForever.
        onInitialised();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // observeForever keeps observers attached until removed, so each one is detached here.
        // When mapTaskId was set they were never added, and LiveData ignores removing an unknown
        // observer.
        getAudioPath().removeObserver(audioPersistingObserver);
        getPhotoPaths().removeObserver(photoPersistingObserver);
        getScans().removeObserver(scanPersistingObserver);
        getVideoPath().removeObserver(videoPersistingObserver);
        getDocPath().removeObserver(docPersistingObserver);
    }

    /**
     * Saves the edited draft through WebService.updateDraft with a final argument of "0". Unlike
     * submitForm it runs no canSubmitForm check. The JSON is stored on the caller's thread before
     * the worker starts, and the worker reads it back through form.getJsonData().
     */
    public void updateDraftsFromApi(Context context, Button btnUpdateDraft, String jsonData, String mapTaskData,
                                    String form_submitted_id, String draftId, String draftName) {

        hideKeyboard(context, btnUpdateDraft);
        setFormJsonData(jsonData);

        showLoading(R.string.progress_sending_draft);

        // Network calls and the one-second recorder wait run here, off the caller's thread.
        new Thread() {
            @Override
            public void run() {

                // Clears the fragment's audio flag and blocks this worker for one second before
                // the scan list is read.
                resetRecorder();
                String jsonScanData = generateUploadScanJson();

                // Without a network every branch shows the same try-again message through the
                // parent's one-argument onNetworkNotFound. Nothing is stored offline here, unlike
                // the submit path.
                if (!isNetworkFound()) {
                    if (form_submitted_id == null) {
                        onNetworkNotFound(R.string.error_no_network_try_again);
                    } else if (form_submitted_id != null && form_submitted_id.trim().length() == 0) {
                        onNetworkNotFound(R.string.error_no_network_try_again);
                    } else if (form_submitted_id != null && form_submitted_id.trim().length() > 0) {
                        onNetworkNotFound(R.string.error_no_network_try_again);
                    }

                    return;
                }

                try {
                    // The parent uploads media and reports the resulting file names. On failure
                    // this thread returns without calling the server or onApiError here.
                    MediaUploadResult uploadResult = submitMediaAttachments();

                    if (!uploadResult.success) {
                        return;
                    }

                    ArrayList<String> photoFileNames = uploadResult.imageNames;
                    String audioFileName = uploadResult.audioFile;
                    String videoFileName = uploadResult.videoFile;
                    String docFileName = uploadResult.docFile;

                    // An empty vector is passed as the file list.
                    Vector<String> files = new Vector<String>();
                    String jsonAllForm = generatePartialJsonIfThereArePhotos(form.getJsonData());

                    // The final "0" is the only argument that differs from the call in
                    // deleteDraftsFromApi, which passes "1".
                    XmlResponse updateDraft = new WebService().updateDraft(
                            App.getInstance(),
                            DeviceIdentifier.getInstance().getDeviceId(),
                            User.getPin(),
                            form.getFormId(),
                            jsonAllForm,
                            files,
                            jsonScanData,
                            photoFileNames,
                            audioFileName,
                            videoFileName,
                            User.getPrefsSelectedPersonnelID(),
                            docFileName,
                            draftId,
                            draftName,
                            "0");

                    // Success wipes stored data under the current key, hides loading and posts a
                    // sticky event. Failure hands the response to onApiError.
                    if (updateDraft.isSuccess()) {
                        onSubmitFormSuccess();
                    } else {
                        onApiError(updateDraft);
                    }

                } catch (IOException e) {
                    // An IOException from the upload or the web call is logged and reported. Any
                    // other exception is first recorded through CrashLog.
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
     * Each show-upload method returns false whenever the form failed to load, and otherwise defers
     * to the matching flag on the form.
     */
    @Override
    public boolean showUploadAudio() {
        return form != null && form.showAudio();
    }

    @Override
    public boolean showUploadPhoto() {
        return form != null && form.showPhoto();
    }

    @Override
    public boolean showUploadScan() {
        return form != null && form.showScan();
    }

    @Override
    public boolean showUploadDoc() {
        return form != null && form.showDoc();
    }

    @Override
    public boolean showUploadVideo() {
        return form != null && form.showVideo();
    }

    /**
     * Treats an id containing "form_name" as a JSON object describing the form, and any other id
     * as a database key. Any exception, including a null form_id, returns null. A JSONException is
     * caught by the inner handler and also yields null.
     */
    private Form fetchFormFromDb(String form_id, String googleMapTaskReviewValue, String form_submitted_data) {
        try {
            Form form = null;
            // For example, "42" is looked up in the database, while a string such as
            // {"form_name":...} takes the JSON branch.
            if (!form_id.contains("form_name")) {
                // Columns are read by fixed position: 2 holds the name, 3 the HTML, 5 the form
                // name, and 6 through 16 the flags, image field, link and selection option.
                Cursor formCursor = db.fetchForm(form_id);
                Log.e("NAANANANANANAN", "DraftsDetailViewModel: " + formCursor.getCount() + " " + form_id);
                if (formCursor.moveToFirst()) {
                    String forms_name = formCursor.getString(2);
                    // Replaces every closing html tag with three line breaks followed by the tag.
                    // For example, "<p>x</p></html>" becomes "<p>x</p><br><br><br></html>".
                    String formContent = formCursor.getString(3).replace("</html>", "<br><br><br></html>");
                    String formName = formCursor.getString(5);
                    // Integer flag columns become booleans by equality with MoboDatabase.TRUE.
                    boolean showScan = MoboDatabase.TRUE.equals(formCursor.getInt(6));
                    String image_field = formCursor.getString(7);
                    boolean showPhoto = MoboDatabase.TRUE.equals(formCursor.getInt(8));
                    boolean showAudio = MoboDatabase.TRUE.equals(formCursor.getInt(9));
                    boolean showVideo = MoboDatabase.TRUE.equals(formCursor.getInt(10));
                    String link = formCursor.getString(11);
                    boolean audioRequired = MoboDatabase.TRUE.equals(formCursor.getInt(12));
                    boolean videoRequired = MoboDatabase.TRUE.equals(formCursor.getInt(13));
                    int imageSelectionOption = formCursor.getInt(14);
                    // As a side effect, the image selection option is stored in user preferences
                    // as a string; for example, 2 becomes "2".
                    User.setPrefsImageSelectionOption(imageSelectionOption + "");

                    boolean docRequired = MoboDatabase.TRUE.equals(formCursor.getInt(15));
                    boolean showDoc = MoboDatabase.TRUE.equals(formCursor.getInt(16));

                    // Loads the saved JSON for this form id, which stays null when no row exists.
                    Cursor formJsonDataCur = db.fetchFormJsonData(form_id);
                    String formJsonData = null;
                    if (formJsonDataCur.moveToFirst()) {
                        formJsonData = formJsonDataCur.getString(0);
                    }

                    // The map-task review value is not applied in this branch. The fourteenth
                    // argument is always an empty string.
                    form = new Form(form_id, forms_name, formContent, image_field, showPhoto, showAudio, showScan, showVideo, formJsonData, formName, link, audioRequired, videoRequired, "", docRequired, showDoc);
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(form_id);
                    // The form id comes from the "formhtmlview_id" key, not from the passed
                    // string. Each getString or getInt throws JSONException when its key is
                    // missing, which leaves form null.
                    String form_id_from_db = jsonObject.getString("formhtmlview_id");
                    String forms_name = jsonObject.getString("form_name");
                    String formContent = jsonObject.getString("html_view").replace("</html>", "<br><br><br></html>");
                    // The photo option below is read from the "image_required" key.
                    boolean showScanOption = MoboDatabase.TRUE.equals(jsonObject.getInt("scan"));
                    String image = jsonObject.getString("image");
                    // An image value of "0" means no image field. A null image field later stops
                    // generatePartialJsonIfThereArePhotos from changing the JSON.
                    if (image.equalsIgnoreCase("0")) {
                        image = null;
                    }
                    boolean showPhotoOption = MoboDatabase.TRUE.equals(jsonObject.getInt("image_required"));
                    boolean showAudioOption = MoboDatabase.TRUE.equals(jsonObject.getInt("audio"));
                    boolean showVideoOption = MoboDatabase.TRUE.equals(jsonObject.getInt("video"));
                    boolean showDocOption = MoboDatabase.TRUE.equals(jsonObject.getInt("doc"));
                    boolean audioRequired = MoboDatabase.TRUE.equals(jsonObject.getInt("audio_required"));
                    boolean videoRequired = MoboDatabase.TRUE.equals(jsonObject.getInt("video_required"));
                    boolean docRequired = MoboDatabase.TRUE.equals(jsonObject.getInt("doc_required"));
                    // For a non-"0" review value, only the photo option keeps its parsed setting.
                    if (!googleMapTaskReviewValue.equalsIgnoreCase("0")) {
                        image = null;
                        showAudioOption = false;
                        showScanOption = false;
                        showVideoOption = false;
                        showDocOption = false;

                    }
                    // The JSON data here is form_submitted_data, and the form name and link are
                    // blank.
                    form = new Form(form_id_from_db, forms_name, formContent, image, showPhotoOption, showAudioOption, showScanOption, showVideoOption, form_submitted_data, "", "", audioRequired, videoRequired, "", docRequired, showDocOption);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return form;
        } catch (Exception E) {
            Log.e("Exception", "fetchFormFromDb: " + E);
            return null;
        }
    }

    /**
     * An empty path deletes the stored audio row, and any other path inserts one. Rows are keyed
     * by the plain form id, with no map task suffix.
     */
    private void onAudioUpdated(String audio) {
        if (form == null) {
            return;
        }

        final String formId = form.getFormId();

        // Database writes run on a new thread, since observers registered with observeForever are
        // called on the main thread.
        new Thread() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(audio)) {
                    db.deleteFormAudio(formId);
                } else {
                    db.insertFormAudio(formId, audio);
                }
            }
        }.start();
    }

    /**
     * Restores the audio path from the last stored row, reading column 2. When the row is missing
     * or empty, the current value is left untouched.
     */
    private void initAudioForForm() {
        if (form == null) {
            return;
        }

        final String formId = form.getFormId();

        new Thread() {
            @Override
            public void run() {
                Cursor cursor = db.fetchFormAudio(formId);
                if (cursor.moveToLast()) {
                    String audio = cursor.getString(2);

                    if (!TextUtils.isEmpty(audio)) {
                        setAudioPath(audio);
                    }
                }
            }
        }.start();
    }

    /**
     * Joins the paths with commas before storing them. For example, ["a.jpg","b.jpg"] becomes
     * "a.jpg,b.jpg", and an empty list stores "".
     */
    private void onPhotosUpdated(List<String> photos) {
        if (form != null && photos != null) {
            final String formId = form.getFormId();

            new Thread() {
                @Override
                public void run() {
                    StringBuilder photoBuilder = new StringBuilder();
                    for (String photo : photos) {
                        if (photoBuilder.length() > 0) {
                            photoBuilder.append(",");
                        }

                        photoBuilder.append(photo);
                    }

                    db.insertFormPhotos(formId, photoBuilder.toString());
                }
            }.start();
        }
    }

    /**
     * Reverses onPhotosUpdated by splitting the last stored row on every comma. For example,
     * "a.jpg,b.jpg" becomes two paths.
     */
    private void initPhotosForForm() {
        if (form == null) {
            return;
        }

        final String formId = form.getFormId();

        new Thread() {
            @Override
            public void run() {
                Cursor cursor = db.fetchFormPhotos(formId);
                if (cursor.moveToLast()) {
                    String photoString = cursor.getString(2);

                    if (!TextUtils.isEmpty(photoString)) {

                        String[] photoBuilder = photoString.split(",");

                        // Arrays.asList returns a fixed-size list backed by the split array.
                        setPhotoPaths(Arrays.asList(photoBuilder));
                    }
                }
            }
        }.start();
    }

    /**
     * Replaces the stored scans as a whole: it deletes every row for the form, then inserts each
     * scan. An empty list leaves no rows.
     */
    private void onScansUpdated(List<Scan> scans) {
        if (form != null && scans != null) {
            final String formId = form.getFormId();

            new Thread() {
                @Override
                public void run() {
                    db.deleteFormScans(formId);
                    for (Scan scan : scans) {
                        db.insertFormScan(formId, scan.getScanTime(), scan.getLocationName(), scan.getLatitude(), scan.getLongitude());
                    }
                }
            }.start();
        }
    }

    /**
     * Reads every stored scan row in order, using columns 0 to 5. It posts the resulting list even
     * when the cursor is null or reading fails, so the list may be empty or partial.
     */
    private void initScansForForm() {
        if (form == null) {
            return;
        }

        final String formId = form.getFormId();

        new Thread() {
            @Override
            public void run() {
                List<Scan> scanList = new ArrayList<>();
                Cursor cursor = db.fetchFormScans(formId);
                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                int scanId = cursor.getInt(0);
                                int scanTime = cursor.getInt(1);
                                String title = cursor.getString(2);
                                String description = cursor.getString(3);
                                double latitude = cursor.getDouble(4);
                                double longitude = cursor.getDouble(5);

                                Scan scan = new Scan(scanId, scanTime, title, description, latitude, longitude);
                                scanList.add(scan);
                            }
                        }
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Called on every path, so the current scans are replaced even by an empty list.
                setScans(scanList);
            }
        }.start();
    }

    /**
     * Same rule as the audio handler: an empty path deletes the video row, and any other path
     * inserts one.
     */
    private void onVideoUpdated(String video) {
        if (form == null) {
            return;
        }

        final String formId = form.getFormId();

        new Thread() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(video)) {
                    db.deleteFormVideo(formId);
                } else {
                    db.insertFormVideo(formId, video);
                }
            }
        }.start();
    }

    /**
     * Same rule for the document: an empty path deletes the row, and any other path inserts one.
     */
    private void onDocUpdated(String doc) {
        if (form == null) {
            return;
        }

        final String formId = form.getFormId();

        new Thread() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(doc)) {
                    db.deleteFormDoc(formId);
                } else {
                    db.insertFormDoc(formId, doc);
                }
            }
        }.start();
    }

    /**
     * Restores the video path from the last stored row, column 2, only when that value is
     * non-empty.
     */
    private void initVideoForForm() {
        if (form == null) {
            return;
        }

        final String formId = form.getFormId();

        new Thread() {
            @Override
            public void run() {
                Cursor cursor = db.fetchFormVideo(formId);
                if (cursor.moveToLast()) {
                    String video = cursor.getString(2);

                    if (!TextUtils.isEmpty(video)) {
                        setVideoPath(video);
                    }
                }
            }
        }.start();
    }

    /**
     * Restores the document path from the last stored row, column 2, only when that value is
     * non-empty.
     */
    private void initDocForForm() {
        if (form == null) {
            return;
        }

        final String formId = form.getFormId();

        new Thread() {
            @Override
            public void run() {
                Cursor cursor = db.fetchFormDoc(formId);
                if (cursor.moveToLast()) {
                    String doc = cursor.getString(2);

                    if (!TextUtils.isEmpty(doc)) {
                        setDocPath(doc);
                    }
                }
            }
        }.start();
    }

    /**
     * Persistence and restore run only when mapTaskId is null, so forms opened from a map task
     * neither save nor reload media here. setValue must run on the main thread.
     */
    private void onInitialised() {
        isLoading.setValue(false);

        if (mapTaskId == null) {
            getAudioPath().observeForever(audioPersistingObserver);
            getPhotoPaths().observeForever(photoPersistingObserver);
            getScans().observeForever(scanPersistingObserver);
            getVideoPath().observeForever(videoPersistingObserver);
            getDocPath().observeForever(docPersistingObserver);


            // Each restore reads on its own thread after the observers are registered.
            initAudioForForm();
            initPhotosForForm();
            initScansForForm();
            initVideoForForm();
            initDocForForm();
        }
    }

    public Form getForm() {
        return form;
    }

    public String getFormContent() {
        return form != null ? form.getFormContent() : "";
    }

    /**
     * Package-private. Returns "" when no form is loaded; canSubmitForm reads it for the
     * missing-fields check.
     */
    String getFormJsonData() {
        return form != null ? form.getJsonData() : "";
    }

    /**
     * Stores the JSON on the form and updates the fragment's static key. For example, form "12"
     * with map task "7" gives "127", and a null map task gives "12". With no form it only logs.
     */
    void setFormJsonData(String jsonData) {

        if (form == null) {
            Log.e("NAANANANANANAN", "DraftsDetailViewModel: " + form);
            return;
        }
        form.setJsonData(jsonData);

        DraftsDetailFragment.formIdForDeleteAudio = mapTaskId != null ? (form.getFormId() + mapTaskId) : (form.getFormId());
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    /**
     * postValue makes this callable from worker threads; the value is delivered later on the main
     * thread.
     */
    public void setIsLoading(boolean isActive) {
        isLoading.postValue(isActive);
    }

    /**
     * These bucket and prefix names are read by the parent class when it uploads each media type.
     */
    @Override
    protected String getS3AudioBucket() {
        return "mimedor-form-audio";
    }

    @Override
    protected String getS3AudioPrefix() {
        return "FormAudio";
    }

    @Override
    protected String getS3DocBucket() {
        return "mobo-attachement";
    }

    @Override
    protected String getS3DocPrefix() {
        return "FormDoc";
    }

    @Override
    protected String getS3PhotoBucket() {
        return "mobotourform";
    }

    @Override
    protected String getS3PhotoPrefix() {
        return "FormImage";
    }

    @Override
    protected String getS3VideoBucket() {
        return "mimedor-form-video";
    }

    @Override
    protected String getS3VideoPrefix() {
        return "FormVideo";
    }

    /**
     * Checks run in order, and the first failure shows one alert and returns false. Photos fail
     * when the list is null or empty. Audio, video and document fail when the path is null or
     * blank after trimming, so an audio path of "  " fails.
     */
    private boolean canSubmitForm() {
        if (form == null) return false;

        if (FAILED_VALIDATION_MISSING_REQUIRED_FIELDS.equalsIgnoreCase(getFormJsonData().toLowerCase().trim())) {
            alertError(App.getInstance().getString(R.string.blank_mandatory_message));
            return false;

        }
        if (form.requirePhoto() && (getPhotoPaths().getValue() == null || getPhotoPaths().getValue().isEmpty())) {
            alertError(App.getInstance().getString(R.string.image_mandatory_message));
            return false;

        }

        if (form.isRequireAudio() && (getAudioPath().getValue() == null || getAudioPath().getValue().trim().length() <= 0)) {
            alertError(App.getInstance().getString(R.string.audio_mandatory_message));
            return false;
        }

        if (form.isRequireVideo() && (getVideoPath().getValue() == null || getVideoPath().getValue().trim().length() <= 0)) {
            alertError(App.getInstance().getString(R.string.video_mandatory_message));
            return false;
        }

        if (form.isRequireDoc() && (getDocPath().getValue() == null || getDocPath().getValue().trim().length() <= 0)) {
            alertError(App.getInstance().getString(R.string.doc_mandatory_message));
            return false;
        }

        return true;
    }

    /**
     * Validates on the caller's thread before starting the worker. Unlike the draft methods, it
     * sends the current time, the location, mapTaskData, form_submitted_id and draftId.
     */
    public void submitForm(Context context, Button btnSubmitForm, String jsonData, String mapTaskData,
                           String form_submitted_id, String draftId) {

        hideKeyboard(context, btnSubmitForm);
        setFormJsonData(jsonData);

        if (!canSubmitForm()) {
            return;
        }

        showLoading(R.string.progress_sending_form);

        new Thread() {
            @Override
            public void run() {
                resetRecorder();
                String jsonScanData = generateUploadScanJson();

                // When form_submitted_id is null or blank, the form is saved offline through the
                // two-argument overload together with the scan JSON. A non-blank id only shows the
                // try-again message and stores nothing.
                if (!isNetworkFound()) {
                    if (form_submitted_id == null) {
                        onNetworkNotFound(R.string.error_no_network_forms, jsonScanData);
                    } else if (form_submitted_id != null && form_submitted_id.trim().length() == 0) {
                        onNetworkNotFound(R.string.error_no_network_forms, jsonScanData);
                    } else if (form_submitted_id != null && form_submitted_id.trim().length() > 0) {
                        onNetworkNotFound(R.string.error_no_network_try_again);
                    }

                    return;
                }

                try {
                    MediaUploadResult uploadResult = submitMediaAttachments();

                    if (!uploadResult.success) {
                        return;
                    }

                    ArrayList<String> photoFileNames = uploadResult.imageNames;
                    String audioFileName = uploadResult.audioFile;
                    String videoFileName = uploadResult.videoFile;
                    String docFileName = uploadResult.docFile;

                    Vector<String> files = new Vector<String>();
                    String jsonAllForm = generatePartialJsonIfThereArePhotos(form.getJsonData());

                    XmlResponse formSubmission = new WebService().submitForm(
                            App.getInstance(),
                            DeviceIdentifier.getInstance().getDeviceId(),
                            User.getPin(),
                            form.getFormId(),
                            draftId,
                            jsonAllForm,
                            DateUtils.getCurrentApiTime(),
                            files,
                            jsonScanData,
                            LocationUtils.getLatitude(),
                            LocationUtils.getLongitude(),
                            photoFileNames,
                            audioFileName,
                            videoFileName,
                            User.getPrefsSelectedPersonnelID(),
                            mapTaskData,
                            form_submitted_id,
                            docFileName
                    );

                    if (formSubmission.isSuccess()) {
                        onSubmitFormSuccess();
                    } else {
                        onApiError(formSubmission);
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
     * Clears the fragment's audio flag, then blocks the current thread for 1000 ms, swallowing any
     * interruption. It is reached from worker threads and from resetForm.
     */
    private void resetRecorder() {
        try {
            DraftsDetailFragment.isAudioRunning = false;
            Thread.sleep(1000);
        } catch (Exception e) {


        }
    }

    /**
     * Order: wipe the stored data and reset the JSON, hide loading, then post a sticky event so
     * that a subscriber registering later still receives the submitted message.
     */
    private void onSubmitFormSuccess() {
        resetForm();
        hideLoading();
        EventBus.getDefault().postSticky(new OnSubmitFormSuccessEvent(R.string.form_submitted));
    }


    /**
     * Static, so callers outside this view model can use it. It hides the soft keyboard for the
     * window that holds the button.
     */
    public static void hideKeyboard(@NonNull Context context, Button button) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(button.getWindowToken(), 0);
    }

    /**
     * Runs on the worker thread. It shows the message through the parent, stores the whole form
     * offline with its media paths, scan JSON, location and mapTaskId, stores the photos, resets
     * the form, and posts a sticky event with no message.
     */
    protected void onNetworkNotFound(int error_messasge, String jsonData) {
        super.onNetworkNotFound(error_messasge);

        List<String> photo = getPhotoPaths().getValue();
        // Photos are stored here as a Gson JSON array rather than the comma list used per form.
        // For example, ["a.jpg"] becomes ["a.jpg"] in JSON text, and no list becomes "".
        String photoParam = photo == null ? "" : new Gson().toJson(photo);
        String audio1 = getAudioPath().getValue();
        String video1 = getVideoPath().getValue();
        String doc = getDocPath().getValue();
        // The returned row id links the offline photos row to this form row.
        long offlineFormId = db.insertOfflineForm(
                form,
                generatePartialJsonIfThereArePhotos(form.getJsonData()),
                DateUtils.getCurrentApiTime(),
                User.getPin(),
                jsonData,
                LocationUtils.getLatitude(),
                LocationUtils.getLongitude(),
                audio1,
                video1,
                User.getPrefsSelectedPersonnelID(),
                mapTaskId, doc
            );

        db.insertOfflineFormPhotos(offlineFormId, photoParam);
        resetForm();
        EventBus.getDefault().postSticky(new OnSubmitFormSuccessEvent());
    }

    /**
     * Public and blocking: besides resetting the JSON to "{}" and wiping stored rows under the
     * current key, it sleeps one second through resetRecorder on the calling thread.
     */
    public void resetForm() {
        setFormJsonData("{}");
        clearFormDataFromDatabase();
        resetRecorder();
    }

    /**
     * Follows the same steps as updateDraftsFromApi, including the media upload and the offline
     * handling. It differs only in the final argument passed to updateDraft.
     */
    public void deleteDraftsFromApi(Context context, Button btnSubmitForm, String jsonData, String mapTaskData,
                                    String form_submitted_id, String draftId, String draftName) {

        hideKeyboard(context, btnSubmitForm);
        setFormJsonData(jsonData);

        showLoading(R.string.progress_sending_draft);

        new Thread() {
            @Override
            public void run() {

                resetRecorder();
                String jsonScanData = generateUploadScanJson();

                if (!isNetworkFound()) {
                    if (form_submitted_id == null) {
                        onNetworkNotFound(R.string.error_no_network_try_again);
                    } else if (form_submitted_id != null && form_submitted_id.trim().length() == 0) {
                        onNetworkNotFound(R.string.error_no_network_try_again);
                    } else if (form_submitted_id != null && form_submitted_id.trim().length() > 0) {
                        onNetworkNotFound(R.string.error_no_network_try_again);
                    }

                    return;
                }

                try {
                    MediaUploadResult uploadResult = submitMediaAttachments();

                    if (!uploadResult.success) {
                        return;
                    }

                    ArrayList<String> photoFileNames = uploadResult.imageNames;
                    String audioFileName = uploadResult.audioFile;
                    String videoFileName = uploadResult.videoFile;
                    String docFileName = uploadResult.docFile;

                    Vector<String> files = new Vector<String>();
                    String jsonAllForm = generatePartialJsonIfThereArePhotos(form.getJsonData());

                    // The final "1" is the only difference from the call in updateDraftsFromApi,
                    // which passes "0".
                    XmlResponse discardDraft = new WebService().updateDraft(
                            App.getInstance(),
                            DeviceIdentifier.getInstance().getDeviceId(),
                            User.getPin(),
                            form.getFormId(),
                            jsonAllForm,
                            files,
                            jsonScanData,
                            photoFileNames,
                            audioFileName,
                            videoFileName,
                            User.getPrefsSelectedPersonnelID(),
                            docFileName,
                            draftId,
                            draftName,
                            "1"
                    );

                    if (discardDraft.isSuccess()) {
                        onSubmitFormSuccess();
                    } else {
                        onApiError(discardDraft);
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
     * Runs on the calling thread: the main thread from the constructor, and the worker thread from
     * resetForm. Failures are logged and never propagated.
     */
    private void clearFormDataFromDatabase() {
        if (form == null) {
            return;
        }

        try {
            String formId = mapTaskId != null
                    ? form.getFormId() + mapTaskId
                    : form.getFormId();
            // Keeps the fragment's static key in step with the key whose rows are deleted next.
            DraftsDetailFragment.formIdForDeleteAudio = formId;
            db.deleteFormData(formId);
            db.deleteFormAudio(formId);
            db.deleteFormPhotos(formId);
            db.deleteFormVideo(formId);
            db.deleteFormScans(formId);
            db.deleteFormDoc(formId);
        } catch (Exception e) {
            CrashLog.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Changes the JSON only when the form has an image field and at least one photo is selected;
     * otherwise it returns the input unchanged. For example, {"a":1} with image field pic becomes
     * {"a":1,"pic":" with the text after the opening quote left to the caller.
     */
    private String generatePartialJsonIfThereArePhotos(String jsonData) {
        List<String> images = getPhotoPaths().getValue();

        if (form != null && !TextUtils.isEmpty(form.getImageField()) && images != null && !images.isEmpty()) {
            // Drops the closing brace and leaves the JSON open after the image field key
            StringBuilder builder = new StringBuilder(jsonData);
            builder.deleteCharAt(builder.length() - 1);
            builder.append(",")
                    .append("\"")
                    .append(form.getImageField())
                    .append("\":\"");

            jsonData = builder.toString();
        }

        return jsonData;
    }

    /**
     * Converts each current scan with Scan.FormApiScan.from and serializes the list; when there
     * are no scans the result is "[]". HTML escaping is off, so characters such as < and & stay
     * literal instead of becoming Unicode escapes.
     */
    private String generateUploadScanJson() {
        List<Scan.FormApiScan> formApiScans = new ArrayList<>();
        List<Scan> scans = getScans().getValue();
        if (scans != null) {
            for (Scan scan : scans) {
                formApiScans.add(Scan.FormApiScan.from(scan));
            }
        }

        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();

        return gson.toJson(formApiScans);
    }
}
