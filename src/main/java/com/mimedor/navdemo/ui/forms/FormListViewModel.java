/*
 * Supplies the forms list's empty message, header and search hint, and loads its data on one
 * background thread. initItems runs four steps in order: a forms call and a drafts call to the web
 * service, whose responses are used only for their success flag and message, then database reads.
 * Those reads post the form items and a saved-draft label to LiveData. A loader covers the whole
 * sequence.
 */
package com.mimedor.navdemo.ui.forms;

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

//itemler database ve server dan çekildi.
public class FormListViewModel extends SearchableListViewModel {


    @Override
    public int getEmptyListMessage() {
        return R.string.empty_list_forms;
    }

    @Override
    public int getHeader() {
        return R.string.title_forms;
    }

    @Override
    public int getSearchHint() {
        return R.string.search_hint_forms;
    }

    @Override
    protected void initItems() {

        // Clears any loader left from an earlier run before showing a new one, so repeated resumes
        // do not stack loaders.
        hideLoading();
        showLoading(R.string.progress_connecting);
        // All steps share one thread, so the database reads always start after both web service
        // calls return.
        new Thread() {
            @Override
            public void run() {

                fetchFormsFromApi();
                fetchFormsFromDb();
                fetchDraftsFromApi();
                fetchDraftsFromDb();

                // Reached after all four steps, whatever their outcome, and hides the loader.
                onFetchFormsComplete();
            }
        }.start();

    }

    private void fetchDraftsFromDb() {
        // Only the count is used; for example, two stored drafts post "Saved Draft (2)".
        ArrayList draftItems = MoboRepo.getInstance()
                .fetchDraftsFromDb();
        getSavedDrafts().postValue("Saved Draft (" + draftItems.size() + ")");
    }

    private void fetchFormsFromDb() {
        ArrayList<BasicListItem> items = MoboRepo.getInstance()
                .fetchFormsFromDb();
        // postValue is used because this runs off the main thread.
        getItems()
                .postValue(items);
    }

    /**
     * Returns true only on a successful response; initItems ignores the result.
     */
    private boolean fetchDraftsFromApi() {
        if (!isNetworkFound()) {
            return false;
        }

        try {
            WebService webService = new WebService();
            XmlResponse response = webService.getDrafts(
                    App.getInstance(),
                    DeviceIdentifier.getInstance()
                            .getDeviceId(),
                    User.getPin());

            // A failed response goes to onApiError and the method stops there.
            if (!response.isSuccess()) {
                onApiError(response);
                return false;
            }

            String s = response.getMessage();
            // Even on success, a non-empty server message is toasted.
            if (!TextUtils.isEmpty(s)) {
                toast(s);
            }
            return true;
        } catch (IOException e) {
            Log.e(e.getMessage(), "*****************");
            onApiError(e);
            return false;
        } catch (Exception e) {
            CrashLog.logException(e);
            onApiError(e);
            return false;
        }
    }

    /**
     * Same flow as the drafts call, using getForms.
     */
    private boolean fetchFormsFromApi() {
        if (!isNetworkFound()) {
            return false;
        }

        try {
            WebService webService = new WebService();
            XmlResponse response = webService.getForms(
                    App.getInstance(),
                    DeviceIdentifier.getInstance()
                            .getDeviceId(),
                    User.getPin());

            if (!response.isSuccess()) {
                onApiError(response);
                return false;
            }

            String s = response.getMessage();
            if (!TextUtils.isEmpty(s)) {
                toast(s);
            }
            return true;
        } catch (IOException e) {
            Log.e(e.getMessage(), "*****************");
            onApiError(e);
            return false;
        } catch (Exception e) {
            CrashLog.logException(e);
            onApiError(e);
            return false;
        }
    }

    private void onFetchFormsComplete() {

        hideLoading();
    }

}
