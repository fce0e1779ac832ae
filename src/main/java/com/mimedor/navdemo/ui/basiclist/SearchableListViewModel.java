/*
 * Adds lazily created filter-text LiveData and an abstract integer search hint to the header list
 * view model.
 */
package com.mimedor.navdemo.ui.basiclist;

import androidx.lifecycle.MutableLiveData;

public abstract class SearchableListViewModel extends HeaderListViewModel {

    private MutableLiveData<String> filterText;

    public MutableLiveData<String> getFilterText() {
        if (filterText == null)
            filterText = new MutableLiveData<>();
        return filterText;
    }

    public abstract int getSearchHint();

}
