/*
 * Scanpoint picker screen: it binds the shared selection list to the activity-scoped
 * ScanpointSelectionViewModel and stores the tapped Scanpoint before the base class pops the back
 * stack.
 */
package com.mimedor.navdemo.ui.itemselection;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.data.model.Scanpoint;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;

public class ScanpointListFragment extends AItemSelectionFragment {

    private ScanpointSelectionViewModel model;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope makes the selection visible to other fragments in the same activity after
        // this screen closes.
        model = ViewModelProviders.of(getActivity()).get(ScanpointSelectionViewModel.class);
    }

    @Override
    public HeaderListViewModel getModel() {
        return model;
    }

    @Override
    public void onBasicListItemClick(BasicListItem item) {
        // Rows that are not a Scanpoint leave the selection unchanged but still close the screen.
        if (item instanceof Scanpoint) {
            model.setSelectedScanpoint((Scanpoint) item);
        }
        super.onBasicListItemClick(item);
    }

}
