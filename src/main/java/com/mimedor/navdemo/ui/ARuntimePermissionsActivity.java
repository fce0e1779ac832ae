package com.mimedor.navdemo.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.splash.SplashActivity;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;

/**
 * Abstract Activity class which provides utility methods to request and handle Android runtime
 * permissions.
 * <p>
 * Inheriting classes can override
 * {@link #onPermissionGrantedLocation()}, {@link #onPermissionDeniedLocation()},
 * {@link #onDeviceId(String)} as needed if they need to take some success or failure action.
 * Displaying the alerts for permission denial is also handled here.
 */
public abstract class ARuntimePermissionsActivity extends ABaseActivity {

  /**
   * Request codes passed to permission requests and settings launches; each case in
   * onRequestPermissionsResult and onActivityResult matches on these values, so they must stay
   * distinct from any other request codes this activity uses.
   */
  public static final int RC_HANDLE_LOCATION_PERM = 4;
  public static final int RC_HANDLE_TELEPHONY_PERM = 5;
  public static final int RC_HANDLE_STORAGE_PERM = 6;
  public static final int RC_HANDLE_CAMERA_PERM = 7;

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Each branch that reaches its granted callback returns early, so the superclass result
    // handler only runs on denial, on an empty result or for unknown codes.
    switch (requestCode) {
      case RC_HANDLE_TELEPHONY_PERM:
        // An empty grantResults array is treated as not granted; only the first result is checked,
        // so this assumes a single-permission request.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          onPermissionGrantedTelephony();
          return;
        } else {
          // The permission is checked again before calling the denial handler, so the denial
          // prompt is skipped if it has since been granted.
          if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
              PackageManager.PERMISSION_GRANTED) {
            onPermissionDeniedTelephony();
          }
        }
        break;
      case RC_HANDLE_LOCATION_PERM:
        // Any one granted entry counts as success, so granting only coarse or only fine location
        // is enough; an empty array falls through to the denial handler.
        for (int grantResult : grantResults) {
          if (grantResult == PackageManager.PERMISSION_GRANTED) {
            onPermissionGrantedLocation();
            return;
          }
        }
        onPermissionDeniedLocation();
        break;
      case RC_HANDLE_STORAGE_PERM:
        // Like the telephony case, this checks only the first result and then goes through the
        // device id path.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          onPermissionGrantedTelephony();
          return;
        } else {
          // The result of this check is not used, so a denied storage request takes no further
          // action here.
          ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        break;
      case RC_HANDLE_CAMERA_PERM:
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          onPermissionGrantedCamera();
          return;
        } else {
          // The result of this check is not used, so a denied camera request takes no further
          // action here.
          ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        }
        break;
      default:
        break;
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Shows a dialog that cannot be cancelled: continuing retries the device id setup, and the other
   * button finishes this activity.
   */
  private void displayPermissionMessageDialog(String strCas) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Media Permission");
    builder.setMessage(strCas);
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.yes_continue, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        initDeviceId();
      }
    });

    builder.setNegativeButton(R.string.alert_permission_btn_exit_app, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });
    builder.show();

  }

  /**
   * Returning from the settings screen started with the telephony code retries the device id
   * lookup, so a permission granted there takes effect without a restart.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == RC_HANDLE_TELEPHONY_PERM) {
      initDeviceId();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Values 0, 2 and 3 from LocationUtils are all treated as usable location; every other value
   * does nothing here.
   */
  public void initLocationTracking() {
    int onResult = LocationUtils.initWithPermissionCallbacks(this);
    switch (onResult) {
      case 0:
        onPermissionGrantedLocation();
        break;
      case 2:
        onPermissionGrantedLocation();
        break;
      case 3:
        onPermissionGrantedLocation();
        break;
      default:
        break;
    }
  }

  /**
   * Reports the device id to the subclass only when DeviceIdentifier confirms permission, and
   * returns that permission result.
   */
  public boolean initDeviceId() {
    boolean hasPermission = DeviceIdentifier.initWithPermissionCallbacks(this);
    if (hasPermission) {
      onDeviceId(DeviceIdentifier.getInstance().getDeviceId());
    } else {
      // This branch runs only when hasPermission is false, so the nested condition can never be
      // true and onDeviceId is not called here.
      if (hasPermission == true && !SplashActivity.isStoragePermissionCalaled ) {
        onDeviceId(DeviceIdentifier.getInstance().getDeviceId());
      }
    }
    // The splash flag is reset on every call, whether or not permission was granted.
    SplashActivity.isStoragePermissionCalaled = false; /// always make false at the end..
    return hasPermission;
  }

  /**
   * Called when the user has given permission for location and now the app can proceed and start
   * using location services.
   */
  protected void onPermissionGrantedLocation() {
    // Re-running the location setup is the default way to start location services once access
    // exists.
    LocationUtils.initWithPermissionCallbacks(this);
  }

  /**
   * Called when the user has not given permission for location.  If a rationale should be shown,
   * this implementation displays an AlertDialog to let the user know what permissions will be
   * required for their app to run.
   */
  protected void onPermissionDeniedLocation() {
    // A rationale is shown if either location permission needs one; if neither does, the method
    // returns with no prompt.
    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
    if (showRationale) {
      alert(R.string.alert_permission_location_title, R.string.alert_permission_location,
          R.string.alert_permission_btn_ok,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              // Choosing OK restarts the whole location setup, which can prompt for permission
              // again.
              initLocationTracking();
            }
          }, R.string.alert_permission_btn_not_now, null);
    }
  }

  /**
   * Called when the user has given permission for telephony (read phone state) so the app can
   * start using these services.  In particular, access to the device id is needed before the app
   * can continue.
   */
  private void onPermissionGrantedTelephony() {
    // The permission is checked again through DeviceIdentifier before the id is read, so
    // onDeviceId gets an id only when access is confirmed.
    if (DeviceIdentifier.initWithPermissionCallbacks(this)) {
      onDeviceId(DeviceIdentifier.getInstance().getDeviceId());
    }
  }

  /**
   * Called when the user has given permission for the camera.
   */
  private void onPermissionGrantedCamera() {
    // Permission is initialised for its side effect only; nothing is done with the result.
    if (DeviceIdentifier.initWithPermissionCallbacks(this)) {
    }
  }

  /**
   * Called when the user denies access to telephony permissions.  By default, this method shows two
   * possible prompts.  One, if the user has not previously selected not to show again, so things
   * are looking promising and just display an alert and retry again.  Two, if the user selected not
   * to show again, take them to settings so they can manually change the permission and relaunch.
   */
  private void onPermissionDeniedTelephony() {


    // On API levels above 30 no telephony prompt is shown at all.
    if(Build.VERSION.SDK_INT>30){
      return;
    }

    // didUserSelectDoNotPrompt also records this denial, so the first denial always takes the
    // retry branch and later ones can take the settings branch.
    if (didUserSelectDoNotPrompt(Manifest.permission.READ_PHONE_STATE)) {
      alert(R.string.alert_permission_telephony_title, R.string.alert_permission_telephone_setting_new,
          R.string.alert_permission_btn_settings,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              launchSettings(RC_HANDLE_TELEPHONY_PERM);
            }
          },
          R.string.alert_permission_btn_exit_app,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              // Exit ends every activity in the task and then stops the process, so no state
              // survives.
              System.gc();
              finishAffinity();
              System.exit(0);
            }
          });
    } else {
      alert(R.string.alert_permission_telephony_title, R.string.alert_permission_telephone_setting_new,
          R.string.alert_permission_btn_ok,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              initDeviceId();
            }
          },
          R.string.alert_permission_btn_exit_app,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              System.gc();
              finishAffinity();
              System.exit(0);
            }
          });
    }
  }

  /**
   * Called when the user denies access to storage permissions.  By default, this method shows two
   * possible prompts.  One, if the user has not previously selected not to show again, so things
   * are looking promising and just display an alert and retry again.  Two, if the user selected not
   * to show again, take them to settings so they can manually change the permission and relaunch.
   */
  private void onPermissionDeniedStorage() {
    // On API levels above 30 no storage prompt is shown.
    if(Build.VERSION.SDK_INT>30){
      return;
    }

    if (didUserSelectDoNotPrompt(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      alert(R.string.alert_permission_telephony_title, R.string.alert_permission_storage_setting,
          R.string.alert_permission_btn_settings,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              // The telephony request code is used here, so coming back from settings retries the
              // device id lookup rather than a storage-specific path.
              launchSettings(RC_HANDLE_TELEPHONY_PERM);
            }
          },
          R.string.alert_permission_btn_exit_app,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              System.gc();
              finishAffinity();
              System.exit(0);
            }
          });
    } else {
      alert(R.string.alert_permission_telephony_title, R.string.alert_permission_storage_setting,
          R.string.alert_permission_btn_ok,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              initDeviceId();
            }
          },
          R.string.alert_permission_btn_exit_app,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              System.gc();
              finishAffinity();
              System.exit(0);
            }
          });
    }
  }

  /**
   * Called when the user denies access to camera permissions.  Shows an alert which either takes
   * the user to settings so they can manually change the permission, or exits the app.
   */
  private void onPermissionDeniedCamera() {
    // This always offers settings or exit; there is no in-app retry for the camera.
    alert(R.string.alert_permission_telephony_title, R.string.camera_permission,
        R.string.alert_permission_btn_settings,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            // onActivityResult has no camera branch, so coming back from settings with this code
            // only reaches the superclass.
            launchSettings(RC_HANDLE_CAMERA_PERM);
          }
        },
        R.string.alert_permission_btn_exit_app,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            System.gc();
            finishAffinity();
            System.exit(0);
          }
        });
  }

  /**
   * This is called when a permission has been granted and the device id has been successfully
   * retrieved.
   */
  protected void onDeviceId(String deviceId) {
  }

  /**
   * Determines if the user has chosen "do not prompt again" for the given permission, and records
   * that the permission has been denied.
   */
  private boolean didUserSelectDoNotPrompt(String permission) {
    // The result is true when a rationale should be shown, which is never the case for a
    // permission that has not been asked for yet; the stored flag tells that case apart from "do
    // not ask again".
    boolean shouldRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    boolean previouslyDenied = loadPermissionPreviouslyDenied(permission);
    // The flag is written before returning, so it is true on every later call even if the
    // permission is granted afterwards.
    writePermissionPreviouslyDenied(permission);
    // True only when no rationale is due and a denial was already recorded, which is read as "do
    // not ask again".
    return (shouldRequestPermission == false && previouslyDenied == true);
  }

  /**
   * Missing keys read as false, so a permission never recorded counts as not denied before.
   */
  private boolean loadPermissionPreviouslyDenied(String permission) {
    // whether the permission has been denied before
    SharedPreferences settings = getSharedPreferences(getString(R.string.runtime_permissions_filename), MODE_PRIVATE);
    return settings.getBoolean(permission, false);
  }

  private void writePermissionPreviouslyDenied(String permission) {
    SharedPreferences settings = getSharedPreferences(getString(R.string.runtime_permissions_filename), MODE_PRIVATE);
    SharedPreferences.Editor edit = settings.edit();
    edit.putBoolean(permission, true);
    // apply writes asynchronously, but an immediate read through the same SharedPreferences
    // instance sees the new value.
    edit.apply();
  }

  /**
   * Opens this app's details page in system settings, or the general settings page if that cannot
   * be resolved; if neither resolves, nothing happens.
   */
  private void launchSettings(int requestCode) {
    String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
    Intent intent = new Intent(action);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setData(Uri.parse("package:" + getPackageName()));
    // resolveActivity checks first, so startActivityForResult is not called with an intent no
    // activity can handle.
    if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_ALL) != null) {
      startActivityForResult(intent, requestCode);
    } else {
      intent = new Intent(Settings.ACTION_SETTINGS);
      if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_ALL) != null) {
        startActivityForResult(intent, requestCode);
      }
    }
  }

}
