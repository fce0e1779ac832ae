/*
 * Builds the device rows for DeviceListFragment.personItem by matching that person's
 * comma-separated ids against the static deviceListItems catalog, which is filled elsewhere. Each
 * match becomes a checkmark row. A row is marked active and its id recorded in
 * DeviceListFragment.tempSelectedDevice when its description already appears in
 * NotificationMessageFragment.selectedDeviceList. The finished list is posted to the items
 * LiveData, and loading is hidden.
 */
package com.mimedor.navdemo.ui.devicelist;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.DeviceListItems;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.SearchableListViewModel;
import com.mimedor.navdemo.ui.notification_message_send.NotificationMessageFragment;

import java.util.ArrayList;

public class DeviceListViewModel extends SearchableListViewModel {

    /**
     * The catalog of all known devices. A null or empty catalog produces an empty screen.
     */
    public static ArrayList<DeviceListItems> deviceListItems = new ArrayList<>();

    @Override
    protected void initItems() {
        // The id list is rebuilt from scratch each time, so ids from an earlier opening do not
        // linger.
        if (DeviceListFragment.tempSelectedDevice == null) {
            DeviceListFragment.tempSelectedDevice = new ArrayList<>();
        } else {
            DeviceListFragment.tempSelectedDevice.clear();
        }
        onFetchDeviceListComplete();
    }

    private void onFetchDeviceListComplete() {
        ArrayList<BasicListItem> deviceList = new ArrayList<>();
        String[] deviceListStringArray = DeviceListFragment.personItem.getDeviceId().split(",");
        if (deviceListItems != null && deviceListItems.size() > 0) {
            int deviceListSize = deviceListItems.size();

            for (int i = 0; i < deviceListSize; i++) {

                DeviceListItems item = deviceListItems.get(i);

                if (deviceListStringArray != null && deviceListStringArray.length > 0) {
                    // Stops scanning once there are as many rows as ids. For example, with ids
                    // "7,9", the loop ends at the first catalog entry after both have been found.
                    if (deviceList.size() == deviceListStringArray.length) break;

                    for (int j = 0; j < deviceListStringArray.length; j++) {
                        if (item.getDevice_id().equalsIgnoreCase(deviceListStringArray[j])) {

                            BasicListItem item1 = new BasicListItem(item.getDevice_name(), item.getUdid(), item.getDevice_id(), R.drawable.selector_checkmark);
                            deviceList.add(item1);

                            if (NotificationMessageFragment.selectedDeviceList != null && NotificationMessageFragment.selectedDeviceList.size() > 0) {
                                for (int k = 0; k < NotificationMessageFragment.selectedDeviceList.size(); k++) {
                                    if (NotificationMessageFragment.selectedDeviceList.get(k).getDesc().equalsIgnoreCase(item1.getDesc())) {
                                        setItemActive(item1, true);

                                        DeviceListFragment.tempSelectedDevice.add(item1.getDeviceId());
                                        break;
                                    }
                                }
                            }
                            // Each catalog entry yields at most one row, even if its id appears
                            // twice in the person's list.
                            break;
                        }
                    }
                }
            }
        }
        // postValue hands the list to the main thread, so this works even when called from another
        // thread.
        getItems().postValue(deviceList);
        hideLoading();
    }

    /**
     * Redeclared in this package so that DeviceListFragment, which is in this package but not in
     * the base class's package, can call it.
     */
    @Override
    protected void setItemActive(BasicListItem item, boolean active) {
        super.setItemActive(item, active);
    }

    @Override
    public int getHeader() {
        return R.string.title_device_list;
    }

    @Override
    public int getSearchHint() {
        return R.string.search_hint_device;
    }

    @Override
    public int getEmptyListMessage() {
        return R.string.app_name;
    }
}
