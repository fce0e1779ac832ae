/*
 * Loads the profile list on a background thread and exposes it, plus the currently selected
 * profile, as LiveData. For users whose type is not 1, it first calls the profiles web service
 * with the device id and PIN. It then reads profiles from the local repository and posts them as
 * the list items. Finally it hides the loading indicator.
 */
package com.mimedor.navdemo.ui.profiles;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboRepo;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.SearchableListViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import java.io.IOException;
import java.util.ArrayList;

import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * Show list of all the personnel
 */
public class ProfileListViewModel extends SearchableListViewModel {
    /**
     * Observers get the profile chosen in the list; a null value means nothing is selected.
     */
    private final MutableLiveData<Profile> selectedProfile = new MutableLiveData<>();

    @Override
    protected void initItems() {
        showLoading(R.string.progress_connecting);
        // The network and database calls run off the main thread, which is why results are
        // delivered with postValue.
        new Thread() {
            public void run() {
                // Type 1 users skip the web request and only read locally stored organisation
                // profiles.
                if (Integer.parseInt(User.getUserType()) != 1) {
                    fetchProfilesFromApi();
                }
                // Runs whatever the API call returned, so the list still fills from local data
                // when offline or after a failed request.
                fetchProfilesFromDb();
                onFetchProfilesComplete();
            }
        }.start();
    }

    /**
     * Chooses the repository query by user type, matching the branch in initItems.
     */
    public void fetchProfilesFromDb() {
        if (Integer.parseInt(User.getUserType()) != 1) {
            ArrayList<BasicListItem> profiles = MoboRepo.getInstance().fetchProfilesFromDb();
            getItems().postValue(profiles);
        } else {
            ArrayList<BasicListItem> profiles = MoboRepo.getInstance().fetchOrgProfilesFromDb();
            getItems().postValue(profiles);
        }
    }

    private boolean fetchProfilesFromApi() {
        // Without a network connection the web service is not called at all.
        if (!isNetworkFound()) {
            return false;
        }
        try {
            final XmlResponse response = new WebService().getProfiles(
                    DeviceIdentifier.getInstance().getDeviceId(), User.getPin());
            // A successful response may still carry a message, which is shown as a toast only when
            // non-empty.
            if (response.isSuccess()) {
                String warning = response.getMessage();
                if (!TextUtils.isEmpty(warning)) {
                    toast(warning);
                }
            } else {
                onApiError(response);
                return false;
            }
        } catch (IOException e) {
            Log.e(e.getMessage(), "*****************");
            onApiError(e);
        } catch (Exception e) {
            CrashLog.logException(e);
            onApiError(e);
            return false;
        }
        return true;
    }

    private void onFetchProfilesComplete() {
        hideLoading();
    }

    public MutableLiveData<Profile> getSelectedProfile() {
        return selectedProfile;
    }

    /**
     * LiveData.setValue must run on the main thread, unlike the postValue used for the list.
     */
    public void setSelectedProfile(Profile profile) {
        selectedProfile.setValue(profile);
    }

    public void clearSelectedProfile() {
        selectedProfile.setValue(null);
    }

    @Override
    public int getEmptyListMessage() {
        return R.string.empty_list_profiles;
    }

    @Override
    public int getHeader() {
        return R.string.title_profile_list;
    }

    @Override
    public int getSearchHint() {
        return R.string.search_hint_profiles;
    }
}
