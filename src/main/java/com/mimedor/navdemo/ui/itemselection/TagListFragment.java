/*
 * Tag picker screen: it uses the activity-scoped TagSelectionViewModel as the list model and saves
 * the tapped Tag there before the base class returns to the previous screen.
 */
package com.mimedor.navdemo.ui.itemselection;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.mimedor.navdemo.data.model.Tag;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;

public class TagListFragment extends AItemSelectionFragment {

    private TagSelectionViewModel model;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared at activity scope so the chosen tag outlives this fragment.
        model = ViewModelProviders.of(getActivity()).get(TagSelectionViewModel.class);
    }

    @Override
    public HeaderListViewModel getModel() {
        return model;
    }

    @Override
    public void onBasicListItemClick(BasicListItem item) {
        // Taps on items that are not a Tag only close the screen.
        if (item instanceof Tag) {
            model.setSelectedTag((Tag) item);
        }
        super.onBasicListItemClick(item);
    }

}
