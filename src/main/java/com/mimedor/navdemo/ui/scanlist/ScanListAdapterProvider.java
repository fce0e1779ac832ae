package com.mimedor.navdemo.ui.scanlist;

/**
 * Implemented by objects that provide a scan list adapter.
 */
public interface ScanListAdapterProvider {

    /**
     * Read through data binding by the scan list layout.
     */
    ScanListRecyclerViewAdapter getScanListAdapter();
}
