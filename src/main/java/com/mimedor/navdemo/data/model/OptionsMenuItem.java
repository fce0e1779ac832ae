package com.mimedor.navdemo.data.model;

import com.mimedor.navdemo.ui.basiclist.BasicListItem;

/**
 * A plain options-menu list item, passing header, text and icon straight to BasicListItem.
 */
public class OptionsMenuItem extends BasicListItem {

    public OptionsMenuItem(String itemHeader, String itemText, int iconResId) {
        super(itemHeader, itemText, iconResId);
    }

}
