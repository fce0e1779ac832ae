/*
 * Base for fragments that must live inside an ABaseActivity, which is checked on attach, so that
 * loading, alert and dialog calls can be forwarded to the host activity. setBaseViewModel connects
 * a view model's loading message to the host's progress dialog. Toasts go out as sticky EventBus
 * events that the activity shows when it is started. Each forwarding call does nothing while the
 * fragment has no activity.
 */
package com.mimedor.navdemo.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.eventbus.ToastEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class ABaseFragment extends Fragment {

    /**
     * Request code of the phone call permission asked for by the SOS button; it stays clear of
     * the codes that the AMediaSelectionFragment and ScanFragment permission dispatchers handle.
     */
    protected static final int REQUEST_CODE_CALL_PHONE = 14;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is routed to phoneCall here; other codes are left to the
        // superclass and to subclasses.
        if (requestCode == REQUEST_CODE_CALL_PHONE) {
            phoneCall();
        }
    }

    /**
     * Places the SOS phone call and sends the panic alert; each screen with an SOS button has its
     * own, which checks the permission again.
     */
    protected void phoneCall() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing here lets the forwarding helpers cast getActivity() to ABaseActivity without
        // checking the type; only the null case remains.
        if (!(getActivity() instanceof ABaseActivity)) {
            throw new RuntimeException("Parent activity must be " + ABaseActivity.class.getCanonicalName());
        }
    }


    protected void setBaseViewModel(ABaseViewModel viewModel) {
        // The fragment is the lifecycle owner, so updates stop once it is destroyed. A null or
        // empty value, as posted by the view model's hideLoading, closes the dialog; any other
        // text shows it.
        viewModel.getLoadingMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                if (TextUtils.isEmpty(message)) {
                    hideLoading();
                } else {
                    showLoading(message);
                }
            }
        });
    }


    // region Alerts/Toasts/Crashes


    protected void showLoading(String message) {
        ABaseActivity parent = (ABaseActivity) getActivity();
        if (parent != null) {
            parent.showLoading(message);
        }
    }

    protected void showLoading(int messageId) {
        // The string is resolved through the App instance rather than the host activity, so it
        // does not depend on being attached.
        showLoading(App.getInstance().getResources().getString(messageId));
    }

    protected void hideLoading() {
        ABaseActivity parent = (ABaseActivity) getActivity();
        if (parent != null) {
            parent.hideLoading();
        }
    }

    protected void initLocationTracking() {
        // Only hosts that are ARuntimePermissionsActivity start tracking; with any other host the
        // call does nothing.
        if (getActivity() instanceof ARuntimePermissionsActivity) {
            ((ARuntimePermissionsActivity) getActivity()).initLocationTracking();
        }
    }


    protected void alertError(String title, String message, Runnable runOnOk) {
        ABaseActivity parent = (ABaseActivity) getActivity();
        if (parent != null) {
            parent.alertError(title, message, runOnOk);
        }
    }

    protected void alert(int title,
                         int message,
                         int positiveBtn,
                         DialogInterface.OnClickListener positiveListener,
                         int negativeBtn,
                         DialogInterface.OnClickListener negativeListener) {
        ABaseActivity parent = (ABaseActivity) getActivity();
        if (parent != null) {
            parent.alert(title,
                    message,
                    positiveBtn,
                    positiveListener,
                    negativeBtn,
                    negativeListener
            );
        }
    }

    protected void alert(int message,
                         int positiveBtn,
                         DialogInterface.OnClickListener positiveListener,
                         int negativeBtn,
                         DialogInterface.OnClickListener negativeListener) {
        // Passes title 0, which ABaseActivity.alert treats as no title.
        alert(0,
                message,
                positiveBtn,
                positiveListener,
                negativeBtn,
                negativeListener
        );
    }

    protected void alertError(String message) {
        ABaseActivity parent = (ABaseActivity) getActivity();
        if (parent != null) {
            parent.alertError(message);
        }
    }

    protected void toast(String message) {
        // Posted as a sticky event rather than shown directly, so a toast sent while the activity
        // is stopped is still shown on its next start.
        EventBus.getDefault().postSticky(new ToastEvent(message));
    }

    protected void toast(int messageId) {
        toast(App.getInstance().getResources().getString(messageId));
    }


    // endregion

}
