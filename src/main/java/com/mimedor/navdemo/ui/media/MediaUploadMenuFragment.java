package com.mimedor.navdemo.ui.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.databinding.FragmentMediaUploadMenuBinding;

/**
 * The row of media upload buttons placed in the layout of an AMediaSelectionFragment. The parent
 * fragment decides which buttons show (its MediaRequirementsViewModel) and handles the taps; a
 * button is activated while the activity's MediaSelectionViewModel holds that kind of media.
 */
public class MediaUploadMenuFragment extends Fragment {

    private MediaUploadMenuListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentMediaUploadMenuBinding binding = FragmentMediaUploadMenuBinding.inflate(inflater, container, false);
        Fragment parent = getParentFragment();
        // The parent fragment must implement MediaUploadMenuListener; otherwise this cast throws
        // when the view is created.
        listener = (MediaUploadMenuListener) parent;
        binding.setFragment(this);
        // The parent made its requirements model with its own factory in onCreate, before its
        // layout (and so this fragment) was inflated.
        binding.setRequirementsModel(ViewModelProviders.of(parent).get(MediaRequirementsViewModel.class));
        // Activity scope, so the buttons reflect the same selections the media screens fill.
        binding.setMediaModel(ViewModelProviders.of(getActivity()).get(MediaSelectionViewModel.class));
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    public void onClickMediaUploadAudio(View view) {
        listener.onClickMediaUploadAudio(view);
    }

    public void onClickMediaUploadDoc(View view) {
        listener.onClickMediaUploadDoc(view);
    }

    public void onClickMediaUploadPhoto(View view) {
        listener.onClickMediaUploadPhoto(view);
    }

    public void onClickMediaUploadScan(View view) {
        listener.onClickMediaUploadScan(view);
    }

    public void onClickMediaUploadVideo(View view) {
        listener.onClickMediaUploadVideo(view);
    }
}
