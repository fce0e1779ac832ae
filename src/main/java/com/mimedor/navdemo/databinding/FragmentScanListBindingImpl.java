/*
 * Connects the scan list layout to its bindable variables. mediaSelector's scans LiveData supplies
 * the items for the EmptyRecyclerView through DataBindings.setScanListItems, and adapterProvider
 * supplies the list's adapter. The empty view is attached only on a full invalidation. Setters and
 * LiveData changes set bits in mDirtyFlags; executeBindings takes a snapshot of them, clears them,
 * and picks work with three masks: 0x15 for the scans, 0x12 for the adapter and 0x10 for the empty
 * view.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.ui.scanlist.ScanListAdapterProvider;
import com.mimedor.navdemo.ui.scanlist.ScanListItemClickListener;

public class FragmentScanListBindingImpl extends FragmentScanListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2–5 are found by id; slots 0 and 1 come from binding tags.
        sViewsWithIds.put(R.id.tv_basic_list_header, 2);
        sViewsWithIds.put(R.id.imageViewSos, 3);
        sViewsWithIds.put(R.id.basic_list_empty_view, 4);
        sViewsWithIds.put(R.id.tv_basic_list_empty_view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentScanListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size, covering slots 0–5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentScanListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, local field 0, is reserved for mediaSelector.scans.
        super(bindingComponent, root, 1
            , (mobi.belvolix.lib.ui.widget.EmptyRecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.basicList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit shared by all three masks, so the next pass runs every block,
                // including setEmptyView.
                mDirtyFlags = 0x10L;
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
        // Ids 2, 9 and 3 select the adapter provider, media selector and callback; other ids
        // return false.
        if (2 == variableId) {
            setAdapterProvider((com.mimedor.navdemo.ui.scanlist.ScanListAdapterProvider) variable);
        }
        else if (9 == variableId) {
            setMediaSelector((com.mimedor.navdemo.ui.media.MediaSelectionViewModel) variable);
        }
        else if (3 == variableId) {
            setCallback((com.mimedor.navdemo.ui.scanlist.ScanListItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapterProvider(@Nullable ScanListAdapterProvider AdapterProvider) {
        this.mAdapterProvider = AdapterProvider;
        synchronized(this) {
            // 0x2 matches only mask 0x12, so a new provider resets the adapter without rereading
            // the scans.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setMediaSelector(@Nullable MediaSelectionViewModel MediaSelector) {
        this.mMediaSelector = MediaSelector;
        synchronized(this) {
            // 0x4 matches mask 0x15, which re-reads scans and re-registers the LiveData for the
            // new selector.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setCallback(@Nullable ScanListItemClickListener Callback) {
        // Only stores the listener; no dirty bit is set and no rebind is requested, and
        // executeBindings does not read mCallback.
        this.mCallback = Callback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the scans LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeMediaSelectorScans((androidx.lifecycle.MutableLiveData<java.util.List<com.mimedor.navdemo.data.model.Scan>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMediaSelectorScans(androidx.lifecycle.MutableLiveData<java.util.List<com.mimedor.navdemo.data.model.Scan>> MediaSelectorScans, int fieldId) {
        // Setting 0x1 and returning true schedules a rebind that rereads the list under mask 0x15.
        if (fieldId == 0) {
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
        // Copy and clear under the lock, so bits set during the pass trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mimedor.navdemo.ui.scanlist.ScanListAdapterProvider adapterProvider = mAdapterProvider;
        java.util.List<com.mimedor.navdemo.data.model.Scan> mediaSelectorScansScans = null;
        com.mimedor.navdemo.ui.media.MediaSelectionViewModel mediaSelector = mMediaSelector;
        androidx.lifecycle.MutableLiveData<java.util.List<com.mimedor.navdemo.data.model.Scan>> mediaSelectorScans = null;
        com.mimedor.navdemo.ui.scanlist.ScanListRecyclerViewAdapter adapterProviderScanListAdapter = null;

        // Runs for a scans change (0x1), a new selector (0x4) or full invalidation (0x10).
        if ((dirtyFlags & 0x15L) != 0) {



                if (mediaSelector != null) {
                    // read mediaSelector.scans
                    mediaSelectorScans = mediaSelector.getScans();
                }
                // Registering before reading the value keeps later list changes flowing to
                // onFieldChange. A null selector passes null and drops any earlier registration.
                updateLiveDataRegistration(0, mediaSelectorScans);


                if (mediaSelectorScans != null) {
                    // read mediaSelector.scans.getValue()
                    mediaSelectorScansScans = mediaSelectorScans.getValue();
                }
        }
        // Runs for a new provider (0x2) or full invalidation (0x10); a null provider leaves the
        // adapter local null.
        if ((dirtyFlags & 0x12L) != 0) {



                if (adapterProvider != null) {
                    // read adapterProvider.scanListAdapter
                    adapterProviderScanListAdapter = adapterProvider.getScanListAdapter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // Runs before setScanListItems, so when both blocks are dirty the items are applied
            // after the adapter is set.
            this.basicList.setAdapter(adapterProviderScanListAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only bit 0x10 triggers this, so the empty view is attached after invalidateAll and
            // not on ordinary changes.
            com.mimedor.navdemo.ui.DataBindings.setEmptyView(this.basicList, this.basicListEmptyView);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The list is null when the selector, its LiveData or its value is null.
            com.mimedor.navdemo.ui.DataBindings.setScanListItems(this.basicList, mediaSelectorScansScans);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaSelector.scans
        flag 1 (0x2L): adapterProvider
        flag 2 (0x4L): mediaSelector
        flag 3 (0x8L): callback
        flag 4 (0x10L): null
    flag mapping end*/
}
