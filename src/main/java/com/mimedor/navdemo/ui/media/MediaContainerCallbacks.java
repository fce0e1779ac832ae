/*
 * Contract for a holder of media attachments: lists of photo paths and scans, plus single video
 * and audio paths, each exposed as LiveData with methods to add, replace or remove entries.
 */
package com.mimedor.navdemo.ui.media;

import androidx.lifecycle.MutableLiveData;

import com.mimedor.navdemo.data.model.Scan;

import java.util.List;

public interface MediaContainerCallbacks {
    void addPhotoPath(final String photoPath);

    MutableLiveData<List<String>> getPhotoPaths();

    void setPhotoPath(int position, String photoPath);

    void removePhotoPath(int position);

    MutableLiveData<String> getVideoPath();

    void setVideoPath(final String path);

    void clearVideoPath();

    MutableLiveData<List<Scan>> getScans();

    void addScan(String value);

    void removeScan(int n);

    MutableLiveData<String> getAudioPath();

    void setAudioPath(String absolutePath);
}
