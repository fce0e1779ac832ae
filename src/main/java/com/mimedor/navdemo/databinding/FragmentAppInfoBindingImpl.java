/*
 * Keeps a fragment layout's header text and RecyclerView in step with a view model and an adapter
 * provider. Each setter records which input changed as a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock, reads only the inputs the bits
 * call for, and pushes the results into the views. The model's items LiveData is watched as local
 * field 0, so a new value sets the items bit without any setter call.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimedor.navdemo.R;

public class FragmentAppInfoBindingImpl extends FragmentAppInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 3 of the bindings array is resolved by the view's id rather than by a binding tag.
        sViewsWithIds.put(R.id.imageViewSos, 3);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;

    public FragmentAppInfoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: 0 the scroll view root, 1 the header text, 2 the list,
        // 3 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAppInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of watched local fields; only the model's items LiveData, field 0,
        // is observed.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // These tags served only to locate the views during mapBindings.
        this.basicList.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvBasicListHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending bits, which is harmless because
                // 0x10 falls inside each of the masks 0x13, 0x12 and 0x18 in executeBindings, so
                // every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while some change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids are BR constants; an unknown id returns false so the caller learns the variable is
        // not part of this layout.
        boolean variableSet = true;
        // 10: model
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.appinfo.AppInfoViewModel) variable);
        }
        // 6: fragment
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.appinfo.AppInfoFragment) variable);
        }
        // 2: adapterProvider
        else if (2 == variableId) {
            setAdapterProvider((com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.mimedor.navdemo.ui.appinfo.AppInfoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 falls inside masks 0x13 and 0x12, so both the items and the header are re-read,
        // but the adapter is left alone.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.mimedor.navdemo.ui.appinfo.AppInfoFragment Fragment) {
        // No dirty bit and no rebind here; executeBindings never reads mFragment, so this
        // assignment changes no view.
        this.mFragment = Fragment;
    }
    @Override
    public void setAdapterProvider(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider AdapterProvider) {
        this.mAdapterProvider = AdapterProvider;
        synchronized(this) {
            // 0x8 falls only inside mask 0x18, so only the list's adapter is set again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> ModelItems, int fieldId) {
        // Only the catch-all id marks the items bit; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == com.mimedor.navdemo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock means a setter that runs during the rest of this
        // method sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mimedor.navdemo.ui.appinfo.AppInfoViewModel model = mModel;
        com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider adapterProvider = mAdapterProvider;
        java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem> modelItemsGetValue = null;
        int modelHeader = 0;
        com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter adapterProviderBasicListAdapter = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> modelItems = null;

        // For example, setModel alone leaves 0x2: 0x2 & 0x13 and 0x2 & 0x12 are non-zero, while
        // 0x2 & 0x18 is 0, so items and header are updated and the adapter is kept.
        if ((dirtyFlags & 0x13L) != 0) {



                if (model != null) {
                    // read model.items
                    modelItems = model.getItems();
                }
            // Runs even when modelItems is null, so a previous model's LiveData stops being
            // observed and observation moves to the new one.
            updateLiveDataRegistration(0, modelItems);


            if (modelItems != null) {
                // read model.items.getValue()
                modelItemsGetValue = modelItems.getValue();
            }
            // A change to the items value alone (0x1) skips this read; the header setText below is
            // skipped by the same mask.
            if ((dirtyFlags & 0x12L) != 0) {

                    if (model != null) {
                        // read model.header
                        modelHeader = model.getHeader();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                if (adapterProvider != null) {
                    // read adapterProvider.basicListAdapter
                    adapterProviderBasicListAdapter = adapterProvider.getBasicListAdapter();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.basicList.setAdapter(adapterProviderBasicListAdapter);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // A null model or LiveData leaves modelItemsGetValue null, and null is passed on.
            com.mimedor.navdemo.ui.DataBindings.setBasicListItems(this.basicList, modelItemsGetValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // modelHeader is an int, so TextView treats it as a string resource id; with a null
            // model it stays 0.
            this.tvBasicListHeader.setText(modelHeader);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: model.items
        0x2L: model
        0x8L: adapterProvider
        0x10L: invalidate all
    flag mapping end*/
}
