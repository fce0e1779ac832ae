/*
 * Exposes a MediaRequirementsProvider's five show-upload checks through a ViewModel. Each call is
 * forwarded unchanged, so the answers come from the provider at the time of the call.
 */
package com.mimedor.navdemo.ui.media;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class MediaRequirementsViewModel extends ViewModel {

    private final MediaRequirementsProvider requirementsProvider;

    public MediaRequirementsViewModel(MediaRequirementsProvider audioRequirementsProvider) {
        this.requirementsProvider = audioRequirementsProvider;
    }

    /**
     * Gives the same provider to each instance it creates. create ignores modelClass and always
     * builds a MediaRequirementsViewModel, so a request for any other class fails at the caller's
     * cast.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final MediaRequirementsProvider requirementsProvider;

        public Factory(MediaRequirementsProvider requirementsProvider) {
            this.requirementsProvider = requirementsProvider;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new MediaRequirementsViewModel(requirementsProvider);
        }
    }

    public boolean showUploadAudio() {
        return this.requirementsProvider.showUploadAudio();
    }

    public boolean showUploadPhoto() {
        return this.requirementsProvider.showUploadPhoto();
    }

    public boolean showUploadScan() {
        return this.requirementsProvider.showUploadScan();
    }

    public boolean showUploadDoc() {
        return this.requirementsProvider.showUploadDoc();
    }

    public boolean showUploadVideo() {
        return this.requirementsProvider.showUploadVideo();
    }
}
