/*
 * Builds the options menu for OptionsFragment from stored user preferences. Profiles, time
 * tracking, incidents and the map entry appear only when their preference equals "1", ignoring
 * case. Switch account, logout, offline work, app info and terms are always present. All entries
 * keep the fixed order of the code. Each entry's icon is the value OptionsFragment switches on, so
 * icons must stay distinct.
 */
package com.mimedor.navdemo.ui.options;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.OptionsMenuItem;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;
import com.mimedor.navdemo.utils.DeviceIdentifier;

import java.util.ArrayList;

public class OptionsViewModel extends HeaderListViewModel
{
    public OptionsViewModel()
    {
        super();
    }

    @Override
    protected void initItems()
    {
        ArrayList<BasicListItem> items = new ArrayList<>();
        // Compared with "1" ignoring case; any other value, including "0" or an empty string,
        // hides the item.
        if (User.getPrefsIsPersonnelVisible().equalsIgnoreCase("1"))
        {
            items.add(new OptionsMenuItem(getString(R.string.options_header_profiles), getString(R.string.options_desc_profiles), R.drawable.ic_list_profiles));
        }
        if (User.getPrefsIsTimeVisible().equalsIgnoreCase("1"))
        {
            items.add(new OptionsMenuItem(getString(R.string.options_header_time_tracking), getString(R.string.options_desc_time_tracking), R.drawable.ic_list_time_tracking));
        }
        items.add(new OptionsMenuItem(getString(R.string.options_header_switch_account), getString(R.string.options_desc_switch_account), R.drawable.ic_list_switch_account_transperent));
        items.add(new OptionsMenuItem(getString(R.string.options_header_logout), getString(R.string.options_desc_logout), R.drawable.ic_list_logout));
        items.add(new OptionsMenuItem(getString(R.string.options_header_offline_work), getString(R.string.options_desc_offline_work), R.drawable.ic_list_offline_work));
        if (User.getPrefsIsAlertVisible().equalsIgnoreCase("1"))
        {
            items.add(new OptionsMenuItem(getString(R.string.options_header_incidents), getString(R.string.options_desc_incidents), R.drawable.ic_list_incidents));
        }
        if (User.getPrefsForCanvas().equalsIgnoreCase("1"))
        {
            items.add(new OptionsMenuItem(getString(R.string.options_canvas), getString(R.string.options_canvas_hint), R.drawable.ic_google_map_canvass));
        }
        DeviceIdentifier.getInstance().getDeviceId();
        items.add(new OptionsMenuItem(getString(R.string.options_header_app_info), getString(R.string.options_app_info), R.drawable.ic_list_app_info));
        items.add(new OptionsMenuItem(getString(R.string.options_header_terms), getString(R.string.options_desc_terms), R.drawable.ic_list_terms));
        // Setting the items LiveData updates the bound list, and loading is hidden once the list
        // is set.
        this.getItems().setValue(items);
        hideLoading();
    }

    @Override
    public int getEmptyListMessage()
    {
        // The list always holds at least the five fixed entries, so this message is never needed
        // for an empty list built here.
        return R.string.app_name;
    }

    @Override
    public int getHeader()
    {
        return R.string.title_options;
    }
}
