/*
 * Shows the recorder's views bound to an AudioRecorderViewModel shared through the host activity,
 * so both work on one output path. Its submit handler triggers the activity's back handling, which
 * returns that path.
 */
package com.mimedor.navdemo.ui.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.databinding.FragmentAudioRecorderBinding;
import com.mimedor.navdemo.ui.ABaseFragment;

public class AudioRecorderFragment extends ABaseFragment {


    private AudioRecorderViewModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, not the fragment, so this reuses the model the activity stored.
        model = ViewModelProviders.of(getActivity()).get(AudioRecorderViewModel.class);
        observeModel();
    }

    private void observeModel() {
        setBaseViewModel(model);
    }

    /**
     * Static, so the last inflated binding is reachable from other classes; each onCreateView
     * replaces it.
     */
    public static FragmentAudioRecorderBinding UIObject;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UIObject = FragmentAudioRecorderBinding.inflate(inflater);
        UIObject.setModel(model);
        UIObject.setFragment(this);
        UIObject.setLifecycleOwner(this);
        return UIObject.getRoot();
    }

    public void onClickAudioSubmit(View v) {
        getActivity().onBackPressed();
    }
}
