/*
 * Binds a searchable list layout to a SearchableListViewModel and a BasicListAdapterProvider, with
 * two-way text for the search field and the draft button. In the forward direction, setters and
 * LiveData callbacks OR bits into mDirtyFlags, and executeBindings takes and clears them and
 * updates only the affected views. In the reverse direction, text watchers installed on a full
 * pass call the InverseBindingListener fields, which write the view's current text back into
 * model.filterText or model.savedDrafts. LiveData slots 0 to 3 observe filterText, loadingMessage,
 * savedDrafts and items.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

public class FragmentBasicSearchableListBindingImpl extends FragmentBasicSearchableListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The views without binding expressions go into slots 6 (imageViewSos) and 7 (the
        // empty-view frame) of the 8-entry bindings array.
        sViewsWithIds.put(R.id.imageViewSos, 6);
        sViewsWithIds.put(R.id.basic_list_empty_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener draftBtnandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies draftBtn's text into model.savedDrafts, returning quietly when the model or its
        // LiveData is null. The write fires onChangeModelSavedDrafts, and the next pass sets the
        // same text back; the adapter's setText leaves the view alone when the text already
        // matches, so the round trip does not loop.
        @Override
        public void onChange() {
            // Inverse of model.savedDrafts.getValue()
            //         is model.savedDrafts.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(draftBtn);
            // model.savedDrafts != null
            boolean modelSavedDraftsJavaLangObjectNull = false;
            // model.savedDrafts
            androidx.lifecycle.MutableLiveData<java.lang.String> modelSavedDrafts = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.mimedor.navdemo.ui.basiclist.SearchableListViewModel model = mModel;



            // mModel is read at change time, so the listener always writes into whichever model is
            // currently bound.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelSavedDrafts = model.getSavedDrafts();

                modelSavedDraftsJavaLangObjectNull = (modelSavedDrafts) != (null);
                if (modelSavedDraftsJavaLangObjectNull) {




                    modelSavedDrafts.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the search field's text into model.filterText, with the same null checks. That write
     * sets 0x1, so the next pass pushes the new filter to the list.
     */
    private androidx.databinding.InverseBindingListener edtBasicListSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.filterText.getValue()
            //         is model.filterText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtBasicListSearch);
            // model.filterText != null
            boolean modelFilterTextJavaLangObjectNull = false;
            // model
            com.mimedor.navdemo.ui.basiclist.SearchableListViewModel model = mModel;
            // model.filterText
            androidx.lifecycle.MutableLiveData<java.lang.String> modelFilterText = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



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

    // item status array
    private long mDirtyFlags = -1L;

    public FragmentBasicSearchableListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBasicSearchableListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots. Each bindings index here must match the slot
        // mapBindings assigned, for example the search EditText in slot 2 and the list in slot 4.
        super(bindingComponent, root, 4
            , (mobi.belvolix.lib.ui.widget.EmptyRecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.basicList.setTag(null);
        this.draftBtn.setTag(null);
        this.edtBasicListSearch.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBasicListEmptyView.setTag(null);
        this.tvBasicListHeader.setTag(null);
        setRootTag(root);
        // The first pass must also install the text watchers and the empty-view link, which only a
        // full invalidate triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every mask tested in executeBindings (0x5f, 0x51, 0x52, 0x50,
                // 0x54, 0x58, 0x60 and 0x40), so this single bit refreshes everything.
                mDirtyFlags = 0x40L;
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
        // Id 10 selects the model and id 2 the adapter provider, matching the ids the setters pass
        // to notifyPropertyChanged. Any other id returns false.
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.basiclist.SearchableListViewModel) variable);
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
            // 0x10 is contained in masks 0x51, 0x52, 0x50, 0x54 and 0x58, so a new model re-reads
            // all four LiveData and the resource ids, but neither the adapter (0x60) nor the
            // watchers (0x40).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setAdapterProvider(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider AdapterProvider) {
        this.mAdapterProvider = AdapterProvider;
        synchronized(this) {
            // 0x20 is matched only by mask 0x60, so a new provider only resets the adapter.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the order of the updateLiveDataRegistration calls: 0 filterText, 1
        // loadingMessage, 2 savedDrafts, 3 items. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFilterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelLoadingMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSavedDrafts((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFilterText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFilterText, int fieldId) {
        // Each LiveData callback sets a single bit, 0x1 to 0x8, in slot order. For example a
        // filterText change (0x1) hits only mask 0x51 and re-runs just the filter and search-field
        // updates.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ModelLoadingMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSavedDrafts(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSavedDrafts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags atomically lets a change that arrives mid-pass
            // schedule another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelEmptyListMessage = 0;
        int modelVisibilityOfLoading = 0;
        java.lang.String modelSavedDraftsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelLoadingMessage = null;
        java.lang.String modelLoadingMessageGetValue = null;
        java.lang.String modelFilterTextGetValue = null;
        int modelSearchHint = 0;
        int modelHeader = 0;
        boolean modelLoadingMessageNull = false;
        java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem> modelItemsGetValue = null;
        com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider adapterProvider = mAdapterProvider;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelFilterText = null;
        com.mimedor.navdemo.ui.basiclist.SearchableListViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> modelItems = null;
        com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter adapterProviderBasicListAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelSavedDrafts = null;

        // 0x5f is the union of the four LiveData bits, the model bit and the full-invalidate bit,
        // the only cases that need model reads.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {

                    if (model != null) {
                        // read model.filterText
                        modelFilterText = model.getFilterText();
                    }
                    // Re-registering with the current LiveData, possibly null, moves the
                    // observation to whatever the model now exposes.
                    updateLiveDataRegistration(0, modelFilterText);


                    if (modelFilterText != null) {
                        // read model.filterText.getValue()
                        modelFilterTextGetValue = modelFilterText.getValue();
                    }
            }

            if ((dirtyFlags & 0x52L) != 0) {

                    if (model != null) {
                        // read model.loadingMessage
                        modelLoadingMessage = model.getLoadingMessage();
                    }
                    updateLiveDataRegistration(1, modelLoadingMessage);


                    if (modelLoadingMessage != null) {
                        // read model.loadingMessage.getValue()
                        modelLoadingMessageGetValue = modelLoadingMessage.getValue();
                    }


                    // read model.loadingMessage.getValue() == null
                    modelLoadingMessageNull = (modelLoadingMessageGetValue) == (null);
                if((dirtyFlags & 0x52L) != 0) {
                    if(modelLoadingMessageNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read model.loadingMessage.getValue() == null ? View.VISIBLE : View.GONE
                    modelVisibilityOfLoading = ((modelLoadingMessageNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // searchHint, emptyListMessage and header are string resource ids for setHint(int) and
            // setText(int). They are not LiveData, so they refresh only on a model change or a
            // full invalidate.
            if ((dirtyFlags & 0x50L) != 0) {

                    if (model != null) {
                        // read model.emptyListMessage
                        modelEmptyListMessage = model.getEmptyListMessage();
                        // read model.header
                        modelHeader = model.getHeader();
                        // read model.searchHint
                        modelSearchHint = model.getSearchHint();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (model != null) {
                        // read model.savedDrafts
                        modelSavedDrafts = model.getSavedDrafts();
                    }
                    updateLiveDataRegistration(2, modelSavedDrafts);


                    if (modelSavedDrafts != null) {
                        // read model.savedDrafts.getValue()
                        modelSavedDraftsGetValue = modelSavedDrafts.getValue();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (model != null) {
                        // read model.items
                        modelItems = model.getItems();
                    }
                    updateLiveDataRegistration(3, modelItems);


                    if (modelItems != null) {
                        // read model.items.getValue()
                        modelItemsGetValue = modelItems.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

                if (adapterProvider != null) {
                    // read adapterProvider.basicListAdapter
                    adapterProviderBasicListAdapter = adapterProvider.getBasicListAdapter();
                }
        }
        // A null provider results in setAdapter(null), which detaches any previous adapter.
        if ((dirtyFlags & 0x60L) != 0) {

            this.basicList.setAdapter(adapterProviderBasicListAdapter);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The same filter value feeds both the list's filter and the search field. A null
            // model or LiveData passes null to both.
            com.mimedor.navdemo.ui.DataBindings.setBasicListFilterText(this.basicList, modelFilterTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtBasicListSearch, modelFilterTextGetValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            com.mimedor.navdemo.ui.DataBindings.setBasicListItems(this.basicList, modelItemsGetValue);
        }
        // The watchers are installed only on a full pass and stay in place afterwards. Because the
        // listeners read mModel at change time, user edits still reach a model that is swapped in
        // later.
        if ((dirtyFlags & 0x40L) != 0) {

            com.mimedor.navdemo.ui.DataBindings.setEmptyView(this.basicList, this.basicListEmptyView);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.draftBtn, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, draftBtnandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtBasicListSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtBasicListSearchandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // This is the forward half of the draft two-way binding; savedDrafts changes reach it
            // through bit 0x4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.draftBtn, modelSavedDraftsGetValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.edtBasicListSearch.setHint(modelSearchHint);
            this.tvBasicListEmptyView.setText(modelEmptyListMessage);
            this.tvBasicListHeader.setText(modelHeader);
        }
        // The visibility follows loadingMessage, while the empty text's content comes from the
        // model-only mask 0x50.
        if ((dirtyFlags & 0x52L) != 0) {

            this.tvBasicListEmptyView.setVisibility(modelVisibilityOfLoading);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.filterText
        flag 1 (0x2L): model.loadingMessage
        flag 2 (0x4L): model.savedDrafts
        flag 3 (0x8L): model.items
        flag 4 (0x10L): model
        flag 5 (0x20L): adapterProvider
        flag 6 (0x40L): null
        flag 7 (0x80L): model.loadingMessage.getValue() == null ? View.VISIBLE : View.GONE
        flag 8 (0x100L): model.loadingMessage.getValue() == null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
