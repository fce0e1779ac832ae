/*
 * Implements the offline-work binding by recording what changed in a bitmask and then pushing only
 * the affected values into views when the binding runs. Setters and the LiveData change callback
 * set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later
 * takes and clears the mask, reads the model's items and header, the fragment's click handler and
 * the provider's adapter, and writes each into its view. Bit 0x1 is model.items, 0x2 the model,
 * 0x4 the fragment, 0x8 the adapter provider, and 0x10 marks a full refresh set by invalidateAll.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

public class FragmentOfflineWorkBindingImpl extends FragmentOfflineWorkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the SOS image at slot 4 of the bindings array so mapBindings finds it by id; the
        // views with expressions are found through their binding tags.
        sViewsWithIds.put(R.id.imageViewSos, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mFragmentOnClickSubmitOfflineWorkAndroidViewViewOnClickListener;

    public FragmentOfflineWorkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests a five-slot array: 0 is the root scroll view, 1 the header, 2 the list, 3 the
        // button and 4 the image, which matches the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOfflineWorkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, used by the items LiveData that executeBindings registers
        // under id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.basicList.setTag(null);
        this.btnOfflineWork.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBasicListHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of ORing into it. 0x10 on its own satisfies every mask
                // executeBindings tests, because each of those masks includes that bit.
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
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.offline.OfflineWorkViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.offline.OfflineWorkFragment) variable);
        }
        else if (2 == variableId) {
            setAdapterProvider((com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mimedor.navdemo.ui.offline.OfflineWorkViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Setting bit 0x2 makes the next pass reread both items and header, because masks 0x13
            // and 0x12 both include it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.mimedor.navdemo.ui.offline.OfflineWorkFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setAdapterProvider(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider AdapterProvider) {
        this.mAdapterProvider = AdapterProvider;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> ModelItems, int fieldId) {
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
        // Copies and clears the mask in one locked step, so a change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mimedor.navdemo.ui.offline.OfflineWorkViewModel model = mModel;
        com.mimedor.navdemo.ui.offline.OfflineWorkFragment fragment = mFragment;
        com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider adapterProvider = mAdapterProvider;
        java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem> modelItemsGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelHeader = 0;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> modelItems = null;
        com.mimedor.navdemo.databinding.FragmentOfflineWorkBindingImpl.OnClickListenerImpl fragmentOnClickSubmitOfflineWorkAndroidViewViewOnClickListener = null;
        com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter adapterProviderGetBasicListAdapter = null;

        // Worked case: after setModel alone, dirtyFlags is 0x2. 0x2 & 0x1b is nonzero and the 0x13
        // and 0x12 blocks run, but 0x14 and 0x18 miss, so the click listener and the adapter stay
        // as they were.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.items
                        modelItems = model.getItems();
                    }
                    // Moves the observer to the current items LiveData, or drops it when the model
                    // or its items are null, so after a model swap the old model's list no longer
                    // triggers updates.
                    updateLiveDataRegistration(0, modelItems);


                    if (modelItems != null) {
                        // read model.items.getValue()
                        modelItemsGetValue = modelItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x12L) != 0) {

                    if (model != null) {
                        // read model.header
                        androidxDatabindingViewDataBindingSafeUnboxModelHeader = model.getHeader();
                    }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                if (fragment != null) {
                    // read (fragment) ? FragmentonClickSubmitOfflineWorkAndroidViewViewOnClickListener == null ? (FragmentonClickSubmitOfflineWorkAndroidViewViewOnClickListener = new OnClickListenerImpl()).setValue(fragment) : FragmentonClickSubmitOfflineWorkAndroidViewViewOnClickListener.setValue(fragment) : null
                    fragmentOnClickSubmitOfflineWorkAndroidViewViewOnClickListener = ((mFragmentOnClickSubmitOfflineWorkAndroidViewViewOnClickListener == null) ? (mFragmentOnClickSubmitOfflineWorkAndroidViewViewOnClickListener = new OnClickListenerImpl()).setValue(fragment) : mFragmentOnClickSubmitOfflineWorkAndroidViewViewOnClickListener.setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                if (adapterProvider != null) {
                    // read adapterProvider.basicListAdapter
                    adapterProviderGetBasicListAdapter = adapterProvider.getBasicListAdapter();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs before the items binding below, so in a pass that touches both, the new adapter
            // is already attached when the items are applied.
            this.basicList.setAdapter(adapterProviderGetBasicListAdapter);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.mimedor.navdemo.ui.DataBindings.setBasicListItems(this.basicList, modelItemsGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.btnOfflineWork.setOnClickListener(fragmentOnClickSubmitOfflineWorkAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The header is passed to setText(int), so it is treated as a string resource id.
            this.tvBasicListHeader.setText(androidxDatabindingViewDataBindingSafeUnboxModelHeader);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.mimedor.navdemo.ui.offline.OfflineWorkFragment value;
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.offline.OfflineWorkFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the button gets no listener at all rather than
            // one that would call through a null reference.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSubmitOfflineWork(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.items
        flag 1 (0x2L): model
        flag 2 (0x4L): fragment
        flag 3 (0x8L): adapterProvider
        flag 4 (0x10L): null
    flag mapping end*/
}
