package com.mimedor.navdemo.ui.scan;

import android.view.View;

/**
 * Click handlers for SOS, autofocus, flash, submit and metadata-info buttons, each given the
 * clicked View.
 */
public interface ScanUiCallbacks {
    void onClickSOSButton(View view);
    void onClickAutoFocus(View view);
    void onClickToggleFlash(View view);
    void onClickSubmitScan(View view);
    void onClickInfoScanMETADATA(View view);

}
