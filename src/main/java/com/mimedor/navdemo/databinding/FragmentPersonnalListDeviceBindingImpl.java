/*
 * Implements the searchable personal-list binding and keeps the model's filter text in step with a
 * search field in both directions. Changes to the model, the adapter provider or either LiveData
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes the mask and rereads
 * filter text, hint, header and items as the bits require, feeding the filter text to both the
 * list and the search field. In the other direction, a text watcher installed on the first full
 * pass calls an inverse listener that writes typed text back into model.filterText, and that
 * change then marks bit 0x1 dirty. Bits: 0x1 filterText, 0x2 items, 0x4 model, 0x10 adapter
 * provider, 0x20 full refresh.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

public class FragmentPersonnalListDeviceBindingImpl extends FragmentPersonnalListDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The done button and the SOS image are located by id, at slots 4 and 5.
        sViewsWithIds.put(R.id.btn_done, 4);
        sViewsWithIds.put(R.id.imageViewSos, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edtBasicListSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.filterText.getValue()
            //         is model.filterText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtBasicListSearch);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.mimedor.navdemo.ui.basiclist.SearchableListViewModel model = mModel;
            // model.filterText
            androidx.lifecycle.MutableLiveData<java.lang.String> modelFilterText = null;
            // model.filterText.setValue((java.lang.String) callbackArg_0)
            boolean modelFilterTextJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelFilterText = model.getFilterText();

                modelFilterTextJavaLangObjectNull = (modelFilterText) != (null);
                if (modelFilterTextJavaLangObjectNull) {




                    modelFilterText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentPersonnalListDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses six slots: 0 root scroll view, 1 header, 2 search field, 3 list, 4 done button, 5
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPersonnalListDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two local field slots, 0 for filterText and 1 for items, matching the ids used
        // in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.basicList.setTag(null);
        this.edtBasicListSearch.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBasicListHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 on its own is part of every mask executeBindings tests, and it is the only
                // bit that installs the text watcher.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.basiclist.SearchableListViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.personallistfordevice.PersonalListDeviceFragment) variable);
        }
        else if (2 == variableId) {
            setAdapterProvider((com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mimedor.navdemo.ui.basiclist.SearchableListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 feeds all three model masks (0x25, 0x24 and 0x26), so a new model rereads
            // filter text, hint, header and items.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.mimedor.navdemo.ui.personallistfordevice.PersonalListDeviceFragment Fragment) {
        // Only stores the reference. It sets no dirty bit, notifies no property change and
        // requests no rebind, and executeBindings never reads this field.
        this.mFragment = Fragment;
    }
    public void setAdapterProvider(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider AdapterProvider) {
        this.mAdapterProvider = AdapterProvider;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is filterText and 1 is items, as registered in executeBindings; returning
        // true makes the superclass request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFilterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFilterText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFilterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask inside the lock means an edit made during this pass queues its own
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        com.mimedor.navdemo.ui.basiclist.SearchableListViewModel model = mModel;
        com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider adapterProvider = mAdapterProvider;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelFilterTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelFilterText = null;
        int modelHeader = 0;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> modelItems = null;
        java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem> modelItemsGetValue = null;
        int modelSearchHint = 0;
        com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter adapterProviderGetBasicListAdapter = null;

        // Worked case: typing sets filterText, and onChangeModelFilterText leaves dirtyFlags at
        // 0x1. Only the 0x25 block runs, updating the list filter and the search text, while hint,
        // header, items and adapter stay untouched.
        if ((dirtyFlags & 0x27L) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    if (model != null) {
                        // read model.filterText
                        modelFilterText = model.getFilterText();
                    }
                    // Registers slot 0 on the current filterText LiveData, or unregisters it when
                    // the model or its LiveData is missing.
                    updateLiveDataRegistration(0, modelFilterText);


                    if (modelFilterText != null) {
                        // read model.filterText.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxModelFilterTextGetValue = modelFilterText.getValue();
                    }
            }
            if ((dirtyFlags & 0x24L) != 0) {

                    // Hint and header are read directly and are not observed, so they change only
                    // through a model swap or a full refresh.
                    if (model != null) {
                        // read model.searchHint
                        modelSearchHint = model.getSearchHint();
                        // read model.header
                        modelHeader = model.getHeader();
                    }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (model != null) {
                        // read model.items
                        modelItems = model.getItems();
                    }
                    // Slot 1 follows the current items LiveData the same way slot 0 follows
                    // filterText.
                    updateLiveDataRegistration(1, modelItems);


                    if (modelItems != null) {
                        // read model.items.getValue()
                        modelItemsGetValue = modelItems.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {



                if (adapterProvider != null) {
                    // read adapterProvider.basicListAdapter
                    adapterProviderGetBasicListAdapter = adapterProvider.getBasicListAdapter();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Runs before items and filter are applied, so in a pass that touches all of them the
            // new adapter is already attached.
            this.basicList.setAdapter(adapterProviderGetBasicListAdapter);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            com.mimedor.navdemo.ui.DataBindings.setBasicListItems(this.basicList, modelItemsGetValue);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The same filter value drives both the list filter and the field's text, so the list
            // and the field always show the same query.
            com.mimedor.navdemo.ui.DataBindings.setBasicListFilterText(this.basicList, androidxDatabindingViewDataBindingSafeUnboxModelFilterTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtBasicListSearch, androidxDatabindingViewDataBindingSafeUnboxModelFilterTextGetValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Both values go to int overloads, so they act as string resource ids; a null model
            // leaves both at 0.
            this.edtBasicListSearch.setHint(modelSearchHint);
            this.tvBasicListHeader.setText(modelHeader);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installed once, on the full-refresh bit. The three plain text callbacks are null and
            // only the inverse listener is passed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtBasicListSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtBasicListSearchandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.filterText
        flag 1 (0x2L): model.items
        flag 2 (0x4L): model
        flag 3 (0x8L): fragment
        flag 4 (0x10L): adapterProvider
        flag 5 (0x20L): null
    flag mapping end*/
}
