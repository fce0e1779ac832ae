/*
 * Holds the personnel list and the one selected Profile for the picker. It loads profiles from the
 * repository on a worker thread and publishes them with postValue. A selection change first
 * deactivates the previous item, so at most one row is marked active. It listens on the default
 * EventBus so a ClearSelectedPersonnelEvent from anywhere in the app clears the selection.
 */
package com.mimedor.navdemo.ui.itemselection;

import androidx.lifecycle.MutableLiveData;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboRepo;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.eventbus.ClearSelectedPersonnelEvent;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonnelSelectionViewModel extends HeaderListViewModel {

    private final MutableLiveData<Profile> selectedPersonnel = new MutableLiveData<>();

    /**
     * Once registered, any ClearSelectedPersonnelEvent posted to the default bus reaches
     * onClearSelectedPersonnelEvent on the main thread.
     */
    public PersonnelSelectionViewModel() {
        // Registered in the constructor; unregistered in onCleared.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initItems() {
        // The repository read runs off the main thread; postValue hands the list to observers on
        // the main thread.
        new Thread() {
            @Override
            public void run() {
                fetchPersonnelFromDb();
            }
        }.start();
    }

    private void fetchPersonnelFromDb() {
        // R.drawable.selector_checkmark is passed to the repository along with the request for
        // each profile row.
        ArrayList<BasicListItem> profiles = MoboRepo.getInstance()
                .fetchProfilesFromDb(R.drawable.selector_checkmark);
        this.getItems().postValue(profiles);
    }

    public MutableLiveData<Profile> getSelectedPersonnel() {
        return selectedPersonnel;
    }

    /**
     * Deactivating before activating matters: choosing the same Profile twice still leaves it
     * active. setValue must run on the main thread, which the click path provides.
     */
    public void setSelectedPersonnel(Profile item) {
        setSelectedPersonnelInactive();
        selectedPersonnel.setValue(item);
        setItemActive(item, true);
    }

    public void clearSelectedPersonnel() {
        setSelectedPersonnelInactive();
    }

    /**
     * Sets the LiveData to null, so observers see no selection even when nothing was selected
     * before.
     */
    private void setSelectedPersonnelInactive() {
        Profile personnel = selectedPersonnel.getValue();
        if (personnel != null)
            setItemActive(personnel, false);
        selectedPersonnel.setValue(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearSelectedPersonnelEvent(final ClearSelectedPersonnelEvent event) {
        clearSelectedPersonnel();
    }

    @Override
    public int getEmptyListMessage() {
        return R.string.empty_list_personnel;
    }

    @Override
    public int getHeader() {
        return R.string.title_personnel;
    }

}
