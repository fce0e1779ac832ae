/*
 * Gives every screen activity one place that turns background requests into visible UI. While
 * started, it subscribes to the default EventBus and handles each sticky alert, API error, API
 * exception or toast event on the main thread, then removes the event so it is not delivered
 * again. Dialog and toast helpers always move to the UI thread and keep at most one alert dialog
 * and one progress dialog, dismissing the old one before showing a new one, and both are dismissed
 * on destroy. API failures are logged through CrashLog, loading is hidden and an error alert is
 * shown. Subclasses also get helpers to switch activity and load the toolbar logo.
 */
package com.mimedor.navdemo.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.NonHttp200Exception;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.eventbus.AlertEvent;
import com.mimedor.navdemo.eventbus.ApiErrorEvent;
import com.mimedor.navdemo.eventbus.ApiExceptionEvent;
import com.mimedor.navdemo.eventbus.ToastEvent;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ABaseActivity extends AppCompatActivity {


    // region Alerts/Toasts/Crashes


    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events are not delivered while
        // the activity is stopped. Because they are sticky, the latest event of each type is still
        // delivered on the next register.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses both tracked dialogs so neither is left attached to a window that is being
        // destroyed.
        dismissAllDialogsIfShown();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAlertEvent(AlertEvent event) {
        // A null message is the clear signal posted by ABaseViewModel.clearAlert, so it closes the
        // current alert instead of showing one.
        if (event.getMessage() != null) {
            alertError(event.getMessage());
        } else {
            dismissAlertDialogIfShown();
        }
        // Removing the sticky event after handling stops it being replayed to this or another
        // activity on its next onStart. Without this, the same alert would reappear on every later
        // start.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiErrorEvent(ApiErrorEvent event) {
        onApiError(event.getError());
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiExceptionEvent(ApiExceptionEvent event) {
        onApiError(event.getException());
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onToastEvent(ToastEvent event) {
        // A null message comes from ABaseViewModel.clearToast and hides the current Boast instead
        // of showing text.
        if (event.getMessage() != null) {
            toast(event.getMessage());
        } else {
            clearToast();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    // endregion


    // region Alerts/Toasts

    protected void toast(final String message) {
        // Callers may be on any thread, so the Boast call goes through runOnUiThread, which runs
        // it at once when already on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Boast.showText(ABaseActivity.this, message);
            }
        });
    }

    protected void clearToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Boast.hideCurrent();
            }
        });
    }

    /**
     * The alert currently shown. Every alert builder below replaces it after dismissing the
     * previous one, so alerts never stack.
     */
    private AlertDialog alertDialog;
    private void dismissAlertDialogIfShown() {
        dismissDialogIfShown(alertDialog);
    }

    /**
     * Kept apart from alertDialog so an alert can appear over a loading dialog and hideLoading
     * leaves alerts open.
     */
    private AlertDialog progressDialog;
    private void dismissProgressDialogIfShown() {
        dismissDialogIfShown(progressDialog);
    }

    private void dismissAllDialogsIfShown() {
        dismissAlertDialogIfShown();
        dismissProgressDialogIfShown();
    }

    /**
     * Checks isShowing first and ignores the IllegalArgumentException that dismiss throws when the
     * dialog's window is no longer attached to the window manager.
     */
    private void dismissDialogIfShown(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // Ignored
            }
        }
    }

    /**
     * Builds the dialog from string resource ids. A title of 0 means no title, which is what the
     * five-argument alert in ABaseFragment passes.
     */
    public void alert(final int title,
                      final int message,
                      final int positiveBtn,
                      final DialogInterface.OnClickListener positiveListener,
                      final int negativeBtn,
                      final DialogInterface.OnClickListener negativeListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissAlertDialogIfShown();

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ABaseActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);

                if (title != 0) {
                    alertDialogBuilder.setTitle(title);
                }

                // Not cancelable, so back or an outside touch cannot close it; the user must pick
                // one of the two buttons.
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton(positiveBtn, positiveListener)
                        .setNegativeButton(negativeBtn, negativeListener)
                        .setMessage(message);

                // Stored so a later alert, a null AlertEvent or onDestroy can dismiss it.
                alertDialog = alertDialogBuilder.show();
            }
        });
    }

    public void alertError(final String message) {
        alertError(null, message, null);
    }

    /**
     * A null title gives a plain message with no icon, because the icon is only set together with
     * a title. The single OK button closes the dialog and then runs runOnOk if one is given.
     */
    protected void alertError(final String title, final String message, final Runnable runOnOk) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissAlertDialogIfShown();

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ABaseActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);

                if (title != null) {
                    alertDialogBuilder.setTitle(title);
                    alertDialogBuilder.setIconAttribute(android.R.attr.alertDialogIcon);
                }

                alertDialogBuilder
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (runOnOk != null) {
                                    runOnOk.run();
                                }
                            }
                        });

                alertDialog = alertDialogBuilder.show();
            }
        });
    }

    /**
     * items must be non-null. The row labels are built in the same order as items, so the tapped
     * index which maps straight back to items[which]. runOnCancel runs only when the dialog is
     * cancelled by back or an outside touch, not when a row is tapped.
     */
    public void alertMenuDialog(final String title, final AlertMenuDialogItem[] items, final Runnable runOnCancel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissAlertDialogIfShown();

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ABaseActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);

                if (title != null) {
                    alertDialogBuilder.setTitle(title);
                }

                CharSequence[] menuItems = new CharSequence[items.length];
                for (int i = 0; i < items.length; i++) {
                    menuItems[i] = items[i].itemName;
                }

                alertDialogBuilder
                        .setItems(menuItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                items[which].run();
                            }
                        });

                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (runOnCancel != null) {
                            runOnCancel.run();
                        }
                    }
                });

                alertDialog = alertDialogBuilder.show();
            }
        });
    }

    /**
     * Replaces any current progress dialog with a non-cancelable one that shows message in the
     * progress_dialog layout. The layout is inflated with a null parent because the dialog
     * supplies its own container.
     */
    protected void showLoading(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialogIfShown();

                AlertDialog.Builder builder = new AlertDialog.Builder(ABaseActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setCancelable(false);
                View progressDialogView = getLayoutInflater().inflate(R.layout.progress_dialog, null);
                ((TextView) progressDialogView.findViewById(R.id.tvProgressDialogMessage)).setText(message);
                builder.setView(progressDialogView);
                progressDialog = builder.show();
            }
        });
    }

    protected void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes only the progress dialog; any open alert stays.
                dismissProgressDialogIfShown();
            }
        });
    }

    // endregion


    // region API/Network

    protected void onApiError(Exception exception) {
        hideLoading();
        String errorMessage = logApiError(exception);
        // The alert text is the exception's simple class name, followed by a blank line and the
        // logged message when that message is non-empty. For example, a SocketTimeoutException
        // with message "timeout" gives "SocketTimeoutException\n\ntimeout", and with a null
        // message it gives just the class name.
        alertError(exception.getClass().getSimpleName() + (!TextUtils.isEmpty(errorMessage) ? ("\n\n" + errorMessage) : ""));
    }

    protected void onApiError(XmlResponse error) {
        logApiError(error);
        hideLoading();
        // The resource text is joined directly to the response message, with no separator added
        // here.
        alertError(getString(R.string.error_api_general_error) + error.getMessage());
    }

    protected String logApiError(Exception exception) {
        String errorMessage;
        // NonHttp200Exception carries its own error text and falls back to error_api_unknown when
        // that is null. Any other exception uses getMessage, which may be null; it is then logged
        // as "null" and counts as empty in onApiError.
        if (exception instanceof NonHttp200Exception) {
            //noinspection ConstantConditions
            errorMessage = ((NonHttp200Exception) exception).getErrorMessage();
            if (errorMessage == null) {
                errorMessage = getString(R.string.error_api_unknown);
            }
        } else {
            errorMessage = exception.getMessage();
        }

        CrashLog.log("API Exception Message: " + errorMessage);
        CrashLog.logException(exception);

        return errorMessage;
    }

    protected void logApiError(XmlResponse error) {
        CrashLog.log("API Response Message: " + error.getMessage());
    }

    // endregion


    // region General

    protected void launchAndFinish(Class<? extends Activity> activity) {
        // Calling finish after startActivity removes this activity from the back stack, so back
        // from the new screen does not return here.
        startActivity(new Intent(this, activity));
        finish();
    }

    protected void initToolbarLogo() {
        ImageView logoImageView = findViewById(R.id.iv_toolbar_logo);
        // Screens whose layout has no logo view skip loading. Otherwise the image from
        // User.getLogoUrl() is fitted inside the view.
        if (logoImageView != null) {
            GlideApp.with(this)
                    .load(User.getLogoUrl())
                    .fitCenter()
                    .into(logoImageView);
        }
    }


    // endregion


}
