package com.mimedor.navdemo.ui.scanlist;

import com.mimedor.navdemo.data.model.Scan;

/**
 * Implemented by objects that want to handle clicks to list items.
 */
public interface ScanListItemClickListener {

    /**
     * Invoked when a list item is clicked.
     *
     * @param scan The scan that was clicked.
     */
    void onScanListItemClick ( Scan scan );
}
