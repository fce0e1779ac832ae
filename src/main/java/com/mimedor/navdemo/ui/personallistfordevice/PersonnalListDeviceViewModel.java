/*
 * Produces the rows for the person-and-device list: initItems runs the network fetch and then the
 * row building on one worker thread, and hides the loading indicator at the end. Rows are built
 * from the static personalListItems list, whatever it holds at that moment, whether or not the
 * fetch succeeded. Each row joins a person's device IDs with commas and is marked active when any
 * of them matches a device in NotificationMessageFragment.selectedDeviceList. A separate LiveData
 * holds one selected person entry.
 */
package com.mimedor.navdemo.ui.personallistfordevice;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.PersonsDeviceListItems;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.SearchableListViewModel;
import com.mimedor.navdemo.ui.notification_message_send.NotificationMessageFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import java.io.IOException;
import java.util.ArrayList;

import mobi.belvolix.lib.utils.debug.CrashLog;

public class PersonnalListDeviceViewModel extends SearchableListViewModel {
    /**
     * Changed only through setValue, which LiveData requires to be called on the main thread.
     */
    private final MutableLiveData<PersonsDeviceListItems> selectedProfileDeviceList = new MutableLiveData<>();
    /**
     * Static and read by onFetchDeviceListComplete; nothing in this class adds to it.
     */
    public static ArrayList<PersonsDeviceListItems> personalListItems = new ArrayList<>();

    @Override
    protected void initItems() {
        // Hidden at the end of onFetchDeviceListComplete, after its one-second pause.
        showLoading(R.string.progress_connecting);
        new Thread() {
            public void run() {
                // The return value is ignored, so rows are always rebuilt from personalListItems,
                // even after a failed or offline fetch.
                fetchDeviceListFromAPI();
                onFetchDeviceListComplete();
            }
        }.start();
    }

    private boolean fetchDeviceListFromAPI() {
        // Without a network it returns false without calling onApiError, so no error is reported
        // from here.
        if (!isNetworkFound()) {
            return false;
        }

        try {
            WebService api = new WebService();
            XmlResponse resp = api.getDeviceListForNotification(App.getInstance(), DeviceIdentifier.getInstance().getDeviceId(), User.getPin());
            if (resp.isSuccess()) {
                String msg = resp.getMessage();
                // On success the server message is toasted only when it is non-empty.
                if (!TextUtils.isEmpty(msg)) {
                    toast(msg);
                }
                return true;
            } else {
                onApiError(resp);
                return false;
            }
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

    public void onFetchDeviceListComplete() {
        BasicListItem profile;
        String deviceString;
        ArrayList<BasicListItem> basicListItems = new ArrayList<>();
        // A null or empty source posts an empty list, clearing any rows shown before.
        if (personalListItems != null && personalListItems.size() > 0) {
            int size = personalListItems.size();
            for (int i = 0; i < size; i++) {
                deviceString = "";
                PersonsDeviceListItems personalItem = personalListItems.get(i);
                String[] DeviceAsArray = personalItem.getDevice_id();
                if (personalItem.getDevice_id() != null && personalItem.getDevice_id().length > 0) {
                    for (int j = 0; j < DeviceAsArray.length; j++) {
                        // Blank entries at the start are dropped: [" ", "B", "C"] becomes " ",
                        // which trims to empty, then "B", then "B,C"; a blank entry after a
                        // non-blank one is kept.
                        if (deviceString.trim().length() == 0) {
                            deviceString = DeviceAsArray[j];
                        } else {
                            deviceString = deviceString + "," + DeviceAsArray[j];
                        }
                    }
                }
                {
                    profile = new BasicListItem(personalItem.getFirst_name() + " " + personalItem.getLast_name(), null, deviceString, R.drawable.selector_checkmark);
                    basicListItems.add(profile);
                    // Matching ignores case; break leaves only the inner loop, so several matches
                    // can call setItemActive(true) more than once with the same result.
                    if (NotificationMessageFragment.selectedDeviceList != null && NotificationMessageFragment.selectedDeviceList.size() > 0 && DeviceAsArray != null && DeviceAsArray.length > 0) {
                        //Set true to highlight the row if device is selected
                        for (int k = 0; k < NotificationMessageFragment.selectedDeviceList.size(); k++) {
                            for (int l = 0; l < DeviceAsArray.length; l++) {
                                if (NotificationMessageFragment.selectedDeviceList.get(k).getDeviceId().equalsIgnoreCase(DeviceAsArray[l])) {
                                    setItemActive(profile, true);//This method is used to highlight selected items.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // postValue is used because this runs on the worker thread started by initItems.
        getItems().postValue(basicListItems);
        try {
            // Blocks the worker thread for one second so the loading indicator stays up after the
            // rows are posted.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        hideLoading();
    }

    @Override
    protected void setItemActive(BasicListItem item, boolean active) {
        super.setItemActive(item, active);
    }

    @Override
    @StringRes
    public int getSearchHint() {
        return R.string.search_hint_personnel;
    }

    @Override
    @StringRes
    public int getHeader() {
        return R.string.title_profile_list;
    }

    @Override
    @StringRes
    public int getEmptyListMessage() {
        // The empty-list message is the app name string resource.
        return R.string.app_name;
    }

    public MutableLiveData<PersonsDeviceListItems> getSelectedProfile() {
        return selectedProfileDeviceList;
    }

    public void setSelectedProfile(PersonsDeviceListItems item) {
        selectedProfileDeviceList.setValue(item);
    }

    /**
     * Setting null, not an empty entry, marks that no person is selected.
     */
    public void clearSelectedProfile() {
        selectedProfileDeviceList.setValue(null);
    }

}
