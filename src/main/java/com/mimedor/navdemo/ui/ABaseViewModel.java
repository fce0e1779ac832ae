/*
 * Base for view models that signal the UI without holding a view. Loading state goes through a
 * LiveData that the fragment observes, while toasts, alerts and API errors are posted as sticky
 * EventBus events that the started activity shows and then clears. When no network is found, it
 * alerts and enqueues a unique, network-constrained upload job that replaces any pending one. It
 * also parses scanned codes into a pin and serial number and rejects codes whose pin differs from
 * User.getPin().
 */
package com.mimedor.navdemo.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.workmanager.OfflineWorkUploadWorker;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Scan;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.eventbus.AlertEvent;
import com.mimedor.navdemo.eventbus.ApiErrorEvent;
import com.mimedor.navdemo.eventbus.ToastEvent;
import com.mimedor.navdemo.utils.S3;

import org.greenrobot.eventbus.EventBus;

public abstract class ABaseViewModel extends ViewModel {


    // region Alerts/Toasts


    private final MutableLiveData<String> loadingMessage = new MutableLiveData<>();

    protected ABaseViewModel() {}

    /**
     * A null or empty value means hidden; any other text is shown as the loading message.
     */
    public MutableLiveData<String> getLoadingMessage() {
        return loadingMessage;
    }

    protected void toast(String message) {
        EventBus.getDefault().postSticky(new ToastEvent(message));
    }

    /**
     * Waits one second before posting the toast. new Handler() binds to the calling thread's
     * looper and throws on a thread without one, and in that case the toast is posted at once.
     */
    protected void toast(int messageId) {
        final String message = App.getInstance().getResources().getString(messageId);
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast(message);
                }
            }, 1000);
        } catch (Exception ex) {
            toast(message);
        }
    }

    protected void clearToast() {
        EventBus.getDefault().postSticky(new ToastEvent(null));
    }

    protected void showLoading(String message) {
        // postValue may be called from any thread. Values posted before the main thread runs
        // collapse to the last one, so a quick show followed by a hide may deliver only the hide.
        loadingMessage.postValue(message);
    }

    protected void showLoading(int messageId) {
        showLoading(App.getInstance().getResources().getString(messageId));
    }

    protected void hideLoading() {
        loadingMessage.postValue(null);
    }

    /**
     * Only hides loading; this base method does not report the exception to the UI.
     */
    protected void onApiError(Exception exception) {
        hideLoading();
    }

    protected void onApiError(XmlResponse error) {
        hideLoading();
        // ABaseActivity.onApiErrorEvent receives this, logs it and shows the error alert.
        EventBus.getDefault().postSticky(new ApiErrorEvent(error));
    }

    // endregion


    // region Alerts/Crashes


    protected void clearAlert() {
        EventBus.getDefault().postSticky(new AlertEvent(null));
    }

    protected void alertError(String message) {
        EventBus.getDefault().postSticky(new AlertEvent(message));
    }

    protected void alertError(int messageId) {
        alertError(App.getInstance().getResources().getString(messageId));
    }

    // endregion


    // region API/Network


    protected boolean isNetworkFound() {
        // Uses the application instance as context, so the check does not need an activity.
        return S3.isNetworkFound(App.getInstance());
    }

    protected void onNetworkNotFound(String message) {
        hideLoading();
        alertError(message);

        // Schedule the upload once network is available
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(OfflineWorkUploadWorker.class)
                        .setConstraints(constraints)
                        .build();
        // Unique work named after the worker class with REPLACE keeps a single pending upload
        // across repeated offline failures, the newest request replacing any earlier one. The
        // CONNECTED constraint holds it until a network is available.
        WorkManager.getInstance(App.getInstance()).enqueueUniqueWork(OfflineWorkUploadWorker.class.getSimpleName(),
                ExistingWorkPolicy.REPLACE, workRequest);
    }

    protected void onNetworkNotFound(int messageId) {
        onNetworkNotFound(App.getInstance().getResources().getString(messageId));
    }


    // endregion


    // region General


    protected Scan.ParsedScan parseScanResult(String scanResult) {
        // Empty or null input returns null without any alert.
        if(TextUtils.isEmpty(scanResult)) {
            return null;
        }

        // A code is either "serial" or "pin,serial". For example, "1234, AB-9" gives pin "1234"
        // and serial "AB-9", while "AB-9" alone takes the pin from User.getPin(). String.split
        // drops trailing empty parts, so "AB-9," counts as one part, and three or more parts get
        // the invalid-code alert.
        String[]split = scanResult.split(",");

        String pin;
        String serialNumber;
        switch (split.length) {
            case 1:
                pin = User.getPin();
                serialNumber = split[0].trim();
                break;

            case 2:
                pin = split[0].trim();
                serialNumber = split[1].trim();
                break;

            default:
                alertError(R.string.error_qr_code_invalid);
                return null;
        }

        // A one-part code can still fail here when User.getPin() is null. null is returned at
        // once, while the unauthorized alert is posted 100 ms later on the main looper.
        if (pin == null || !pin.equals(User.getPin())) {
            // Alert on the main looper after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    alertError(R.string.error_qr_code_unauthorized);
                }
            }, 100);
            return null;
        }

        return new Scan.ParsedScan(pin, serialNumber);
    }

    /**
     * Lets subclasses read string resources without their own Context, through the application
     * instance.
     */
    protected String getString(int resId) {
        return App.getInstance().getString(resId);
    }


    // endregion


}
