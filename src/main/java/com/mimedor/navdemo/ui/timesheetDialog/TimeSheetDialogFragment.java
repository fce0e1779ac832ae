/*
 * Shows the time-sheet screen where the user picks personnel and starts or finishes a shift.
 * onCreate builds the view models: the personnel selector is scoped to the activity, so the
 * personnel list screen shares it. The main model combines that selector with the inherited media
 * selector, and the media-requirements model is built from the main model. The layout binds this
 * fragment and calls its click handlers. onDestroy clears the static model, the photo flag and the
 * selected media.
 */
package com.mimedor.navdemo.ui.timesheetDialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentTimeSheetDialogBinding;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.itemselection.PersonnelSelectionViewModel;
import com.mimedor.navdemo.ui.media.AMediaSelectionFragment;
import com.mimedor.navdemo.ui.media.MediaRequirementsViewModel;
import com.mimedor.navdemo.utils.LocationUtils;

import mobi.belvolix.lib.ui.widget.Boast;

import org.greenrobot.eventbus.EventBus;

public class TimeSheetDialogFragment extends AMediaSelectionFragment {

    private static TimeSheetDialogViewModel mainModel;

    private PersonnelSelectionViewModel personnelSelector;
    private MediaRequirementsViewModel mediaRequirementModel;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location setup is skipped once the never-ask-again preference is stored, so the user is
        // not asked again.
        if (!User.getPrefsForLocationNeverAskAgainPermission()) {
            LocationUtils.initWithPermissionCallbacks(getActivity());
        }
        Log.e("Latitude: " + LocationUtils.getLatitude(), "Longitude: " + LocationUtils.getLongitude());

        personnelSelector = ViewModelProviders.of(getActivity()).get(PersonnelSelectionViewModel.class);
        // mainModel is static, so the click handlers read whichever instance the last onCreate
        // stored until onDestroy sets it to null.
        mainModel = ViewModelProviders.of(this, new TimeSheetDialogViewModel.Factory(personnelSelector, mediaSelector))
                .get(TimeSheetDialogViewModel.class);

        mediaRequirementModel = ViewModelProviders.of(this,
                new MediaRequirementsViewModel.Factory(mainModel))
                .get(MediaRequirementsViewModel.class);
        // Set here and cleared in onDestroy, so the camera flag lasts only as long as this
        // fragment.
        isSelfCameraNeed = true;
        if (MainActivity.imageViewNotification != null) {
            MainActivity.imageViewNotification.setVisibility(View.INVISIBLE);
        }
        setBaseViewModel(mainModel);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop; EventBus throws if the same subscriber is registered
        // twice.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        isSelfCameraNeed = false;
        mainModel = null;
        TimeSheetDialogViewModel.isPhotoSelected = false;
        mediaSelector.clearSelectedMedia();
        super.onDestroy();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTimeSheetDialogBinding binding = FragmentTimeSheetDialogBinding.inflate(inflater);

        // Giving the binding this fragment lets the layout call onClickPersonnel,
        // onClickStartShift and onClickFinishShift.
        binding.setFragment(this);
        // A lifecycle owner lets LiveData expressions in the layout update the views.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onClickPersonnel(View view) {
        Navigation.findNavController(view).navigate(R.id.action_newTimeTrackingFragment_to_personnelListFragment);
    }

    public void onClickStartShift(View view) {
        // Without selected personnel the model's hint text is shown and no shift is started.
        if (!mainModel.hasPersonnel()) {
            Boast.showText(getContext(), mainModel.getHint().getValue());
        } else {
            mainModel.onStartingShift();
        }
    }

    public void onClickFinishShift(View view) {
        // Uses the same personnel check as starting a shift before onFinishingShift is called.
        if (!mainModel.hasPersonnel()) {
            Boast.showText(getContext(), mainModel.getHint().getValue());
        } else {
            mainModel.onFinishingShift();
        }
    }
}
