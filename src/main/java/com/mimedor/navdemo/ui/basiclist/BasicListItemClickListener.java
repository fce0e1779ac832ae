package com.mimedor.navdemo.ui.basiclist;

/**
 * A class can implement this interface when it wants to be notified of clicks events on list items.
 */
public interface BasicListItemClickListener {

    /**
     * Called when a {@code ListItem} is clicked.
     * <p>
     * This method is automatically called by the list, if a {@code BasicListItemClickListener} is set.
     *
     * @param item The {@code ListItem} that was clicked.
     */
    void onBasicListItemClick(BasicListItem item);
}
