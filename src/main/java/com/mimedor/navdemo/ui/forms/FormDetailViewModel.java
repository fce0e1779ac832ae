/*
 * Backs a form-filling screen. It builds a Form from a JSON description passed in place of the id
 * or from the local database, keeps the form's JSON answers and its attached audio, photos, scans,
 * video and document mirrored in the database, and sends the finished form or a draft to the web
 * service. The private constructor is reached only through Factory; it resolves the form, then
 * onInitialised attaches LiveData observers that save each non-null media change on a new thread,
 * and starts threads that reload saved media, but only when mapTaskId is null. submitForm
 * validates on the caller's thread, then uploads media and posts the form on a worker thread,
 * saving an offline copy when there is no network. Results are reported through base-class hooks,
 * static flags on FormDetailFragment and sticky EventBus events.
 */
package com.mimedor.navdemo.ui.forms;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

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
 * Media options come from the resolved Form, and every showUpload method answers false when no
 * form could be built.
 */
public class FormDetailViewModel extends MediaSelectionViewModel implements MediaRequirementsProvider {

    /**
     * Form JSON whose trimmed text equals this literal, ignoring case, is treated by canSubmitForm
     * as missing mandatory fields; for example "NULL " fails validation.
     */
    private static final String FAILED_VALIDATION_MISSING_REQUIRED_FIELDS = "null";

    /**
     * Null when fetchFormFromDb finds no row or the JSON description fails to parse; most methods
     * then return early or give a default.
     */
    private final Form form;

    private MoboDatabase db = MoboDatabase.getInstance();

    /**
     * Blank or null means an ordinary form. A non-blank value swaps formhtmldata in as the content
     * and keeps answers out of the database. The constructor overwrites this default with whatever
     * Factory passes, null included.
     */
    private String mapTaskId="";
    private String formhtmldata="";

    /**
     * Written with setValue in onInitialised and with postValue in setIsLoading, so only
     * setIsLoading can be called off the main thread.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private Context cntx;

    /**
     * Kept in fields so onCleared can detach the same instances that onInitialised attached with
     * observeForever, which has no lifecycle owner to remove them.
     */
    private Observer<String> audioPersistingObserver;
    private Observer<List<String>> photoPersistingObserver;
    private Observer<List<Scan>> scanPersistingObserver;
    private Observer<String> videoPersistingObserver;
    private Observer<String> docPersistingObserver;

    /**
     * The formhtmldata and mapTaskId fields are set before fetchFormFromDb runs because that
     * method reads them to choose the form content.
     */
    private FormDetailViewModel(String formId, MediaSelectionViewModel mediaSelector, String formSubmittedId, String formSubmittedData,String mapTaskId,String formhtmldata) {
        super(mediaSelector);
        this.formhtmldata=formhtmldata;
        this.mapTaskId=mapTaskId;
        this.form = fetchFormFromDb(formId,formSubmittedId,formSubmittedData);
        // For a map task, opening without submitted data wipes the saved answers and media rows,
        // and the media selection is cleared in both cases so nothing carries over from an earlier
        // form.
        if(mapTaskId!=null && mapTaskId.trim().length()>0){
            if(formSubmittedData==null){
                // The recorder flag is reset without the blocking wait of resetRecorder, since
                // this runs on the main thread.
                setFormJsonData("{}");
                clearFormDataFromDatabase();
                FormDetailFragment.isAudioRunning = false;
            }
            mediaSelector.clearSelectedMedia();
        }

        audioPersistingObserver = new Observer<String>() {
            @Override
            public void onChanged(String audioPath) {
                if (audioPath != null) {
                    onAudioUpdated(audioPath);
                }
            }
        };
        photoPersistingObserver = new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // Reads the constructor parameter mapTaskId, so photos are saved only for ordinary
                // forms; the observers are registered only in that case anyway.
                if (strings != null&&mapTaskId==null) {
                    onPhotosUpdated(strings);
                }
            }
        };

        scanPersistingObserver = new Observer<List<Scan>>() {
            @Override
            public void onChanged(List<Scan> strings) {
                if (strings != null) {
                    onScansUpdated(strings);
                }
            }
        };
        videoPersistingObserver = new Observer<String>() {
            @Override
            public void onChanged(String videoPath) {
                if (videoPath != null) {
                    onVideoUpdated(videoPath);
                }
            }
        };
        docPersistingObserver = new Observer<String>() {
            @Override
            public void onChanged(String docPath) {
                if (docPath != null) {
                    onDocUpdated(docPath);
                }
            }
        };

        Log.e("11111111",""+this.formhtmldata);
        // Runs last so that the observers above exist before they are registered.
        onInitialised();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removal is harmless when onInitialised skipped registration, because LiveData ignores
        // observers it does not hold.
        getAudioPath().removeObserver(audioPersistingObserver);
        getPhotoPaths().removeObserver(photoPersistingObserver);
        getScans().removeObserver(scanPersistingObserver);
        getVideoPath().removeObserver(videoPersistingObserver);
        getDocPath().removeObserver(docPersistingObserver);
    }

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
     * A formId containing the text form_name is parsed as a JSON form description; any other value
     * is a key into the local forms table. Returns null when parsing fails, or when the table has
     * no row and there is no map task.
     */
    private Form fetchFormFromDb(String formId, String formSubmittedId, String formSubmittedData) {

        Log.e("formhtmldata123","formhtmldata123"+formhtmldata);
        if (formId.contains("form_name")) {
            try {
                JSONObject object = new JSONObject(formId);

                String formId1 = object.getString("formhtmlview_id");
                String formName = object.getString("form_name");
                // Three line breaks are inserted before the closing html tag, so ...</body></html>
                // becomes ...</body><br><br><br></html>. Content without that tag is left as is.
                String formContent = object.getString("html_view").replace("</html>", "<br><br><br>" + "</html>");
                boolean scan = MoboDatabase.TRUE.equals(object.getInt("scan"));
                String image = object.getString("image");
                // The text 0 means there is no image field. Nulling it makes
                // generatePartialJsonIfThereArePhotos leave the answers untouched.
                if(image.equalsIgnoreCase("0")){
                    image=null;
                }
                boolean imageRequired = MoboDatabase.TRUE.equals(object.getInt("image_required"));
                boolean audio = MoboDatabase.TRUE.equals(object.getInt("audio"));
                boolean video = MoboDatabase.TRUE.equals(object.getInt("video"));
                boolean doc = MoboDatabase.TRUE.equals(object.getInt("doc"));



                boolean formAudRequired = MoboDatabase.TRUE.equals(object.getInt("audio_required"));
                boolean formVidRequired = MoboDatabase.TRUE.equals(object.getInt("video_required"));
                boolean formDocRequired = MoboDatabase.TRUE.equals(object.getInt("doc_required"));

                // formSubmittedId must not be null here. Any value other than 0, ignoring case,
                // hides every media attachment option, while the required flags are kept.
                if(!formSubmittedId.equalsIgnoreCase("0")){
                    audio = false;
                    scan = false;
                    video = false;
                    doc = false;
                    image = null;
                }

                // For a map task the HTML passed to Factory replaces the description's html_view.
                if(mapTaskId!=null && mapTaskId.trim().length()>0){
                    formContent = formhtmldata;
                }
                Log.e("&&&&&&&&&&&","22222222222");
                return new Form(formId1, formName, formContent, image, imageRequired, audio, scan, video, formSubmittedData, "", "",formAudRequired,formVidRequired,"",formDocRequired,doc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Columns are read by position, so their order must match the query in fetchForm.
            Cursor cursor = this.db.fetchForm(formId);
            if (cursor.moveToFirst()) {

                String formName = cursor.getString(2);
                String formContent = cursor.getString(3).replace("</html>", "<br><br><br>" + "</html>");
                String formCategoryName = cursor.getString(5);
                boolean form_scan = MoboDatabase.TRUE.equals(cursor.getInt(6));
                String formImage = cursor.getString(7);

                boolean form_image_required = MoboDatabase.TRUE.equals(cursor.getInt(8));
                boolean formAudioShow = MoboDatabase.TRUE.equals(cursor.getInt(9));
                boolean formVideoShow = MoboDatabase.TRUE.equals(cursor.getInt(10));
                String notes = cursor.getString(11);
                boolean formAudioRequired = MoboDatabase.TRUE.equals(cursor.getInt(12));
                boolean formVideoRequired = MoboDatabase.TRUE.equals(cursor.getInt(13));
                // Side effect: column 14 is stored as the user's image selection option each time
                // a form loads from the table.
                User.setPrefsImageSelectionOption(""+cursor.getInt(14));
                boolean formDocRequired = MoboDatabase.TRUE.equals(cursor.getInt(15));
                boolean formDocShow = MoboDatabase.TRUE.equals(cursor.getInt(16));

                String jsonData = null;
                // Saved answers for this id become the form's JSON; when there is no row, jsonData
                // stays null.
                Cursor cursor1 = this.db.fetchFormJsonData(formId);
                if (cursor1.moveToFirst()) {
                    jsonData = cursor1.getString(0);
                }
                if(mapTaskId!=null && mapTaskId.trim().length()>0){
                    formContent = formhtmldata;
                }

                Log.e("&&&&&&&&&&&","11111111111"+formId);
                Log.e("&&&&&&&&&&&","11111111111"+formName);
                Log.e("&&&&&&&&&&&","11111111111"+formImage);
                Log.e("&&&&&&&&&&&","11111111111"+form_image_required);
                Log.e("&&&&&&&&&&&","11111111111"+formAudioShow);
                Log.e("&&&&&&&&&&&","11111111111"+form_scan);
                Log.e("&&&&&&&&&&&","11111111111"+formVideoShow);
                Log.e("&&&&&&&&&&&","11111111111"+jsonData);
                Log.e("&&&&&&&&&&&","11111111111"+formCategoryName);
                Log.e("&&&&&&&&&&&","11111111111"+notes);
                Log.e("&&&&&&&&&&&","11111111111");
                Log.e("&&&&&&&&&&&","11111111111");
                Log.e("&&&&&&&&&&&","11111111111");
                Log.e("&&&&&&&&&&&","11111111111");
                Log.e("&&&&&&&&&&&","11111111111");

                return new Form(formId, formName, formContent, formImage, form_image_required,formAudioShow,form_scan,formVideoShow, jsonData, formCategoryName, notes,formAudioRequired,formVideoRequired,"",formDocRequired,formDocShow);
            } else if(mapTaskId!=null && mapTaskId.trim().length()>0){
                return new Form(formId, "", formhtmldata, "photos", false, true, true,true, formSubmittedData, "", "", false, false,"",false,true);
            }
        }
        return null;
    }

    /**
     * An empty path deletes the saved audio row and any other path inserts one. The write runs on
     * a new thread so the database call stays off the caller's thread.
     */
    private void onAudioUpdated(String audioPath) {
        if (form == null) return;
        final String formId = form.getFormId();
        new Thread() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(audioPath)) {
                    db.deleteFormAudio(formId);
                } else {
                    db.insertFormAudio(formId, audioPath);
                }
            }
        }.start();
    }

    /**
     * Restores the path from column 2 of the cursor's last row; empty values are ignored.
     */
    private void initAudioForForm() {
        if (form == null) return;
        final String formId = form.getFormId();
        new Thread() {
            @Override
            public void run() {
                Cursor respondAudio = db.fetchFormAudio(formId);
                if (respondAudio.moveToLast()) {
                    String audioPath = respondAudio.getString(2);
                    if (!TextUtils.isEmpty(audioPath)) {
                        setAudioPath(audioPath);
                    }
                }
            }
        }.start();
    }

    private void onPhotosUpdated(final List<String> photoPaths) {
        if (form == null || photoPaths == null) return;
        final String formId = form.getFormId();
        new Thread() {
            @Override
            public void run() {

                // Paths are joined with commas, so [a.jpg, b.jpg] becomes a.jpg,b.jpg and an empty
                // list stores an empty string. initPhotosForForm splits on commas, so a path that
                // contains a comma would not come back intact.
                StringBuilder sbPhoto = new StringBuilder();
                for (String photoPath: photoPaths) {
                    if (sbPhoto.length() > 0) {
                        sbPhoto.append(",");
                    }
                    sbPhoto.append(photoPath);
                }
                db.insertFormPhotos(formId, sbPhoto.toString());
            }
        }.start();
    }

    private void initPhotosForForm() {
        if (form == null) return;
        final String formId = form.getFormId();
        new Thread() {
            @Override
            public void run() {
                Cursor respondPhotos = db.fetchFormPhotos(formId);
                if (respondPhotos.moveToLast()) {
                    String photos = respondPhotos.getString(2);
                    if (!TextUtils.isEmpty(photos)) {
                        String[] photosArray = photos.split(",");
                        setPhotoPaths(Arrays.asList(photosArray));
                    }
                }
            }
        }.start();

    }

    /**
     * Replaces the saved scan set. The old rows are deleted first so that saving the full list
     * again does not duplicate earlier scans.
     */
    private void onScansUpdated(final List<Scan> scans) {
        if (form == null || scans == null) return;
        final String formId = form.getFormId();
        new Thread() {
            @Override
            public void run() {
                db.deleteFormScans(formId);

                for (Scan scan: scans) {
                    db.insertFormScan(formId, scan.getScanTime(), scan.getLocationName(), scan.getLatitude(), scan.getLongitude());
                }
            }
        }.start();
    }

    private void initScansForForm() {
        if (form == null) return;
        final String formId = form.getFormId();
        new Thread() {
            @Override
            public void run() {
                List<Scan> scans = new ArrayList<>();
                Cursor respondCursor = db.fetchFormScans(formId);
                if (respondCursor != null) {
                    try {
                        // The cursor starts before its first row, so moveToNext visits every row.
                        // A null or empty cursor still leads to setScans with an empty list.
                        if (respondCursor.getCount() > 0)
                            while (respondCursor.moveToNext()) {
                                int participantSRID = respondCursor.getInt(0);
                                int scanCode = respondCursor.getInt(1);
                                String scanTime = respondCursor.getString(2);
                                String locationName = respondCursor.getString(3);
                                double latitude = respondCursor.getDouble(4);
                                double longitude = respondCursor.getDouble(5);
                                scans.add(new Scan(participantSRID, scanCode, scanTime, locationName, latitude, longitude));
                            }
                        respondCursor.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Also reached after an exception, carrying the rows read before the failure.
                setScans(scans);
            }
        }.start();

    }

    private void onVideoUpdated(String videoPath) {
        if (form == null) return;
        final String formId = form.getFormId();
        new Thread() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(videoPath)) {
                    db.deleteFormVideo(formId);
                } else {
                    db.insertFormVideo(formId, videoPath);
                }
            }
        }.start();
    }

    /**
     * Same rule as audio: an empty value deletes the document row and any other value inserts one.
     */
    private void onDocUpdated(String value) {
        if (form == null) return;
        final String formId = form.getFormId();
        new Thread() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(value)) {
                    db.deleteFormDoc(formId);
                } else {
                    db.insertFormDoc(formId, value);
                }
            }
        }.start();
    }

    /**
     * Same pattern as initAudioForForm, applied to the video rows.
     */
    private void initVideoForForm() {
        if (form == null) return;
        final String formId = form.getFormId();
        new Thread() {
            @Override
            public void run() {
                Cursor respondAudio = db.fetchFormVideo(formId);
                if (respondAudio.moveToLast()) {
                    String videoPath = respondAudio.getString(2);
                    if (!TextUtils.isEmpty(videoPath)) {
                        setVideoPath(videoPath);
                    }
                }
            }
        }.start();
    }

    /**
     * Same pattern again for the document rows, using column 2 as the saved value.
     */
    private void initDocForForm() {
        if (form == null) return;
        final String formId = form.getFormId();
        new Thread() {
            @Override
            public void run() {
                Cursor respondAudio = db.fetchFormDoc(formId);
                if (respondAudio.moveToLast()) {
                    String value = respondAudio.getString(2);
                    if (!TextUtils.isEmpty(value)) {
                        setDocPath(value);
                    }
                }
            }
        }.start();
    }

    /**
     * setValue requires the main thread, so Factory must create this model there. The observers
     * and reload threads are set up only when mapTaskId is null; an empty-string mapTaskId skips
     * them too.
     */
    private void onInitialised() {
        isLoading.setValue(false);
        if(mapTaskId==null) {
            getAudioPath().observeForever(audioPersistingObserver);
            getPhotoPaths().observeForever(photoPersistingObserver);
            getScans().observeForever(scanPersistingObserver);
            getVideoPath().observeForever(videoPersistingObserver);
            getDocPath().observeForever(docPersistingObserver);

            // Each reload runs on its own thread, so the order in which they finish is not fixed.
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
        return form == null ? "" : form.getFormContent();
    }

    /**
     * Gives an empty string when there is no form, but can still give null when the form has no
     * saved answers.
     */
    String getFormJsonData() {
        return form == null ? "" : form.getJsonData();
    }

    /**
     * Updates the in-memory answers and, for ordinary forms, upserts them in the database on the
     * calling thread. The key is the plain form id whatever mapTaskId holds, and that id is also
     * published in FormDetailFragment.formIdForDeleteAudio.
     */
    void setFormJsonData(String formJsonData) {
        if (form == null) return;
        form.setJsonData(formJsonData);
        String formId = "";
        if (mapTaskId != null) {
             formId = form.getFormId();
        } else {
             formId = form.getFormId();
        }
        FormDetailFragment.formIdForDeleteAudio = formId;

        // Answers for a map task are kept in memory only.
        if(mapTaskId!=null && mapTaskId.trim().length()>0){

        }else {
            // If a row already exists it is updated; otherwise a new row is inserted.
            Cursor cursor = db.fetchFormJsonData(formId);
            if (cursor.getCount() > 0) {
                db.updateFormData(formId, formJsonData);
            } else {
                db.insertFormData(formId, formJsonData);
            }
            cursor.close();
        }
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading.postValue(isLoading);
    }

    /**
     * Checks run in a fixed order (answers, photos, audio, video, document) and stop at the first
     * failure, so the user sees one message at a time. An audio path of only spaces counts as
     * missing.
     */
    private boolean canSubmitForm() {
        if (form == null) return false;
        if (FAILED_VALIDATION_MISSING_REQUIRED_FIELDS.equalsIgnoreCase(getFormJsonData().toLowerCase().trim())) {
            alertError(App.getInstance().getString(R.string.blank_mandatory_message));
            return false;
        }
        if (form.requirePhoto()) {
            List<String> photos = getPhotoPaths().getValue();
            if (photos == null || photos.isEmpty()) {
                alertError(App.getInstance().getString(R.string.image_mandatory_message));
                return false;
            }
        }
        if (form.isRequireAudio()) {
            String audio = getAudioPath().getValue();
            if (audio == null || audio.trim().length() <= 0) {
                alertError(App.getInstance().getString(R.string.audio_mandatory_message));
                return false;
            }
        }

        if (form.isRequireVideo()) {
            String video = getVideoPath().getValue();
            if (video == null || video.trim().length() <= 0) {
                alertError(App.getInstance().getString(R.string.video_mandatory_message));
                return false;
            }
        }

        if (form.isRequireDoc()) {
            String doc = getDocPath().getValue();
            if (doc == null || doc.trim().length() <= 0) {
                alertError(App.getInstance().getString(R.string.doc_mandatory_message));
                return false;
            }
        }

        return true;
    }


    /**
     * Unlike submitForm, this runs no mandatory-field validation and saves no offline copy when
     * the network is missing; the draft is sent with draftId and draftName. The answers are saved
     * before the thread starts so that form.getJsonData returns them.
     */
    public void updateDraftsFromApi(Context cntx, Button button, String formData,final String formData2, String form_submitted_id,final String draftId,final String draftName) {

        hideKeyboard(cntx, button);

        setFormJsonData(formData);
        showLoading(R.string.progress_sending_draft);

        new Thread() {
            @Override
            public void run() {
                resetRecorder();
                String scanJson = generateUploadScanJson();

                // Every branch shows the same retry message, whatever form_submitted_id holds.
                if (!isNetworkFound()) {
                    if (form_submitted_id == null) {
                        onNetworkNotFound(R.string.error_no_network_try_again);
                    }else if(form_submitted_id!=null && form_submitted_id.trim().length()==0){
                        onNetworkNotFound(R.string.error_no_network_try_again);
                    }else if(form_submitted_id!=null && form_submitted_id.trim().length()>0){
                        onNetworkNotFound(R.string.error_no_network_try_again);
                    }
                    return;
                }

                try {
                    // Media is uploaded first and the returned file names go into the request. If
                    // the upload fails, the thread stops without calling the web service.
                    MediaUploadResult result = submitMediaAttachments();
                    if (!result.success) {
                        return;
                    }
                    ArrayList<String> pictureFileNames = result.imageNames;
                    String audioFileName = result.audioFile;
                    String videoFileName = result.videoFile;
                    String docFileName = result.docFile;


                    // Sent empty; the uploaded picture names are passed separately as
                    // pictureFileNames.
                    Vector<String> vecPictureFileNamesArr = new Vector<>();

                    String originalFormData = form.getJsonData();
                    String formData = generatePartialJsonIfThereArePhotos(originalFormData);

                    XmlResponse response =new WebService().updateDraft(App.getInstance(),
                            DeviceIdentifier.getInstance().getDeviceId(),
                            User.getPin(),
                            form.getFormId(),
                            formData,
                            vecPictureFileNamesArr,
                            scanJson,
                            pictureFileNames,
                            audioFileName,
                            videoFileName,
                            User.getPrefsSelectedPersonnelID(),
                            docFileName,
                            draftId,
                            draftName,"0");

                    if (response.isSuccess()) {
                        onSubmitDraftSuccess();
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
     * Validation and saving the answers happen on the caller's thread, while the upload runs on a
     * worker thread. FormDetailFragment.isFormSubmitting is cleared on every exit path, including
     * a failed validation.
     */
    public void submitForm(Context cntx, Button button, String formData, final String formData2, String form_submitted_id) {

        this.cntx = cntx;

        // The loading indicator appears before validation, so the failure branch below has to hide
        // it again.
        showLoading(R.string.progress_sending_form);

        hideKeyboard(cntx, button);

        setFormJsonData(formData);

        if (!canSubmitForm()) {
            FormDetailFragment.isFormSubmitting = false;
            hideLoading();
            return;
        }

        new Thread() {
            @Override
            public void run() {

                resetRecorder();
                String scanJson = generateUploadScanJson();

                // A new form, with null or blank form_submitted_id, is saved offline together with
                // its scans. A form that already has a submitted id only gets a retry message and
                // is not stored.
                if (!isNetworkFound()) {
                    if(form_submitted_id == null) {
                        FormDetailFragment.isFormSubmitting = false;
                        onNetworkNotFound(R.string.error_no_network_forms, scanJson);
                    }else if(form_submitted_id!=null && form_submitted_id.trim().length()==0){
                        FormDetailFragment.isFormSubmitting = false;
                        onNetworkNotFound(R.string.error_no_network_forms, scanJson);
                    }else if(form_submitted_id!=null && form_submitted_id.trim().length()>0){
                        FormDetailFragment.isFormSubmitting = false;
                        onNetworkNotFound(R.string.error_no_network_try_again);
                    }
                    FormDetailFragment.isFormSubmitting = false;
                    return;
                }

                try {
                    MediaUploadResult result = submitMediaAttachments();
                    if (!result.success) {
                        FormDetailFragment.isFormSubmitting = false;
                        return;
                    }
                    ArrayList<String> pictureFileNames = result.imageNames;
                    String audioFileName = result.audioFile;
                    String videoFileName = result.videoFile;
                    String docFileName = result.docFile;

                    Vector<String> vecPictureFileNamesArr = new Vector<>();

                    String originalFormData = form.getJsonData();
                    String formData = generatePartialJsonIfThereArePhotos(originalFormData);

                    // The answers go with the current API time, the device location and the
                    // selected personnel id; formData2 and form_submitted_id are passed through
                    // unchanged.
                    XmlResponse response = new WebService().submitForm(App.getInstance(),
                            DeviceIdentifier.getInstance().getDeviceId(),
                            User.getPin(),
                            form.getFormId(),
                            "",
                            formData,
                            DateUtils.getCurrentApiTime(),
                            vecPictureFileNamesArr,
                            scanJson,
                            LocationUtils.getLatitude(),
                            LocationUtils.getLongitude(),
                            pictureFileNames,
                            audioFileName,
                            videoFileName,
                            User.getPrefsSelectedPersonnelID(),
                            formData2,form_submitted_id,docFileName);

                    if (response.isSuccess()) {
                        FormDetailFragment.isFormSubmitting = false;
                        onSubmitFormSuccess();
                    } else {
                        FormDetailFragment.isFormSubmitting = false;
                        onApiError(response);
                    }
                } catch (IOException e) {
                    FormDetailFragment.isFormSubmitting = false;
                    Log.e(e.getMessage(),"*****************");
                    onApiError(e);
                } catch (Exception e) {
                    FormDetailFragment.isFormSubmitting = false;
                    CrashLog.logException(e);
                    onApiError(e);
                }
            }
        }.start();
    }

    /**
     * Clears the shared recording flag and then blocks the current thread for one second.
     * Interruption and any other exception are ignored, and a main-thread caller would freeze the
     * UI for that second.
     */
    private void resetRecorder() {
        try {
            FormDetailFragment.isAudioRunning = false;
            Thread.sleep(1000);
        } catch (Exception e) {

        }
    }

    /**
     * Local answers and media rows are wiped before the event is posted. Posting it sticky lets a
     * subscriber that registers later still receive the success message.
     */
    private void onSubmitFormSuccess() {
        resetForm();
        FormDetailFragment.isFormSubmitting = false;
        hideLoading();
        EventBus.getDefault().postSticky(new OnSubmitFormSuccessEvent(R.string.form_submitted));
    }

    private void onSubmitDraftSuccess() {
        resetForm();
        hideLoading();
        EventBus.getDefault().postSticky(new OnSubmitFormSuccessEvent(R.string.draft_submitted));
    }

    /**
     * The button must be attached to a window, because its window token selects the input to
     * close.
     */
    public static void hideKeyboard(Context cntx, Button button) {
        InputMethodManager imm = (InputMethodManager) cntx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(button.getWindowToken(), 0);
    }

    /**
     * Offline fallback for new forms: the answers, media paths, scans and location are saved as an
     * offline form row, and the photo paths are saved as a JSON array, so [a.jpg] becomes
     * ["a.jpg"]. The form is then reset and an event with no message is posted. form is not null
     * here because canSubmitForm already passed.
     */
    protected void onNetworkNotFound(int messageId, String scanJson) {
        super.onNetworkNotFound(messageId);
        List<String> photoPaths = getPhotoPaths().getValue();
        String photosJson = (photoPaths == null) ? "" : new Gson().toJson(photoPaths);
        String audio = getAudioPath().getValue();
        String video = getVideoPath().getValue();
        String doc = getDocPath().getValue();
        long id = db.insertOfflineForm(form,
                generatePartialJsonIfThereArePhotos(form.getJsonData()),
                DateUtils.getCurrentApiTime(),
                User.getPin(),
                scanJson,
                LocationUtils.getLatitude(),
                LocationUtils.getLongitude(),
                audio,video,User.getPrefsSelectedPersonnelID(),
                mapTaskId,doc);

        // Photos are stored under the id returned by insertOfflineForm, so the form row has to be
        // inserted first.
        db.insertOfflineFormPhotos(id, photosJson);
        resetForm();
        EventBus.getDefault().postSticky(new OnSubmitFormSuccessEvent());
    }

    /**
     * Saves empty answers {} first, then deletes every row for the form, then stops the recorder,
     * which includes its one-second wait.
     */
    public void resetForm() {
        setFormJsonData("{}"); // reset form data
        clearFormDataFromDatabase();
        resetRecorder();
    }

    private void clearFormDataFromDatabase() {
        if (form == null) return;
        try {
            String formId = "";
            // The key differs from setFormJsonData's. With mapTaskId 7 and form 12, rows under 127
            // are deleted; with a null or empty mapTaskId the key is 12.
            if (mapTaskId != null) {
                formId = form.getFormId()+mapTaskId;
            } else {
                formId = form.getFormId();
            }
            FormDetailFragment.formIdForDeleteAudio = formId;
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
     * formData must not be empty because its last character is removed. With image field img and
     * photos present, {"a":"1"} becomes {"a":"1","img":" and the string is left open. Without
     * photos or an image field the text is returned unchanged.
     */
    private String generatePartialJsonIfThereArePhotos(String originalFormData) {
        String formData = originalFormData;
        List<String> photos = getPhotoPaths().getValue();
        if (form != null && !TextUtils.isEmpty(form.getImageField()) && photos != null && !photos.isEmpty()) {
            // drop the closing brace and open an entry for the image field
            StringBuilder sbFormData = new StringBuilder(formData);
            sbFormData.deleteCharAt(sbFormData.length() - 1);
            sbFormData.append(",").append("\"").append(form.getImageField()).append("\":\"");
            formData = sbFormData.toString();
        }
        return formData;
    }

    /**
     * Each stored Scan is converted to its API form, and null or no scans give []. HTML escaping
     * is off, so characters such as < and & appear as themselves rather than as unicode escapes.
     */
    private String generateUploadScanJson() {
        List<Scan.FormApiScan> scans = new ArrayList<>();
        List<Scan> myScans = getScans().getValue();

        if (myScans != null) {
            for (Scan scan: myScans) {
                scans.add(Scan.FormApiScan.from(scan));
            }
        }
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        String scanJson = gson.toJson(scans);
        return scanJson;
    }

    /**
     * These overrides give the storage bucket and key prefix for each media kind to the base
     * class's upload hooks.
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
     * create ignores modelClass and always returns a FormDetailViewModel, so this factory must
     * only be used to request that class.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final String formId;
        private final MediaSelectionViewModel mediaSelector;
        private final String formSubmittedId;
        private final String mapTaskId,formhtmldata;
        private final String formSubmittedData;

        /**
         * The third argument is stored as formSubmittedId and the fourth as formSubmittedData, and
         * create passes them on in that order.
         */
        public Factory(String formId, MediaSelectionViewModel mediaSelector, String formData, String formSubmittedId, String mapTaskId, String formhtmldata) {
            this.formId = formId;
            this.mediaSelector = mediaSelector;
            this.formSubmittedId = formData;
            this.formSubmittedData = formSubmittedId;
            this.mapTaskId = mapTaskId;
            this.formhtmldata = formhtmldata;
            Log.e("222222222",""+this.formhtmldata);
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {

            return (T) new FormDetailViewModel(formId, mediaSelector, formSubmittedId, formSubmittedData,mapTaskId,formhtmldata);
        }
    }
}
