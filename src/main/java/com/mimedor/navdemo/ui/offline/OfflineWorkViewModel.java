package com.mimedor.navdemo.ui.offline;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.NonHttp200Exception;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.OfflineWorkItem;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.ui.profiles.NewProfileFragment;
import com.mimedor.navdemo.ui.switch_account.SwitchAccountFragment;
import com.mimedor.navdemo.utils.DateUtils;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.S3;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import mobi.belvolix.lib.utils.debug.CrashLog;

import org.xml.sax.SAXException;

/**
 * Shows the pending offline work and uploads it: a cached notification batch, then incidents,
 * forms and tasks, and scans. Each category's records are read from the local database, uploaded
 * on its own worker thread, and deleted locally only once the web service accepts them.
 */
public class OfflineWorkViewModel extends HeaderListViewModel {

    private Cursor offlineIncidents;
    private Cursor offlineFormsAndTasks;
    private Cursor offlineScans;
    /**
     * These three flags track which upload threads are still running. A flag is false only while
     * its category has records being sent. Completion is reported once all three are true again.
     */
    private volatile boolean offlineIncidentsSent;
    private volatile boolean offlineFormsAndTasksSent;
    private volatile boolean offlineScansSent;
    /**
     * Starts true for each submission and is set to false by any API or S3 error. A single failed
     * record therefore turns the whole run into an error alert, even if other records went
     * through.
     */
    private volatile boolean offlineWorkUploadSuccess;

    @Override
    protected void initItems() {
        // The list starts empty and is filled by a background thread, so the loading indicator
        // stays up until onFetchOfflineWorkComplete hides it.
        showLoading(R.string.progress_loading);
        ArrayList<BasicListItem> itemList = new ArrayList<>();
        getItems().setValue(itemList);
        fetchOfflineWorkFromDb();
    }

    /**
     * Rebuilds the four summary rows off the main thread. It also runs after every upload round so
     * the counts reflect any records that were deleted.
     */
    private void fetchOfflineWorkFromDb() {
        new Thread() {
            @Override
            public void run() {
                // The same list instance is cleared and refilled. Values are posted with postValue
                // because this runs on a worker thread, not the main thread.
                ArrayList<BasicListItem> itemList = (ArrayList<BasicListItem>) getItems().getValue();
                itemList.clear();
                getItems().postValue(itemList);
                // This call order fixes the row order on screen: forms, incidents, scans, tasks.
                fetchOfflineFormsFromDb();
                fetchOfflineIncidentsFromDb();
                fetchOfflineScansFromDb();
                fetchOfflineTasksFromDb();

                onFetchOfflineWorkComplete();
            }
        }.start();
    }

    /**
     * Sends every cached notification as one JSON array in a single request. The local rows are
     * removed only when the response reports success.
     */
    private void sendCachedNotificationIfExist() {
        String notification = "";
        // The argument passed here is still the empty initial string. The builder below only
        // starts the array once rows exist.
        Cursor c = MoboDatabase.getInstance().fetchOfflineNotificationData(notification);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            // Joins the column 1 values with commas inside brackets. For example, rows {"a":1} and
            // {"b":2} become [{"a":1},{"b":2}], so each stored value is expected to be a JSON
            // element already.
            notification = "[";
            for (int i = 0; i < c.getCount(); i++) {
                if (i == 0) {
                    notification = notification + c.getString(1);
                } else {
                    notification = notification + "," + c.getString(1);
                }
                c.moveToNext();
            }

            notification = notification + "]";
            Log.e("JSON Array", notification);
            c.close();

            XmlResponse response = null;
            try {
                response = new WebService().submitUpdateNotification(App.getInstance(), notification);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (NonHttp200Exception e) {
                e.printStackTrace();
            }
            // A null response means one of the exceptions above was caught. The cached rows are
            // kept so the next submission retries them, and the failure flag is not touched.
            if (response == null) {
                return;
            }
            if (response.isSuccess()) {
                // Deletes all notification rows, not just the ones read above. Rows cached between
                // the read and this call are removed without being sent.
                MoboDatabase.getInstance().deleteAllOfflineNotificationData();
                Log.e("Notification Data ", "Deleted *************");
            } else {
                onApiError(response);
            }
        }
    }

    /**
     * Query local database to retrieve cached forms uploads
     */
    private void fetchOfflineFormsFromDb() {
        Cursor c = MoboDatabase.getInstance().fetchOfflineForms();
        String desc;
        // An empty cursor means nothing is pending for this category and the row shows the
        // "updated" text. Otherwise the row shows the record count and the column 3 date of the
        // first row.
        if (c.moveToFirst()) {
            desc = getDescription(c.getCount(), c.getString(3));
        } else {
            desc = getString(R.string.desc_offline_work_updated);
        }
        ArrayList<BasicListItem> itemList =
            (ArrayList<BasicListItem>) getItems().getValue();
        itemList.add(new OfflineWorkItem(getString(R.string.offline_forms), desc, R.drawable.ic_list_offline_work));
        getItems().postValue(itemList);
    }

    /**
     * Query local database to retrieve cached incidents uploads
     */
    private void fetchOfflineIncidentsFromDb() {
        Cursor c = MoboDatabase.getInstance().fetchOfflineIncidents();
        String desc;
        if (c.moveToFirst()) {
            desc = getDescription(c.getCount(), c.getString(3));
        } else {
            desc = getString(R.string.desc_offline_work_updated);
        }
        ArrayList<BasicListItem> itemList = (ArrayList<BasicListItem>) getItems().getValue();
        itemList.add(new OfflineWorkItem(getString(R.string.offline_incidents), desc,
            R.drawable.ic_list_offline_incidents));
        getItems().postValue(itemList);
    }

    /**
     * Query local database to retrieve cached scans uploads
     */
    private void fetchOfflineScansFromDb() {
        Cursor c = MoboDatabase.getInstance().fetchOfflineScans();
        String desc;
        if (c.moveToFirst()) {
            desc = getDescription(c.getCount(), c.getString(3));
        } else {
            desc = getString(R.string.desc_offline_work_updated);
        }
        ArrayList<BasicListItem> itemList =
            (ArrayList<BasicListItem>) getItems().getValue();
        itemList.add(
            new OfflineWorkItem(getString(R.string.offline_scans), desc, R.drawable.ic_list_offline_scans));
        getItems().postValue(itemList);
    }

    /**
     * Query local database to retrieve cached activity uploads
     */
    private void fetchOfflineTasksFromDb() {
        Cursor c = MoboDatabase.getInstance().fetchOfflineTasks();
        String desc;
        if (c.moveToFirst()) {
            desc = getDescription(c.getCount(), c.getString(3));
        } else {
            desc = getString(R.string.desc_offline_work_updated);
        }
        ArrayList<BasicListItem> itemList =
            (ArrayList<BasicListItem>) getItems().getValue();
        itemList.add(
            new OfflineWorkItem(getString(R.string.offline_tasks), desc, R.drawable.ic_list_offline_work));
        getItems().postValue(itemList);
    }

    private void onFetchOfflineWorkComplete() {
        hideLoading();
    }

    /**
     * Submit cached offline work uploads, if any exist, to the Web Service
     */
    public void submitOfflineWork() {
        // The network check and every upload block on I/O, so the whole submission runs on a new
        // thread.
        showLoading(R.string.progress_connecting);
        new Thread() {
            @Override
            public void run() {

                if (isNetworkFound()) {
                    // Notifications are sent before the other categories, and their result does
                    // not hold back the incident, form or scan uploads.
                    sendCachedNotificationIfExist();
                    sendCachedOfflineDataIfExist();
                } else {
                    onNetworkNotFound(R.string.error_no_network_offline);
                }
            }
        }.start();
    }

    /**
     * Query the local database for any cached upload requests and send requests to the Web Service
     */
    private void sendCachedOfflineDataIfExist() {
        // Every flag is set to true first so that categories with no cached rows count as
        // finished. Each sender that finds rows sets its own flag back to false before starting
        // its thread.
        offlineIncidentsSent = true;
        offlineFormsAndTasksSent = true;
        offlineScansSent = true;
        offlineWorkUploadSuccess = true;
        sendCachedIncidentsIfExist();
        sendCachedFormsAndTasksIfExist();
        sendCachedScansIfExist();

        // Covers the case where no category had rows. In that case all flags are still true and
        // completion is reported at once. If any thread has started, this check does nothing and
        // that thread's callback reports completion instead.
        checkOfflineUploadsComplete();
    }

    public void sendUploadprofile(NewProfileFragment fragment, String profileimgpath) {
        new Thread() {
            @Override
            public void run() {
                if (isNetworkFound()) {
                    uploadpic(fragment, profileimgpath);
                } else {
                    onNetworkNotFound(R.string.error_no_network_offline);
                }
            }
        }.start();
    }

    public void sendUploadTimePic(SwitchAccountFragment fragment, String imgpath) {
        new Thread() {
            @Override
            public void run() {
                if (isNetworkFound()) {
                    uploadtimepic(fragment, imgpath);
                } else {
                    onNetworkNotFound(R.string.error_no_network_offline);
                }
            }
        }.start();
    }

    /**
     * Blocks on the S3 upload, so callers must be off the main thread, as sendUploadTimePic is.
     * The fragment is told the result directly from this thread.
     */
    public boolean uploadtimepic(SwitchAccountFragment fragment, String imgpath) {
        File file = new File(imgpath);
        String filename = file.getName();
        boolean is_upload = S3.uploadFileToBucket(App.getInstance(), imgpath,
            filename, "mobohub-personnel-photo");
        fragment.hideload(is_upload);
        return is_upload;
    }

    public boolean uploadpic(NewProfileFragment fragment, String profileimgpath) {
        // The S3 bucket setting is updated from the stored organization id before uploading. This
        // is the only difference from uploadtimepic.
        User.setS3Bucket(User.getPrefsOrganizationId());
        File file = new File(profileimgpath);
        String filename = file.getName();
        boolean is_upload = S3.uploadFileToBucket(App.getInstance(), profileimgpath,
            filename, "mobohub-personnel-photo");
        fragment.hideload(is_upload);
        return is_upload;
    }

    /**
     * Query local database for cached incident uploads and send requests to the Web Service
     */
    private void sendCachedIncidentsIfExist() {
        try {
            // Stored in a field only so the finally block can close it. The send method copies
            // every row into arrays before starting its thread, so closing the cursor here does
            // not affect the upload.
            offlineIncidents = MoboDatabase.getInstance().fetchOfflineIncidents();
            if (offlineIncidents != null && offlineIncidents.getCount() > 0) {
                // Marks incidents as in flight. onOfflineIncidentsSent sets this back to true when
                // the worker thread finishes, whether or not the uploads succeeded.
                offlineIncidentsSent = false;
                sendOfflineIncidents(offlineIncidents);
            }
        } finally {
            if (offlineIncidents != null) {
                offlineIncidents.close();
                offlineIncidents.deactivate();
            }
        }
    }

    /**
     * Query local database for cached forms and activities uploads and send requests to the Web Service
     */
    private void sendCachedFormsAndTasksIfExist() {
        try {
            offlineFormsAndTasks = MoboDatabase.getInstance().fetchOfflineFormsAndTasks();
            if (offlineFormsAndTasks != null && offlineFormsAndTasks.getCount() > 0) {
                offlineFormsAndTasksSent = false;
                sendOfflineFormsAndTasks(offlineFormsAndTasks);
            }
        } finally {
            if (offlineFormsAndTasks != null) {
                offlineFormsAndTasks.close();
                offlineFormsAndTasks.deactivate();
            }
        }
    }


    /**
     * Query local database for cached scan uploads and send requests to the Web Service
     */
    private void sendCachedScansIfExist() {
        try {
            offlineScans = MoboDatabase.getInstance().fetchOfflineScans();
            if (offlineScans != null && offlineScans.getCount() > 0) {
                offlineScansSent = false;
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
     * These three callbacks run on their worker threads. Two threads can finish at almost the same
     * moment and both see all flags true, so onOfflineUploadsComplete may run more than once.
     */
    private void onOfflineIncidentsSent() {
        offlineIncidentsSent = true;
        checkOfflineUploadsComplete();
    }

    private void onOfflineFormsAndTasksSent() {
        offlineFormsAndTasksSent = true;
        checkOfflineUploadsComplete();
    }

    private void onOfflineScansSent() {
        offlineScansSent = true;
        checkOfflineUploadsComplete();
    }

    private void checkOfflineUploadsComplete() {
        if (offlineIncidentsSent && offlineFormsAndTasksSent && offlineScansSent) {
            onOfflineUploadsComplete();
        }
    }

    /**
     * Refreshes the summary rows from the database, so records that uploaded successfully
     * disappear from the counts and failed ones stay listed.
     */
    private void onOfflineUploadsComplete() {
        fetchOfflineWorkFromDb();
        if (offlineWorkUploadSuccess) {
            toast(R.string.submit_uploads_success);
        } else {
            alertError(R.string.error_uploads_failed);
        }
    }

    /**
     * Organize the cached incident uploads and parse them to prepare for upload to the Web Service
     *
     * @param offlineIncidents Cursor pointing to the cached incident records in the local database
     */
    private void sendOfflineIncidents(Cursor offlineIncidents) {
        // Declare the parameter arrays for the Submit Incident calls
        int[] keyId = new int[offlineIncidents.getCount()];
        String[] deviceId = new String[offlineIncidents.getCount()];
        String[] locationId = new String[offlineIncidents.getCount()];
        String[] guardName = new String[offlineIncidents.getCount()];
        String[] dateTime = new String[offlineIncidents.getCount()];
        String[] description = new String[offlineIncidents.getCount()];
        String[] pinKey = new String[offlineIncidents.getCount()];
        String[] pin = new String[offlineIncidents.getCount()];
        double[] latitude = new double[offlineIncidents.getCount()];
        double[] longitude = new double[offlineIncidents.getCount()];
        String[] areaId = new String[offlineIncidents.getCount()];
        String[] audioFile = new String[offlineIncidents.getCount()];
        String[] videoFile = new String[offlineIncidents.getCount()];
        String[] sentList = new String[offlineIncidents.getCount()];
        String[] docFile = new String[offlineIncidents.getCount()];

        int count = 0;
        // Parse the cached incident records and add them to the parameter arrays
        offlineIncidents.moveToFirst();
        do {
            keyId[count] = offlineIncidents.getInt(0);
            locationId[count] = offlineIncidents.getString(1);
            deviceId[count] = offlineIncidents.getString(2);
            dateTime[count] = offlineIncidents.getString(3);
            guardName[count] = offlineIncidents.getString(4);
            description[count] = offlineIncidents.getString(5);
            // INDEX 6 is skipped
            pinKey[count] = offlineIncidents.getString(7);
            pin[count] = offlineIncidents.getString(8);
            // INDEX 9 is skipped
            latitude[count] = offlineIncidents.getDouble(10);
            longitude[count] = offlineIncidents.getDouble(11);
            areaId[count] = offlineIncidents.getString(12);
            audioFile[count] = offlineIncidents.getString(13);
            videoFile[count] = offlineIncidents.getString(14);
            // Column 15 is passed as emailIds to the incident submission.
            sentList[count] = offlineIncidents.getString(15);
            docFile[count] = offlineIncidents.getString(16);
            ++count;
        } while (offlineIncidents.moveToNext());

        sendOfflineIncidents(keyId, deviceId, locationId,
            guardName, dateTime, description, pinKey, pin,
            latitude, longitude, areaId, audioFile,
            videoFile, sentList, docFile);
    }

    /**
     * Organize the cached scan uploads and parse them to prepare for upload to the Web Service
     *
     * @param offlineScans Cursor pointing to the cached scan records in the local database
     */
    private void sendOfflineScans(Cursor offlineScans) {
        // Declare the parameter arrays for the submit scan calls
        int[] keyId = new int[offlineScans.getCount()];
        String[] deviceId = new String[offlineScans.getCount()];
        String[] pin = new String[offlineScans.getCount()];
        String[] locationId = new String[offlineScans.getCount()];
        String[] dateTime = new String[offlineScans.getCount()];
        double[] latitude = new double[offlineScans.getCount()];
        double[] longitude = new double[offlineScans.getCount()];
        String[] scanName = new String[offlineScans.getCount()];
        String[] nearbyPeople = new String[offlineScans.getCount()];
        String[] submittedTimeSheetId = new String[offlineScans.getCount()];

        int count = 0;
        // Parse the cached scan records and add them to the parameter arrays
        offlineScans.moveToFirst();
        do {
            keyId[count] = offlineScans.getInt(0);
            deviceId[count] = offlineScans.getString(2);
            dateTime[count] = offlineScans.getString(3);
            pin[count] = offlineScans.getString(4);
            locationId[count] = offlineScans.getString(5);
            // INDEX 6 is skipped
            latitude[count] = offlineScans.getDouble(7);
            longitude[count] = offlineScans.getDouble(8);
            scanName[count] = offlineScans.getString(9);
            // Column 10 is passed in the selectedPersonnelIds position of the array overload.
            nearbyPeople[count] = offlineScans.getString(10);
            submittedTimeSheetId[count] = offlineScans.getString(11);
            ++count;
        } while (offlineScans.moveToNext());

        sendOfflineScans(keyId, deviceId, pin, locationId, dateTime,
            latitude, longitude, scanName, nearbyPeople, submittedTimeSheetId);
    }

    /**
     * Organize the cached form and activity uploads and parse them to prepare for upload to the Web Service
     *
     * @param offlineFormsAndTasks Cursor pointing to the cached form and activity records in the local database
     */
    private void sendOfflineFormsAndTasks(Cursor offlineFormsAndTasks) {
        // Declare the parameter arrays for the Submit Form and Submit Activity calls
        int[] keyId = new int[offlineFormsAndTasks.getCount()];
        String[] formAndActivityIds = new String[offlineFormsAndTasks.getCount()];
        String[] type = new String[offlineFormsAndTasks.getCount()];
        String[] dateTime = new String[offlineFormsAndTasks.getCount()];
        String[] formContent = new String[offlineFormsAndTasks.getCount()];
        String[] comments = new String[offlineFormsAndTasks.getCount()];
        String[] shiftId = new String[offlineFormsAndTasks.getCount()];
        String[] areaId = new String[offlineFormsAndTasks.getCount()];
        String[] pinKey = new String[offlineFormsAndTasks.getCount()];
        double[] latitude = new double[offlineFormsAndTasks.getCount()];
        double[] longitude = new double[offlineFormsAndTasks.getCount()];
        String[] audioFile = new String[offlineFormsAndTasks.getCount()];
        String[] videoFile = new String[offlineFormsAndTasks.getCount()];
        String[] selectedPersonnelIds = new String[offlineFormsAndTasks.getCount()];
        String[] selectedMapTaskIds = new String[offlineFormsAndTasks.getCount()];
        String[] docFile = new String[offlineFormsAndTasks.getCount()];

        int count = 0;
        // Parse the cached form and activity records and add them to the parameter arrays
        offlineFormsAndTasks.moveToFirst();
        do {
            keyId[count] = offlineFormsAndTasks.getInt(0);
            formAndActivityIds[count] = offlineFormsAndTasks.getString(1);
            type[count] = offlineFormsAndTasks.getString(2);
            dateTime[count] = offlineFormsAndTasks.getString(3);
            formContent[count] = offlineFormsAndTasks.getString(4);
            // Comments are read here but are not passed to the array overload below.
            comments[count] = offlineFormsAndTasks.getString(5);
            shiftId[count] = offlineFormsAndTasks.getString(6);
            areaId[count] = offlineFormsAndTasks.getString(7);
            pinKey[count] = offlineFormsAndTasks.getString(8);
            latitude[count] = offlineFormsAndTasks.getDouble(9);
            longitude[count] = offlineFormsAndTasks.getDouble(10);
            audioFile[count] = offlineFormsAndTasks.getString(11);
            videoFile[count] = offlineFormsAndTasks.getString(12);
            selectedPersonnelIds[count] = offlineFormsAndTasks.getString(13);
            // The map task id is read as an integer and turned into text. For example, 12 becomes
            // "12", and a NULL column becomes "0".
            selectedMapTaskIds[count] = offlineFormsAndTasks.getInt(14) + "";
            docFile[count] = offlineFormsAndTasks.getString(15);
            ++count;
        } while (offlineFormsAndTasks.moveToNext());

        // Send the Submit Form and Submit Activity calls
        sendOfflineFormsAndTasks(keyId, formAndActivityIds, type, dateTime, formContent,
            shiftId, areaId, pinKey, latitude, longitude, audioFile, videoFile, selectedPersonnelIds, selectedMapTaskIds, docFile);
    }

    private void sendOfflineScans(final int[] keyId, final String[] deviceId, final String[] pin, final String[] locationId,
                                  final String[] dateTime, final double[] latitude, final double[] longitude,
                                  final String[] scanName, final String[] selectedPersonnelIds, final String[] submittedTimeSheetId) {
        // Records are uploaded one after another on this thread. A failed record is logged and
        // skipped so the rest are still attempted.
        showLoading(R.string.progress_connecting);
        new Thread() {
            @Override
            public void run() {
                // Define the parameters for the submit scan call and pass them to the method call.
                for (int i = 0; i < keyId.length; i++) {
                    int id = keyId[i];
                    String thisDeviceId = deviceId[i];
                    String thisPin = pin[i];
                    String thisLocationId = locationId[i];
                    String thisDateTime = dateTime[i];
                    double thisLatitude = latitude[i];
                    double thisLongitude = longitude[i];
                    String thisScanNo = scanName[i];
                    String thisSelectedPersonnelIds = selectedPersonnelIds[i];
                    String thisSubmittedTimeSheetId = submittedTimeSheetId[i];
                    sendOfflineScan(id, thisDeviceId, thisPin, thisLocationId, thisDateTime, thisLatitude,
                        thisLongitude, thisScanNo, thisSelectedPersonnelIds, thisSubmittedTimeSheetId);
                }
                // Runs after every record has been attempted, whatever the individual results
                // were.
                onOfflineScansSent();
            }
        }.start();
    }

    /**
     * Submit an offline cached scan to the Web Service and delete the corresponding DB record if the upload is successful
     *
     * @param keyId                The local database ID of the cached scan
     * @param deviceId             The deviceId of the device which made the scan
     * @param pin                  The PIN of the guard who made the scan
     * @param locationId           The code of the scanned checkpoint
     * @param dateTime             The date and time of the scan
     * @param latitude             The latitude at which the scan was made
     * @param longitude            The longitude at which the scan was made
     * @param scanName             The name of the scanned location
     * @param selectedPersonnelIds The selected personnel IDs of the scan
     * @param submittedTimeSheetId The ID of the time sheet the scan was made in
     * @return true if the upload was successful, otherwise false
     */
    private boolean sendOfflineScan(int keyId, String deviceId, String pin, String locationId, String dateTime,
                                    double latitude, double longitude, String scanName, String selectedPersonnelIds,
                                    String submittedTimeSheetId) {
        try {
            XmlResponse r = new WebService().submitScan(
                App.getInstance(),
                deviceId,
                pin,
                locationId,
                dateTime,
                latitude,
                longitude,
                scanName,
                selectedPersonnelIds,
                submittedTimeSheetId);
            if (r.isSuccess()) {
                MoboDatabase.getInstance().deleteOfflineScan(keyId);
                return true;
            } else {
                onApiError(r);
                return false;
            }
        } catch (IOException e) {
            Log.e(e.getMessage(), "*****************");
            onApiError(e);
            return false;
        } catch (Exception e) {
            onApiError(e);
            return false;
        }
    }

    /**
     * Define the parameters for the Submit Form and Submit Activity calls and pass them to the method calls
     *
     * @param keyId                    int[] containing the DB ID for the records to send
     * @param formAndActivityIds       String[] containing the formAndActivityIds of the records to send
     * @param type                     String[] containing the type of each record ("form" or "activity")
     * @param dateTime                 String[] containing the date and time of each record
     * @param formContent              String[] containing the {@code FormData} array in XML format
     * @param shiftId                  String[] containing the shift IDs of the records
     * @param areaId                   String[] containing the area IDs of the records
     * @param pinKey                   String[] containing the pinKeys of the records
     * @param latitude                 double[] containing the latitude at which the form was filled/the task was completed
     * @param longitude                double[] containing the longitude at which the form was filled/the task was completed
     * @param audioFiles               String[] containing the file name of the audio to attach to the form
     * @param videoFiles               String[] containing the file name of the video to attach to the form
     * @param nearbyPeople             String[] containing the selected personnel IDs of the records
     * @param currentMapActivityId     String[] containing the selected map task IDs of the records
     * @param docFile                  String[] containing the file name of the document file to attach to the form
     */
    public void sendOfflineFormsAndTasks(final int[] keyId, final String[] formAndActivityIds, final String[] type,
                                         final String[] dateTime, final String[] formContent, final String[] shiftId, final String[] areaId,
                                         final String[] pinKey, final double[] latitude, final double[] longitude, final String[] audioFiles,
                                         final String[] videoFiles, final String[] nearbyPeople, final String[] currentMapActivityId,
                                         final String[] docFile) {

        showLoading(R.string.progress_connecting);
        new Thread() {
            @Override
            public void run() {

                for (int i = 0; i < keyId.length; i++) {
                    // Initialize the parameters for the submit form and submit activities calls with the separated arrays
                    int id = keyId[i];
                    String thisType = type[i];
                    String thisformAndActivityId = formAndActivityIds[i];
                    String thisFormContent = formContent[i];
                    String thisDateTime = dateTime[i];
                    String thisShiftId = shiftId[i];
                    String thisAreaId = areaId[i];
                    String thisPinKey = pinKey[i];
                    double thisLatitude = latitude[i];
                    double thisLongitude = longitude[i];
                    String thisAudioFiles = audioFiles[i];
                    String thisVideoFiles = videoFiles[i];
                    String thisDocFile = docFile[i];
                    String thisNearbyPeople = nearbyPeople[i];
                    String thisCurrentActivityId = currentMapActivityId[i];
                    // Call the corresponding method call, based on whether the record is a form or activity
                    if ("activity".equalsIgnoreCase(thisType)) {
                        sendOfflineTask(id, thisformAndActivityId, thisDateTime, thisShiftId, thisAreaId,
                            thisPinKey, thisLatitude, thisLongitude, thisNearbyPeople);
                    } else if ("form".equalsIgnoreCase(thisType)) {
                        sendOfflineForm(id, thisformAndActivityId, thisFormContent, thisDateTime, thisShiftId,
                            thisPinKey, thisLatitude, thisLongitude, thisAudioFiles, thisVideoFiles, thisNearbyPeople, thisCurrentActivityId, thisDocFile);
                    }
                }
                // Always called once the loop ends, so the completion check still runs even if
                // every record failed.
                onOfflineFormsAndTasksSent();
            }
        }.start();
    }

    /**
     * Submit an offline cached form to the Web Service and delete the corresponding DB record if the upload is successful
     *
     * @param keyId              The local database ID of the cached form
     * @param formId             The ID of the form referenced by the cached form
     * @param formContent        The content of the form filled out in the cached form
     * @param dateTime           The date and time at which the cached form was filled out/saved
     * @param shiftId            The ID of the shift associated with the cached form
     * @param pinKey             The pinKey associated with the cached form
     * @param latitude           The actual latitude at which the form was filled out
     * @param longitude          The actual longitude at which the form was filled out
     * @param audioFile          The path to the audio file attached to the form
     * @param videoFile          The path to the video file attached to the form
     * @param nearbyPeople       The selected personnel IDs of the form
     * @param currentMapActivityId The selected map task ID of the form
     * @param docFile            The path to the doc file attached to the form
     * @return true if the upload was successful, otherwise false
     */
    private boolean sendOfflineForm(int keyId, String formId, String formContent, String dateTime, String shiftId,
                                    String pinKey, double latitude, double longitude, String audioFile, String videoFile,
                                    String nearbyPeople, String currentMapActivityId, String docFile) {
        showLoading(R.string.progress_sending_form);
        try {
            // The photo list is stored as JSON. An empty string from getOfflineFormPhotos makes
            // Gson return null, and the line below replaces that with an empty list.
            String jsonString = getOfflineFormPhotos(keyId);
            List<String> photos = new Gson().fromJson(jsonString, List.class);
            if (photos == null) {
                photos = new ArrayList<>();
            }

            MediaSelectionViewModel.MediaUploadResult submitResult =
                submitMediaAttachments(photos, audioFile, videoFile, S3UploadType.Form, docFile);
            if (!submitResult.success) {
                return false;
            }
            // Cached forms are always sent with no barcodes.
            Vector<String> barcodes = new Vector<>();

            XmlResponse response = new WebService().submitForm(
                App.getInstance(),
                DeviceIdentifier.getInstance().getDeviceId(),
                pinKey,
                formId,
                "",
                formContent,
                dateTime,
                barcodes,
                shiftId,
                latitude,
                longitude,
                submitResult.imageNames,
                submitResult.audioFile,
                submitResult.videoFile,
                nearbyPeople, currentMapActivityId, "", submitResult.docFile);
            if (response.isSuccess()) {
                // The local record is removed only after the server accepts it. If the app stops
                // before this line, the form can be uploaded again.
                MoboDatabase.getInstance().deleteOfflineFormOrTaskData(keyId);
                return true;
            } else {
                onApiError(response);
                return false;
            }
        } catch (IOException e) {
            Log.e(e.getMessage(), "*****************");
            onApiError(e);
            return false;
        } catch (Exception e) {
            onApiError(e);
            return false;
        }
    }

    /**
     * Submit an offline cached activity to the Web Service and delete the corresponding DB record
     * if the upload is successful
     *
     * @param keyId       The local database ID of the cached activity
     * @param activityId  The ID of the activity referenced by the cached activity
     * @param dateTime    The date and time at which the cached activity was completed/saved
     * @param shiftId The ID of the shift associated with the cached activity
     * @param areaId The ID of the area associated with the cached activity
     * @param latitude    The actual latitude at which the activity was completed
     * @param longitude   The actual longitude at which the activity was completed
     * @param nearbyPeople The selected personnel IDs of the activity
     * @return true if the upload was successful, otherwise false
     */
    private boolean sendOfflineTask(int keyId, String activityId, String dateTime, String shiftId,
                                    String areaId, String pinKey, double latitude, double longitude, String nearbyPeople) {
        // Tasks carry no media, so the only request is the task submission itself.
        try {
            XmlResponse r = new WebService().submitTask(
                App.getInstance(),
                DeviceIdentifier.getInstance().getDeviceId(),
                pinKey,
                activityId,
                dateTime,
                shiftId,
                areaId,
                latitude,
                longitude,
                nearbyPeople);
            if (r.isSuccess()) {
                // Tasks are removed from the same table as forms, keyed by local id.
                MoboDatabase.getInstance().deleteOfflineFormOrTaskData(keyId);
                return true;
            } else {
                onApiError(r);
                return false;
            }
        } catch (IOException e) {
            Log.e(e.getMessage(), "*****************");
            onApiError(e);
            return false;
        } catch (Exception e) {
            onApiError(e);
            return false;
        }
    }

    /**
     * Define the parameters for the Submit Incident call and pass them to the method call.
     *
     * @param keyId       int[] containing the IDs of the incidents to be uploaded
     * @param deviceId    String[] containing the deviceId's of the Android tablets that reported the incidents
     * @param locationId  String[] containing the scanpoint IDs corresponding to the scanpoints where the incidents occurred
     * @param guardName   String[] containing the names of the guards who reported the incidents
     * @param dateTime    String[] containing the dateTime's of the incidents
     * @param description String[] containing the descriptions of the incidents
     * @param pinKey      String[] containing the pinKey's (PINs or guard numbers) of the guards who reported the incidents
     * @param imageFile       String[] containing the image paths of the images to attach to the incidents
     * @param latitude    double[] containing the latitudes where the incidents were reported.
     * @param longitude   double[] containing the longitudes where the incidents were reported
     * @param areaId      String[] containing the area IDs of the incidents
     * @param audioFile   String[] containing the file name of the audio to attach to the incident
     * @param videoFile   String[] containing the file name of the video to attach to the incident
     * @param emailIds    String[] containing the email IDs of the incidents
     * @param docFile     String[] containing the file name of the doc to attach to the incident
     */
    private void sendOfflineIncidents(final int[] keyId, final String[] deviceId,
                                      final String[] locationId, final String[] guardName, final String[] dateTime, final String[] description,
                                      final String[] pinKey, final String[] imageFile, final double[] latitude, final double[]
                                          longitude,
                                      final String[] areaId, final String[] audioFile, final String[] videoFile, final String[] emailIds,
                                      final String[] docFile) {
        showLoading(R.string.progress_connecting);
        new Thread() {
            @Override
            public void run() {
                // The array positions match the cursor rows read in sendOfflineIncidents(Cursor),
                // one incident per index.
                for (int i = 0; i < keyId.length; i++) {
                    int id = keyId[i];
                    String thisImageFile = imageFile[i];
                    String thisAudioFile = audioFile[i];
                    String thisVideoFile = videoFile[i];
                    String thisDeviceId = deviceId[i];
                    String thisLocationId = locationId[i];
                    String thisGuardName = guardName[i];
                    String thisDescription = description[i];
                    String thisDateTime = dateTime[i];
                    String thisPinId = pinKey[i];
                    double thisLatitude = latitude[i];
                    double thisLongitude = longitude[i];
                    String thisAreaId = areaId[i];
                    String thisEmailIds = emailIds[i];
                    String thisDocFile = docFile[i];
                    sendOfflineIncident(id, thisImageFile, thisAudioFile, thisVideoFile, thisDeviceId,
                        thisLocationId, thisGuardName, thisDescription, thisDateTime, thisPinId,
                        thisLatitude, thisLongitude, thisAreaId, thisEmailIds, thisDocFile);
                }
                // Called only after every incident has been attempted, whether it succeeded or
                // not.
                onOfflineIncidentsSent();
            }
        }.start();
    }

    /**
     * Submit an offline incident cached in the local database to the Web Service, and delete the corresponding DB record
     * if the upload was successful.
     *
     * @param keyId            The local database ID of the cached incident
     * @param imagePaths       The comma-delimited paths to the images attached to the incident
     * @param audioFile        The path to the audio file attached to the incident
     * @param videoFile        The path to the video file attached to the incident
     * @param deviceId         The deviceId of the device which logged the incident
     * @param locationId       The scanpoint ID of the incident's location
     * @param guardName        The name of the guard who logged the incident
     * @param description      The description of the incident
     * @param dateTime         The datetime of the incident
     * @param pinKey           The pinKey (PIN/guard number) of the guard who logged the incident
     * @param latitude         The latitude where the incident occurred
     * @param longitude        The longitude where the incident occurred
     * @param areaId           The area ID of the incident
     * @param emailIds         The email IDs of the incident
     * @param docFile          The path to the doc file attached to the incident
     * @return true if the incident was successfully uploaded, otherwise false
     */
    private boolean sendOfflineIncident(int keyId, String imagePaths, String audioFile, String videoFile,
                                        String deviceId, String locationId, String guardName,
                                        String description, String dateTime, String pinKey,
                                        double latitude, double longitude, String areaId, String emailIds, String docFile) {

        showLoading(R.string.progress_sending_alert);
        try {
            List<String> photos;
            // The image field is a plain comma-separated list, not JSON. For example,
            // "a.jpg,b.jpg" gives two photos. An empty or null field gives no photos.
            if (!TextUtils.isEmpty(imagePaths)) {
                photos = Arrays.asList(imagePaths.split(","));
            } else {
                photos = new ArrayList<>();
            }
            MediaSelectionViewModel.MediaUploadResult submitResult =
                submitMediaAttachments(photos, audioFile, videoFile, S3UploadType.Incident, docFile);
            if (!submitResult.success) {
                return false;
            }

            // The uploaded document name in submitResult.docFile is not included in this request.
            XmlResponse r = new WebService().submitIncident(
                App.getInstance(),
                deviceId,
                pinKey,
                guardName,
                description,
                dateTime,
                locationId,
                areaId,
                emailIds,
                latitude,
                longitude,
                submitResult.imageNames,
                submitResult.audioFile,
                submitResult.videoFile);
            if (r.isSuccess()) {
                // The cached incident is deleted only after the server accepts it, so failed
                // incidents remain for the next submission.
                MoboDatabase.getInstance().deleteOfflineIncident(keyId);
                return true;
            } else {
                onApiError(r);
                return false;
            }
        } catch (IOException e) {
            Log.e(e.getMessage(), "*****************");
            onApiError(e);
            return false;
        } catch (Exception e) {
            onApiError(e);
            return false;
        }
    }

    /**
     * Returns the photos associated with a cached form, if any exist in the local database
     *
     * @param formCacheId The local database ID of the cached form
     * @return JSON array of the file paths of photos associated with the cached form, or an empty string if none exist
     */
    private String getOfflineFormPhotos(int formCacheId) {
        // Photos are stored in column 2 of a separate table keyed by the cached form's id. Only
        // the first matching row is used.
        Cursor c = MoboDatabase.getInstance().fetchOfflineFormPhotos(formCacheId);
        String photos = null;
        if (c.moveToFirst()) {
            photos = c.getString(2);
        }

        // There are three stored formats. Empty or null returns "". A value already wrapped in
        // brackets is treated as a JSON array and returned as is. Anything else is read as a comma
        // list, so "a.jpg,b.jpg" becomes ["a.jpg","b.jpg"].
        if (TextUtils.isEmpty(photos)) {
            return "";
        } else if (photos.startsWith("[") && photos.endsWith("]")) {
            return photos;
        } else {
            String[] split = photos.split(",");
            List<String> photosList = new ArrayList<String>(Arrays.asList(split));
            return new Gson().toJson(photosList);
        }
    }

    /**
     * Generic method called if an error occurs while uploading a file to Amazon Web Services.
     *
     * @param errorCode The resource ID of the error message representing the failed operation
     * @param filePath  The path to the local file that failed to upload
     * @param objectKey The object key of the file on Amazon Web Services
     * @param bucket    The bucket the file was uploaded to
     */
    private void onS3UploadError(int errorCode, String filePath, String objectKey, String bucket) {
        // The message text, the local path and bucket/key are written to the crash log so a failed
        // S3 upload can be traced.
        CrashLog.log(App.getInstance().getString(errorCode));
        CrashLog.log(filePath);
        CrashLog.log(bucket + "/" + objectKey);

        // An attachment failure means the owning record is never submitted, so the run as a whole
        // is marked as failed.
        offlineWorkUploadSuccess = false;
    }

    @Override
    protected void onApiError(Exception e) {
        // Overridden so that API errors during a submission are logged and recorded in the run's
        // success flag.
        logApiError(e);

        offlineWorkUploadSuccess = false;
    }

    @Override
    protected void onApiError(XmlResponse response) {
        logApiError(response);

        offlineWorkUploadSuccess = false;

    }

    private String logApiError(Exception e) {
        String errorMessage;
        // A NonHttp200Exception can carry a null error message, in which case a fixed placeholder
        // text is logged instead.
        if (e instanceof NonHttp200Exception) {
            errorMessage = ((NonHttp200Exception) e).getErrorMessage();
            if (errorMessage == null) {
                errorMessage = "Unknown error response";
            }
        } else {
            errorMessage = e.getMessage();
        }
        CrashLog.log("API Exception Message: " + errorMessage);
        CrashLog.logException(e);
        return errorMessage;
    }

    private void logApiError(XmlResponse response) {
        CrashLog.log("API Response Message: " + response.getMessage());
    }

    /**
     * All attachments for one record share a single timestamp, so their S3 names belong together.
     * An empty string in the result means there was no file of that kind, while null means the
     * upload failed.
     */
    protected MediaSelectionViewModel.MediaUploadResult submitMediaAttachments(List<String> photos,
                                                                               String audioFile,
                                                                               String videoFile,
                                                                               S3UploadType uploadType,
                                                                               String docFile) {
        MediaSelectionViewModel.MediaUploadResult result = new MediaSelectionViewModel.MediaUploadResult();
        //generate a timestamp for S3 upload to make filename unique;
        long timestamp = System.currentTimeMillis();

        // Uploads go in a fixed order: photos, audio, video, then the document. Each stops on the
        // first failure, and anything already uploaded stays in S3.
        result.imageNames = uploadPhotos(photos, timestamp, uploadType);
        if (result.imageNames == null) {
            result.success = false;
            return result;
        }
        result.audioFile = uploadAudio(audioFile, timestamp, uploadType);
        if (result.audioFile == null) {
            result.success = false;
            return result;
        }

        result.videoFile = uploadVideo(videoFile, timestamp, uploadType);
        if (result.videoFile == null) {
            result.success = false;
            return result;
        }
        result.docFile = uploadDoc(docFile, timestamp, uploadType);
        if (result.docFile == null) {
            // This is the last step, so the method falls through to return the result. The success
            // flag keeps whatever value the result object was created with.
            result.success = false;
        }
        return result;
    }

    private ArrayList<String> uploadPhotos(List<String> photos, long timestamp, S3UploadType uploadType) {
        ArrayList<String> imageNames = new ArrayList<>(photos.size());
        if (!photos.isEmpty()) {
            showLoading(R.string.progress_sending_photos);
            for (int i = 0; i < photos.size(); i++) {
                String photo = photos.get(i);
                // The photo index is added to the prefix so several photos from the same record
                // get different names under the same timestamp. For example, the first form photo
                // uses the prefix "FormImage0".
                String objectKey = S3.generateFileName(getS3PhotoPrefix(uploadType) + i, photo, timestamp);
                boolean success = S3.uploadFileToBucket(
                    App.getInstance(),
                    photo,
                    objectKey,
                    getS3PhotoBucket(uploadType));
                if (!success) {
                    onS3UploadError(R.string.error_s3_upload_photo, photo, objectKey, getS3PhotoBucket(uploadType));
                    // Returns null rather than a partial list, so the caller can treat the whole
                    // photo set as failed.
                    return null;
                }
                imageNames.add(objectKey);
            }
        }
        return imageNames;
    }

    private String uploadAudio(String audioFile, long timestamp, S3UploadType uploadType) {
        // An empty or null path means there is no audio. In that case the result is "" and no
        // upload happens.
        String audioName = "";
        if (!TextUtils.isEmpty(audioFile)) {
            showLoading(R.string.progress_sending_audio);
            audioName = S3.generateFileName(getS3AudioPrefix(uploadType), audioFile, timestamp);
            boolean result = S3.uploadFileToBucket(App.getInstance(), audioFile,
                    audioName, getS3AudioBucket(uploadType));
            if (!result) {
                onS3UploadError(R.string.error_s3_upload_audio, audioFile, audioName, getS3AudioBucket(uploadType));
                return null;
            }
        }
        return audioName;
    }

    private String uploadVideo(String videoFile, long timestamp, S3UploadType uploadType) {
        String videoName = "";
        if (!TextUtils.isEmpty(videoFile)) {
            showLoading(R.string.progress_sending_video);
            videoName = S3.generateFileName(getS3VideoPrefix(uploadType), videoFile, timestamp);
            boolean result = S3.uploadFileToBucket(
                App.getInstance(),
                videoFile,
                videoName,
                getS3VideoBucket(uploadType));
            if (!result) {
                onS3UploadError(R.string.error_s3_upload_video, videoFile, videoName, getS3VideoBucket(uploadType));
                return null;
            }
        }
        return videoName;
    }

    private String uploadDoc(String docFile, long timestamp, S3UploadType uploadType) {
        String docName = "";
        if (!TextUtils.isEmpty(docFile)) {
            showLoading(R.string.progress_sending_doc);
            docName = S3.generateFileName(getS3DocPrefix(uploadType), docFile, timestamp);
            boolean result = S3.uploadFileToBucket(
                App.getInstance(),
                docFile,
                docName,
                getS3DocBucket(uploadType));
            if (!result) {
                onS3UploadError(R.string.error_s3_upload_video, docFile, docName, getS3DocBucket(uploadType));
                return null;
            }
        }
        return docName;
    }

    private String getS3PhotoBucket(S3UploadType uploadType) {
        // Each S3 lookup below handles only the two S3UploadType values. Adding a new value to the
        // enum requires a case in every one of these switches, or they throw.
        switch (uploadType) {
            case Incident:
                return "mobotouralert";
            case Form:
                return "mobotourform";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    private String getS3DocBucket(S3UploadType uploadType) {
        switch (uploadType) {
            case Incident:
                // For incidents, documents go to the same bucket as incident videos. Document
                // names start with the AlertDoc prefix, which keeps them separate from the videos.
                return "mimedor-alert-video";
            case Form:
                return "mobo-attachement";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    private String getS3PhotoPrefix(S3UploadType uploadType) {
        switch (uploadType) {
            case Incident:
                return "AlertImage";
            case Form:
                return "FormImage";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    private String getS3AudioBucket(S3UploadType uploadType) {
        switch (uploadType) {
            case Incident:
                return "mimedor-alert-audio";
            case Form:
                return "mimedor-form-audio";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    private String getS3AudioPrefix(S3UploadType uploadType) {
        switch (uploadType) {
            case Incident:
                return "AlertAudio";
            case Form:
                return "FormAudio";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    private String getS3VideoBucket(S3UploadType uploadType) {
        switch (uploadType) {
            case Incident:
                return "mimedor-alert-video";
            case Form:
                return "mimedor-form-video";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    private String getS3VideoPrefix(S3UploadType uploadType) {
        switch (uploadType) {
            case Incident:
                return "AlertVideo";
            case Form:
                return "FormVideo";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    private String getS3DocPrefix(S3UploadType uploadType) {
        switch (uploadType) {
            case Incident:
                return "AlertDoc";
            case Form:
                return "FormDoc";
            default:
                throw new IllegalArgumentException("Invalid S3UploadType found.");
        }
    }

    private String getDescription(int count, String dateTime) {
        // The stored date text is formatted for display before being inserted with the pending
        // count into the description string.
        dateTime = DateUtils.getOfflineWorkTime(dateTime);
        return App.getInstance().getString(R.string.desc_offline_work_pending, count, dateTime);
    }

    @Override
    public int getHeader() {
        return R.string.title_offline_work;
    }

    @Override
    public int getEmptyListMessage() {
        return R.string.app_name;
    }

    public enum S3UploadType {
        Form,
        Incident
    }

}
