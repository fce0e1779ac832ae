/*
 * Supplies the map screen's header, the canvas options string, and uses the app name as the
 * empty-list message; initItems adds no items.
 */
package com.mimedor.navdemo.ui.map_canvas;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;

public class GetMapInfoViewModel extends HeaderListViewModel {

    @Override
     protected void initItems() {


    }



    private void onFetchMapDataComplete() {
        hideLoading();

    }

    @Override
    public int getHeader() {
        return R.string.options_canvas;
    }

    @Override
    public int getEmptyListMessage() {
        return R.string.app_name;
    }


}
