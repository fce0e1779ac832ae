/*
 * A selectable list row with a string id, shown with the checkmark selector drawable as its icon.
 */
package com.mimedor.navdemo.data.model;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;

public class Scanpoint extends BasicListItem {
    public final String id;

    public Scanpoint(String id, String name) {
        super(name, R.drawable.selector_checkmark);
        this.id = id;
    }
}
