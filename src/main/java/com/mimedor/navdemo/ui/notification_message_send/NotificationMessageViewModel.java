/*
 * Sends a text notification to a comma-joined set of device IDs on a worker thread, together with
 * the device ID, PIN and stored personnel ID, and reports progress through the inherited loading
 * and error helpers. On success it posts a ClearSelectedPersonnelEvent. It also clears the shared
 * selection held in NotificationMessageFragment's statics and in PersonnalListDeviceViewModel.
 * Finally it passes the server message to a Handler that shows it and blanks the fragment's
 * fields.
 */
package com.mimedor.navdemo.ui.notification_message_send;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.eventbus.ClearSelectedPersonnelEvent;
import com.mimedor.navdemo.ui.itemselection.PersonnelSelectionViewModel;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.ui.personallistfordevice.PersonnalListDeviceViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;

public class NotificationMessageViewModel extends MediaSelectionViewModel {

    public static boolean isDeviceIdBlank = true;
    private String personID = "";
    private String imageName = "";
    private String myMessage = "";

    public NotificationMessageViewModel() {
        super();
    }

    /**
     * create returns a new model built with the no-argument constructor on each call.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final PersonnelSelectionViewModel personnelSelector;
        private final MediaSelectionViewModel mediaSelector;

        public Factory(PersonnelSelectionViewModel personnelSelector, MediaSelectionViewModel mediaSelector) {
            super();
            this.personnelSelector = personnelSelector;
            this.mediaSelector = mediaSelector;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new NotificationMessageViewModel();
        }
    }

    /**
     * Shows loading on the calling thread, then does the network work on a new thread; each
     * outcome ends in onNetworkNotFound, onSendNotificationSuccess or onApiError.
     */
    public void sendNotification(final String selectedDeviceId, final String messageText) {
        imageName = "";
        personID = "";
        showLoading(R.string.progress_connecting);

        new Thread() {
            @Override
            public void run() {
                if (!isNetworkFound()) {
                    onNetworkNotFound(R.string.error_no_network_time_tracking);
                    return;
                }

                // A null stored personnel ID is sent as an empty string.
                String panicID = "";
                if (User.getPrefsSelectedPersonnelID() != null)
                    panicID = User.getPrefsSelectedPersonnelID();

                final String finalPanicID = panicID;

                try {
                    XmlResponse response = new WebService().sendMessageNotification(
                            DeviceIdentifier.getInstance().getDeviceId(),
                            User.getPin(), selectedDeviceId, messageText, finalPanicID);

                    if (response.isSuccess()) {
                        onSendNotificationSuccess(response.getMessage());
                    } else {
                        onApiError(response);
                    }
                } catch (IOException e) {
                    Log.e(e.getMessage(), "*****************");
                    // On IOException the error is reported and a retry toast is shown as well.
                    onApiError(e);
                    toast(getString(R.string.error_no_network_try_again));
                } catch (Exception e) {
                    CrashLog.logException(e);
                    onApiError(e);
                }
            }
        }.start();
    }

    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread that
     * creates this model. The fragment creates the model in onCreate on the main thread, so the
     * toast and view updates here run on the UI thread even though the send finishes on a worker
     * thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast toast = Toast.makeText(App.getInstance(), myMessage, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // Writes through the fragment's static binding, so it updates whichever view was
            // inflated last.
            NotificationMessageFragment.binding.editTextMessage.setText("");
            NotificationMessageFragment.binding.editTextDeviceIdNames.setText("");
            NotificationMessageFragment.selectedDeviceIdNumber = "";
            NotificationMessageFragment.selectedDeviceList.clear();
            if (NotificationMessageFragment.selectedPersonalForDevice != null){
                NotificationMessageFragment.selectedPersonalForDevice.clear();
            }
            if (PersonnalListDeviceViewModel.personalListItems != null){
                PersonnalListDeviceViewModel.personalListItems.clear();
            }
        }
    };

    public void onSendNotificationSuccess(String message) {
        // clearData runs on the worker thread; the handler clears the same lists again on the UI
        // thread along with the text fields.
        clearData();
        hideLoading();
        // Stored before the message is queued so handleMessage shows this text.
        myMessage = message;
        myHandler.sendEmptyMessage(0);
    }

    private void clearData(){
        // Subscribers to ClearSelectedPersonnelEvent are notified, and the shared lists are also
        // cleared directly below.
        EventBus.getDefault().post(new ClearSelectedPersonnelEvent());
        NotificationMessageFragment.selectedDeviceList.clear();
        if (NotificationMessageFragment.selectedPersonalForDevice != null){
            NotificationMessageFragment.selectedPersonalForDevice.clear();
        }
        if (PersonnalListDeviceViewModel.personalListItems != null){
            PersonnalListDeviceViewModel.personalListItems.clear();
        }
    }
}
