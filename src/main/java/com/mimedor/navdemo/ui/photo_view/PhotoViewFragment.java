/*
 * Shows an image downloaded from a URL in a zoomable view, and also holds the phone-call,
 * panic-alert and location helpers built on ABaseFragment. onCreateView picks the URL, shows a
 * loading indicator and starts an AsyncTask that downloads and decodes the image off the main
 * thread, then hands the bitmap to the view or shows an error toast. The call path runs from a
 * permission check to phoneCall, which dials and then sends a panic alert on a worker thread. The
 * context field is set in onCreateView, and the permission checks read it, so they rely on the
 * view having been created.
 */
package com.mimedor.navdemo.ui.photo_view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentPhotoViewBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class PhotoViewFragment extends ABaseFragment {
    /**
     * Set from getActivity() in onCreateView and read by the CALL_PHONE permission checks.
     */
    private Context context;

    public PhotoViewFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final FragmentPhotoViewBinding binding = FragmentPhotoViewBinding.inflate(inflater);
        binding.setLifecycleOwner(this);

        // User.getUserSiteMap() is the default; any arguments bundle replaces it with "link",
        // which is null when that key is absent.
        String url_image = User.getUserSiteMap();

        if (getArguments() != null) {
            url_image = getArguments().getString("link");
        }

        // Copied into a final local so the anonymous AsyncTask can capture it.
        final String finalUrlImage = url_image;

        context = getActivity();

        // Both branches of onPostExecute hide this indicator again.
        showLoading(getString(R.string.progress_connecting));

        new AsyncTask<String, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... strings) {
                // Stays null when the connection fails, when a null or malformed URL makes new URL
                // throw (MalformedURLException is an IOException), or when decodeStream cannot
                // decode the data, and null leads to the error toast.
                Bitmap bitmap = null;
                try {
                    URL url = new URL(finalUrlImage);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    hideLoading();
                    // The view receives a copy of the bitmap made by createBitmap, not the decoded
                    // instance itself.
                    binding.myZoomageView.setImageBitmap(Bitmap.createBitmap(bitmap));
                } else {
                    hideLoading();
                    // The application instance is used as the toast context rather than the
                    // fragment's activity.
                    Toast.makeText(App.getInstance(), "We are not able to download sitemap. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();

        return binding.getRoot();
    }

    /**
     * Runtime permissions only exist from API level M onward, so older devices call directly.
     */
    private void onSOSButtonClickForPhoneCall() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            phoneCall();
        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            phoneCall();
        } else {
            String[] permissionRequest = {Manifest.permission.CALL_PHONE};
            // The call is placed from onRequestPermissionsResult once the user grants it.
            requestPermissions(permissionRequest, REQUEST_CODE_CALL_PHONE);
        }
    }

    @Override
    protected void phoneCall() {

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager packageManager = getActivity().getPackageManager();
            // The call intent is started only on devices with telephony, but the panic alert below
            // is sent either way.
            if (packageManager != null &&
                    packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {


                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(intent);
            }

            // A null, empty or whitespace-only personnel ID is sent as "0".
            if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
            } else {
                sendPanicAlert("0", true);
            }


        } else {
            toast("You don't assign permission for phone call.");
        }
    }

    /**
     * With isApiCalledInBackground true, no loading indicator and no result message are shown; the
     * no-network toast still appears in both modes.
     */
    public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground) {
        if (!isApiCalledInBackground) {
            showLoading(getString(R.string.progress_connecting));
        }

        Thread thread = new Thread() {
            public void run() {

                // Checked on the worker thread, and the request is skipped entirely without a
                // network.
                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground) {
                        hideLoading();
                    }
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }
                try {
                    WebService webService = new WebService();
                    // Sends the device ID, the stored PIN and the chosen personnel ID; success and
                    // failure are handled the same way, showing the server's message only in
                    // foreground mode.
                    XmlResponse xmlResponse = webService.sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);
                    if (xmlResponse.isSuccess()) {
                        if (!isApiCalledInBackground) {
                            toast(xmlResponse.getMessage());
                            hideLoading();
                        }

                    } else {
                        if (!isApiCalledInBackground) {
                            toast(xmlResponse.getMessage());
                            hideLoading();
                        }

                    }
                } catch (IOException e) {
                    // Only the general Exception branch reports to CrashLog; IOException is just
                    // logged.
                    Log.e(e.getMessage(), "*****************");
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
        };

        thread.start();
    }

    protected boolean isNetworkFound() {
        // Uses the application instance, so the check does not depend on the fragment's activity.
        return S3.isNetworkFound(App.getInstance());
    }

    private void refreshLocationPermission() {

        boolean isLocationPermissionGranted_coarse = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean permission_fine = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // Either coarse or fine location permission is enough to initialise LocationUtils.
        if (isLocationPermissionGranted_coarse || permission_fine) {
            LocationUtils.initWithPermissionCallbacks(getActivity());

            // Logs whatever coordinates LocationUtils holds immediately after initialisation.
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());

        }
    }
}
