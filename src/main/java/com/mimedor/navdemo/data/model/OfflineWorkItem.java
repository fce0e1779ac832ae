package com.mimedor.navdemo.data.model;

import com.mimedor.navdemo.ui.basiclist.BasicListItem;

/**
 * A plain list item for offline work, passing header, text and icon straight to BasicListItem.
 */
public class OfflineWorkItem extends BasicListItem {

    public OfflineWorkItem(String itemHeader, String itemText, int iconResId) {
        super(itemHeader, itemText, iconResId);
    }

}
