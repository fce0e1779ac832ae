package com.mimedor.navdemo.ui.media;

import android.view.View;

/**
 * Receives the taps on the buttons of the media upload menu.
 */
public interface MediaUploadMenuListener {

    /**
     * Each method gets the tapped button as passed by the menu's data binding.
     */
    void onClickMediaUploadAudio(View view);

    void onClickMediaUploadDoc(View view);

    void onClickMediaUploadPhoto(View view);

    void onClickMediaUploadScan(View view);

    void onClickMediaUploadVideo(View view);
}
