/*
 * Holds the latest scanned string in LiveData and turns it into a server submission. Callers parse
 * that value, look up a linked form or task id in the local database, and the result picks a path.
 * One path is a background thread that submits silently and stores the scan offline only on
 * failure. The other shows a loading indicator, checks the network, and reports success through a
 * sticky event or failure through the base class. Both paths read personnel and timesheet ids from
 * User preferences, and saveOffline is their shared fallback.
 */
package com.mimedor.navdemo.ui.scan;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.Scan;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.eventbus.OnSubmitScanSuccessEvent;
import com.mimedor.navdemo.ui.ABaseViewModel;
import com.mimedor.navdemo.utils.DateUtils;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;

import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;
import mobi.belvolix.lib.utils.debug.Dbug;

import org.greenrobot.eventbus.EventBus;

public class ScanViewModel extends ABaseViewModel {

    private final MutableLiveData<String> scanResult = new MutableLiveData<>();

    public ScanViewModel() { }

    public LiveData<String> getScanResult() {
        return scanResult;
    }

    public void setScanResult(String s) {
        // Posts rather than sets so the worker threads can call it; getValue reflects the new
        // value only after the main thread runs the post.
        scanResult.postValue(s);
    }

    public boolean canSubmitScan() {
        // Both null and an empty string block submission.
        return !TextUtils.isEmpty(scanResult.getValue());
    }

    private String getFormForScan(Scan.ParsedScan parsedScan) {
        String scanId = parsedScan.getCode();
        String formId = MoboDatabase.getInstance().fetchFormForScanId(scanId);
        Dbug.logWithTag("SCAN_TO_FORM", scanId, " --> ", formId);
        return formId;
    }

    private String getTaskForScan(Scan.ParsedScan parsedScan){
        String scanId = parsedScan.getCode();
        String taskId = MoboDatabase.getInstance().fetchTaskForScanId(scanId);
        Dbug.logWithTag("SCAN_TO_TASK", scanId, " --> ", taskId);
        return taskId;
    }

    /**
     * @return Form ID linked to the scanned code, or null if there is none
     */
    public String submitScanAndReturnFormId(String scannedLocationName) {
        // A scan that parses to null means there is nothing to submit, so the caller gets null and
        // the stored value is kept.
        Scan.ParsedScan parsedScan = parseScanResult(scanResult.getValue());
        if (parsedScan == null) { return null; }
        String formId = getFormForScan(parsedScan);
        // With no linked form nothing is submitted and the scan result stays set, so canSubmitScan
        // remains true.
        if (formId != null) {
            // if there is a form, submit the scan silently in the background
            submitScanSilentlyInBackground(parsedScan,scannedLocationName);
            setScanResult(null);
        }
         return formId;
    }

    /**
     * @return Task ID linked to the scanned code, or null if there is none
     */
    public String submitScanAndReturnTaskId(String scannedLocationName) {
        Scan.ParsedScan parsedScan = parseScanResult(scanResult.getValue());
        if (parsedScan == null) { return null; }
        String taskId = getTaskForScan(parsedScan);
        // With no linked task, submission goes through the foreground path with offline saving
        // enabled; the scan result is cleared later by onSubmitScanSuccess or onNetworkNotFound,
        // not here.
        if (taskId == null) {
            submitScanInForeground(parsedScan, scannedLocationName, true);
        } else {
            // if there is a task for this scan, do not show spinner, just submit silently in the background,
            // will still be saved if network not found
            submitScanSilentlyInBackground(parsedScan, scannedLocationName);
            setScanResult(null);
        }
        return taskId;
    }

    private void submitScanSilentlyInBackground(final Scan.ParsedScan scan,String scannedLocationName) {
        // fire and forget, only save to database if error occurs
        new Thread() {
            @Override public void run() {
                // Empty strings are the defaults sent when the preference lookups return null.
                String personnelIDselected = "";
                String timeSheetIDsubmitted = "";

                // The personnel selection is checked for null, but the value actually read is the
                // selected personnel id.
                if(User.getPrefsPersonnalSelection() != null){
                    personnelIDselected = User.getPrefsSelectedPersonnelID();
                }
                if(User.getPrefsTimesheetSubmittedId() != null){
                    timeSheetIDsubmitted = User.getPrefsTimesheetSubmittedId();
                }

                // Copied into final locals so the request below sends one fixed pair even if
                // preferences change meanwhile.
                final String ticket_code_selected = personnelIDselected;
                final String time_sheet_id = timeSheetIDsubmitted;

                try {
                    XmlResponse response = null;
                    if(User.getPrefsScanType().equalsIgnoreCase("2")){
                        response = new WebService().submitScan(App.getInstance(),
                                DeviceIdentifier.getInstance().getDeviceId(),
                                scan.getPin(),
                                scan.getCode(),
                                DateUtils.getCurrentApiTime(),
                                LocationUtils.getLatitude(),
                                LocationUtils.getLongitude(),scannedLocationName,ticket_code_selected,time_sheet_id);
                    }else{
                        response = new WebService().submitScan(App.getInstance(),
                                DeviceIdentifier.getInstance().getDeviceId(),
                                scan.getPin(),
                                scan.getCode(),
                                DateUtils.getCurrentApiTime(),
                                LocationUtils.getLatitude(),
                                LocationUtils.getLongitude(),scannedLocationName,ticket_code_selected,time_sheet_id);
                    }

                    // A response that arrives but reports failure is also stored offline, with no
                    // message shown on this path.
                    if (!response.isSuccess()) {
                        saveOffline(scan,scannedLocationName);
                    }
                } catch (IOException e) {
                    // The exception message is used as the log tag.
                    Log.e(e.getMessage(), "*****************");
                    saveOffline(scan, scannedLocationName);
                    // A network exception both stores the scan and reports the error through the
                    // base class.
                    onApiError(e);
                } catch (Exception e) {
                    CrashLog.logException(e);
                    saveOffline(scan,scannedLocationName);
                    hideLoading();
                }
            }
        }.start();
    }

    /**
     * Shows the indicator on the caller's thread before the worker starts, so it is visible while
     * the request runs.
     */
    private void submitScanInForeground(final Scan.ParsedScan scan, final String scannedLocationName, final boolean isOfflineNeedToSave) {
        // update UI
        showLoading(R.string.progress_connecting);

        // fire and wait
        new Thread() {
            @Override public void run() {
                // Without a network the handler shows the message, saves the scan if the flag
                // asks, clears the result, hides loading, and the thread stops before any request.
                if (!isNetworkFound()) { onNetworkNotFound(R.string.error_no_network_scan,scan,scannedLocationName,isOfflineNeedToSave); return; } // handles UI update itself and saves if needed

                String personnelIDselected = "";
                String timeSheetIDsubmitted = "";

                if(User.getPrefsPersonnalSelection() != null){
                    personnelIDselected = User.getPrefsSelectedPersonnelID();
                }
                if(User.getPrefsTimesheetSubmittedId() != null){
                    timeSheetIDsubmitted = User.getPrefsTimesheetSubmittedId();
                }

                final String ticket_code_selected = personnelIDselected;
                final String time_sheet_id = timeSheetIDsubmitted;

                try {
                    XmlResponse response = null;
                    if(User.getPrefsScanType().equalsIgnoreCase("2")){
                        response = new WebService().submitScan(App.getInstance(),
                                DeviceIdentifier.getInstance().getDeviceId(),
                                scan.getPin(),
                                scan.getCode(),
                                DateUtils.getCurrentApiTime(),
                                LocationUtils.getLatitude(),
                                LocationUtils.getLongitude(),scannedLocationName,ticket_code_selected,time_sheet_id);
                    }else{
                        response = new WebService().submitScan(App.getInstance(),
                                DeviceIdentifier.getInstance().getDeviceId(),
                                scan.getPin(),
                                scan.getCode(),
                                DateUtils.getCurrentApiTime(),
                                LocationUtils.getLatitude(),
                                LocationUtils.getLongitude(),scannedLocationName,ticket_code_selected,time_sheet_id);
                    }

                    // On a failed response only onApiError runs; this method neither clears the
                    // scan result nor saves the scan offline.
                    if (response.isSuccess()) {
                        onSubmitScanSuccess();
                    } else {
                        onApiError(response);
                    }
                } catch (IOException e) {
                    Log.e(e.getMessage(), "*****************");
                    onApiError(e);
                    // True is passed here, so a thrown error always stores the scan offline
                    // whatever flag the caller gave.
                    onNetworkNotFound(R.string.error_no_network_scan, scan,scannedLocationName, true);
                } catch (Exception e) {
                    CrashLog.logException(e);
                    onApiError(e);
                    onNetworkNotFound(R.string.error_no_network_scan, scan,scannedLocationName, true);
                }
            }
        }.start();
    }

    private void onSubmitScanSuccess() {
        setScanResult(null);
        hideLoading();
        // Posted as sticky so a subscriber that registers after the post still receives the
        // success event.
        EventBus.getDefault().postSticky(new OnSubmitScanSuccessEvent(R.string.toast_scan_submit_success));
    }

    /**
     * Extends the base handler: the base message runs first, then the optional save, then the
     * result is cleared and loading hidden.
     */
    protected void onNetworkNotFound(int errorString, Scan.ParsedScan parsedScan, String scannedLocationName, boolean isOfflineNeedToSave) {
        super.onNetworkNotFound(errorString);
        if(isOfflineNeedToSave)
           saveOffline(parsedScan,scannedLocationName);
        setScanResult(null);
        hideLoading();
    }
    private void saveOffline(Scan.ParsedScan scan,String scannedLocationName) {

        // Time and location are read when saving, not when scanning, and personnel and timesheet
        // ids come straight from preferences without the empty-string defaults the submit threads
        // apply.
        MoboDatabase.getInstance().insertOfflineScan(DeviceIdentifier.getInstance().getDeviceId(),
                1,
                DateUtils.getCurrentApiTime(),
                scan.getPin(),
                scan.getCode(),
                System.currentTimeMillis(),
                LocationUtils.getLatitude(),
                LocationUtils.getLongitude(),scannedLocationName, User.getPrefsSelectedPersonnelID(),User.getPrefsTimesheetSubmittedId());
    }

}
