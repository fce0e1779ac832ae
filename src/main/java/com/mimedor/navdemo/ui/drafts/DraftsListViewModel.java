/*
 * Loads the drafts list for the searchable list screen. On each initItems call, a new thread first
 * asks the web service for drafts with the device id and user PIN, then reads drafts from the
 * local repository and posts them as the list items, and finally hides the loading indicator. The
 * shown list always comes from that database read, however the API call ends. API errors go to
 * onApiError, and a non-empty server message is toasted. The remaining overrides supply string
 * resources for the empty state, header and search hint.
 */
package com.mimedor.navdemo.ui.drafts;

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

public class DraftsListViewModel extends SearchableListViewModel {



    @Override
    protected void initItems() {
        // Hides before showing, resetting the indicator on every reload.
        hideLoading();
        showLoading(R.string.progress_connecting);
        Thread thread = new Thread() {
            public void run() {

                // Fetch drafts from API :
                fetchDraftsFromApi();

                // Load drafts from database :
                fetchDraftsFromDb();

                // Complete processing;
                onFetchFormsComplete();
            }
        };
        thread.start();
    }

    // -------------------------------------
    // region : Helper methods
    // -------------------------------------

    private void fetchDraftsFromDb() {
        ArrayList<BasicListItem> draftList = MoboRepo.getInstance().fetchDraftsFromDb();
        // postValue is used because this runs on the worker thread, not the main thread.
        getItems().postValue(draftList);
    }

    // Fetches drafts from the API
    private boolean fetchDraftsFromApi() {
        // Resets the indicator again. With no network it returns false without any error report,
        // and the database read still follows.
        hideLoading();
        showLoading(R.string.progress_connecting);
        if (!isNetworkFound())
            return false;

        try {
            WebService service = new WebService();

            XmlResponse response = service.getDrafts(App.getInstance(),
                    DeviceIdentifier.getInstance().getDeviceId(), User.getPin());

            if (!response.isSuccess()) {
                onApiError(response);
                return false;
            }
            String toastMsg = response.getMessage();
            // On success, only a non-empty server message is toasted.
            if (!TextUtils.isEmpty(toastMsg))
                toast(toastMsg);

            return true;
        } catch (IOException ex) {
            Log.e(ex.getMessage(), "*****************");
            onApiError(ex);
            return false;
        } catch (Exception ex) {
            CrashLog.logException(ex);
            onApiError(ex);
            return false;
        }
    }

    private void onFetchFormsComplete() {
        // Runs last, after the database items have been posted.
        hideLoading();
    }

    @Override
    public int getEmptyListMessage() {
        return R.string.empty_list_forms;
    }

    @Override
    public int getHeader() {
        return R.string.title_drafts;
    }

    @Override
    public int getSearchHint() {
        return R.string.search_hint_forms;
    }
}
