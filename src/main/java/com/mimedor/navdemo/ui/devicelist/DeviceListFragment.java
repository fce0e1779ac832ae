/*
 * Lets the user choose which of one person's devices to include, working on selection lists shared
 * through static fields with the notification and personnel screens. On view creation it copies
 * NotificationMessageFragment.selectedDeviceList into a local item list and into the static
 * tempSelectedDevice id list, and row taps then toggle items in both. The Done button writes the
 * local list back, marks the static personItem active when one of its ids is still chosen, and
 * goes back. onDestroy clears both lists and, if no ids remain, deactivates personItem and removes
 * it from the personnel selection. The screen also has a panic button.
 */
package com.mimedor.navdemo.ui.devicelist;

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
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentDeviceListBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.notification_message_send.NotificationMessageFragment;
import com.mimedor.navdemo.ui.personallistfordevice.PersonalListDeviceFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class DeviceListFragment extends ABaseFragment implements BasicListItemClickListener, BasicListAdapterProvider {
	private DeviceListViewModel model;
	/**
	 * Holds the items picked on this screen. They are copied to
	 * NotificationMessageFragment.selectedDeviceList only when Done is pressed.
	 */
	private ArrayList<BasicListItem> selectedItem = new ArrayList<>();
	private Context context;

	/**
	 * The person whose devices are listed. It is set from outside and must be non-null before this
	 * screen opens, because the view model and the Done handler dereference it.
	 */
	public static BasicListItem personItem;
	/**
	 * Device ids currently chosen. DeviceListViewModel shares this list and clears and refills it
	 * from the same stored selection.
	 */
	public static List<String> tempSelectedDevice = new ArrayList<>();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PersonalListDeviceFragment.isScreenOpenFromDeviceList = true;

		model = ViewModelProviders.of(this).get(DeviceListViewModel.class);
		setBaseViewModel(model);

		if (MainActivity.imageViewNotification != null)
			MainActivity.imageViewNotification.setVisibility(View.INVISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		FragmentDeviceListBinding binding = FragmentDeviceListBinding.inflate(inflater);
		binding.setModel(model);
		binding.setAdapterProvider(this);
		binding.setFragment(this);
		binding.setLifecycleOwner(this);

		// Runs before any row tap, so the toggles start from the selection already stored for the
		// notification screen.
		loadSelectedDeviceList();

		binding.btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				boolean canChecked = false;

				// When nothing is chosen, the person's active state is left unchanged here;
				// onDestroy handles that case.
				if (tempSelectedDevice != null && tempSelectedDevice.size() > 0) {
					for (int i = 0; i < tempSelectedDevice.size(); i++) {
						// This is a substring test on the person's comma-joined id string. For
						// example, with ids "14,20", a chosen "20" marks the person active.
						if (DeviceListFragment.personItem.getDeviceId().contains(tempSelectedDevice.get(i))
						) {
							canChecked = true;
							break;
						}
					}

					if (canChecked) {
						DeviceListFragment.personItem.setActive(true);
					} else {
						DeviceListFragment.personItem.setActive(false);
					}
				}

				if (selectedItem != null) {
					// The stored selection is replaced rather than merged, so devices deselected
					// here drop out of the notification selection.
					NotificationMessageFragment.selectedDeviceList.clear();

					for (int i = 0; i < selectedItem.size(); i++) {
						NotificationMessageFragment.selectedDeviceList.add(selectedItem.get(i));
					}
				}
				getActivity().onBackPressed();
			}
		});

		// A stored value of "0" hides the panic button. If reading the preference throws, the
		// layout's own visibility stays in place.
		try {
			// Panic Button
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
			public void onClick(View view) {
				String prefsPenicType = User.getPrefsPenicType();

				// A null or blank type counts as 0. Type 3 places a phone call, and any other
				// value sends the alert.
				final int panic_type = Integer.parseInt((prefsPenicType == null || prefsPenicType.trim().length() == 0) ? "0" : prefsPenicType);

				new AlertDialog.Builder(context)
						.setTitle(getString(R.string.app_name))
						.setMessage(getString(R.string.alert_panic_confirmation))
						.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Touches location only when a location permission is already
								// held; it requests none.
								refreshLocationPermission();
								if (panic_type == 3) {
									onSOSButtonClickForPhoneCall();
								} else {
									// A missing or blank personnel id is sent as "0".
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

		// Assigned last, but the click handlers above read it only when tapped, which happens
		// after this method has returned.
		context = getActivity();

		return binding.getRoot();
	}

	private void loadSelectedDeviceList() {

		if (NotificationMessageFragment.selectedDeviceList != null) {
			for (int i = 0; i < NotificationMessageFragment.selectedDeviceList.size(); i++) {
				selectedItem.add(NotificationMessageFragment.selectedDeviceList.get(i));
				String deviceId = NotificationMessageFragment.selectedDeviceList.get(i).getDeviceId();
				// Skips ids that are already present, because the view model also adds the ids of
				// selected items to this list.
				if (!tempSelectedDevice.contains(deviceId)) {
					tempSelectedDevice.add(deviceId);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		selectedItem.clear();

		// No chosen devices means the person is no longer selected. The try block keeps a null
		// person or personnel list from crashing teardown.
		if (tempSelectedDevice != null && tempSelectedDevice.size() == 0) {
			try {
				DeviceListFragment.personItem.setActive(false);
				PersonalListDeviceFragment.selectedItem.remove(personItem);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This list is static, so it is cleared here to stop the next opening from inheriting
		// these ids.
		tempSelectedDevice.clear();
	}

	@Override
	public BasicRecyclerViewAdapter getBasicListAdapter() {
		return new BasicRecyclerViewAdapter(this, 0);
	}

	@Override
	public void onBasicListItemClick(BasicListItem item) {

		// Deselecting removes the first entry whose description matches, ignoring case, together
		// with that device's id.
		if (item.isActive()) {
			model.setItemActive(item, false);

			if (selectedItem != null && selectedItem.size() > 0) {
				for (int i = 0; i < selectedItem.size(); i++) {
					if (selectedItem.get(i).getDesc().equalsIgnoreCase(item.getDesc())) {
						selectedItem.remove(i);
						tempSelectedDevice.remove(item.getDeviceId());
						break;
					}
				}
			}
		} else {
			model.setItemActive(item, true);

			if (selectedItem != null) {
				selectedItem.add(item);
				tempSelectedDevice.add(item.getDeviceId());
			}
		}
	}

	private void onSOSButtonClickForPhoneCall() {
		// Below API 23 the permission is granted at install time, so the call is placed directly.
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
		// Checked again so that a denied request ends in the toast below instead of a failed call.
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			PackageManager pm = getActivity().getPackageManager();
			// Dialing needs telephony hardware, but the panic alert below is sent either way.
			if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
				startActivity(intent);
			}

			if (User.getPrefsSelectedPersonnelID() != null && User.getPrefsSelectedPersonnelID().trim().length() > 0) {
				// Sent in background mode, so no loading indicator or result toast is shown.
				sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
			} else {
				sendPanicAlert("0", true);
			}
		} else {
			toast("You don't assign permission for phone call.");
		}
	}

	/**
	 * When isApiCalledInBackground is false, a loading indicator is shown and the server message
	 * or an error is toasted. When it is true, both are suppressed, except the no-network toast,
	 * which appears in either mode.
	 */
	public void sendPanicAlert(String personalityID, boolean isApiCalledInBackground) {
		if (!isApiCalledInBackground)
			showLoading(getString(R.string.progress_connecting));

		new Thread() {
			@Override
			public void run() {
				if (!isNetworkFound()) {
					if (!isApiCalledInBackground) {
						hideLoading();
					}
					toast(R.string.error_no_network_time_tracking);
					return;
				}

				String errorString = "";
				try {
					XmlResponse response = new WebService().sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), personalityID);
					// Success and failure are handled the same way: the server's message is shown
					// as it is.
					if (response.isSuccess()) {
						if (!isApiCalledInBackground) {
							errorString = response.getMessage();
							toast(errorString);

							hideLoading();
						}
					} else {
						if (!isApiCalledInBackground) {
							errorString = response.getMessage();
							toast(errorString);

							hideLoading();
						}
					}
				} catch (IOException e) {
					// Any exception, whether I/O or other, ends with the same retry message in
					// foreground mode.
					Log.e(e.getMessage(), "*****************");
					if (!isApiCalledInBackground) {
						errorString = getString(R.string.error_no_network_try_again);
						hideLoading();
						toast(errorString);
					}
				} catch (Exception e) {
					CrashLog.logException(e);
					if (!isApiCalledInBackground) {
						errorString = getString(R.string.error_no_network_try_again);
						hideLoading();
						toast(errorString);
					}
				}
			}
		}.start();
	}

	protected boolean isNetworkFound() {
		return S3.isNetworkFound(App.getInstance());
	}

	private void refreshLocationPermission() {
		boolean CoarseLocationPermission = ActivityCompat.checkSelfPermission(getActivity(),
				Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

		boolean FineLocationPermission = ActivityCompat.checkSelfPermission(getActivity(),
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

		if (CoarseLocationPermission || FineLocationPermission) {
			LocationUtils.initWithPermissionCallbacks(getActivity());
			Log.e("Latitude:" + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());
		}
	}
}
