/*
 * A selectable list row with a string id and a name, shown with the checkmark selector icon.
 */
package com.mimedor.navdemo.data.model;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;

public class Tag extends BasicListItem {
    public final String id;

    public Tag(String id, String name) {
        super(name, R.drawable.selector_checkmark);
        this.id = id;
    }
}
