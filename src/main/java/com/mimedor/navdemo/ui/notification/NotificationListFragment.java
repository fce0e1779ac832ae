/*
 * Shows the notification screen: an expandable list of notification groups, an SOS button that
 * raises a panic alert, and a one-time prompt for a link stored from a push notification.
 * onCreateView binds the layout, builds the group adapter and attaches it after a delay. It
 * reloads items only when the view is rebuilt without a fresh onCreate. The SOS path confirms and
 * refreshes location. It then either dials the stored panic number and sends the alert quietly, or
 * sends the alert with progress and result toasts. While resumed, the screen turns the activity's
 * notification icon into a send-message control, and onDestroy restores it.
 */
package com.mimedor.navdemo.ui.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentNotificationListBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.scan.ScanFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class NotificationListFragment extends ABaseFragment {

  /**
   * Static, so the latest inflated binding can be reached outside the instance. It is replaced on
   * each onCreateView.
   */
  public static FragmentNotificationListBinding binding;

  private NotificationListViewModel model;
  private Context context;
  /**
   * Static, and replaced only when the shared notification list exists. Otherwise it keeps the
   * adapter an earlier view created, or null.
   */
  public static NotificationExpanableAdapter mAdapter;
  SwipeController swipeController = null;

  /**
   * True from onCreate until the next onCreateView finishes. This tells onCreateView whether items
   * still need loading.
   */
  private boolean isOnCreateCalled = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to this fragment, so the same view model survives view recreation while the fragment
    // lives.
    model = ViewModelProviders.of(this).get(NotificationListViewModel.class);
    ScanFragment.isScanScreenOpened = false;
    setBaseViewModel(model);
    isOnCreateCalled = true;
    // Runs once per onCreate, so a stored push link is offered each time the fragment is created.
    openBrowserToShiftInCalendarUsingPushNotification();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentNotificationListBinding.inflate(inflater);
    binding.setModel(model);
    binding.setFragment(this);
    binding.setLifecycleOwner(this);

    // Must be set before the adapter is built, because the adapter and its nested lists use this
    // context.
    context = getActivity();

    setNotificationDataAdapter();

    // On the first view after onCreate, loading is skipped. When only the view is recreated, such
    // as when returning from the back stack, items are reloaded.
    if (!isOnCreateCalled) {
      model.initItems();
    }
    isOnCreateCalled = false;

    try {
      // Preference "0" hides the SOS icon and any other value shows it. An exception, such as one
      // from a null preference, leaves the visibility as inflated.
      if (User.getPrefsPenicButton().equalsIgnoreCase("0")) {
        binding.imageViewSos.setVisibility(View.GONE);
      } else {
        binding.imageViewSos.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        String personnelTypeString = User.getPrefsPenicType();
        // A null or blank panic type counts as 0. For example, "3" gives 3 and takes the
        // phone-call path, while "" gives 0 and sends the alert directly.
        int panic_type = Integer.parseInt(((personnelTypeString != null && personnelTypeString.trim().length() == 0) || (personnelTypeString == null)) ? "0" : personnelTypeString);
        new AlertDialog.Builder(context).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.alert_panic_confirmation)).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            // Location setup runs before either alert path, and only when a location permission is
            // already held.
            refreshLocationPermission();
            if (panic_type == 3) {
              onSOSButtonClickForPhoneCall();
            } else {
              // With no selected personnel id (null or blank), the alert is sent for "0".
              if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
              } else {
                sendPanicAlert("0", false);
              }
            }

          }
        }).setNegativeButton(getString(R.string.no), null).show();
      }
    });

    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Repurposes the activity's shared notification icon as a send-message control while this
    // screen is resumed. The tag records which role the icon has.
    if (MainActivity.imageViewNotification != null) {
      MainActivity.imageViewNotification.setVisibility(View.VISIBLE);
      MainActivity.imageViewNotification.setImageResource(R.drawable.ic_media_add);
      MainActivity.imageViewNotification.setColorFilter(R.color.grey_active);
      MainActivity.imageViewNotification.setTag("send_message");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Gives the icon back its notification role when the fragment is destroyed, then lets the
    // activity refresh it.
    if (MainActivity.imageViewNotification != null) {
      MainActivity.imageViewNotification.setTag("notification");
      MainActivity.updateNotificationView();
    }

  }

  public void setNotificationDataAdapter() {
    if (MainActivity.notifications != null) {
      mAdapter = new NotificationExpanableAdapter(context, model);
    }
    // Sets up the recycler view one second later, on the thread that created this Handler. That is
    // the main thread, since onCreateView runs there.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        setupRecyclerView();
      }
    }, 1000);
  }

  private void setupRecyclerView() {
    // Uses whatever mAdapter holds when the delay ends, including an adapter from an earlier view
    // if none was made this time.
    binding.basicList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    binding.basicList.setAdapter(mAdapter);
  }


  /**
   * Open notification link in the browser to open it
   */
  private void openBrowserToShiftInCalendarUsingPushNotification() {
    // The stored push text is split the same way as list messages. A title line plus a link line
    // gives two parts, and part [1] becomes the URL. A single-line text shows no dialog.
    String receivedFCMNotification = User.getReceivedFCMNotification();
    if (receivedFCMNotification.contains("http")) {
      final String[] parseURL = receivedFCMNotification.split("\n");
      if(parseURL != null) {
        try {
          if(parseURL != null && parseURL.length > 1) {
            new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.alert_add_notification_to_calender_confirmation))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(parseURL[1]));
                    startActivity(i);
                  }
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();

          }
        } catch (Exception e) {
          CrashLog.log("Device does not have a browser installed - cannot view Terms & Conditions");
          CrashLog.logException(e);
        }
      }
      //Setting empty value to avoid reading again
      User.setReceivedFCMNotification("");
    }
  }


  /**
   * Calls the panic number, requesting the call permission first if needed
   */
  private void onSOSButtonClickForPhoneCall() {
    // Below API 23, call permission is granted at install time, so the call is placed directly.
    if (Build.VERSION.SDK_INT < 23) {
      phoneCall();
    } else {
      int phonePermission = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE);
      if (phonePermission == PackageManager.PERMISSION_GRANTED) {
        phoneCall();
      } else {
        final String[] PERMISSIONS_CALL_PHONE = {android.Manifest.permission.CALL_PHONE};
        // The call is placed from onRequestPermissionsResult once the user grants it.
        requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
      }
    }
  }

  @Override
  protected void phoneCall() {
    if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
      PackageManager pm = getActivity().getPackageManager();
      // The dial starts only on devices with telephony, but the panic alert below is sent either
      // way.
      if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // Dials the number stored as the panic type value through a tel: URI.
        callIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
        startActivity(callIntent);
      }
      if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
        // Passing true sends the alert without a progress dialog or result toast.
        sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
      } else {
        sendPanicAlert("0", true);
      }
    } else {
      toast("You don't assign permission for phone call.");
    }
  }

  /**
   * Runs the request on a new worker thread. In foreground mode (false), a progress dialog covers
   * the request and the server's message is toasted. In background mode (true), both are skipped,
   * but the no-network toast appears in both modes.
   */
  public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground) {
    if (!isApiCalledInBackground) {
      showLoading(getString(R.string.progress_connecting));
    }
    Thread thread = new Thread() {
      public void run() {
        // Checks the network on the worker thread before any request, and returns early without
        // sending if none is found.
        if (!isNetworkFound()) {
          if (!isApiCalledInBackground) {
            hideLoading();
          }
          toast(R.string.error_no_network_time_tracking);
          return;
        }
        try {
          // Sends the server the device id, the user's PIN and the personnel id, which is "0" when
          // no personnel is selected.
          XmlResponse response = new WebService().sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);
          // Success and failure are handled alike: the server's message is shown either way.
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
        } catch (IOException e) {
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
    // Uses the application instance from App, so the check does not depend on this fragment being
    // attached.
    return S3.isNetworkFound(App.getInstance());
  }

  /**
   * Only reads existing permissions and never requests them. LocationUtils is started when coarse
   * or fine location is already granted (0 is PERMISSION_GRANTED).
   */
  private void refreshLocationPermission() {
    int permissionLocation1 = ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
    int permissionLocation2 = ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
    boolean gotPermission = permissionLocation1 == 0;
    boolean gotPermission2 = permissionLocation2 == 0;
    if (gotPermission || gotPermission2) {
      LocationUtils.initWithPermissionCallbacks(getActivity());
      Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
    }
  }


}
