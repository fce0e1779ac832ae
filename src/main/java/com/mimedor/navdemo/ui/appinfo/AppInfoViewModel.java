/*
 * Supplies the app info list with two rows, the device ID and the app version, posted to the items
 * holder inherited from HeaderListViewModel. It also names the header and the empty-list string
 * resources.
 */
package com.mimedor.navdemo.ui.appinfo;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.SwitchAccountItem;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import java.util.ArrayList;
import java.util.List;

public class AppInfoViewModel extends HeaderListViewModel {

    @Override
    protected void initItems() {

        ArrayList<BasicListItem> items = new ArrayList<>();
        String deviceId = DeviceIdentifier.getInstance().getDeviceId();
        // The shown text joins the device ID with the uppercased
        // getPrefsDeviceIdInHaxStringForNewApproach value, for example "id1 | AB12". The third
        // argument carries the bare device ID.
        items.add(new SwitchAccountItem(getString(R.string.options_header_device_id), deviceId + " | " + User.getPrefsDeviceIdInHaxStringForNewApproach().toUpperCase(), deviceId));

        items.add(new SwitchAccountItem(getString(R.string.options_header_app_version), "6.0.25", "6.0.25"));

        // postValue allows initItems to run off the main thread.
        getItems().postValue(items);
    }

    @Override
    public int getEmptyListMessage() {
        // The app name doubles as the empty-list message.
        return R.string.app_name;
    }

    @Override
    public int getHeader() {
        return R.string.options_header_app_info;
    }

}
