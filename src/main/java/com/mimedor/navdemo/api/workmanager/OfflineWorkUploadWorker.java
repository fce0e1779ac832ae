/*
 * Uploads work saved on the device while offline (incidents, forms and tasks, scans and
 * notification updates) to the server from a background job, and deletes each stored row once the
 * server accepts it. doWork runs the four categories in a fixed order. Each category reads its
 * rows from MoboDatabase into a cursor, copies the columns into parallel arrays and submits one
 * record at a time through WebService. Forms and incidents first upload their photo, audio, video
 * and document files through submitMediaAttachments, and skip the server call if any of those
 * uploads fails. Every failure path goes through onApiError or onS3UploadError, which clear the
 * shared offlineWorkUploadSuccess flag that doWork reads for its final log line.
 */
package com.mimedor.navdemo.api.workmanager;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.NonHttp200Exception;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.ui.offline.OfflineWorkViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import mobi.belvolix.lib.utils.debug.CrashLog;

import org.xml.sax.SAXException;

/**
 * As a Worker, doWork is run by WorkManager on a background thread, so the blocking database,
 * file-upload and network calls below are made synchronously inside it.
 */
public class OfflineWorkUploadWorker extends Worker {
    /**
     * Each cursor field holds its category's result set only while that category's send method
     * runs; the matching finally block closes it.
     */
    private Cursor offlineIncidents;
    private Cursor offlineFormsAndTasks;
    private Cursor offlineScans;
    /**
     * Set to true at the start of each run and only ever cleared after that, so a single failed
     * record marks the whole run as failed.
     */
    private volatile boolean offlineWorkUploadSuccess;

    public OfflineWorkUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * The returned Result is success whether or not any record failed. The flag only chooses which
     * message is logged, and records that failed stay in the database for a later run.
     */
    @NonNull
    @Override
    public Result doWork() {
        CrashLog.log("UPLOADING OFFLINE WORK...........");
        // Starts optimistic; the error handlers reached from the send methods turn it false.
        offlineWorkUploadSuccess = true;
        // Runs to completion on this thread, so the flag read below reflects every category.
        sendCachedOfflineDataIfExist();
        if (offlineWorkUploadSuccess) {
            CrashLog.log("OFFLINE WORK UPLOADED SUCCESSFULLY");
        } else {
            CrashLog.log("OFFLINE WORK UPLOAD ERROR");
        }
        return Result.success();
    }

    /**
     * Only delegates. The send loops never check isStopped, so a stopped run carries on until its
     * current calls return.
     */
    @Override
    public void onStopped() {
        super.onStopped();
    }

    /**
     * Send cached offline data if it exists
     */
    private void sendCachedOfflineDataIfExist() {
        // Categories run in this order. Each per-record send method catches its own exceptions, so
        // one failing record does not stop later records or later categories.
        sendCachedIncidentsIfExist();
        sendCachedFormsAndTasksIfExist();
        sendCachedScansIfExist();
        sendCachedNotificationIfExist();
    }

    /**
     * Send cached offline notification if it exist
     */
    private void sendCachedNotificationIfExist() {
        Cursor cursor = MoboDatabase.getInstance().fetchOfflineNotificationData("");
        // With no stored rows, nothing is sent and the flag is left unchanged.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Joins column 1 of every row into one bracketed, comma-separated string. Rows holding
            // {a} and {b} give [{a},{b}]; values are inserted unescaped, so each stored value must
            // already be a complete array element.
            String objectToString = "[";
            for (int i = 0; i < cursor.getCount(); i++) {
                if (i == 0) {
                    objectToString = objectToString + cursor.getString(1);
                } else {
                    objectToString += "," + cursor.getString(1);
                }
                cursor.moveToNext();
            }
            objectToString += "]";
            // All needed data is now in the string, so the cursor is closed before the network
            // call.
            cursor.close();
            XmlResponse xmlResponse = null;
            // The checked exceptions are only printed, which leaves xmlResponse null and sends the
            // error branch below.
            try {
                xmlResponse = new WebService().submitUpdateNotification(App.getInstance(), objectToString);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (NonHttp200Exception e) {
                e.printStackTrace();
            }

            if (xmlResponse != null && xmlResponse.isSuccess()) {
                // Deletes every stored notification row in one call instead of row by row, because
                // they were all sent together as one array.
                MoboDatabase.getInstance().deleteAllOfflineNotificationData();
                Log.e("Notification Data ", "Deleted *************");
            } else {
                // A null response (an exception above) still clears the success flag, although
                // logApiError logs nothing for it.
                onApiError(xmlResponse);
            }
        }

    }

    private void sendCachedIncidentsIfExist() {
        // Same pattern in all three cached-data methods: fetch, send if there are rows, then close
        // in finally even if sending throws.
        try {
            offlineIncidents = MoboDatabase.getInstance().fetchOfflineIncidents();
            // The count check guarantees at least one row, which the do-while copy loop in
            // sendOfflineIncidents needs because it reads the first row before testing moveToNext.
            if (offlineIncidents != null && offlineIncidents.getCount() > 0) {
                sendOfflineIncidents(offlineIncidents);
            }
        } finally {
            if (offlineIncidents != null) {
                offlineIncidents.close();
                offlineIncidents.deactivate();
            }
        }
    }

    private void sendCachedFormsAndTasksIfExist() {
        try {
            offlineFormsAndTasks = MoboDatabase.getInstance().fetchOfflineFormsAndTasks();
            // A non-empty cursor is required by the do-while copy loop in
            // sendOfflineFormsAndTasks.
            if (offlineFormsAndTasks != null && offlineFormsAndTasks.getCount() > 0) {
                sendOfflineFormsAndTasks(offlineFormsAndTasks);
            }
        } finally {
            if (offlineFormsAndTasks != null) {
                offlineFormsAndTasks.close();
                offlineFormsAndTasks.deactivate();
            }
        }
    }

    private void sendCachedScansIfExist() {
        try {
            offlineScans = MoboDatabase.getInstance().fetchOfflineScans();
            // A non-empty cursor is required by the do-while copy loop in sendOfflineScans.
            if (offlineScans != null && offlineScans.getCount() > 0) {
                sendOfflineScans(offlineScans);
            }
        } finally {
            if (offlineScans != null) {
                offlineScans.close();
                offlineScans.deactivate();
            }
        }
    }

    /**
     * Copies each scan row into arrays that share one index per row, then sends them one by one.
     * Column 0 is the local row id used for deletion; columns 1 and 6 are not read.
     */
    private void sendOfflineScans(Cursor offlineScans) {
        int offlineScanId[] = new int[offlineScans.getCount()];
        String displayname[] = new String[offlineScans.getCount()];
        String name[] = new String[offlineScans.getCount()];
        String type[] = new String[offlineScans.getCount()];
        String description[] = new String[offlineScans.getCount()];
        double lat[] = new double[offlineScans.getCount()];
        double lng[] = new double[offlineScans.getCount()];
        String images[] = new String[offlineScans.getCount()];
        String audios[] = new String[offlineScans.getCount()];
        String videos[] = new String[offlineScans.getCount()];
        int i = 0;
        // The do-while copies the current row before advancing, so it relies on the caller's
        // getCount() > 0 check.
        offlineScans.moveToFirst();
        do {
            offlineScanId[i] = offlineScans.getInt(0);
            displayname[i] = offlineScans.getString(2);
            name[i] = offlineScans.getString(3);
            type[i] = offlineScans.getString(4);
            description[i] = offlineScans.getString(5);
            lat[i] = offlineScans.getDouble(7);
            lng[i] = offlineScans.getDouble(8);
            images[i] = offlineScans.getString(9);
            audios[i] = offlineScans.getString(10);
            videos[i] = offlineScans.getString(11);
            i++;
        } while (offlineScans.moveToNext());

        sendOfflineScans(offlineScanId, displayname, name, type, description, lat, lng, images, audios, videos);
    }

    /**
     * Forms and tasks come from one cursor; column 2 later decides whether a row is sent as a task
     * or as a form. Every array is sized from the same count, so index i refers to the same row in
     * each.
     */
    private void sendOfflineFormsAndTasks(Cursor offlineFormsAndTasks) {
        int dbFormdataId[] = new int[offlineFormsAndTasks.getCount()];
        String categoryTitle[] = new String[offlineFormsAndTasks.getCount()];
        String from[] = new String[offlineFormsAndTasks.getCount()];
        String formOrTaskId[] = new String[offlineFormsAndTasks.getCount()];
        String formTitle[] = new String[offlineFormsAndTasks.getCount()];
        String taskId[] = new String[offlineFormsAndTasks.getCount()];
        String formData[] = new String[offlineFormsAndTasks.getCount()];
        String new_task_status[] = new String[offlineFormsAndTasks.getCount()];
        String reportto[] = new String[offlineFormsAndTasks.getCount()];
        double lat[] = new double[offlineFormsAndTasks.getCount()];
        double lng[] = new double[offlineFormsAndTasks.getCount()];
        String audioUrl[] = new String[offlineFormsAndTasks.getCount()];
        String videoUrl[] = new String[offlineFormsAndTasks.getCount()];
        String note[] = new String[offlineFormsAndTasks.getCount()];
        String priority[] = new String[offlineFormsAndTasks.getCount()];
        String docs[] = new String[offlineFormsAndTasks.getCount()];
        int i = 0;
        offlineFormsAndTasks.moveToFirst();
        do {
            dbFormdataId[i] = offlineFormsAndTasks.getInt(0);
            categoryTitle[i] = offlineFormsAndTasks.getString(1);
            from[i] = offlineFormsAndTasks.getString(2);
            formOrTaskId[i] = offlineFormsAndTasks.getString(3);
            formTitle[i] = offlineFormsAndTasks.getString(4);
            taskId[i] = offlineFormsAndTasks.getString(5);
            formData[i] = offlineFormsAndTasks.getString(6);
            new_task_status[i] = offlineFormsAndTasks.getString(7);
            reportto[i] = offlineFormsAndTasks.getString(8);
            lat[i] = offlineFormsAndTasks.getDouble(9);
            lng[i] = offlineFormsAndTasks.getDouble(10);
            audioUrl[i] = offlineFormsAndTasks.getString(11);
            videoUrl[i] = offlineFormsAndTasks.getString(12);
            note[i] = offlineFormsAndTasks.getString(13);
            // The priority column is read as an int and turned into text, so a stored 3 becomes
            // "3".
            priority[i] = "" + offlineFormsAndTasks.getInt(14);
            docs[i] = offlineFormsAndTasks.getString(15);
            i++;
        } while (offlineFormsAndTasks.moveToNext());

        sendOfflineFormsAndTasks(dbFormdataId, categoryTitle, from, formOrTaskId, formTitle, formData, new_task_status, reportto
                , lat, lng, audioUrl, videoUrl, note, priority, docs);

    }

    /**
     * All arrays have the length of dbFormdataIds because they were built from one cursor count,
     * so indexing each with i is in range.
     */
    private void sendOfflineFormsAndTasks(int[] dbFormdataIds, String[] categoryTitles, String[] froms, String[] formOrTaskIds, String[] formTitles, String[] formDatas, String[] new_task_statuses,
                                          String[] reportTos, double[] lats, double[] lngs, String[] audioUrls, String[] videoUrls, String[] notes, String[] priorities, String[] docs) {
        for (int i = 0; i < dbFormdataIds.length; i++) {
            int dbFormdataId = dbFormdataIds[i];
            String categoryTitle = categoryTitles[i];
            String from = froms[i];
            String formOrTaskId = formOrTaskIds[i];
            String formTitle = formTitles[i];
            String formData = formDatas[i];
            String new_task_status = new_task_statuses[i];
            String reportTo = reportTos[i];
            double lat = lats[i];
            double lng = lngs[i];
            String audioUrl = audioUrls[i];
            String videoUrl = videoUrls[i];
            String note = notes[i];
            String priority = priorities[i];
            String docURl = docs[i];

            // The match ignores case, so "Activity" and "FORM" also match. A row whose column 2 is
            // null or any other value is skipped and stays in the database.
            if ("activity".equalsIgnoreCase(from)) { // this is offline tasks case
                sendOfflineTask(dbFormdataId, categoryTitle, formOrTaskId, formData, new_task_status, reportTo, lat, lng, note);
            } else if ("form".equalsIgnoreCase(from)) { // this is offline forms case
                sendOfflineForm(dbFormdataId, categoryTitle, formTitle, formOrTaskId, formData, reportTo, lat, lng, audioUrl, videoUrl, note, priority, docURl);
            }
        }

    }

    /**
     * Sends one form: it gathers the photo names, uploads all media, submits the form with the
     * uploaded names, and deletes the local row only when the server reports success.
     */
    private void sendOfflineForm(int dbFormdataId, String categoryTitle, String formTitle, String formOrTaskId, String formData, String reportTo, double lat, double lng, String audioUrl, String videoUrl, String note, String priority, String docURl) {
        XmlResponse xmlResponse;
        try {

            // Photos live in a separate table keyed by the form row id; getOfflineFormPhotos
            // returns either a JSON array string or an empty string.
            String jsonObject = getOfflineFormPhotos(dbFormdataId);
            Gson gson = new Gson();
            // Gson returns null for an empty string, which is why a null list is replaced with an
            // empty one just below.
            List<String> fileNames = gson.fromJson(jsonObject, List.class);
            if (fileNames == null) {
                fileNames = new ArrayList<>();
            }

            // If any media upload fails, the form is not submitted and its row is kept for a later
            // run; onS3UploadError has already cleared the success flag.
            MediaSelectionViewModel.MediaUploadResult uploadResult = submitMediaAttachments(fileNames, audioUrl, videoUrl, OfflineWorkViewModel.S3UploadType.Form, docURl);
            if (!uploadResult.success) {
                return;
            }

            // The attachments vector is passed empty; the uploaded file names travel through the
            // uploadResult fields.
            Vector<String> attachments = new Vector<>();
            xmlResponse = new WebService().submitForm(App.getInstance(),
                    DeviceIdentifier.getInstance().getDeviceId(), reportTo,
                    categoryTitle, "", formTitle,
                    formOrTaskId, attachments,
                    formData, lat, lng,
                    uploadResult.imageNames, uploadResult.audioFile, uploadResult.videoFile,
                    note, priority, "", uploadResult.docFile);

            // Deleting only after a successful response means a rejected form is retried on the
            // next run.
            if (xmlResponse.isSuccess()) {
                MoboDatabase.getInstance().deleteOfflineFormOrTaskData(dbFormdataId);
            } else {
                onApiError(xmlResponse);
            }

        } catch (IOException exception) {
            Log.e(exception.getMessage(), "*****************");
            // Both catch branches end in onApiError; IOException is caught first only so it is
            // also written to the Android log.
            onApiError(exception);
        } catch (Exception e) {
            onApiError(e);
        }
    }

    /**
     * Tasks carry no media, so they go straight to submitTask without the upload step that forms
     * and incidents use.
     */
    private void sendOfflineTask(int dbFormdataId, String categoryTitle, String formOrTaskId, String formData, String new_task_status, String reportTo, double lat, double lng, String note) {
        XmlResponse xmlResponse;
        try {

            xmlResponse = new WebService().submitTask(App.getInstance(),
                            DeviceIdentifier.getInstance().getDeviceId(), reportTo, categoryTitle,
                            formOrTaskId, formData, new_task_status, lat, lng, note);

            if (xmlResponse.isSuccess()) {
                // The task row is removed from the same table as forms, using the row id from
                // column 0.
                MoboDatabase.getInstance().deleteOfflineFormOrTaskData(dbFormdataId);
            } else {
                onApiError(xmlResponse);
            }

        } catch (IOException exception) {
            Log.e(exception.getMessage(), "*****************");
            onApiError(exception);
        } catch (Exception e) {
            onApiError(e);
        }

    }

    /**
     * Copies each incident row into parallel arrays. Column 1 is the location id and column 2 the
     * device id, the reverse of their order in the array call below; columns 6 and 9 are not read.
     */
    private void sendOfflineIncidents(Cursor offlineIncidents) {
        int dbIncidentsId[] = new int[offlineIncidents.getCount()];
        String deviceId[] = new String[offlineIncidents.getCount()];
        String locationId[] = new String[offlineIncidents.getCount()];
        String incidentTime[] = new String[offlineIncidents.getCount()];
        String guardName[] = new String[offlineIncidents.getCount()];
        String description[] = new String[offlineIncidents.getCount()];
        String pinNumber[] = new String[offlineIncidents.getCount()];
        String imagePaths[] = new String[offlineIncidents.getCount()];
        double lat[] = new double[offlineIncidents.getCount()];
        double lng[] = new double[offlineIncidents.getCount()];
        String areaId[] = new String[offlineIncidents.getCount()];
        String audiosUrl[] = new String[offlineIncidents.getCount()];
        String videoUrl[] = new String[offlineIncidents.getCount()];
        String emailIds[] = new String[offlineIncidents.getCount()];
        String docUrl[] = new String[offlineIncidents.getCount()];

        offlineIncidents.moveToFirst();
        int i = 0;
        do {
            dbIncidentsId[i] = offlineIncidents.getInt(0);
            locationId[i] = offlineIncidents.getString(1);
            deviceId[i] = offlineIncidents.getString(2);
            incidentTime[i] = offlineIncidents.getString(3);
            guardName[i] = offlineIncidents.getString(4);
            description[i] = offlineIncidents.getString(5);
            pinNumber[i] = offlineIncidents.getString(7);
            // Column 8 holds the image paths as one comma-separated string; it is split later in
            // sendOfflineIncident.
            imagePaths[i] = offlineIncidents.getString(8);
            lat[i] = offlineIncidents.getDouble(10);
            lng[i] = offlineIncidents.getDouble(11);
            areaId[i] = offlineIncidents.getString(12);
            audiosUrl[i] = offlineIncidents.getString(13);
            videoUrl[i] = offlineIncidents.getString(14);
            emailIds[i] = offlineIncidents.getString(15);
            docUrl[i] = offlineIncidents.getString(16);
            i++;
        } while (offlineIncidents.moveToNext());

        // imagePaths is passed before pinNumber to match the parameter order of the array
        // overload, not the order the columns were read.
        sendOfflineIncidents(dbIncidentsId, deviceId, locationId, incidentTime, guardName, description, imagePaths, pinNumber,
                lat, lng, areaId, audiosUrl, videoUrl, emailIds, docUrl);
    }

    /**
     * Scans upload no media here; their image, audio and video strings are passed to the server
     * exactly as stored.
     */
    private void sendOfflineScans(int[] dbSanId, String[] displayname, String[] name, String[] type, String[] description, double[] lat, double[] lng, String[] images, String[] audios, String[] videos) {

        for (int i = 0; i < dbSanId.length; i++) {
            String oDisplayname = displayname[i];
            String oName = name[i];
            String oType = type[i];
            String oDescription = description[i];
            double oLat = lat[i];
            double oLng = lng[i];
            String oImages = images[i];
            String oAudios = audios[i];
            String oVideos = videos[i];
            // Each scan is sent and deleted independently, so a failure leaves only that scan's
            // row behind.
            sendOfflineScan(dbSanId[i], oDisplayname, oName, oType, oDescription, oLat, oLng, oImages, oAudios, oVideos);

        }
    }


    private void sendOfflineScan(int dbScanId, String oDisplayname, String oName, String oType, String oDescription, double oLat, double oLng, String oImages, String oAudios, String oVideos) {
        XmlResponse xmlResponse;
        try {
            xmlResponse = new WebService().submitScan(App.getInstance(),
                    oDisplayname,
                    oType,
                    oDescription,
                    oName,
                    oLat,
                    oLng,
                    oImages,
                    oAudios,
                    oVideos);

            if (xmlResponse.isSuccess()) {
                // The scan's local row is deleted only after the server accepts it.
                MoboDatabase.getInstance().deleteOfflineScan(dbScanId);
            } else {
                onApiError(xmlResponse);
            }

        } catch (IOException exception) {
            Log.e(exception.getMessage(), "*****************");
            onApiError(exception);
        } catch (Exception e) {
            onApiError(e);
        }


    }


    private void sendOfflineIncidents(int[] dbFieldId, String[] deviceId, String[] locationId, String[] incidentTime,
                                      String[] guardName, String[] description, String[] imagePaths, String[] pinNumber, double[] lat, double[] lng, String[] areaId,
                                      String[] audioUrl, String[] videoUrl, String[] emailIds, String[] docUrl) {

        // Unpacks row i from the parallel arrays and sends that incident on its own.
        for (int i = 0; i < dbFieldId.length; i++) {
            int dataFieldId = dbFieldId[i];

            String aDeviceId = deviceId[i];
            String aLocationId = locationId[i];
            String aIncidentTime = incidentTime[i];
            String aGuardName = guardName[i];
            String aDescription = description[i];
            String aImagePaths = imagePaths[i];
            String aPinNumber = pinNumber[i];
            double aLat = lat[i];
            double aLng = lng[i];
            String aAreaId = areaId[i];
            String audiosUrl = audioUrl[i];
            String videosUrl = videoUrl[i];
            String aEmailIds = emailIds[i];
            String aDocUrl = docUrl[i];

            // The media arguments come first here, which is a different order from the array
            // overload's parameters.
            sendOfflineIncident(dataFieldId, aImagePaths, audiosUrl, videosUrl, aDeviceId,
                    aLocationId, aGuardName, aDescription, aIncidentTime, aPinNumber, aLat, aLng, aAreaId, aEmailIds, aDocUrl);
        }
    }

    private void sendOfflineIncident(int pDataFieldID, String aImagePaths, String aAudioUrls, String aVideoUrls,
                                     String aDeviceId, String aLocationId, String aGuardName, String aDescription,
                                     String aIncidentTime, String aPinNumber, double aLat, double aLng, String aAreaId, String aEmailIds, String aDocUrl) {
        XmlResponse xmlResponse;
        try {

            List<String> fileNames;
            // Image paths are split on commas with no trimming: "a.jpg,b.jpg" gives ["a.jpg",
            // "b.jpg"], while "a.jpg, b.jpg" keeps the leading space in the second name. An empty
            // or null value gives an empty list.
            if (!TextUtils.isEmpty(aImagePaths)) {
                String[] files = aImagePaths.split(",");
                fileNames = Arrays.asList(files);
            } else {
                fileNames = new ArrayList<>();
            }

            // Incidents use the Incident buckets and prefixes. A failed upload returns early, so
            // the incident is not submitted and its row is kept.
            MediaSelectionViewModel.MediaUploadResult uploadResult = submitMediaAttachments(fileNames, aAudioUrls, aVideoUrls,
                    OfflineWorkViewModel.S3UploadType.Incident, aDocUrl);
            if (!uploadResult.success) {
                return;
            }

            xmlResponse = new WebService().submitIncident(App.getInstance(),
                    aDeviceId,
                    aPinNumber,
                    aGuardName,
                    aDescription,
                    aIncidentTime,
                    aLocationId,
                    aAreaId,
                    aEmailIds,
                    aLat,
                    aLng,
                    uploadResult.imageNames,
                    uploadResult.audioFile,
                    uploadResult.videoFile);

            if (xmlResponse.isSuccess()) {
                // The local incident row is removed only after the server accepts the submission.
                MoboDatabase.getInstance().deleteOfflineIncident(pDataFieldID);
            } else {
                onApiError(xmlResponse);
            }

        } catch (IOException exception) {
            Log.e(exception.getMessage(), "*****************");
            onApiError(exception);
        } catch (Exception e) {
            onApiError(e);
        }
    }

    /**
     * Returns the photo list for a form as JSON text. It reads column 2 of the first photo row
     * only; if there is no row or the value is empty, it returns an empty string.
     */
    private String getOfflineFormPhotos(int dbFormdataId) {
        Cursor cursor = MoboDatabase.getInstance().fetchOfflineFormPhotos(dbFormdataId);
        String images = null;
        if (cursor.moveToFirst()) {
            images = cursor.getString(2);
        }
        if (TextUtils.isEmpty(images)) {
            return "";
        } else {
            // Only the first and last characters are checked; a value wrapped in brackets is
            // returned unchanged, without checking its contents.
            if (images.startsWith("[") && images.endsWith("]")) {
                return images;
            } else {
                // A plain comma list is converted to a JSON array, so a.jpg,b.jpg becomes
                // ["a.jpg","b.jpg"].
                String[] files = images.split(",");
                ArrayList<String> stringList = new ArrayList<String>(Arrays.asList(files));
                return new Gson().toJson(stringList);
            }
        }
    }

    /**
     * Logs the resolved error string, the local file name and the target bucket path, then clears
     * the run's success flag.
     */
    private void onS3UploadError(int pID, String pImNames, String aUploadPath, String pBucketName) {
        final String t = App.getInstance().getString(pID);
        CrashLog.log(t);
        CrashLog.log(pImNames);
        CrashLog.log(pBucketName + "/" + aUploadPath);
        offlineWorkUploadSuccess = false;
    }

    /**
     * Both onApiError overloads log and then clear the success flag; neither rethrows, so callers
     * continue with the next record.
     */
    protected void onApiError(Exception exception) {
        logApiError(exception);
        offlineWorkUploadSuccess = false;
    }

    protected void onApiError(XmlResponse response) {
        logApiError(response);
        offlineWorkUploadSuccess = false;
    }

    /**
     * Logs API call error messages.
     *
     * @param exception the exception to log.
     */
    private String logApiError(@NonNull final Exception exception) {
        final String message;
        if (exception instanceof NonHttp200Exception) {
            final String errorMsg = ((NonHttp200Exception) exception).getErrorMessage();
            message = (errorMsg != null) ? errorMsg : "Unknown error response";
        } else {
            message = exception.getMessage();
        }
        CrashLog.log("API Exception Message: " + message);
        CrashLog.logException(exception);
        return message;
    }

    private void logApiError(final XmlResponse response) {
        // A null response, as from the notification path after a caught exception, logs nothing.
        if (response != null) {
            final String message = response.getMessage();
            CrashLog.log("API Response Message: " + message);
        }
    }

    /**
     * Uploads a record's media in a fixed order (photos, audio, video, document) and stops at the
     * first failed photo, audio or video upload. This method only ever sets success to false; any
     * other value comes from the MediaUploadResult constructor.
     */
    private MediaSelectionViewModel.MediaUploadResult submitMediaAttachments(List<String> imageFileNames, String audioFileName, String videoFileName, OfflineWorkViewModel.S3UploadType S3UploadType, String docFileName) {

        MediaSelectionViewModel.MediaUploadResult result = new MediaSelectionViewModel.MediaUploadResult();

        /*
        Upload photo, audio, video and document files to the corresponding S3 bucket. A unique
        file name is generated for each uploaded file.
         */
        final long timeInMillis = System.currentTimeMillis();

        ArrayList<String> uploadedSoldMovedPhotos = uploadPhotos(imageFileNames, timeInMillis, S3UploadType);
        // Null means a photo upload failed; returning here means the audio, video and document are
        // not attempted.
        if (uploadedSoldMovedPhotos == null) {
            result.success = false; // s3 uploading photo file failed
            return result;
        }
        result.imageNames = uploadedSoldMovedPhotos;

        String uploadAudioFile = uploadAudio(audioFileName, timeInMillis, S3UploadType);
        // Only null counts as failure; an empty string means no audio was stored and the upload
        // continues.
        if (uploadAudioFile == null) {
            result.success = false; // s3 uploading audio file failed
            return result;
        }
        result.audioFile = uploadAudioFile;

        String uploadVideoFile = uploadVideo(videoFileName, timeInMillis, S3UploadType);
        if (uploadVideoFile == null) {
            result.success = false; // s3 uploading video file failed
            return result;
        }
        result.videoFile = uploadVideoFile;

        // The document is uploaded last. Its name is stored before the null check, so on failure
        // docFile is null and success is false.
        String docVideoFile = uploadDoc(docFileName, timeInMillis, S3UploadType);
        result.docFile = docVideoFile;
        if (docVideoFile == null) {
            result.success = false; // s3 uploading doc file failed
        }
        return result;
    }

    /**
     * Checks for file selected to upload and creates the corresponding S3 unique file name for each file which returns a list of usable file names that can be attached
     * as a web request entity.
     *
     * @return a list of unique uploaded photo file names that can be attached as web request entity or null if the uploading failed.
     */
    private ArrayList<String> uploadPhotos(List<String> photoFileNames, long timeInMillis, OfflineWorkViewModel.S3UploadType S3UploadType) {
        // Capacity matches the input, since at most one name is added per photo.
        ArrayList<String> sendingNames;
        sendingNames = new ArrayList<>(photoFileNames.size());

        // An empty list returns an empty, non-null result, which callers treat as success with no
        // photos.
        if (!photoFileNames.isEmpty()) {
            for (int i = 0; i < photoFileNames.size(); i++) {
                String filename = photoFileNames.get(i);
                // The photo index is appended to the prefix so photos sharing one timestamp still
                // get different names: Form photo 0 uses FormImage0 and photo 1 uses FormImage1.
                final String uploadPath = S3.generateFileName(getS3PhotoPrefix(S3UploadType) + i, filename, timeInMillis);

                // The loop stops at the first failed upload and returns null, so names of photos
                // already uploaded in this call are not returned.
                if (S3.uploadFileToBucket(App.getInstance(), filename, uploadPath, getS3PhotoBucket(S3UploadType))) {
                    sendingNames.add(uploadPath);
                } else {
                    onS3UploadError(R.string.error_s3_upload_photo, filename, uploadPath, getS3PhotoBucket(S3UploadType));
                    return null;
                }
            }
        }
        return sendingNames;
    }

    /**
     * Checks for file selected to upload and creates the corresponding S3 unique file name for each file.
     *
     * @return the usable file name that can be attached as a web request entity or an empty string if
     * no audio file is selected for upload or null if uploading failed.
     */
    private String uploadAudio(String audioFileName, long timeInMillis, OfflineWorkViewModel.S3UploadType S3UploadType) {
        // Three outcomes: an empty string when no audio was stored, the generated name on success,
        // or null on failure. Callers treat only null as an error.
        String name = "";
        if (!TextUtils.isEmpty(audioFileName)) {
            name = S3.generateFileName(getS3AudioPrefix(S3UploadType), audioFileName, timeInMillis);
            if (!S3.uploadFileToBucket(App.getInstance(), audioFileName, name, getS3AudioBucket(S3UploadType))) {
                onS3UploadError(R.string.error_s3_upload_audio, audioFileName, name, getS3AudioBucket(S3UploadType));
                name = null;
            }
        }
        return name;
    }

    /**
     * Checks for file selected to upload and creates the corresponding S3 unique file name for each file.
     *
     * @return the usable file name that can be attached as a web request entity or an empty string if
     * no video file is selected for upload or null if uploading failed.
     */
    private String uploadVideo(String videoFileName, long timeInMillis, OfflineWorkViewModel.S3UploadType S3UploadType) {
        // Same three-way contract as uploadAudio: an empty string for no video, the generated name
        // on success, null on failure.
        String name = "";
        if (!TextUtils.isEmpty(videoFileName)) {
            name = S3.generateFileName(getS3VideoPrefix(S3UploadType), videoFileName, timeInMillis);
            if (!S3.uploadFileToBucket(App.getInstance(), videoFileName, name, getS3VideoBucket(S3UploadType))) {
                onS3UploadError(R.string.error_s3_upload_video, videoFileName, name, getS3VideoBucket(S3UploadType));
                name = null;
            }
        }
        return name;
    }


    private String uploadDoc(String docFile, long timeInMillis, OfflineWorkViewModel.S3UploadType S3UploadType) {
        // Same three-way contract as uploadAudio, using the document prefix and bucket for the
        // upload type.
        String name = "";
        if (!TextUtils.isEmpty(docFile)) {
            name = S3.generateFileName(getS3DocPrefix(S3UploadType), docFile, timeInMillis);
            if (!S3.uploadFileToBucket(App.getInstance(), docFile, name, getS3DocBucket(S3UploadType))) {
                onS3UploadError(R.string.error_s3_upload_video, docFile, name, getS3DocBucket(S3UploadType));
                name = null;
            }
        }
        return name;
    }


    /**
     * The bucket and prefix helpers map the Form and Incident upload types. Any other value throws
     * IllegalArgumentException, which escapes the upload helpers and is caught by the catch-all in
     * sendOfflineForm or sendOfflineIncident.
     */
    private String getS3PhotoBucket(OfflineWorkViewModel.S3UploadType type) {
        switch (type) {
            case Form:
                return "mobotourform";
            case Incident:
                return "mobotouralert";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    /**
     * This prefix is combined with the photo index in uploadPhotos before the file name is
     * generated.
     */
    private String getS3PhotoPrefix(OfflineWorkViewModel.S3UploadType type) {
        switch (type) {
            case Form:
                return "FormImage";
            case Incident:
                return "AlertImage";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    /**
     * Chooses the audio bucket; uploadAudio also passes it to onS3UploadError for the failure log.
     */
    private String getS3AudioBucket(OfflineWorkViewModel.S3UploadType type) {
        switch (type) {
            case Form:
                return "mimedor-form-audio";
            case Incident:
                return "mimedor-alert-audio";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    /**
     * Audio prefix for the single audio file a record may have, so no index is appended.
     */
    private String getS3AudioPrefix(OfflineWorkViewModel.S3UploadType type) {
        switch (type) {
            case Form:
                return "FormAudio";
            case Incident:
                return "AlertAudio";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    /**
     * Chooses the video bucket; uploadVideo also passes it to onS3UploadError for the failure log.
     */
    private String getS3VideoBucket(OfflineWorkViewModel.S3UploadType type) {
        switch (type) {
            case Form:
                return "mimedor-form-video";
            case Incident:
                return "mimedor-alert-video";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    /**
     * Chooses the document bucket used by uploadDoc for both the upload and its failure log.
     */
    private String getS3DocBucket(OfflineWorkViewModel.S3UploadType type) {
        switch (type) {
            case Form:
                return "mobo-attachement";
            case Incident:
                return "mimedor-alert-video";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    /**
     * Video prefix for the single video file a record may have, so no index is appended.
     */
    private String getS3VideoPrefix(OfflineWorkViewModel.S3UploadType type) {
        switch (type) {
            case Form:
                return "FormVideo";
            case Incident:
                return "AlertVideo";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    /**
     * Document prefix for the single document a record may have, so no index is appended.
     */
    private String getS3DocPrefix(OfflineWorkViewModel.S3UploadType type) {
        switch (type) {
            case Form:
                return "FormDoc";
            case Incident:
                return "AlertDoc";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }
}
