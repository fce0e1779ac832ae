/*
 * Subclasses supply integer values for the header and empty-list message.
 */
package com.mimedor.navdemo.ui.basiclist;

public abstract class HeaderListViewModel extends BasicListViewModel {

    public abstract int getHeader();

    public abstract int getEmptyListMessage();

}
