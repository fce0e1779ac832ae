/*
 * Five yes-or-no checks for which media upload options to show.
 */
package com.mimedor.navdemo.ui.media;

public interface MediaRequirementsProvider {

    boolean showUploadAudio();

    boolean showUploadPhoto();

    boolean showUploadScan();

    boolean showUploadDoc();

    boolean showUploadVideo();
}
