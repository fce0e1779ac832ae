/*
 * A list row built only from three strings: label, description and subtext, passed on unchanged.
 */
package com.mimedor.navdemo.data.model;

import com.mimedor.navdemo.ui.basiclist.BasicListItem;

public class SwitchAccountItem extends BasicListItem {
    public SwitchAccountItem(String label, String desc, String subtext) {
        super(label, desc, subtext);
    }
}
