/*
 * Personnel picker screen: it binds the shared selection list to PersonnelSelectionViewModel and
 * records the tapped Profile before the base class closes the screen.
 */
package com.mimedor.navdemo.ui.itemselection;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;

public class PersonnelListFragment extends AItemSelectionFragment {

    private PersonnelSelectionViewModel model;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so every fragment in that activity that asks for this class gets
        // the same instance and sees the same selection.
        model = ViewModelProviders.of(getActivity()).get(PersonnelSelectionViewModel.class);
    }

    @Override
    public HeaderListViewModel getModel() {
        return model;
    }

    @Override
    public void onBasicListItemClick(BasicListItem item) {
        // A tap on a row that is not a Profile changes no selection but still closes the screen.
        if (item instanceof Profile) {
            model.setSelectedPersonnel((Profile) item);
        }
        super.onBasicListItemClick(item);
    }

}
