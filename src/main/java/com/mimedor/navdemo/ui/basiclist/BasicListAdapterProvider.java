/*
 * Gives callers access to the adapter that shows basic list rows.
 */
package com.mimedor.navdemo.ui.basiclist;

public interface BasicListAdapterProvider {

    BasicRecyclerViewAdapter getBasicListAdapter();

}
