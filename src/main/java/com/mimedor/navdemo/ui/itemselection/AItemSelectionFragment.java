/*
 * Abstract base for the list screens that pick one item and return to the previous screen.
 * onCreateView binds the shared list layout to the subclass's view model from getModel and uses
 * this fragment as both adapter provider and click listener, so a row tap goes to
 * onBasicListItemClick, which pops the back stack. The same layout carries an SOS image whose
 * visibility and behaviour come from saved User preferences. Tapping it asks for confirmation,
 * then either places a phone call (asking for CALL_PHONE first if needed) or posts the panic alert
 * to the web service on a worker thread.
 */
package com.mimedor.navdemo.ui.itemselection;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.navigation.Navigation;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentBasicListBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

public abstract class AItemSelectionFragment extends ABaseFragment implements BasicListItemClickListener, BasicListAdapterProvider {

    /**
     * Host activity, assigned near the end of onCreateView; the dialog, permission check and call
     * read it only after a click, by which time it is set.
     */
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setLifecycleOwner lets the layout's bindings observe LiveData in the model and refresh
        // when it changes.
        FragmentBasicListBinding binding = FragmentBasicListBinding.inflate(inflater);
        binding.setModel(getModel());
        binding.setAdapterProvider(this);
        binding.setLifecycleOwner(this);

        // Only a stored value of "0" hides the SOS image; any exception while reading it leaves
        // the image with the visibility the layout gives it.
        try {

            if (User.getPrefsPenicButton().equalsIgnoreCase("0")) {
                binding.imageViewSos.setVisibility(View.GONE);
            } else {
                binding.imageViewSos.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int panic_type;
                String prefsPenicType = User.getPrefsPenicType();
                // A null or blank type becomes "0", so it takes the alert path below rather than
                // the call path; for example "3" parses to 3 and dials, while "" parses to 0 and
                // sends the alert.
                if ((prefsPenicType != null && prefsPenicType.trim().length() == 0 ||
                        prefsPenicType == null)) {
                    prefsPenicType = "0";
                }
                panic_type = Integer.parseInt(prefsPenicType);
                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only type 3 dials; any other type sends the alert in foreground
                                // mode, with the saved personnel ID or "0" when none is saved or
                                // it is blank.
                                if (panic_type == 3) {
                                    onSOSButtonClickForPhoneCall();
                                } else {
                                    if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                                        sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                                    else sendPanicAlert("0", false);
                                }
                            }
                        })

                        .setNegativeButton(getString(R.string.no), null)
                        .show();
            }
        });

        context = getActivity();

        return binding.getRoot();
    }

    /**
     * Called from onCreateView, so a subclass must have its model ready by then; each subclass
     * here fetches it in onCreate.
     */
    public abstract HeaderListViewModel getModel();

    @Override
    public BasicRecyclerViewAdapter getBasicListAdapter() {
        // A new adapter is built each time the binding asks for one, with this fragment as its
        // click listener.
        return new BasicRecyclerViewAdapter(null, this, true);
    }

    @Override
    public void onBasicListItemClick(BasicListItem item) {
        // Any row tap closes this screen. Subclasses store the selection in their activity-scoped
        // model before calling this, so the previous screen can read it when it resumes.
        Navigation.findNavController(getView()).popBackStack();
    }

    private void onSOSButtonClickForPhoneCall() {
        // Below API 23 the permission is granted at install time, so no runtime request is needed.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                // The call is placed from onRequestPermissionsResult once the user grants it.
                requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
            }
        }
    }

    @Override
    protected void phoneCall() {
        // Checked again because this method is also reached from the permission result path, where
        // the user may have refused.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED) {
            // method to check if its a phone hardware
            PackageManager packageManager = getActivity().getPackageManager();
            // On a device without telephony no call is placed, but the background alert below is
            // still sent.
            if (packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The dialled number is whatever User.getPrefsPenicTypeValue() holds, passed
                // through a tel: URI.
                intent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(intent);
            }
            // send the panic alert in the background as well
            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0)
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            else sendPanicAlert("0", true);
        } else {
            toast("You don't assign permission for phone call.");
        }
    }

    /**
     * In foreground mode it shows a loading indicator and reports the outcome with toasts. In
     * background mode, used next to a phone call, it stays silent, except for the no-network
     * toast, which shows in both modes. The personnel ID "0" is sent when none is selected.
     */
    public void sendPanicAlert(String psersonnel_id, boolean isApiCalledInBackground) {
        if (!isApiCalledInBackground)
            showLoading(getString(R.string.progress_connecting));
        new Thread() {
            @Override
            public void run() {
                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground)
                        hideLoading();
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }
                try {
                    // A blocking network call, which is why it runs on this worker thread; the
                    // server's message is shown whether isSuccess is true or false.
                    XmlResponse response = new WebService().sendPanicAlert(
                            DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);
                    if (response.isSuccess()) {
                        if (!isApiCalledInBackground) {
                            toast(response.getMessage());
                            hideLoading();
                        }
                    } else {
                        if (!isApiCalledInBackground) {
                            toast(response.getMessage());
                            hideLoading();
                        }
                    }

                } catch (IOException io) {
                    Log.e(io.getMessage(), "*****************");
                    if (!isApiCalledInBackground) {
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }
                } catch (Exception e) {
                    CrashLog.logException(e);
                    if (!isApiCalledInBackground) {
                        hideLoading();
                        toast(R.string.error_no_network_try_again);
                    }
                }
            }
        }.start();
    }

    /**
     * Reads connectivity through the application instance rather than the fragment's context; it
     * is protected, so a subclass can override it.
     */
    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());
    }
}
