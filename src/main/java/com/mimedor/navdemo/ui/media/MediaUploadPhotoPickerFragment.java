/*
 * Shows a ten-slot photo grid for choosing photos to upload, plus an optional panic (SOS) button.
 * The photo paths live in mediaSelector, which comes from the parent class. Its LiveData drives
 * refreshUI, and the add, remove and view taps only read or change that selector, so the grid
 * redraws through the observer rather than directly. Three shared click listeners work out which
 * slot was tapped from the view id, and slot n always maps to list index n-1. The SOS flow asks
 * for confirmation in a dialog, then either places a phone call once CALL_PHONE is granted or
 * sends a panic alert to the web service on a background thread.
 */
package com.mimedor.navdemo.ui.media;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentMediaUploadPhotoPickerBinding;
import com.mimedor.navdemo.ui.GlideApp;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * Works together with AMediaSelectionFragment, which supplies mediaSelector, isSelfCameraNeed,
 * showPhotoSourcePopup, the loading and toast helpers and REQUEST_CODE_CALL_PHONE, and which calls
 * phoneCall.
 */
public class MediaUploadPhotoPickerFragment extends AMediaSelectionFragment {
    private TextView subtitle_photo_picker;
    /**
     * Slot views are cached here from the binding. The image, remove button and add button with
     * the same number all belong to one slot and stand for the same list index.
     */
    private ImageView ivPhoto1, ivPhoto2, ivPhoto3, ivPhoto4, ivPhoto5, ivPhoto6, ivPhoto7, ivPhoto8, ivPhoto9, ivPhoto10;
    private ImageButton btnRemovePhoto1, btnRemovePhoto2, btnRemovePhoto3, btnRemovePhoto4, btnRemovePhoto5, btnRemovePhoto6, btnRemovePhoto7, btnRemovePhoto8, btnRemovePhoto9, btnRemovePhoto10;
    private ImageButton btnAddPhoto1, btnAddPhoto2, btnAddPhoto3, btnAddPhoto4, btnAddPhoto5, btnAddPhoto6, btnAddPhoto7, btnAddPhoto8, btnAddPhoto9, btnAddPhoto10;
    /**
     * Assigned at the end of onCreateView. It is read only inside click handlers and permission
     * checks, which cannot run before the view has been created.
     */
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without the container. The fragment is handed to the binding so
        // layout expressions can reach its public methods, and the lifecycle owner lets bound
        // LiveData update the views.
        FragmentMediaUploadPhotoPickerBinding binding = FragmentMediaUploadPhotoPickerBinding.inflate(inflater);
        binding.setFragment(this);
        binding.setLifecycleOwner(this);

        ivPhoto1 = binding.layoutPhotoPicker.ivPhoto1;
        ivPhoto2 = binding.layoutPhotoPicker.ivPhoto2;
        ivPhoto3 = binding.layoutPhotoPicker.ivPhoto3;
        ivPhoto4 = binding.layoutPhotoPicker.ivPhoto4;
        ivPhoto5 = binding.layoutPhotoPicker.ivPhoto5;
        ivPhoto6 = binding.layoutPhotoPicker.ivPhoto6;
        ivPhoto7 = binding.layoutPhotoPicker.ivPhoto7;
        ivPhoto8 = binding.layoutPhotoPicker.ivPhoto8;
        ivPhoto9 = binding.layoutPhotoPicker.ivPhoto9;
        ivPhoto10 = binding.layoutPhotoPicker.ivPhoto10;

        btnRemovePhoto1 = binding.layoutPhotoPicker.btnRemovePhoto1;
        btnRemovePhoto2 = binding.layoutPhotoPicker.btnRemovePhoto2;
        btnRemovePhoto3 = binding.layoutPhotoPicker.btnRemovePhoto3;
        btnRemovePhoto4 = binding.layoutPhotoPicker.btnRemovePhoto4;
        btnRemovePhoto5 = binding.layoutPhotoPicker.btnRemovePhoto5;
        btnRemovePhoto6 = binding.layoutPhotoPicker.btnRemovePhoto6;
        btnRemovePhoto7 = binding.layoutPhotoPicker.btnRemovePhoto7;
        btnRemovePhoto8 = binding.layoutPhotoPicker.btnRemovePhoto8;
        btnRemovePhoto9 = binding.layoutPhotoPicker.btnRemovePhoto9;
        btnRemovePhoto10 = binding.layoutPhotoPicker.btnRemovePhoto10;

        btnAddPhoto1 = binding.layoutPhotoPicker.btnAddPhoto1;
        btnAddPhoto2 = binding.layoutPhotoPicker.btnAddPhoto2;
        btnAddPhoto3 = binding.layoutPhotoPicker.btnAddPhoto3;
        btnAddPhoto4 = binding.layoutPhotoPicker.btnAddPhoto4;
        btnAddPhoto5 = binding.layoutPhotoPicker.btnAddPhoto5;
        btnAddPhoto6 = binding.layoutPhotoPicker.btnAddPhoto6;
        btnAddPhoto7 = binding.layoutPhotoPicker.btnAddPhoto7;
        btnAddPhoto8 = binding.layoutPhotoPicker.btnAddPhoto8;
        btnAddPhoto9 = binding.layoutPhotoPicker.btnAddPhoto9;
        btnAddPhoto10 = binding.layoutPhotoPicker.btnAddPhoto10;

        // One listener serves all ten remove buttons and decides the slot from the tapped view's
        // id. The add buttons and photo views are wired the same way below.
        btnRemovePhoto1.setOnClickListener(onRemovePhotoClickListener);
        btnRemovePhoto2.setOnClickListener(onRemovePhotoClickListener);
        btnRemovePhoto3.setOnClickListener(onRemovePhotoClickListener);
        btnRemovePhoto4.setOnClickListener(onRemovePhotoClickListener);
        btnRemovePhoto5.setOnClickListener(onRemovePhotoClickListener);
        btnRemovePhoto6.setOnClickListener(onRemovePhotoClickListener);
        btnRemovePhoto7.setOnClickListener(onRemovePhotoClickListener);
        btnRemovePhoto8.setOnClickListener(onRemovePhotoClickListener);
        btnRemovePhoto9.setOnClickListener(onRemovePhotoClickListener);
        btnRemovePhoto10.setOnClickListener(onRemovePhotoClickListener);

        btnAddPhoto1.setOnClickListener(onAddPhotoClickListener);
        btnAddPhoto2.setOnClickListener(onAddPhotoClickListener);
        btnAddPhoto3.setOnClickListener(onAddPhotoClickListener);
        btnAddPhoto4.setOnClickListener(onAddPhotoClickListener);
        btnAddPhoto5.setOnClickListener(onAddPhotoClickListener);
        btnAddPhoto6.setOnClickListener(onAddPhotoClickListener);
        btnAddPhoto7.setOnClickListener(onAddPhotoClickListener);
        btnAddPhoto8.setOnClickListener(onAddPhotoClickListener);
        btnAddPhoto9.setOnClickListener(onAddPhotoClickListener);
        btnAddPhoto10.setOnClickListener(onAddPhotoClickListener);

        ivPhoto1.setOnClickListener(onViewPhotoClickListener);
        ivPhoto2.setOnClickListener(onViewPhotoClickListener);
        ivPhoto3.setOnClickListener(onViewPhotoClickListener);
        ivPhoto4.setOnClickListener(onViewPhotoClickListener);
        ivPhoto5.setOnClickListener(onViewPhotoClickListener);
        ivPhoto6.setOnClickListener(onViewPhotoClickListener);
        ivPhoto7.setOnClickListener(onViewPhotoClickListener);
        ivPhoto8.setOnClickListener(onViewPhotoClickListener);
        ivPhoto9.setOnClickListener(onViewPhotoClickListener);
        ivPhoto10.setOnClickListener(onViewPhotoClickListener);

        subtitle_photo_picker = binding.subtitlePhotoPicker;

        // The observer is tied to the fragment's lifecycle, and every change to the path list
        // redraws the whole grid. In self-camera mode the subtitle and add buttons 2 to 10 are
        // hidden after refreshUI has run, so the only add button that can still appear is slot
        // 1's, shown when the list is empty. This order matters, because refreshUI resets button
        // visibility and would otherwise undo the hiding.
        mediaSelector.getPhotoPaths().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> photoPaths) {
                refreshUI(photoPaths);
                if (isSelfCameraNeed) {
                    subtitle_photo_picker.setVisibility(View.GONE);
                    btnAddPhoto2.setVisibility(View.GONE);
                    btnAddPhoto3.setVisibility(View.GONE);
                    btnAddPhoto4.setVisibility(View.GONE);
                    btnAddPhoto5.setVisibility(View.GONE);
                    btnAddPhoto6.setVisibility(View.GONE);
                    btnAddPhoto7.setVisibility(View.GONE);
                    btnAddPhoto8.setVisibility(View.GONE);
                    btnAddPhoto9.setVisibility(View.GONE);
                    btnAddPhoto10.setVisibility(View.GONE);
                }
            }
        });

        // The SOS button is hidden only when the stored setting equals "0", ignoring case. Any
        // other value shows it.
        if (User.getPrefsPenicButton().equalsIgnoreCase("0"))
            binding.imageViewSos.setVisibility(View.GONE);
        else
            binding.imageViewSos.setVisibility(View.VISIBLE);

        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String pType = User.getPrefsPenicType();
                // A null or blank panic type counts as 0; any other value is parsed as an integer.
                // The value is read when SOS is tapped, before the dialog opens, and is captured
                // for the Yes handler.
                int panic_type = Integer.parseInt(((pType != null && pType.trim().length() == 0) || pType == null) ? "0" : pType);

                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.alert_panic_confirmation))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Location setup runs first on both branches, but only if location
                                // permission has already been granted.
                                refreshLocationPermission();

                                // Type 3 takes the phone-call path, which also sends the alert
                                // quietly. Every other type sends the alert with the loading
                                // indicator and result toasts shown.
                                if (panic_type == 3) {
                                    onSOSButtonClickForPhoneCall();
                                } else {
                                    // A non-blank selected personnel id is sent as is. A null or
                                    // blank id is replaced with "0".
                                    if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
                                        sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
                                    } else {
                                        sendPanicAlert("0", false);
                                    }
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.no), null);
                AlertDialog alert = builder.create();
                alert.show();
            }
        });


        // Set last, after the listeners that use it have been registered. That is fine, because
        // they only read it when clicked.
        context = getActivity();
        return binding.getRoot();
    }

    /**
     * Redraws all ten slots from the path list. Every remove and add button is first set to GONE.
     * Then only the add button for the first empty slot is shown, along with a remove button and a
     * Glide-loaded image for each filled slot, and the images of empty slots are cleared. For
     * example, with 3 paths, add button 4 and remove buttons 1 to 3 are shown, images 1 to 3 are
     * loaded, and images 4 to 10 are cleared.
     */
    private void refreshUI(List<String> paths) {

        // A null list is treated as empty, so all images are cleared and only the first add button
        // is shown.
        if (paths == null)
            paths = new ArrayList<String>();

        btnRemovePhoto1.setVisibility(View.GONE);
        btnRemovePhoto2.setVisibility(View.GONE);
        btnRemovePhoto3.setVisibility(View.GONE);
        btnRemovePhoto4.setVisibility(View.GONE);
        btnRemovePhoto5.setVisibility(View.GONE);
        btnRemovePhoto6.setVisibility(View.GONE);
        btnRemovePhoto7.setVisibility(View.GONE);
        btnRemovePhoto8.setVisibility(View.GONE);
        btnRemovePhoto9.setVisibility(View.GONE);
        btnRemovePhoto10.setVisibility(View.GONE);

        btnAddPhoto1.setVisibility(View.GONE);
        btnAddPhoto2.setVisibility(View.GONE);
        btnAddPhoto3.setVisibility(View.GONE);
        btnAddPhoto4.setVisibility(View.GONE);
        btnAddPhoto5.setVisibility(View.GONE);
        btnAddPhoto6.setVisibility(View.GONE);
        btnAddPhoto7.setVisibility(View.GONE);
        btnAddPhoto8.setVisibility(View.GONE);
        btnAddPhoto9.setVisibility(View.GONE);
        btnAddPhoto10.setVisibility(View.GONE);

        // The add button shown is the one at slot size+1. With 10 paths no add button appears. A
        // size above 10 matches no case, so no add button appears then either, and only the first
        // ten paths are drawn.
        switch (paths.size()) {
            case 10:
                break;
            case 9:
                btnAddPhoto10.setVisibility(View.VISIBLE);
                break;
            case 8:
                btnAddPhoto9.setVisibility(View.VISIBLE);
                break;
            case 7:
                btnAddPhoto8.setVisibility(View.VISIBLE);
                break;
            case 6:
                btnAddPhoto7.setVisibility(View.VISIBLE);
                break;
            case 5:
                btnAddPhoto6.setVisibility(View.VISIBLE);
                break;
            case 4:
                btnAddPhoto5.setVisibility(View.VISIBLE);
                break;
            case 3:
                btnAddPhoto4.setVisibility(View.VISIBLE);
                break;
            case 2:
                btnAddPhoto3.setVisibility(View.VISIBLE);
                break;
            case 1:
                btnAddPhoto2.setVisibility(View.VISIBLE);
                break;
            case 0:
                btnAddPhoto1.setVisibility(View.VISIBLE);
                break;
        }

        if (paths.size() > 0) {
            btnRemovePhoto1.setVisibility(View.VISIBLE);
            // Glide loads the path string and centre-crops it into the slot's image view. Each
            // load is bound to this fragment's lifecycle.
            GlideApp.with(this).load(paths.get(0))
                    .centerCrop()
                    .into(ivPhoto1);
        }

        if (paths.size() > 1) {
            btnRemovePhoto2.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(paths.get(1))
                    .centerCrop()
                    .into(ivPhoto2);
        }

        if (paths.size() > 2) {
            btnRemovePhoto3.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(paths.get(2))
                    .centerCrop()
                    .into(ivPhoto3);
        }

        if (paths.size() > 3) {
            btnRemovePhoto4.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(paths.get(3))
                    .centerCrop()
                    .into(ivPhoto4);
        }

        if (paths.size() > 4) {
            btnRemovePhoto5.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(paths.get(4))
                    .centerCrop()
                    .into(ivPhoto5);
        }

        if (paths.size() > 5) {
            btnRemovePhoto6.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(paths.get(5))
                    .centerCrop()
                    .into(ivPhoto6);
        }

        if (paths.size() > 6) {
            btnRemovePhoto7.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(paths.get(6))
                    .centerCrop()
                    .into(ivPhoto7);
        }

        if (paths.size() > 7) {
            btnRemovePhoto8.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(paths.get(7))
                    .centerCrop()
                    .into(ivPhoto8);
        }

        if (paths.size() > 8) {
            btnRemovePhoto9.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(paths.get(8))
                    .centerCrop()
                    .into(ivPhoto9);
        }

        if (paths.size() > 9) {
            btnRemovePhoto10.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(paths.get(9))
                    .centerCrop()
                    .into(ivPhoto10);
        }

        // Slots past the end of the list are cleared explicitly; otherwise an ImageView would keep
        // showing its old image. For example, removing the only photo takes the size from 1 to 0,
        // and without this slot 1 would still show the removed picture.
        if (paths.size() < 10) {
            ivPhoto10.setImageDrawable(null);
        }
        if (paths.size() < 9) {
            ivPhoto9.setImageDrawable(null);
        }
        if (paths.size() < 8) {
            ivPhoto8.setImageDrawable(null);
        }
        if (paths.size() < 7) {
            ivPhoto7.setImageDrawable(null);
        }
        if (paths.size() < 6) {
            ivPhoto6.setImageDrawable(null);
        }
        if (paths.size() < 5) {
            ivPhoto5.setImageDrawable(null);
        }
        if (paths.size() < 4) {
            ivPhoto4.setImageDrawable(null);
        }
        if (paths.size() < 3) {
            ivPhoto3.setImageDrawable(null);
        }
        if (paths.size() < 2) {
            ivPhoto2.setImageDrawable(null);
        }
        if (paths.size() < 1) {
            ivPhoto1.setImageDrawable(null);
        }

    }

    /**
     * Goes back one destination on the navigation controller that owns the tapped view.
     */
    public void onClickClosePhotoPicker(View v) {
        Navigation.findNavController(v).popBackStack();
    }

    /**
     * Every add button does the same thing, and the tapped slot is not passed on. Where a newly
     * chosen photo appears depends only on its position in mediaSelector's list, because refreshUI
     * draws the list in order.
     */
    private View.OnClickListener onAddPhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_add_photo_1:
                case R.id.btn_add_photo_2:
                case R.id.btn_add_photo_3:
                case R.id.btn_add_photo_4:
                case R.id.btn_add_photo_5:
                case R.id.btn_add_photo_6:
                case R.id.btn_add_photo_7:
                case R.id.btn_add_photo_8:
                case R.id.btn_add_photo_9:
                case R.id.btn_add_photo_10:
                    showPhotoSourcePopup();
                    break;
            }
        }
    };

    /**
     * Remove button n removes list index n-1. The grid updates through the observer, not here. In
     * self-camera mode, removing slot 1, the only slot that mode lets the user fill, also leaves
     * the screen.
     */
    private View.OnClickListener onRemovePhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_remove_photo_1:
                    mediaSelector.removePhotoPath(0);
                    if (isSelfCameraNeed) {
                        getActivity().onBackPressed();
                    }

                    break;
                case R.id.btn_remove_photo_2:
                    mediaSelector.removePhotoPath(1);
                    break;
                case R.id.btn_remove_photo_3:
                    mediaSelector.removePhotoPath(2);
                    break;
                case R.id.btn_remove_photo_4:
                    mediaSelector.removePhotoPath(3);
                    break;
                case R.id.btn_remove_photo_5:
                    mediaSelector.removePhotoPath(4);
                    break;
                case R.id.btn_remove_photo_6:
                    mediaSelector.removePhotoPath(5);
                    if (isSelfCameraNeed) {
                        getActivity().onBackPressed();
                    }
                    break;
                case R.id.btn_remove_photo_7:
                    mediaSelector.removePhotoPath(6);
                    break;
                case R.id.btn_remove_photo_8:
                    mediaSelector.removePhotoPath(7);
                    break;
                case R.id.btn_remove_photo_9:
                    mediaSelector.removePhotoPath(8);
                    break;
                case R.id.btn_remove_photo_10:
                    mediaSelector.removePhotoPath(9);
                    break;
            }
        }
    };

    /**
     * Photo view n looks up list index n-1. A null result, such as a tap on an empty slot, does
     * nothing. Otherwise the path is sent to PhotoViewerActivity under the "EXTRA_PHOTO_PATH" key,
     * which must match the key that activity reads.
     */
    private View.OnClickListener onViewPhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String selectedPhoto = null;

            int id = v.getId();
            switch (id) {
                case R.id.iv_photo_1:
                    selectedPhoto = mediaSelector.getPhotoPath(0);
                    break;
                case R.id.iv_photo_2:
                    selectedPhoto = mediaSelector.getPhotoPath(1);
                    break;
                case R.id.iv_photo_3:
                    selectedPhoto = mediaSelector.getPhotoPath(2);
                    break;
                case R.id.iv_photo_4:
                    selectedPhoto = mediaSelector.getPhotoPath(3);
                    break;
                case R.id.iv_photo_5:
                    selectedPhoto = mediaSelector.getPhotoPath(4);
                    break;
                case R.id.iv_photo_6:
                    selectedPhoto = mediaSelector.getPhotoPath(5);
                    break;
                case R.id.iv_photo_7:
                    selectedPhoto = mediaSelector.getPhotoPath(6);
                    break;
                case R.id.iv_photo_8:
                    selectedPhoto = mediaSelector.getPhotoPath(7);
                    break;
                case R.id.iv_photo_9:
                    selectedPhoto = mediaSelector.getPhotoPath(8);
                    break;
                case R.id.iv_photo_10:
                    selectedPhoto = mediaSelector.getPhotoPath(9);
                    break;
            }

            if (selectedPhoto == null) {
                return;
            }

            Intent intent = new Intent(v.getContext(), PhotoViewerActivity.class);
            intent.putExtra("EXTRA_PHOTO_PATH", selectedPhoto);
            startActivity(intent);
        }
    };


    private void onSOSButtonClickForPhoneCall() {
        // Runtime permissions start at Android M. On older versions CALL_PHONE is granted at
        // install, so the call is placed at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            phoneCall();
        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            phoneCall();
        } else {
            // The call is placed from onRequestPermissionsResult once the user grants it.
            String[] permissions = {Manifest.permission.CALL_PHONE};
            requestPermissions(permissions, REQUEST_CODE_CALL_PHONE);
        }
    }

    /**
     * Permission is checked again here because this method is also reached once the permission
     * result comes back. The call is dialled only on devices with telephony, and it uses
     * ACTION_CALL, which dials straight away. The panic alert is sent in quiet mode whether or not
     * the dial happened. Without the permission there is only a toast and no alert.
     */
    @Override
    protected void phoneCall() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            PackageManager packageManager = getActivity().getPackageManager();
            if (packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent i = new Intent(Intent.ACTION_CALL);
                // The number dialled is the stored value for the panic type, wrapped in a tel:
                // URI.
                i.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
                startActivity(i);
            }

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
     * Sends the alert from a new worker thread so the network call never blocks the UI thread.
     * When isApiCalledInBackground is false, a loading indicator is shown before the thread
     * starts, and every exit path hides it and reports the result. When it is true, no loading
     * indicator or result toast is shown, but the no-network toast is still shown in both modes.
     */
    public void sendPanicAlert(String psersonnel_id, final boolean isApiCalledInBackground) {
        if (!isApiCalledInBackground) {
            showLoading(getString(R.string.progress_connecting));
        }

        new Thread() {
            @Override
            public void run() {
                // If there is no network, the thread stops before any request is made, after
                // hiding the loading indicator in foreground mode.
                if (!isNetworkFound()) {
                    if (!isApiCalledInBackground) {
                        hideLoading();
                    }
                    toast(R.string.error_no_network_time_tracking);
                    return;
                }

                try {

                    // The request carries the device id, the user's PIN and the personnel id,
                    // which is "0" when none is selected.
                    XmlResponse res = new WebService().sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);

                    // In foreground mode, success and failure are handled the same way: the
                    // server's message is shown as a toast and the loading indicator is hidden.
                    if (res.isSuccess()) {
                        if (!isApiCalledInBackground) {
                            toast(res.getMessage());
                            hideLoading();

                        }
                    } else {
                        if (!isApiCalledInBackground) {
                            toast(res.getMessage());
                            hideLoading();
                        }
                    }
                } catch (IOException e) {
                    // I/O failures are only logged. Any other exception goes to CrashLog. In
                    // foreground mode both show the same retry toast and hide the loading
                    // indicator.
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
        }.start();
    }

    /**
     * Uses the application instance instead of the activity, so the check works even when run from
     * the worker thread.
     */
    protected boolean isNetworkFound() {
        return S3.isNetworkFound(App.getInstance());
    }

    /**
     * Starts LocationUtils with the activity if coarse or fine location has been granted, then
     * logs the current coordinates. If neither has been granted, nothing happens, and this method
     * does not request permission.
     */
    private void refreshLocationPermission() {

        boolean ACCESS_COARSE_LOCATION = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        boolean ACCESS_FINE_LOCATION = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (ACCESS_COARSE_LOCATION || ACCESS_FINE_LOCATION) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
            Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
        }

    }
}
