package com.mimedor.navdemo.ui.scan;

/**
 * Callback that receives one scanned string through onSubmitScan.
 */
public interface ScanResultCallbacks {
    void onSubmitScan(String s);
}
