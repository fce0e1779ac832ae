package com.mimedor.navdemo.ui.media;

import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.Scan;
import com.mimedor.navdemo.ui.ABaseViewModel;
import com.mimedor.navdemo.utils.DateUtils;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.util.ArrayList;
import java.util.List;

import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * Holds the media picked for one submission: photo paths, one video, one audio recording, one
 * document and a list of scans, each as LiveData. The activity-scoped instance is the one the
 * media screens fill; a subclass built from it shares the same LiveData objects and names the S3
 * bucket and file name prefix for each kind of attachment it uploads.
 *
 * Null is the cleared state of every value, so observers that persist media ignore it.
 */
public class MediaSelectionViewModel extends ABaseViewModel implements MediaContainerCallbacks {

    /**
     * Names of the uploaded files. An empty list or string means there was no file of that kind.
     */
    public static class MediaUploadResult {
        /**
         * Stays true when no upload fails, including when nothing was selected.
         */
        public boolean success = true;
        public ArrayList<String> imageNames = new ArrayList<>();
        public String audioFile = "";
        public String videoFile = "";
        public String docFile = "";
    }

    protected final MutableLiveData<List<String>> photoPaths;
    protected final MutableLiveData<String> videoPath;
    protected final MutableLiveData<String> audioPath;
    protected final MutableLiveData<String> docPath;
    protected final MutableLiveData<List<Scan>> scans;
    protected final MutableLiveData<Boolean> hasPhoto;
    protected final MutableLiveData<Boolean> hasVideo;
    protected final MutableLiveData<Boolean> hasAudio;
    protected final MutableLiveData<Boolean> hasDoc;
    protected final MutableLiveData<Boolean> hasScan;

    public MediaSelectionViewModel() {
        photoPaths = new MutableLiveData<>();
        videoPath = new MutableLiveData<>();
        audioPath = new MutableLiveData<>();
        docPath = new MutableLiveData<>();
        scans = new MutableLiveData<>();
        hasPhoto = new MutableLiveData<>(false);
        hasVideo = new MutableLiveData<>(false);
        hasAudio = new MutableLiveData<>(false);
        hasDoc = new MutableLiveData<>(false);
        hasScan = new MutableLiveData<>(false);
    }

    /**
     * Shares the selections of the given (activity-scoped) selector.
     */
    protected MediaSelectionViewModel(MediaSelectionViewModel mediaSelector) {
        // These are the same LiveData objects, not copies, so a change made through either view
        // model reaches the observers of both.
        photoPaths = mediaSelector.photoPaths;
        videoPath = mediaSelector.videoPath;
        audioPath = mediaSelector.audioPath;
        docPath = mediaSelector.docPath;
        scans = mediaSelector.scans;
        hasPhoto = mediaSelector.hasPhoto;
        hasVideo = mediaSelector.hasVideo;
        hasAudio = mediaSelector.hasAudio;
        hasDoc = mediaSelector.hasDoc;
        hasScan = mediaSelector.hasScan;
    }

    // region Photos

    @Override
    public MutableLiveData<List<String>> getPhotoPaths() {
        return photoPaths;
    }

    public MutableLiveData<Boolean> getHasPhoto() {
        return hasPhoto;
    }

    public int getNumPhotos() {
        List<String> paths = photoPaths.getValue();
        return paths == null ? 0 : paths.size();
    }

    /**
     * @return the path at the position, or null for an empty slot
     */
    public String getPhotoPath(int position) {
        List<String> paths = photoPaths.getValue();
        if (paths == null || position < 0 || position >= paths.size()) {
            return null;
        }
        return paths.get(position);
    }

    public void setPhotoPaths(List<String> paths) {
        // Stores a copy, so later edits to the caller's list do not change the held value. Null
        // clears the photos.
        updatePhotoPaths(paths == null ? null : new ArrayList<>(paths));
    }

    @Override
    public void addPhotoPath(final String photoPath) {
        // Each change publishes a new list instead of editing the held one. An observer keeping
        // the previous value sees it unchanged, and a value posted from another thread is never
        // edited afterwards.
        List<String> paths = copyPhotoPaths();
        paths.add(photoPath);
        updatePhotoPaths(paths);
    }

    public void addPhotoPaths(List<String> newPaths) {
        List<String> paths = copyPhotoPaths();
        paths.addAll(newPaths);
        updatePhotoPaths(paths);
    }

    @Override
    public void setPhotoPath(int position, String photoPath) {
        List<String> paths = copyPhotoPaths();
        // A position out of range is ignored and nothing is published.
        if (position >= 0 && position < paths.size()) {
            paths.set(position, photoPath);
            updatePhotoPaths(paths);
        }
    }

    @Override
    public void removePhotoPath(int position) {
        List<String> paths = copyPhotoPaths();
        if (position >= 0 && position < paths.size()) {
            paths.remove(position);
            updatePhotoPaths(paths);
        }
    }

    private List<String> copyPhotoPaths() {
        List<String> paths = photoPaths.getValue();
        return paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
    }

    private void updatePhotoPaths(List<String> paths) {
        update(photoPaths, paths);
        // hasPhoto is derived on every change: true only for a non-empty list, false for null or
        // empty.
        update(hasPhoto, paths != null && !paths.isEmpty());
    }

    // endregion

    // region Video, audio and document

    @Override
    public MutableLiveData<String> getVideoPath() {
        return videoPath;
    }

    public MutableLiveData<Boolean> getHasVideo() {
        return hasVideo;
    }

    @Override
    public void setVideoPath(final String path) {
        update(videoPath, path);
        // Null and "" both make hasVideo false. The path keeps them apart: null is the cleared
        // state, "" asks to delete the stored video.
        update(hasVideo, !TextUtils.isEmpty(path));
    }

    /**
     * Sets an empty path, which the persisting observers take as "delete the stored video".
     */
    @Override
    public void clearVideoPath() {
        setVideoPath("");
    }

    @Override
    public MutableLiveData<String> getAudioPath() {
        return audioPath;
    }

    public MutableLiveData<Boolean> getHasAudio() {
        return hasAudio;
    }

    @Override
    public void setAudioPath(String absolutePath) {
        update(audioPath, absolutePath);
        update(hasAudio, !TextUtils.isEmpty(absolutePath));
    }

    public void clearAudio() {
        setAudioPath("");
    }

    public MutableLiveData<String> getDocPath() {
        return docPath;
    }

    public MutableLiveData<Boolean> getHasDoc() {
        return hasDoc;
    }

    public void setDocPath(String path) {
        update(docPath, path);
        update(hasDoc, !TextUtils.isEmpty(path));
    }

    public void clearDocPath() {
        setDocPath("");
    }

    // endregion

    // region Scans

    @Override
    public MutableLiveData<List<Scan>> getScans() {
        return scans;
    }

    public MutableLiveData<Boolean> getHasScan() {
        return hasScan;
    }

    public void setScans(List<Scan> scanList) {
        updateScans(scanList == null ? null : new ArrayList<>(scanList));
    }

    /**
     * Records a scanned value as a scan made now at the current location.
     */
    @Override
    public void addScan(String value) {
        List<Scan> scanList = copyScans();
        // Time and location are taken when the scan is added, not when it is uploaded.
        scanList.add(new Scan(DateUtils.getCurrentScanTime(), value,
                LocationUtils.getLatitude(), LocationUtils.getLongitude()));
        updateScans(scanList);
    }

    @Override
    public void removeScan(int n) {
        List<Scan> scanList = copyScans();
        if (n >= 0 && n < scanList.size()) {
            scanList.remove(n);
            updateScans(scanList);
        }
    }

    public void removeScan(Scan scan) {
        List<Scan> scanList = copyScans();
        // Removes the first scan equal by Scan.equals; if none matches, nothing is published.
        if (scanList.remove(scan)) {
            updateScans(scanList);
        }
    }

    private List<Scan> copyScans() {
        List<Scan> scanList = scans.getValue();
        return scanList == null ? new ArrayList<Scan>() : new ArrayList<>(scanList);
    }

    private void updateScans(List<Scan> scanList) {
        update(scans, scanList);
        update(hasScan, scanList != null && !scanList.isEmpty());
    }

    // endregion

    /**
     * Forgets every selection; the files themselves stay.
     */
    public void clearSelectedMedia() {
        // Nulls rather than "", so persisting observers ignore this instead of deleting stored
        // media.
        updatePhotoPaths(null);
        setVideoPath(null);
        setAudioPath(null);
        setDocPath(null);
        updateScans(null);
    }

    /**
     * Setters are called from the main thread and from the database threads of the form screens.
     */
    private static <T> void update(MutableLiveData<T> liveData, T value) {
        // setValue is allowed only on the main thread. postValue delivers on the main thread
        // later, and of several posts before delivery only the last value arrives.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    // region S3

    /**
     * Uploads the selected photos, audio, video and document, in that order, under one timestamp
     * to the buckets the subclass names. Runs on a worker thread. The first failed upload is
     * alerted and stops the rest.
     */
    protected MediaUploadResult submitMediaAttachments() {
        MediaUploadResult result = new MediaUploadResult();
        // One timestamp for every file of this submission.
        long timestamp = System.currentTimeMillis();

        List<String> photos = photoPaths.getValue();
        if (photos != null && !photos.isEmpty()) {
            showLoading(R.string.progress_sending_photos);
            // With prefix P the photo names start P0, P1, P2 in list order.
            for (int i = 0; i < photos.size(); i++) {
                String photo = photos.get(i);
                // The index keeps the names of photos sharing one timestamp apart
                String objectKey = S3.generateFileName(getS3PhotoPrefix() + i, photo, timestamp);
                if (!S3.uploadFileToBucket(App.getInstance(), photo, objectKey, getS3PhotoBucket())) {
                    onS3UploadError(R.string.error_s3_upload_photo, photo, objectKey, getS3PhotoBucket());
                    result.success = false;
                    // Keys of the photos sent before the failure stay in imageNames, and those
                    // uploaded files remain in the bucket.
                    return result;
                }
                result.imageNames.add(objectKey);
            }
        }

        String audio = audioPath.getValue();
        // Null or "" means no file of this kind; it is skipped and audioFile stays "".
        if (!TextUtils.isEmpty(audio)) {
            showLoading(R.string.progress_sending_audio);
            result.audioFile = S3.generateFileName(getS3AudioPrefix(), audio, timestamp);
            if (!S3.uploadFileToBucket(App.getInstance(), audio, result.audioFile, getS3AudioBucket())) {
                onS3UploadError(R.string.error_s3_upload_audio, audio, result.audioFile, getS3AudioBucket());
                result.success = false;
                return result;
            }
        }

        String video = videoPath.getValue();
        if (!TextUtils.isEmpty(video)) {
            showLoading(R.string.progress_sending_video);
            result.videoFile = S3.generateFileName(getS3VideoPrefix(), video, timestamp);
            if (!S3.uploadFileToBucket(App.getInstance(), video, result.videoFile, getS3VideoBucket())) {
                onS3UploadError(R.string.error_s3_upload_video, video, result.videoFile, getS3VideoBucket());
                result.success = false;
                return result;
            }
        }

        String doc = docPath.getValue();
        if (!TextUtils.isEmpty(doc)) {
            showLoading(R.string.progress_sending_doc);
            result.docFile = S3.generateFileName(getS3DocPrefix(), doc, timestamp);
            if (!S3.uploadFileToBucket(App.getInstance(), doc, result.docFile, getS3DocBucket())) {
                onS3UploadError(R.string.error_s3_upload_doc, doc, result.docFile, getS3DocBucket());
                result.success = false;
                return result;
            }
        }
        return result;
    }

    protected void onS3UploadError(int messageId, String filePath, String objectKey, String bucket) {
        CrashLog.log(App.getInstance().getString(messageId));
        CrashLog.log(filePath);
        CrashLog.log(bucket + "/" + objectKey);
        hideLoading();
        alertError(messageId);
    }

    /**
     * Buckets and prefixes: a subclass overrides those of the kinds it uploads.
     */
    protected String getS3PhotoBucket() {
        return null;
    }

    protected String getS3PhotoPrefix() {
        return null;
    }

    protected String getS3AudioBucket() {
        return null;
    }

    protected String getS3AudioPrefix() {
        return null;
    }

    protected String getS3VideoBucket() {
        return null;
    }

    protected String getS3VideoPrefix() {
        return null;
    }

    protected String getS3DocBucket() {
        return null;
    }

    protected String getS3DocPrefix() {
        return null;
    }

    // endregion
}
