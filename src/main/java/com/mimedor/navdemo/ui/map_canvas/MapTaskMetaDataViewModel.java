/*
 * Backs a searchable list of forms: it can put forms stored in the local repository into the items
 * LiveData, or request forms from the web service, and it supplies the list's string resources.
 */
package com.mimedor.navdemo.ui.map_canvas;

import android.text.TextUtils;
import android.util.Log;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboRepo;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.SearchableListViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import java.io.IOException;
import java.util.ArrayList;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class MapTaskMetaDataViewModel extends SearchableListViewModel
{
	private void fetchFormsFromDb()
	{
		ArrayList<BasicListItem> forms = MoboRepo.getInstance().fetchFormsFromDb();
		// postValue works from any thread; observers get the list later on the main thread.
		getItems().postValue(forms);
	}

	private boolean fetchFormsFromApi()
	{
		// Without a network it returns false, without calling the service or reporting an error.
		if (!isNetworkFound())
		{
			return false;
		}

		try
		{
			// The request identifies the device and the user's PIN.
			XmlResponse response = new WebService().getForms(App.getInstance(), DeviceIdentifier.getInstance().getDeviceId(), User.getPin());

			// Returns true on success. Server failures and exceptions are passed to onApiError and
			// return false.
			if (response.isSuccess())
			{
				// check to see if a message was supplied to display
				String message = response.getMessage();
				if (!TextUtils.isEmpty(message))
				{
					toast(message);
				}
				return true;
			} else
			{
				onApiError(response);
				return false;
			}

		} catch (IOException e)
		{
			Log.e(e.getMessage(), "*****************");
			onApiError(e);
			return false;
		} catch (Exception e)
		{
			CrashLog.logException(e);
			onApiError(e);
			return false;
		}
	}

	private void onFetchFormsComplete()
	{
		hideLoading();
	}

	@Override
	public int getEmptyListMessage()
	{
		return R.string.empty_list_forms;
	}

	@Override
	public int getHeader()
	{
		return R.string.options_canvas;
	}

	@Override
	public int getSearchHint()
	{
		return R.string.search_hint_forms;
	}

	@Override
	protected void initItems()
	{

	}
}
