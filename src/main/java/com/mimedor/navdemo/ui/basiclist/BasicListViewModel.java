/*
 * Base view model holding list rows and saved-draft text as LiveData; subclasses fill rows in
 * initItems, and setItemActive flips a row flag and reposts the list.
 */
package com.mimedor.navdemo.ui.basiclist;

import androidx.lifecycle.MutableLiveData;

import com.mimedor.navdemo.ui.ABaseViewModel;

import java.util.ArrayList;

public abstract class BasicListViewModel extends ABaseViewModel {

    private MutableLiveData<ArrayList<BasicListItem>> items = new MutableLiveData<>();

    private MutableLiveData<String> savedDrafts = new MutableLiveData<>();

    protected BasicListViewModel() {
        // Runs before subclass field initializers, so initItems must not rely on subclass fields.
        initItems();
    }

    protected abstract void initItems();

    public MutableLiveData<ArrayList<BasicListItem>> getItems() {
        return items;
    }

    public MutableLiveData<String> getSavedDrafts(){
        return savedDrafts;
    }

    protected void setItemActive(int index, boolean active) {
        ArrayList<BasicListItem> items = getItems().getValue();
        // Index must be non-negative; an out-of-range index changes nothing, yet the list is still
        // posted.
        if (items != null && items.size() > index) {
            items.get(index).setActive(active);
        }


        getItems().postValue(items);
    }

    protected void setItemActive(BasicListItem item, boolean active) {
        item.setActive(active);
        getItems().postValue(getItems().getValue());
    }
}
