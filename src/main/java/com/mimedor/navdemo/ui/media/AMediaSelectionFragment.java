/*
 * Lets the user attach audio, photos, scans, videos and documents, and stores each result as a
 * path in the activity-scoped MediaSelectionViewModel. Each chooser or capture activity starts
 * with its own request code, and onActivityResult switches on that code to turn the returned data
 * into a path. Photos are decoded, rotated and saved again as small JPEGs. Videos are checked for
 * size and length, downloaded first when they have no local path, and then compressed. Documents
 * are copied into the app's external files area on a background task. Temporary capture paths live
 * in fields that are saved and restored with instance state, so a result that arrives after the
 * fragment is recreated can still find its file.
 */
package com.mimedor.navdemo.ui.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.ABaseActivity;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.AlertMenuDialogItem;
import com.mimedor.navdemo.ui.camera_selfie.CameraSelfieActivity;
import com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment;
import com.mimedor.navdemo.ui.timetracking.TimeTrackingViewModel;
import com.mimedor.navdemo.utils.FileUtils;
import com.mimedor.navdemo.utils.ImageUtils;
import com.mimedor.navdemo.utils.UriUtils;
import com.mimedor.navdemo.utils.VideoDownloader;
import com.mimedor.navdemo.utils.VideoUtils;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;
import mobi.belvolix.lib.utils.debug.Dbug;

/**
 * The five menu clicks never launch anything directly; each hands the fragment to
 * AMediaSelectionFragmentPermissionsDispatcher, and onRequestPermissionsResult passes the grant
 * results back to that same dispatcher.
 */
public abstract class AMediaSelectionFragment extends ABaseFragment implements MediaUploadMenuListener {

    /**
     * MIME filters paired with the MediaStore image and video collections in the ACTION_PICK
     * gallery intents.
     */
    private static final String MEDIA_TYPE_IMAGE = "image/*";
    private static final String MEDIA_TYPE_VIDEO = "video/*";

    /**
     * Each launcher passes one of these to startActivityForResult, and onActivityResult switches
     * on it, so the values must stay distinct; any other code goes to the superclass. The photo
     * camera and gallery codes are protected so subclasses can use them too.
     */
    private static final int REQUEST_CODE_AUDIO_RECORDER = 1;
    protected static final int REQUEST_CODE_PHOTO_CAMERA = 2;
    protected static final int REQUEST_CODE_PHOTO_GALLERY = 3;
    private static final int REQUEST_CODE_SCANNER = 4;
    private static final int REQUEST_CODE_VIDEO_CAMERA = 5;
    private static final int REQUEST_CODE_VIDEO_GALLERY = 6;
    private static final int REQUEST_CODE_PICK_FILE = 7;
    /**
     * Bundle keys; only the photo and video keys are written in onSaveInstanceState and read back
     * in onCreate.
     */
    private static final String STATE_AUDIO_PATH = "STATE_AUDIO_PATH";
    private static final String STATE_SCAN_VALUE = "STATE_SCAN_VALUE";
    private static final String STATE_PHOTO_PATH = "STATE_PHOTO_PATH";
    private static final String STATE_VIDEO_PATH = "STATE_VIDEO_PATH";
    /**
     * Subfolder of getExternalFilesDir(null) that writeFileContent copies picked documents into.
     */
    public static final String FILE_BROWSER_CACHE_DIR = "CertCache";

    /**
     * Photo capture temporary file object, if being used
     */
    private String tmpPhotoPath;
    /**
     * Video capture temporary file object, if being used
     */
    private String tmpVideoPath;

    /**
     * JPEG quality on Bitmap.compress's 0 to 100 scale, used when handleLocalPhotoResult saves a
     * photo again; 20 favours small files over detail.
     */
    public static final int PHOTO_QUALITY = 20;
    /**
     * Static, so one value is shared by every instance. When true, photo requests skip the menus
     * and open CameraSelfieActivity, and the camera result is handled even if its result code is
     * not RESULT_OK.
     */
    public static boolean isSelfCameraNeed = false;


    /**
     * Passed as EXTRA_MIME_TYPES by launchDocPicker, which limits the picker to Word, PowerPoint,
     * Excel, plain text and PDF files.
     */
    private String[] mimeTypes = {
            "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
            "text/plain", "application/pdf"
    };

    /**
     * The view model for holding media selections
     */
    protected MediaSelectionViewModel mediaSelector;


    /**
     * Restores any capture in progress before the view model is fetched, so a camera result
     * delivered to a recreated fragment still has its temporary path.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bundle is null on first creation; the restored strings can also be null when no
        // capture was pending.
        if (savedInstanceState != null) {
            this.tmpPhotoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
            this.tmpVideoPath = savedInstanceState.getString(STATE_VIDEO_PATH);
        }

        // Scoped to the host activity, not the fragment, so every fragment in the same activity
        // reads and writes the same selections.
        this.mediaSelector = ViewModelProviders.of(getActivity()).get(MediaSelectionViewModel.class);
    }





    /**
     * Called once for each finished activity started by this fragment. Every branch except the
     * file picker reads data without a null check, so those launchers are relied on to return an
     * intent along with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // The recorder gives back the path under the same extra name that launchAudioRecorder
            // used to send the current audio path.
            case REQUEST_CODE_AUDIO_RECORDER:
                if (Activity.RESULT_OK == resultCode) {
                    String audioPath = data.getStringExtra("EXTRA_OUTPUT_FILE_PATH");
                    mediaSelector.setAudioPath(audioPath);
                }
                break;

            case REQUEST_CODE_PHOTO_CAMERA:
                // With the selfie flag set, this block runs whatever the result code is, so a
                // cancelled selfie capture still goes through the file checks below.
                if (Activity.RESULT_OK == resultCode || isSelfCameraNeed) {

                    Uri photoUri;
                    File photoFile;

                    try {

                        // tmpPhotoPath is set only by the two camera launchers, so null here means
                        // no capture was started from this fragment.
                        if (this.tmpPhotoPath == null) {
                            toast(R.string.error_intent_result_no_image_uri);
                            CrashLog.log("No image URI returned from the camera.");
                            return;
                        }
                        // The raw capture is wrapped as a file URI so handleLocalPhotoResult can
                        // decode it through the content resolver, and the File is kept so the
                        // capture can be deleted afterwards.
                        photoFile = new File(this.tmpPhotoPath);
                        photoUri = Uri.fromFile(photoFile);

                        if (photoUri == null) {
                            toast(R.string.error_intent_result_no_image_uri);
                            CrashLog.log("No image URI returned from the camera.");
                            return;
                        }


                    } catch (Exception e) {
                        toast(R.string.error_intent_result_no_image_uri);
                        CrashLog.log("No image URI returned from the camera.");
                        return;
                    }

                    String photoPath;
                    int rotation;
                    // Selfie captures are always turned a fixed 270 degrees, and each new selfie
                    // replaces the last stored photo instead of being added beside it.
                    if (isSelfCameraNeed) {
                        try {
                            rotation = ImageUtils.getImageRotationFromFile(tmpPhotoPath);
                            photoPath = handleLocalPhotoResult(photoUri, 270);

                            if (photoPath != null) {
                                // Only when a new photo was saved: the last photo path is removed,
                                // the selection is cleared, photoPaths is set to null, and the old
                                // file is deleted from disk. After that the new path is added, so
                                // with [a, b] stored, b's file is deleted before the new path goes
                                // in.
                                if (mediaSelector.getNumPhotos() > 0) {
                                    int lastIndex = mediaSelector.getNumPhotos() - 1;
                                    String prePhotoPath = mediaSelector.getPhotoPath(lastIndex);
                                    if (prePhotoPath != null && prePhotoPath.trim().length() > 0) {
                                        mediaSelector.removePhotoPath(lastIndex);
                                        mediaSelector.clearSelectedMedia();
                                        mediaSelector.photoPaths.setValue(null);
                                        File imageFile = new File(prePhotoPath);
                                        if (imageFile.exists()) {
                                            imageFile.delete();
                                        }
                                    }
                                }
                                this.mediaSelector.addPhotoPath(photoPath);
                                // Sets the static flag in TimeTrackingViewModel to record that a
                                // selfie was taken.
                                TimeTrackingViewModel.isPhotoSelected = true;
                            }
                        } catch (Exception ex) {
                            Log.e("Error In", "Capture Picture");
                        }
                        try {
                            // Any exception thrown by the refresh is ignored, so a failed refresh
                            // does not undo the photo that was just stored.
                            NewTimeTrackingFragment.refreshTimeTrackerScreen();
                        } catch (Exception ex) {
                        }

                    } else {

                        // A normal camera capture is turned by the rotation read from the captured
                        // file, so a portrait shot saved sideways comes out upright.
                        rotation = ImageUtils.getImageRotationFromFile(tmpPhotoPath);
                        photoPath = handleLocalPhotoResult(photoUri, rotation);

                        if (photoPath != null) {
                            this.mediaSelector.addPhotoPath(photoPath);
                        }
                    }

                    // The path is cleared so a later result cannot reuse it. The raw capture is
                    // deleted whether or not re-encoding worked, because handleLocalPhotoResult
                    // always writes to a new file.
                    this.tmpPhotoPath = null;
                    photoFile.delete();
                }
                break;

            case REQUEST_CODE_PHOTO_GALLERY:
                if (Activity.RESULT_OK == resultCode) {

                    // The gallery may return several selected photos as clip data
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Multi-select pickers return every chosen item in clip data; a single
                        // pick may return only getData, which is handled further down.
                        ClipData clipData = data.getClipData();

                        if (clipData != null) {

                            // The limit counts the photos already stored plus the new picks. For
                            // example, 7 stored plus 4 picked makes 11, which is over 10, so
                            // nothing is attached and the error shows; 6 plus 4 makes 10, which is
                            // allowed.
                            int numSelected = this.mediaSelector.getNumPhotos();
                            numSelected += clipData.getItemCount();

                            // Only allow up to 10 photos
                            // If user picks more than that, alert them and prevent attachment of media
                            if (numSelected > 10) {
                                onErrorTooManyPhotosSelected();
                                return;

                            } else {
                                ArrayList<Uri> photoUris = new ArrayList<>();

                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    photoUris.add(item.getUri());
                                }

                                ArrayList<String> photoPaths = new ArrayList<>();
                                // Empty clip data skips this block and falls through to the
                                // single-URI handling below.
                                if (!photoUris.isEmpty()) {

                                    for (Uri photoUri : photoUris) {
                                        int rotation = ImageUtils.getImageRotation(photoUri);
                                        String photoPath = handleLocalPhotoResult(photoUri, rotation);

                                        // A photo that cannot be decoded or written gives null and
                                        // is dropped; the rest are still added together in one
                                        // call.
                                        if (photoPath != null) {
                                            photoPaths.add(photoPath);
                                        }
                                    }

                                    this.mediaSelector.addPhotoPaths(photoPaths);
                                    // Returning here stops the same selection from being handled a
                                    // second time through getData.
                                    return;
                                }
                            }
                        }
                    }

                    // If the clip data fails to return or we are on an older SDK version, fall back to the data
                    Uri photoUri = data.getData();

                    // Reached on older SDKs, or when the picker returned no clip data; a missing
                    // URI is reported and nothing is stored.
                    if (photoUri == null) {
                        toast(R.string.error_intent_result_no_image_uri);
                        CrashLog.log("No image URI returned from the photo gallery picker.");
                        return;
                    }

                    // Gallery images can carry a rotation too, so it is read from the URI before
                    // the image is saved again.
                    int rotation = ImageUtils.getImageRotation(photoUri);

                    String photoPath = handleLocalPhotoResult(photoUri, rotation);

                    if (photoPath != null) {
                        this.mediaSelector.addPhotoPath(photoPath);
                    }
                }
                break;

            case REQUEST_CODE_SCANNER:
                if (Activity.RESULT_OK == resultCode) {
                    // Whatever value the scanner returns under EXTRA_SCAN_VALUE is passed to
                    // addScan unchecked.
                    String scan = data.getStringExtra("EXTRA_SCAN_VALUE");
                    mediaSelector.addScan(scan);
                }
                break;

            case REQUEST_CODE_VIDEO_CAMERA:
                if (Activity.RESULT_OK == resultCode) {
                    // The field is read and cleared before any checks, so even a rejected
                    // recording cannot be handled again. Camera videos use the one-argument
                    // overload, which deletes a rejected file.
                    String filePath = this.tmpVideoPath;
                    this.tmpVideoPath = null;
                    handleLocalVideoResult(filePath);
                }
                break;

            case REQUEST_CODE_VIDEO_GALLERY:
                if (Activity.RESULT_OK == resultCode) {

                    Context context = App.getInstance().getApplicationContext();
                    Uri videoUri = data.getData();
                    Dbug.log(videoUri);

                    // UriUtils.getPath gives a file path when the URI can be resolved on the
                    // device. A gallery file is checked with deleteRejected false, so a rejected
                    // video is never deleted from the user's gallery.
                    String filePath = UriUtils.getPath(context, videoUri);
                    Dbug.log(filePath);

                    if (filePath != null) {
                        handleLocalVideoResult(filePath, false);
                        return;
                    }

                    // A null path means the video has no local file, so it is downloaded first and
                    // then checked like a local one.
                    handleRemoteVideoResult(videoUri);
                }
                break;

            case REQUEST_CODE_PICK_FILE:
                // This is the only branch that checks data for null before reading it.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    Uri fileUri = data.getData();
                    Context context = App.getInstance().getApplicationContext();
                    // The copy runs on a background thread; only onPostExecute, back on the main
                    // thread, stores the resulting path in the view model.
                    new CopyFileToAppDirTask().execute(fileUri);
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Inner class to copy file to the app directory and get the file path
     */
    private class CopyFileToAppDirTask extends AsyncTask<Uri, Void, String> {

        /**
         * The dialog is built from the application context. onPreExecute only sets its message,
         * and onPostExecute dismisses it.
         */
        private ProgressDialog mProgressDialog;

        private CopyFileToAppDirTask() {
            Context context = App.getInstance().getApplicationContext();
            mProgressDialog = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Please Wait..");
        }

        @Override
        protected String doInBackground(Uri... params) {
            // Only the first URI is used. An IOException gives null, the same result
            // writeFileContent returns when it cannot open the stream or create the folder, and
            // onPostExecute shows an error for either.
            try {
                Uri fileUri = params[0];
                return writeFileContent(fileUri);
            } catch (IOException ex) {
                Log.d("ASDFAFASF", "Failed to copy file {}" + ex.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            mProgressDialog.dismiss();
            // A non-null path replaces the stored document path; null shows an alert and leaves
            // the earlier document in place.
            if (path != null) {
                Log.d("ADFASFASDFA", "Cached file path {}" + path);
                mediaSelector.setDocPath(path);
            } else {
                Log.d("ADFASDFASF", "Writing failed {}");
                alertError(getString(R.string.error_file_internal_storage));
            }
        }

    }

    /**
     * Handle photo results. This might be from the camera, photo picker, or from a
     * Google Photos result.
     *
     * @param photoUri the image URI
     * @param rotation the rotation in degrees to apply to the image
     * @return the publicly visible photo path
     */
    private String handleLocalPhotoResult(Uri photoUri, int rotation) {
        // Decodes the whole image, applies the rotation, and writes it as a JPEG at PHOTO_QUALITY
        // to a new file from FileUtils.createPhotoFile, returning that file's absolute path. It
        // returns null after a null bitmap (with a toast), an IOException or an OutOfMemoryError,
        // and the last two are logged.
        Context context = App.getInstance().getApplicationContext();
        Bitmap photoBitmap;
        Matrix matrix = new Matrix();
        // With rotation 0 the matrix stays the identity, so createBitmap makes a copy of the same
        // size.
        if (rotation != 0) matrix.postRotate(rotation);
        OutputStream bos = null;

        try {
            photoBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), photoUri);

            if (photoBitmap == null) {
                toast("Unable to pick image due to device problem.");
                return null;
            }

            // Filtering smooths the rotated pixels; a 90 or 270 degree turn swaps width and
            // height, so a 4000x3000 image becomes 3000x4000.
            photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);

            File photoFile = FileUtils.createPhotoFile(context);
            bos = new BufferedOutputStream(new FileOutputStream(photoFile));
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, PHOTO_QUALITY, bos);
            bos.flush();

            String fileUrl = photoFile.getAbsolutePath();
            return fileUrl;

        } catch (IOException e) {
            CrashLog.logException(e);

        } catch (OutOfMemoryError e) {
            CrashLog.logException(e);

        } finally {
            // Runs on every path, including the successful return, so the output stream is closed
            // even after an error during compression.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        return null;
    }

    /**
     * Deletes rejected files; used for camera recordings and downloaded videos, which are both
     * this app's own copies.
     */
    private void handleLocalVideoResult(String path) {
        handleLocalVideoResult(path, true);
    }

    /**
     * Same checks, but a rejected file is deleted only when deleteRejected is true, so a video
     * from the user's gallery is left in place.
     */
    private void handleLocalVideoResult(String path, boolean deleteRejected) {
        Context context = App.getInstance().getApplicationContext();
        File videoFile = new File(path);
        // The MediaStore URI is looked up from the absolute path and passed to the duration check
        // together with the file.
        Uri videoUri = UriUtils.getVideoId(context, videoFile.getAbsolutePath());

        // File.length() returns 0 both for an empty file and for a file that does not exist, so
        // both cases stop here.
        if (videoFile.length() == 0) {
            Dbug.log("file has no size.");
            alertError(getString(R.string.video_corrupt_msg));
            if (deleteRejected) FileUtils.deleteMediaFile(context, videoFile);
            return;
        }

        // Validate the video length is within the acceptable length
        long seconds = VideoUtils.getVideoDuration(context, videoUri, videoFile);
        // The limit is 60 seconds, the same as EXTRA_DURATION_LIMIT in launchCameraForVideo: a
        // 61-second video is rejected, while a 60-second one goes on to compression.
        final int ONE_MINUTES = 60;

        if (seconds > ONE_MINUTES) {
            alertError(getString(R.string.video_too_long));
            if (deleteRejected) FileUtils.deleteMediaFile(context, videoFile);
            return;

        } else {
            // Only accepted videos get this far; the compressed copy's path is what gets stored,
            // not this input path.
            compressVideo(path);

        }
    }

    /**
     * Downloads a non-local video, then runs it through the same checks as a local one. The
     * loading indicator is hidden once the download finishes; compression shows its own.
     */
    private void handleRemoteVideoResult(Uri videoUri) {
        Context context = App.getInstance().getApplicationContext();

        // The video might be remote (in the cloud, e.g. Dropbox, Google Drive, etc).
        // We need to download it and then meta retriever it.
        showLoading("Downloading video...");
        new VideoDownloader(context, videoUri, new VideoDownloader.AsyncResponse() {
            @Override
            public void processFinish(String movieFilePath) {

                // The download finishes before the URI is checked, so the loading indicator is
                // hidden on every path before an alert appears.
                Dbug.log(movieFilePath + " ************************");

                // This is a Google Photos URI. Those do not have a cloud link and are therefore invalid.
                if (UriUtils.isGooglePhotosUri(videoUri)) {
                    Dbug.log("UriUtils.isGooglePhotosUri() returned true - video cannot be attached");
                    hideLoading();
                    alertError(getString(R.string.video_corrupt_msg));
                    return;
                }

                hideLoading();
                // A null path means the download did not produce a file.
                if (movieFilePath == null) {
                    alertError(getString(R.string.video_corrupt_msg));
                    return;
                }

                Uri movieUri = UriUtils.getVideoId(context, movieFilePath);

                Dbug.log("After downloading the file path is...", movieFilePath);
                Dbug.log("After downloading the file uri is...", movieUri);

                // Goes through the one-argument overload, so a downloaded video that is empty or
                // too long is deleted.
                handleLocalVideoResult(movieFilePath);
            }
        }).execute();
    }

    /**
     * Saves the same two keys that onCreate reads; null values are saved as they are.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO_PATH, this.tmpPhotoPath);
        outState.putString(STATE_VIDEO_PATH, this.tmpVideoPath);

    }

    // region MediaUploadMenuListener

    @Override
    public void onClickMediaUploadAudio(View view) {
        // Each media click hands the fragment to the permissions dispatcher instead of launching
        // directly.
        AMediaSelectionFragmentPermissionsDispatcher.onMediaRequestAudioWithPermissionCheck(this);
    }

    @Override
    public void onClickMediaUploadDoc(View view) {
        AMediaSelectionFragmentPermissionsDispatcher.onMediaRequestDocWithPermissionCheck(this);
    }

    @Override
    public void onClickMediaUploadPhoto(View view) {
        AMediaSelectionFragmentPermissionsDispatcher.onMediaRequestPhotoWithPermissionCheck(this);
    }

    @Override
    public void onClickMediaUploadScan(View view) {
        AMediaSelectionFragmentPermissionsDispatcher.onMediaRequestScanWithPermissionCheck(this);
    }

    @Override
    public void onClickMediaUploadVideo(View view) {
        AMediaSelectionFragmentPermissionsDispatcher.onMediaRequestVideoWithPermissionCheck(this);
    }

    // endregion

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are passed back to the dispatcher so a request that was waiting for
        // permission can go on.
        AMediaSelectionFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Splits at API 30 (R). Both branches launch the recorder now, and subclasses can override
     * either one.
     */
    protected void onMediaRequestAudio() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            oldAndroid();
        } else {
            latestAndroid();
        }
    }

    protected void latestAndroid() {
        launchAudioRecorder();
    }

    protected void oldAndroid() {
        launchAudioRecorder();
    }

    // Doc
    // region
    protected void onMediaRequestDoc() {
        // Splits at API 30 (R); both branches do the same thing and can be overridden separately.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            onRequestDocOld();
        } else {
            onRequestDocLatest();
        }
    }

    protected void onRequestDocOld() {
        // getValue can be null before the LiveData is first set; Boolean.TRUE.equals counts null
        // as no document.
        Boolean hasDoc = mediaSelector.getHasDoc().getValue();
        if (Boolean.TRUE.equals(hasDoc)) {
            showDocSourcePopup();
        } else {
            launchDocPicker();
        }
    }

    protected void onRequestDocLatest() {
        Boolean hasDoc = mediaSelector.getHasDoc().getValue();
        if (Boolean.TRUE.equals(hasDoc)) {
            showDocSourcePopup();
        } else {
            launchDocPicker();
        }
    }

    protected void showDocSourcePopup() {

        // A stored option equal to "1", ignoring case, skips the menu and goes straight to the
        // picker.
        String isSelectFromModaliti = User.getPrefsImageSelectionOption();
        if (isSelectFromModaliti != null && isSelectFromModaliti.equalsIgnoreCase("1")) {
            launchDocPicker();
        } else {
            // Menu of three choices: pick a new document, open the current one, or ask to remove
            // it.
            alertMenuDialog(getString(R.string.upload_document), new AlertMenuDialogItem[]{
                    new AlertMenuDialogItem(getString(R.string.add_new_document)) {
                        @Override
                        public void run() {
                            launchDocPicker();
                        }
                    }, new AlertMenuDialogItem(getString(R.string.view_document)) {
                @Override
                public void run() {

                    viewDoc();
                }
            }, new AlertMenuDialogItem(getString(R.string.media_remove)) {
                @Override
                public void run() {
                    showDeleteSourcePopup();
                }
            }
            }, null);
        }


    }

    protected void showDeleteSourcePopup() {
        // Uses a plain AlertDialog on the fragment's context; choosing yes clears the document
        // path and shows a confirmation, and choosing no does nothing.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.alert_video_remove_title)
                .setMessage(R.string.alert_file_remove_message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // continue with delete
                        mediaSelector.clearDocPath();
                        com.mimedor.navdemo.App application = App.getInstance();
                        Boast.showText(application.getApplicationContext(), R.string.file_remove_confirmation);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    protected void viewDoc() {

        // Assumes a document path is set. The file is offered through the app's FileProvider and
        // labelled with the type the provider reports for its name.
        File file = new File(mediaSelector.getDocPath().getValue());
        // If the document file is not there, nothing happens and no error is shown.
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);


            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces any flags already set; NEW_TASK is added after that because the
            // intent is started from a context instead of with startActivityForResult.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);



            // The authority must match the FileProvider declared for this package.
            // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
            // provider's configured paths.
            Uri contentUri = FileProvider.getUriForFile(this.getContext(), this.getContext().getApplicationContext().getPackageName() + ".provider", file);
            intent.setDataAndType(contentUri, this.getContext().getContentResolver().getType(contentUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {

                // If no app can open the type, ActivityNotFoundException is only logged and the
                // user sees nothing.
                getContext().startActivity(intent);
                Log.e("success in vide doc", "viewDoc: success");

            } catch (ActivityNotFoundException e) {

                Log.e("Error in vide doc", "viewDoc: " + e);
                // No compatible file manager/pdf viewer found
            }


        }
    }
    // endregion

    // Photo
    // region

    protected void onMediaRequestPhoto() {
        // Splits at API 30 (R); both branches do the same thing and can be overridden separately.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            onMediaRequestPhotoOld();
        } else {
            onMediaRequestPhotoNew();
        }
    }

    protected void onMediaRequestPhotoOld() {
        // When a photo is already stored, the user is sent to the photo picker screen; when none
        // is, the source menu opens. The selfie flag overrides both and goes straight to the
        // camera.
        Boolean hasPhoto = mediaSelector.getHasPhoto().getValue();
        if (Boolean.TRUE.equals(hasPhoto)) {
            if (isSelfCameraNeed) {
                launchCameraForPhoto();
            } else {
                safeNavigate(getView(), R.id.action_global_mediaUploadPhotoPickerFragment);

            }
        } else {
            if (isSelfCameraNeed) {
                launchCameraForPhoto();
            } else {
                showPhotoSourcePopup();
            }
        }
    }

    protected void onMediaRequestPhotoNew() {
        Boolean hasPhoto = mediaSelector.getHasPhoto().getValue();
        if (Boolean.TRUE.equals(hasPhoto)) {
            if (isSelfCameraNeed) {
                launchCameraForPhoto();
            } else {
                safeNavigate(getView(), R.id.action_global_mediaUploadPhotoPickerFragment);

            }
        } else {
            if (isSelfCameraNeed) {
                launchCameraForPhoto();
            } else {
                showPhotoSourcePopup();
            }
        }
    }

    protected void showPhotoSourcePopup() {

        // A stored option equal to "1" opens the camera with no menu.
        String isSelectFromModaliti = User.getPrefsImageSelectionOption();
        if (isSelectFromModaliti != null && isSelectFromModaliti.equalsIgnoreCase("1")) {
            launchCameraForPhoto();
        } else {
            // User.getUserType() must be a numeric string, because parseInt throws
            // NumberFormatException otherwise; type 1 is offered only the camera, and every other
            // type gets camera and gallery.
            if (Integer.parseInt(User.getUserType()) == 1) {
                alertMenuDialog(getString(R.string.media_choose_image_source), new AlertMenuDialogItem[]{
                        new AlertMenuDialogItem(getString(R.string.media_from_camera)) {
                            @Override
                            public void run() {
                                launchCameraForPhoto();
                            }
                        }
                }, null);
            } else {
                alertMenuDialog(getString(R.string.media_choose_image_source), new AlertMenuDialogItem[]{
                        new AlertMenuDialogItem(getString(R.string.media_from_camera)) {
                            @Override
                            public void run() {
                                launchCameraForPhoto();
                            }
                        },
                        new AlertMenuDialogItem(getString(R.string.media_from_gallery)) {
                            @Override
                            public void run() {
                                launchGalleryForPhoto();
                            }
                        }
                }, null);
            }

        }

    }
    // endregion

    // Scan
    // region

    protected void onMediaRequestScan() {
        // The first scan opens the scanner directly; once there is one, a menu offers a new scan
        // or the list.
        Boolean hasScan = mediaSelector.getHasScan().getValue();
        if (Boolean.TRUE.equals(hasScan)) {
            showScanOptionsPopup();
        } else {
            launchScanner();
        }
    }

    protected void showScanOptionsPopup() {

        // Either starts a new scan or goes to the scan list screen.
        alertMenuDialog(getString(R.string.media_scan_options), new AlertMenuDialogItem[]{
                new AlertMenuDialogItem(getString(R.string.media_scan_options_new)) {
                    @Override
                    public void run() {
                        launchScanner();
                    }
                },
                new AlertMenuDialogItem(getString(R.string.media_scan_options_old)) {
                    @Override
                    public void run() {
                        launchScanList();
                    }
                }
        }, null);

    }

    // endregion

    // Video
    // region

    protected void onMediaRequestVideo() {
        // Splits at API 30 (R); both branches build the same menu and can be overridden
        // separately.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            onMediaRequestVideoOld();
        } else {
            onMediaRequestVideoNew();
        }
    }

    protected void onMediaRequestVideoOld() {

        String setTitle = getString(R.string.media_choose_video_source);
        AlertMenuDialogItem cameraAlert = new AlertMenuDialogItem(getString(R.string.media_record)) {
            @Override
            public void run() {
                launchCameraForVideo();
            }
        };
        AlertMenuDialogItem galleryAlert = new AlertMenuDialogItem(getString(R.string.media_from_gallery)) {
            @Override
            public void run() {
                launchGalleryForVideo();
            }
        };
        // TextUtils.isEmpty is true for null as well as "". With no video the menu has two items
        // (record, gallery); with one it has four (record, gallery, play, remove).
        String videoPath = mediaSelector.getVideoPath().getValue();
        AlertMenuDialogItem[] alertMenuItems = TextUtils.isEmpty(videoPath) ?
                // Allow recording a video or picking one from the gallery
                new AlertMenuDialogItem[]{
                        cameraAlert,
                        galleryAlert
                }
                // It seems we already have a video: allow them to play, record a new one, or chose a different one
                : new AlertMenuDialogItem[]{
                cameraAlert,
                galleryAlert,
                new AlertMenuDialogItem(getString(R.string.media_play)) {
                    @Override
                    public void run() {
                        launchPlaybackForVideo();
                    }
                },
                createDeleteVideoMenuItem()
        };
        alertMenuDialog(setTitle, alertMenuItems, null);
    }

    protected void onMediaRequestVideoNew() {

        String setTitle = getString(R.string.media_choose_video_source);
        AlertMenuDialogItem cameraAlert = new AlertMenuDialogItem(getString(R.string.media_record)) {
            @Override
            public void run() {
                launchCameraForVideo();
            }
        };
        AlertMenuDialogItem galleryAlert = new AlertMenuDialogItem(getString(R.string.media_from_gallery)) {
            @Override
            public void run() {
                launchGalleryForVideo();
            }
        };
        // Same two-item or four-item choice as onMediaRequestVideoOld.
        String videoPath = mediaSelector.getVideoPath().getValue();
        AlertMenuDialogItem[] alertMenuItems = TextUtils.isEmpty(videoPath) ?
                // Allow recording a video or picking one from the gallery
                new AlertMenuDialogItem[]{
                        cameraAlert,
                        galleryAlert
                }
                // It seems we already have a video: allow them to play, record a new one, or chose a different one
                : new AlertMenuDialogItem[]{
                cameraAlert,
                galleryAlert,
                new AlertMenuDialogItem(getString(R.string.media_play)) {
                    @Override
                    public void run() {
                        launchPlaybackForVideo();
                    }
                },
                createDeleteVideoMenuItem()
        };
        alertMenuDialog(setTitle, alertMenuItems, null);
    }

    /**
     * Asks for confirmation first; only yes clears the stored video path and shows a confirmation
     * message.
     */
    private AlertMenuDialogItem createDeleteVideoMenuItem() {
        return new AlertMenuDialogItem(getString(R.string.media_remove)) {
            @Override
            public void run() {
                alert(
                        R.string.alert_video_remove_title,
                        R.string.alert_video_remove_message,
                        android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mediaSelector.clearVideoPath();
                                com.mimedor.navdemo.App application = App.getInstance();
                                Boast.showText(application.getApplicationContext(), R.string.video_remove_confirmation);
                            }
                        },
                        android.R.string.no,
                        null
                );
            }
        };
    }

    /**
     * Same as showDeleteSourcePopup, but uses the shared alert helper.
     */
    private AlertMenuDialogItem createDeleteFileMenuItem() {
        return new AlertMenuDialogItem(getString(R.string.media_remove)) {
            @Override
            public void run() {
                alert(
                        R.string.alert_video_remove_title,
                        R.string.alert_file_remove_message,
                        android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mediaSelector.clearDocPath();
                                com.mimedor.navdemo.App application = App.getInstance();
                                Boast.showText(application.getApplicationContext(), R.string.file_remove_confirmation);
                            }
                        },
                        android.R.string.no,
                        null
                );
            }
        };
    }

    // endregion

    protected void launchDocPicker() {
        // The generic type is narrowed by the mimeTypes list in EXTRA_MIME_TYPES; the result comes
        // back as REQUEST_CODE_PICK_FILE and goes to the copy task.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("file/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_PICK_FILE);
    }

    protected void launchAudioRecorder() {
        Context context = App.getInstance().getApplicationContext();
        // REORDER_TO_FRONT brings an existing recorder activity to the front instead of starting a
        // new one. The current audio path is passed along and may be null.
        Intent intent = new Intent(context, AudioRecorderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("EXTRA_OUTPUT_FILE_PATH", mediaSelector.getAudioPath().getValue());
        startActivityForResult(intent, REQUEST_CODE_AUDIO_RECORDER);
    }

    /**
     * If no app handles ACTION_IMAGE_CAPTURE, nothing happens and no message is shown; this check
     * also applies to the selfie branch, which uses the app's own activity. tmpPhotoPath is set
     * before launch so onActivityResult can find the file.
     */
    protected void launchCameraForPhoto() {

        Context context = App.getInstance().getApplicationContext();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                File photoFile = FileUtils.createPhotoFile(context);
                this.tmpPhotoPath = photoFile.getAbsolutePath();

                if (isSelfCameraNeed) {
                    Intent cameraIntent = new Intent(getActivity(), CameraSelfieActivity.class);
                    cameraIntent.putExtra("path", this.tmpPhotoPath);
                    startActivityForResult(cameraIntent, REQUEST_CODE_PHOTO_CAMERA);
                } else {
                    launchCameraForIntent(context, intent, REQUEST_CODE_PHOTO_CAMERA, photoFile);
                }

            } catch (IOException ex) {
                Dbug.log(ex.toString());
            }

        }
    }

    /**
     * Same as the non-selfie branch of launchCameraForPhoto, plus three extras that ask for the
     * front camera.
     */
    protected void launchCameraForPhotoForSelfiMode() {


        Context context = App.getInstance().getApplicationContext();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        intent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);


        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                File photoFile = FileUtils.createPhotoFile(context);
                this.tmpPhotoPath = photoFile.getAbsolutePath();
                launchCameraForIntent(context, intent, REQUEST_CODE_PHOTO_CAMERA, photoFile);

            } catch (IOException ex) {
                Dbug.log(ex.toString());
            }

        }
    }

    /**
     * On API 18 and above several photos can be chosen, and they come back as clip data, which is
     * checked against the 10-photo limit. Any exception from starting the picker, such as no
     * gallery app, shows a toast.
     */
    protected void launchGalleryForPhoto() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MEDIA_TYPE_IMAGE);

            // Allow picking several photos at once where supported
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }

            startActivityForResult(intent, REQUEST_CODE_PHOTO_GALLERY);

        } catch (Exception e) {
            // No gallery app installed
            toast(R.string.error_intent_failed_image_picker);
            CrashLog.log("Cannot open gallery photo picker");
            CrashLog.logException(e);
        }

    }

    /**
     * EXTRA_VIDEO_QUALITY 1 asks for high quality, and the 60-second limit matches the length
     * check in handleLocalVideoResult. An IOException while creating the file is only logged, and
     * no recording starts.
     */
    protected void launchCameraForVideo() {

        Context context = App.getInstance().getApplicationContext();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                File videoFile = FileUtils.createVideoFile(context);
                this.tmpVideoPath = videoFile.getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);

                launchCameraForIntent(context, intent, REQUEST_CODE_VIDEO_CAMERA, videoFile);

            } catch (IOException ex) {
                Dbug.log(ex.toString());
            }
        }
    }

    protected void launchGalleryForVideo() {
        try {

            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MEDIA_TYPE_VIDEO);
            startActivityForResult(intent, REQUEST_CODE_VIDEO_GALLERY);

        } catch (Exception e) {
            // No gallery app installed
            toast(R.string.error_intent_failed_video_picker);
            CrashLog.log("Device does not have a video gallery installed - cannot pick video");
            CrashLog.logException(e);
        }
    }

    /**
     * Only offered when a video path is stored; a null path would make new File throw. The read
     * grant lets the player open the content URI on API 24 and above.
     */
    protected void launchPlaybackForVideo() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String videoPath = this.mediaSelector.getVideoPath().getValue();
        intent.setDataAndType(
                FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(videoPath)),
                "video/*"
        );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(intent);
    }

    protected void launchScanner() {
        // Any failure to start the scanner is only logged.
        try {
            Context context = App.getInstance().getApplicationContext();
            Intent intent = new Intent(context, MediaScanActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCANNER);

        } catch (Exception e) {
            CrashLog.log(e.getMessage());
        }
    }

    protected void launchScanList() {
        safeNavigate(getView(), R.id.action_global_scanListFragment);
    }

    // region Private

    private void launchCameraForIntent(Context context, Intent intent, int requestCode, File file) {
        Uri photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file) : Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, requestCode);
    }

    private void alertMenuDialog(String title, AlertMenuDialogItem[] menuItems, Runnable cancelCallback) {
        // If the host is not an ABaseActivity, the menu is not shown and the click has no effect.
        if (getActivity() instanceof ABaseActivity) {
            ((ABaseActivity) getActivity()).alertMenuDialog(title, menuItems, cancelCallback);
        }
    }

    private void compressVideo(String inputSourcePath) {

        // The loading indicator shown here is hidden by both the failure and the success handler.
        // A missing output file is only logged, and its path is still stored.
        showLoading("Compressing video...");
        Context context = App.getInstance().getApplicationContext();
        VideoUtils.compress(context, inputSourcePath, FileUtils.getTempVideoDirectory(context), new VideoDownloader.AsyncResponse() {
            @Override
            public void processFinish(String movieFilePath) {

                if (movieFilePath == null) {
                    onVideoCompressionFailed();
                    return;
                }

                File myFile = new File(movieFilePath);
                if (myFile.exists()) {

                    Dbug.log("Yes file exists................." + movieFilePath);

                } else {

                    Dbug.log("No file doesn't exists................." + movieFilePath);
                }

                onVideoCompressionSuccess(movieFilePath);
            }
        });
    }

    private void onVideoCompressionFailed() {
        hideLoading();
        toast("Video Compression failed");
    }

    private void onVideoCompressionSuccess(String outputSourcePath) {
        hideLoading();
        toast("Video Compressed");
        mediaSelector.setVideoPath(outputSourcePath);
    }

    /**
     * Does nothing when the view is null, for example after the view is destroyed. The
     * IllegalArgumentException that navigate throws for an action unknown from the current
     * destination is logged, not thrown.
     */
    private void safeNavigate(View view, int actionId) {
        if (view == null) return;
        try {
            Navigation.findNavController(view).navigate(actionId);
        } catch (IllegalArgumentException e) {
            CrashLog.logException(e);
        }
    }

    private void onErrorTooManyPhotosSelected() {
        // The error alert opens the gallery again once it is dismissed, so the user can choose
        // fewer photos.
        alertError(null, getString(R.string.photo_picker_too_many_photos), new Runnable() {
            @Override
            public void run() {

                // Let them pick photos again
                launchGalleryForPhoto();
            }
        });
    }


    // writes the content of file to the app-specific external storage area
    private String writeFileContent(Uri uri) throws IOException {
        // Returns null when the stream cannot be opened or the folder cannot be created. A file
        // with the same name is overwritten. A missing display name becomes the file name "null"
        // through String.valueOf.
        Context context = App.getInstance().getApplicationContext();
        String destinationFilename = null;
        InputStream ios = context.getContentResolver().openInputStream(uri);
        if (ios != null) {
            File appDir = new File(context.getExternalFilesDir(null), FILE_BROWSER_CACHE_DIR);
            boolean isDirAvailable = appDir.exists();
            if (!isDirAvailable) {
                isDirAvailable = appDir.mkdirs();
            }

            if (isDirAvailable) {
                // Keep only the last path segment so the name cannot escape the cache directory
                String fileName = new File(String.valueOf(getFileDisplayName(uri))).getName();
                destinationFilename = appDir.getAbsolutePath() + "/" + fileName;
                FileOutputStream ous = new FileOutputStream(destinationFilename);
                byte[] buffer = new byte[1024]; // or other buffer size
                int read = 0;

                // Copies in 1 KB blocks until read returns -1 at the end of the stream.
                while ((read = ios.read(buffer)) > 0) {
                    ous.write(buffer, 0, read);
                }

                ous.flush();
                ous.close();
                ios.close();
            } else {
                ios.close(); // close InputStream
            }

        }
        return destinationFilename;
    }

    // Returns the actual name of the file
    private String getFileDisplayName(Uri fileUri) {
        // Queries every column and reads DISPLAY_NAME from the first row. It returns null when the
        // cursor is null or empty, and try-with-resources closes the cursor either way.
        Context context = App.getInstance().getApplicationContext();
        String displayName = null;

        try (Cursor cursor =
                     context.getContentResolver().query(fileUri, null, null, null, null, null)) {
            // moveToFirst() returns false if the cursor has 0 rows.  Very handy for "if there's anything to look at, do something"
            // conditionals...
            if (cursor != null && cursor.moveToFirst()) {

                // DISPLAY_NAME = The file's display name
                int column_index =
                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                displayName = cursor.getString(column_index);
                Log.i("DDD", "Display Name {}" + displayName);
            }
        }
        return displayName;
    }

    // endregion
}
