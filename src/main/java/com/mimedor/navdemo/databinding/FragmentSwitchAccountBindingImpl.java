/*
 * Finds the views of fragment_switch_account and keeps them in step with a view model, a fragment
 * and an adapter provider. The bit mask mDirtyFlags records which inputs changed. Each setter
 * stores its variable, sets its bit, announces the change and requests a rebind. A change to the
 * model's items LiveData arrives through onFieldChange and sets bit 0x1. executeBindings copies
 * and clears the mask under the lock, then reads and applies only the values whose bits are set.
 * Two reusable click listener objects forward clicks to methods on the fragment.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

public class FragmentSwitchAccountBindingImpl extends FragmentSwitchAccountBinding  {

    /**
     * A null value means the layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 4 are not listed here; those views
     * are found through their tags instead, and the constructor clears those tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewSos, 5);
        sViewsWithIds.put(R.id.rLayoutForCustomTimeLay, 6);
        sViewsWithIds.put(R.id.rLayoutForCustomTimeLay2, 7);
        sViewsWithIds.put(R.id.topText, 8);
        sViewsWithIds.put(R.id.closeModel, 9);
        sViewsWithIds.put(R.id.rLayoutForCustomTimeFieldValue, 10);
        sViewsWithIds.put(R.id.timeinout_spinner, 11);
        sViewsWithIds.put(R.id.textViewCustomFieldNameHint, 12);
        sViewsWithIds.put(R.id.edt_time_tracking_notes, 13);
        sViewsWithIds.put(R.id.btn_time_tracking, 14);
        sViewsWithIds.put(R.id.startTime, 15);
        sViewsWithIds.put(R.id.getMapFragment, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    private OnClickListenerImpl1 mUploadPhotoListener;
    private OnClickListenerImpl mTimeInListener;

    public FragmentSwitchAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 17 sizes the bindings array to slots 0 through 16, matching the highest
        // slot used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSwitchAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the count of local fields, for the single observed field: the items LiveData
        // at index 0. The array index picks each view, so bindings[2] becomes basicList and
        // bindings[1] becomes tvBasicListHeader.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (com.google.android.gms.maps.MapView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to find these views, so the tags hold no layout markers
        // afterwards.
        this.basicList.setTag(null);
        this.btnMediaUploadPhoto.setTag(null);
        this.btnTimeTrackingIn.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.tvBasicListHeader.setTag(null);
        // Tags the root so this binding can later be found from that view.
        setRootTag(root);
        // Marks every input dirty so the first pass fills all the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x10 is part of every mask that executeBindings tests (0x13, 0x12, 0x14 and 0x18),
        // so after this call every branch runs.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set. The check is made under the same lock
        // that the setters use.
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
            setModel((com.mimedor.navdemo.ui.switch_account.SwitchAccountViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.switch_account.SwitchAccountFragment) variable);
        }
        else if (2 == variableId) {
            setAdapterProvider((com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 falls inside masks 0x13 and 0x12, so a new model leads to re-reading both the header
     * and the items LiveData.
     */
    public void setModel(@Nullable com.mimedor.navdemo.ui.switch_account.SwitchAccountViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls inside mask 0x14 only, which rebuilds both click listeners.
     */
    public void setFragment(@Nullable com.mimedor.navdemo.ui.switch_account.SwitchAccountFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls inside mask 0x18 only, which re-reads the adapter and sets it on basicList.
     */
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
        // Only local field 0 is ever registered, in updateLiveDataRegistration, so any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> ModelItems, int fieldId) {
        // Returning true tells the base class that the change needs a rebind. Any other fieldId is
        // ignored.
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
        // The mask is copied and reset inside one lock, so a setter that runs during this pass
        // sets its bits for the next pass and they are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header is an int that is later passed to setText(int), which treats it as a string
        // resource id.
        int modelHeader = 0;
        com.mimedor.navdemo.ui.switch_account.SwitchAccountViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> modelItems = null;
        java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem> modelItemsGetValue = null;
        com.mimedor.navdemo.ui.switch_account.SwitchAccountFragment fragment = mFragment;
        com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider adapterProvider = mAdapterProvider;

        if ((dirtyFlags & 0x13L) != 0) {

                // For an items-only change (mask 0x1), this test fails, modelHeader stays 0 and
                // the header branch below is skipped, so the current text is kept.
                if ((dirtyFlags & 0x12L) != 0 && model != null) {
                    // read model.header
                    modelHeader = model.getHeader();
                }

                if (model != null) {
                    // read model.items
                    modelItems = model.getItems();
                }
                // Runs even when modelItems is null, so a model change drops the observer on the
                // old LiveData.
                updateLiveDataRegistration(0, modelItems);


                if (modelItems != null) {
                    // read model.items.getValue()
                    modelItemsGetValue = modelItems.getValue();
                }
        }
        // These stay null when their source is null, and applying null clears the adapter or the
        // click listeners.
        com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter basicListAdapter = null;
        androidx.core.widget.NestedScrollView.OnClickListener fragmentTimeInBtnInAndroidxCoreWidgetNestedScrollViewOnClickListener = null;
        androidx.core.widget.NestedScrollView.OnClickListener fragmentOnClickMediaUploadPhotoAndroidxCoreWidgetNestedScrollViewOnClickListener = null;

        if ((dirtyFlags & 0x14L) != 0) {


                // The listener objects are created once and reused; each pass only points them at
                // the current fragment.
                if (fragment != null) {
                    // read fragment::timeInBtnIn
                    fragmentTimeInBtnInAndroidxCoreWidgetNestedScrollViewOnClickListener = (((mTimeInListener == null) ? (mTimeInListener = new OnClickListenerImpl()) : mTimeInListener).setValue(fragment));
                    // read fragment::onClickMediaUploadPhoto
                    fragmentOnClickMediaUploadPhotoAndroidxCoreWidgetNestedScrollViewOnClickListener = (((mUploadPhotoListener == null) ? (mUploadPhotoListener = new OnClickListenerImpl1()) : mUploadPhotoListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                if (adapterProvider != null) {
                    // read adapterProvider.basicListAdapter
                    basicListAdapter = adapterProvider.getBasicListAdapter();
                }
        }
        // The adapter is set before setBasicListItems runs, so when both bits are set, the items
        // call sees the new adapter.
        if ((dirtyFlags & 0x18L) != 0) {

            this.basicList.setAdapter(basicListAdapter);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Receives null when the model, its LiveData or the LiveData's value is null.
            com.mimedor.navdemo.ui.DataBindings.setBasicListItems(this.basicList, modelItemsGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // A null listener here removes click handling from both buttons.
            this.btnMediaUploadPhoto.setOnClickListener(fragmentOnClickMediaUploadPhotoAndroidxCoreWidgetNestedScrollViewOnClickListener);
            this.btnTimeTrackingIn.setOnClickListener(fragmentTimeInBtnInAndroidxCoreWidgetNestedScrollViewOnClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.tvBasicListHeader.setText(modelHeader);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Holds the fragment that clicks are sent to.
         */
        private com.mimedor.navdemo.ui.switch_account.SwitchAccountFragment value;
        public OnClickListenerImpl1 setValue(com.mimedor.navdemo.ui.switch_account.SwitchAccountFragment value) {
            this.value = value;
            // Returns null for a null fragment, so no listener with an empty target is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check is needed here because executeBindings attaches this object only after
            // setValue has been given a non-null fragment.
            this.value.onClickMediaUploadPhoto(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Same pattern as OnClickListenerImpl1, but clicks go to timeInBtnIn.
         */
        private com.mimedor.navdemo.ui.switch_account.SwitchAccountFragment value;
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.switch_account.SwitchAccountFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.timeInBtnIn(arg0);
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
