/*
 * Shows the first task in the map renderer's shared task queue as header and content rows, and
 * offers a report button and an SOS action. onCreateView parses that task's metadata into
 * listItemMetadata, gives the rows to the adapter, and wires the report button to open the form
 * detail screen with the task's form fields. When the screen resumes after a map report was
 * submitted, the head of the queue is removed and this screen pops itself off the back stack. The
 * SOS path either places a phone call, asking for the CALL_PHONE permission first when needed, or
 * sends a panic alert on a background thread.
 */
package com.mimedor.navdemo.ui.map_canvas;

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

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Form;
import com.mimedor.navdemo.data.model.Notification;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentMapTaskListBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.clusterRenderer.MarkerClusterRenderer;
import com.mimedor.navdemo.ui.clusterRenderer.UserTaskListDataAdapter;
import com.mimedor.navdemo.ui.incidents.IncidentFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class MapTaskMetaDataFragment extends ABaseFragment implements BasicListItemClickListener, BasicListAdapterProvider
{


	/**
	 * Rows built by ShowMapTaskMetaData from the first queued task; stays null when the queue is
	 * null or empty.
	 */
	private List<Notification> listItemMetadata;
	private UserTaskListDataAdapter myTaskListAdapter;
	/**
	 * Activity context, assigned at the end of onCreateView; the SOS dialog and permission checks
	 * read it only after a click, by which time it is set.
	 */
	private Context context;
	/*
	 * ------------------------------------------------------------------------------------------------------------------
	 * ------------------------------------------------------------------------------------------------------------------
	 * ------------------------------------------------------------------------------------------------------------------
	 * Overrides
	 * ------------------------------------------------------------------------------------------------------------------
	 * ------------------------------------------------------------------------------------------------------------------
	 * ------------------------------------------------------------------------------------------------------------------
	 */

	private MapTaskListViewModel model;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The view model is scoped to this fragment and survives configuration changes;
		// observeModel must run after it is obtained because it passes the model to the base
		// fragment.
		model = ViewModelProviders.of(this).get(MapTaskListViewModel.class);
		observeModel();
	}

	/*
	 * Add any observers in this method.
	 */
	private void observeModel()
	{
		setBaseViewModel(model);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		FragmentMapTaskListBinding binding = FragmentMapTaskListBinding.inflate(inflater);
		binding.setModel(model);
		// The lifecycle owner lets binding expressions backed by LiveData update while this
		// fragment is active.
		binding.setLifecycleOwner(this);


		Bundle bundle = getArguments();

		// The screen needs its arguments, so a missing bundle fails at once instead of showing an
		// empty screen.
		if (bundle == null)
		{
			throw new IllegalArgumentException("No bundle in " + IncidentFragment.class.getSimpleName());
		}

		// getInt gives 0 when the key is absent; the rows below are still read from the queue's
		// first task.
		int selectedTaskId = bundle.getInt("selectedTaskId");

		binding.basicList.addItemDecoration(new DividerItemDecoration(binding.basicList.getContext(), DividerItemDecoration.VERTICAL));
		// Must run before the adapter is built so that listItemMetadata already holds the parsed
		// rows.
		ShowMapTaskMetaData(selectedTaskId,getContext(),binding.basicList);
		myTaskListAdapter = new UserTaskListDataAdapter(listItemMetadata,"",getView());
		binding.basicList.setAdapter(myTaskListAdapter);

		String userTaskName = bundle.getString("userTaskName");
		binding.tvBasicListHeader.setVisibility(View.GONE);

		binding.btnReport.setVisibility(View.INVISIBLE);
		// The report button is shown only when the first queued task's form data is not the
		// literal "{}"; an empty queue leaves the button hidden.
		if((MarkerClusterRenderer.vectorUserTaskData !=null) && !MarkerClusterRenderer.vectorUserTaskData.isEmpty() && (! MarkerClusterRenderer.vectorUserTaskData.get(0).getFormData().equalsIgnoreCase("{}") ))
		{
			binding.btnReport.setVisibility(View.VISIBLE);
			binding.btnReport.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Static flag on GetMapInfoFragment that records the report button was used;
					// it is set before navigating away.
					GetMapInfoFragment.isReportButtonClicked= true;

					// Every value goes in as a string; values joined with an empty string become
					// text, so a null reference arrives as "null".
					Bundle bundle = new Bundle();
					bundle.putString("formId", MarkerClusterRenderer.vectorUserTaskData.get(0).getFormData());
					bundle.putString("map_task_id",MarkerClusterRenderer.vectorUserTaskData.get(0).getTask_id());
					bundle.putString("in_review",MarkerClusterRenderer.vectorUserTaskData.get(0).isFormInReview()+"");
					bundle.putString("form_submitted_id",MarkerClusterRenderer.vectorUserTaskData.get(0).getFormSubmittedId()+"");
					bundle.putString("form_submitted_data",MarkerClusterRenderer.vectorUserTaskData.get(0).getForm_submitted_data()+"");
					bundle.putString("form_html_data",MarkerClusterRenderer.vectorUserTaskData.get(0).getForm_html_data()+"");
					// safeNavigate logs instead of crashing when the action cannot run from the
					// current destination.
					safeNavigate(v, R.id.action_mapTaskMetaDataFragment_to_formDetailFragment, bundle);

				}
			});
		}
		else {
			binding.btnReport.setVisibility(View.INVISIBLE);
		}
		// Refreshes the list after the adapter has been attached.
		myTaskListAdapter.notifyDataSetChanged();

		try
		{
			// The SOS image is hidden, but its click listener is still wired below.
			binding.imageViewSos.setVisibility(View.GONE);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		binding.imageViewSos.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String panicType = User.getPrefsPenicType();
				// A missing or blank panic type counts as 0; for example "3" picks the phone-call
				// path and any other number sends an alert only.
				final int panic_type = Integer.parseInt(panicType == null ? "0" : panicType.trim().length() == 0? "0":panicType);

				new AlertDialog.Builder(context).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.alert_panic_confirmation)).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// Type 3 places a call and then sends the alert in the background; other
						// types send the alert with a loading indicator and a result toast.
						if (panic_type == 3)
						{
							onSOSButtonClickForPhoneCall();
						}else{
							// A missing or blank selected personnel id is sent as "0".
							if (User.getPrefsSelectedPersonnelID()!=null&&User.getPrefsSelectedPersonnelID().trim().length()>0) {
								sendPanicAlert(User.getPrefsSelectedPersonnelID(), false);
							}else{
								sendPanicAlert("0", false);
							}

						}

					}
				}).setNegativeButton(getString(R.string.no), null).show();
			}
		});


		context = getActivity();
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		// After a report was submitted for the head task, drop it from the queue and leave, so the
		// next time this screen opens it shows the following task.
		if(MarkerClusterRenderer.isMapReportSubmitted)
		{
			if((MarkerClusterRenderer.vectorUserTaskData !=null) )
			{
				MarkerClusterRenderer.vectorUserTaskData.remove(0);
			}
			NavHostFragment.findNavController(this).popBackStack();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}




	@Override
	public BasicRecyclerViewAdapter getBasicListAdapter()
	{
		// Builds a list adapter that reports item clicks back to this fragment and uses the arrow
		// accessory drawable.
		return new BasicRecyclerViewAdapter(this, R.drawable.ic_accessory_arrow);
	}

	@Override
	public void onBasicListItemClick(BasicListItem item)
	{
		// Item clicks have no action on this screen.
		if (getView() == null)
		{
			return;
		}
	}

	/*
	 * ------------------------------------------------------------------------------------------------------------------
	 * ------------------------------------------------------------------------------------------------------------------
	 * ------------------------------------------------------------------------------------------------------------------
	 * Permissions
	 * ------------------------------------------------------------------------------------------------------------------
	 * ------------------------------------------------------------------------------------------------------------------
	 * ------------------------------------------------------------------------------------------------------------------
	 */


	private void onSOSButtonClickForPhoneCall()
	{
		// Phone Call.

		if (Build.VERSION.SDK_INT < 23)
		{
			// Below API 23 permissions are granted at install time, so the call can go ahead
			// directly.
			phoneCall();
		} else
		{
			// From API 23 on, CALL_PHONE is a runtime permission and must be checked before each
			// call.
			if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
			{
				phoneCall();
			} else
			{

				final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
				// The call is placed from onRequestPermissionsResult once the user grants it.
				requestPermissions(PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE);
			}
		}

	}

	/**
	 * Places the panic phone call and sends the panic alert in the background.
	 */
	@Override
	protected void phoneCall()
	{
		// Without the permission neither the call nor the alert is sent; the user only sees a
		// toast.
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
		{
			PackageManager pm = getActivity().getPackageManager();
			// Devices without telephony skip the call but still send the alert.
			if ((pm != null) && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
			{
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// Dials the number stored as the panic type value.
				callIntent.setData(Uri.parse("tel:" + User.getPrefsPenicTypeValue()));
				startActivity(callIntent);
			}
			if (User.getPrefsSelectedPersonnelID()!=null&&User.getPrefsSelectedPersonnelID().trim().length()>0) {
				sendPanicAlert(User.getPrefsSelectedPersonnelID(), true);
			}else{
				sendPanicAlert("0", true);
			}

		} else
		{
			toast("You don't assign permission for phone call.");
		}
	}

	/**
	 * Sends the alert on a new thread. When isApiCalledInBackground is true no loading indicator
	 * or result toast is shown, but the no-network toast appears either way.
	 */
	public void sendPanicAlert(final String psersonnel_id, final boolean isApiCalledInBackground)
	{
		if (!isApiCalledInBackground)
		{
			showLoading(getString(R.string.progress_connecting));
		}

		// The web request blocks, so it runs off the main thread.
		Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				// check if there is any active network
				if (!isNetworkFound())
				{
					if (!isApiCalledInBackground)
					{
						hideLoading();
					}
					toast(R.string.error_no_network_time_tracking);

					return;
				}

				try
				{
					// The request carries the device id, the user's PIN and the chosen personnel
					// id.
					XmlResponse response = new WebService().sendPanicAlert(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), psersonnel_id);

					// Success and failure are handled alike: in foreground mode the server's
					// message is shown and the loading indicator is closed.
					if (response.isSuccess())
					{
						if (!isApiCalledInBackground)
						{
							toast(response.getMessage());
							hideLoading();
						}

					} else
					{
						if (!isApiCalledInBackground)
						{
							toast(response.getMessage());
							hideLoading();
						}
					}

				} catch (IOException e)
				{
					// A network failure in foreground mode closes the loading indicator and asks
					// the user to try again.
					Log.e(e.getMessage(), "*****************");
					if (!isApiCalledInBackground)
					{
						hideLoading();
						toast(R.string.error_no_network_try_again);
					}

				} catch (Exception e)
				{
					// Any other error goes to the crash log and is shown to the user the same way
					// as a network error.
					CrashLog.logException(e);
					if (!isApiCalledInBackground)
					{
						hideLoading();
						toast(R.string.error_no_network_try_again);
					}

				}
			}
		};

		thread.start();
	}


	protected boolean isNetworkFound()
	{
		// Uses the application context instead of the fragment's.
		return S3.isNetworkFound(App.getInstance());
	}

	/**
	 * Parses the first queued task's metadata as lines of "header:content". For example
	 * "Site:North gate\nNote" gives the rows (Site, North gate) and (Note, ""). Text after a
	 * second colon is dropped, so "Time:10:30" becomes (Time, 10). A line "Site:" also gives empty
	 * content, because split drops trailing empty parts.
	 */
	private void ShowMapTaskMetaData(int rowId, Context context, RecyclerView recyclerView) {
		if (MarkerClusterRenderer.vectorUserTaskData != null && !MarkerClusterRenderer.vectorUserTaskData.isEmpty()) {
			listItemMetadata = new ArrayList<>();
			String strMetaData = MarkerClusterRenderer.vectorUserTaskData.elementAt(0).getTaskMetaData();
			String[] tokens = strMetaData.split("\n");
			if (tokens != null && tokens.length > 0) {

				for (int iToken = 0; iToken < tokens.length; iToken++) {
					String strHeader = tokens[iToken];
					String strHeaderArray[] = strHeader.split(":");

					if (strHeaderArray != null && strHeaderArray.length > 0) {
						if (strHeaderArray.length > 0) {
							String txtHeader = strHeaderArray[0];
							String txtCont = "";
							if (strHeaderArray.length > 1) {
								txtCont = strHeaderArray[1];
							}

							// The header goes in as the second constructor argument and the
							// content as the fourth; the other arguments are fixed values.
							Notification obj = new Notification("", txtHeader, "", txtCont, "0");
							listItemMetadata.add(obj);
						}
					}

				}

			}

		}
	}

	/**
	 * Does nothing for a null view. NavController throws IllegalArgumentException when the action
	 * is unknown from the current destination, for example after a double tap has already
	 * navigated away; that exception is logged instead of crashing.
	 */
	private void safeNavigate(View view, int resId, Bundle args)
	{
		if (view == null)
		{
			return;
		}

		try
		{
			NavController navController = Navigation.findNavController(view);
			navController.navigate(resId, args);
		} catch (IllegalArgumentException e)
		{
			CrashLog.logException(e);
		}
	}
}
