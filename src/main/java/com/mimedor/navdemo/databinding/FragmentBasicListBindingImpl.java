/*
 * Binds a list layout to a HeaderListViewModel and a BasicListAdapterProvider, pushing their
 * values into the list view, the header text and the empty-view text. Setters and LiveData change
 * callbacks OR bits into mDirtyFlags under the instance lock and ask for a rebind. executeBindings
 * then takes and clears those bits and touches only the views whose inputs changed. Construction
 * maps the inflated view tree into a bindings array, hands the views to the superclass and marks
 * everything dirty, so the first pass sets every view. LiveData slot 0 tracks the model's
 * loadingMessage and slot 1 its items; each is re-registered whenever it is read.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

public class FragmentBasicListBindingImpl extends FragmentBasicListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression are found by id: imageViewSos goes into slot 4 and
     * the empty-view frame into slot 5 of the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewSos, 4);
        sViewsWithIds.put(R.id.basic_list_empty_view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // item status array
    private long mDirtyFlags = -1L;

    public FragmentBasicListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 6-entry array, slots 0 to 5, which the
        // private constructor then casts to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBasicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local field slots, one for each observed LiveData. The array
        // indices must match the slots mapBindings filled, or the casts fail.
        super(bindingComponent, root, 2
            , (mobi.belvolix.lib.ui.widget.EmptyRecyclerView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to locate these views during mapping, leaving the views
        // untagged.
        this.basicList.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBasicListEmptyView.setTag(null);
        this.tvBasicListHeader.setTag(null);
        // Stores this binding on the root, so a later bind or lookup on the same view returns this
        // instance.
        setRootTag(root);
        // The first pass must set every view, including the one-time empty-view link.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough, because every mask tested in executeBindings (0x17,
                // 0x15, 0x16, 0x14, 0x18 and 0x10) contains it, so a full invalidate refreshes all
                // views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 selects the model and id 2 the adapter provider, the same ids the setters pass to
        // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.basiclist.HeaderListViewModel) variable);
        }
        else if (2 == variableId) {
            setAdapterProvider((com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.mimedor.navdemo.ui.basiclist.HeaderListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 appears in masks 0x15, 0x16 and 0x14. A new model therefore refreshes the
            // loading visibility, the items, the header and the empty text, but not the adapter,
            // whose mask is 0x18.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        // Only schedules a pass, so several setter calls made before it runs collapse into one
        // executeBindings.
        super.requestRebind();
    }
    public void setAdapterProvider(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider AdapterProvider) {
        this.mAdapterProvider = AdapterProvider;
        synchronized(this) {
            // 0x8 is matched only by mask 0x18, so a new provider only re-reads and resets the
            // adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A slot with no case
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoadingMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLoadingMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ModelLoadingMessage, int fieldId) {
        // fieldId 0 signals that the LiveData value itself changed. Bit 0x1 is caught only by
        // masks 0x17 and 0x15, so only the loading visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> ModelItems, int fieldId) {
        // Bit 0x2 is caught by masks 0x17 and 0x16, so only the items are re-read and pushed to
        // the list.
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
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelEmptyListMessage = 0;
        int modelVisibilityOfLoading = 0;
        java.lang.String modelLoadingMessageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelLoadingMessage = null;
        int modelHeader = 0;
        boolean modelLoadingMessageNull = false;
        java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem> modelItemsGetValue = null;
        com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider adapterProvider = mAdapterProvider;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> modelItems = null;
        com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter adapterProviderBasicListAdapter = null;
        com.mimedor.navdemo.ui.basiclist.HeaderListViewModel model = mModel;

        // 0x17 covers loadingMessage, items, model and full invalidate, the only bits that require
        // reading the model.
        if ((dirtyFlags & 0x17L) != 0) {
            // The visibility logic is inverted: a null loading message makes tvBasicListEmptyView
            // VISIBLE, and any message, even an empty string, makes it GONE.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.loadingMessage
                        modelLoadingMessage = model.getLoadingMessage();
                    }
                    // Re-registering with the current LiveData moves the observer when the model
                    // or its LiveData has changed; a null value drops the old observation.
                    updateLiveDataRegistration(0, modelLoadingMessage);


                    if (modelLoadingMessage != null) {
                        // read model.loadingMessage.getValue()
                        modelLoadingMessageGetValue = modelLoadingMessage.getValue();
                    }


                    // read model.loadingMessage.getValue() == null
                    modelLoadingMessageNull = (modelLoadingMessageGetValue) == (null);
                if((dirtyFlags & 0x15L) != 0) {
                    if(modelLoadingMessageNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read model.loadingMessage.getValue() == null ? View.VISIBLE : View.GONE
                    modelVisibilityOfLoading = ((modelLoadingMessageNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // If the model or its items LiveData is null, modelItemsGetValue stays null and that
            // null is what setBasicListItems receives.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (model != null) {
                        // read model.items
                        modelItems = model.getItems();
                    }
                    updateLiveDataRegistration(1, modelItems);


                    if (modelItems != null) {
                        // read model.items.getValue()
                        modelItemsGetValue = modelItems.getValue();
                    }
            }
            // The header and empty-message values are ints passed to TextView.setText(int), which
            // takes a string resource id. They are read only when the model changes or on a full
            // invalidate.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (model != null) {
                        // read model.emptyListMessage
                        modelEmptyListMessage = model.getEmptyListMessage();
                        // read model.header
                        modelHeader = model.getHeader();
                    }
            }
        }
        // With a null provider the adapter stays null, so setAdapter below clears the list's
        // adapter.
        if ((dirtyFlags & 0x18L) != 0) {

                if (adapterProvider != null) {
                    // read adapterProvider.basicListAdapter
                    adapterProviderBasicListAdapter = adapterProvider.getBasicListAdapter();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.basicList.setAdapter(adapterProviderBasicListAdapter);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            com.mimedor.navdemo.ui.DataBindings.setBasicListItems(this.basicList, modelItemsGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only when 0x10 is set, that is after construction or invalidateAll, so the
            // empty view is linked once per full refresh.
            com.mimedor.navdemo.ui.DataBindings.setEmptyView(this.basicList, this.basicListEmptyView);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.tvBasicListEmptyView.setText(modelEmptyListMessage);
            this.tvBasicListHeader.setText(modelHeader);
        }
        // The text view's visibility follows the loading message, while its text follows
        // emptyListMessage under mask 0x14.
        if ((dirtyFlags & 0x15L) != 0) {

            this.tvBasicListEmptyView.setVisibility(modelVisibilityOfLoading);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.loadingMessage
        flag 1 (0x2L): model.items
        flag 2 (0x4L): model
        flag 3 (0x8L): adapterProvider
        flag 4 (0x10L): null
        flag 5 (0x20L): model.loadingMessage.getValue() == null ? View.VISIBLE : View.GONE
        flag 6 (0x40L): model.loadingMessage.getValue() == null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
