/*
 * Keeps the profile list screen's views in step with three bound variables: a searchable list view
 * model, the profile list fragment and a list adapter provider. Setters and LiveData callbacks
 * only set bits in a shared dirty-flag mask and request a rebind, and executeBindings later reads
 * and clears that mask under the object lock, then updates only the views whose bits were set. The
 * search field also writes back: its text watcher pushes typed text into the model's filterText
 * LiveData, whose change sets a dirty bit and feeds the text back to the list filter.
 */
package com.mimedor.navdemo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mimedor.navdemo.R;

public class FragmentProfileListBindingImpl extends FragmentProfileListBinding  {

    /**
     * No included layouts, so mapBindings resolves every view from this layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, so views that carry no binding tag still land
     * at indices 6, 7 and 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rLayoutForButton, 6);
        sViewsWithIds.put(R.id.imageViewSos, 7);
        sViewsWithIds.put(R.id.basic_list_empty_view, 8);
    }
    /**
     * Slot 0 of the bindings array; it is kept here rather than in the base class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once on the first rebind that has a non-null fragment, then reused, with setValue
     * swapping in the current fragment.
     */
    @Nullable
    private FragmentProfileListBindingImpl.OnClickListenerImpl mFragmentOnClickNewProfileAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener edtBasicListSearchandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the search field's text changes, through the watcher registered in
        // executeBindings, and copies the text into model.filterText. If the model or its
        // filterText is null, the typed text is dropped and nothing else happens.
        @Override
        public void onChange() {
            // Inverse of model.filterText.value
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edtBasicListSearch);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.mimedor.navdemo.ui.basiclist.SearchableListViewModel model = mModel;
            // model.filterText != null
            boolean modelFilterTextJavaLangObjectNull = false;
            // model.filterText.setValue((java.lang.String) callbackArg_0)
            androidx.lifecycle.MutableLiveData<java.lang.String> modelFilterText = null;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            // mModel is read once into a local, so a concurrent setModel cannot turn it null
            // between this check and the call below.
            if (modelJavaLangObjectNull) {



                modelFilterText = model.getFilterText();

                modelFilterTextJavaLangObjectNull = (modelFilterText) != (null);
                if (modelFilterTextJavaLangObjectNull) {




                    // Setting the LiveData marks bit 0x1 through onChangeModelFilterText, so the
                    // next rebind passes this text on to the list filter and back to the field.
                    modelFilterText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Multiple Dirty Flags.
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Public entry point: mapBindings walks the root view and fills 9 slots, indices 0 to 8, which
     * the private constructor then casts to each view type.
     */
    public FragmentProfileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentProfileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, matching the registrations 0, 1 and 2
        // made in executeBindings.
        super(bindingComponent, root, 3
            , (mobi.belvolix.lib.ui.widget.EmptyRecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find these views, so the views hold no stale binding
        // tags.
        this.basicList.setTag(null);
        this.btnNewProfile.setTag(null);
        this.edtBasicListSearch.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBasicListEmptyView.setTag(null);
        this.tvBasicListHeader.setTag(null);
        // Tags the root with this binding, then invalidateAll queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x40 rather than adding to them; this loses nothing, because
     * every mask tested in executeBindings includes 0x40, so the next pass refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, for example just after a setter runs and before
     * executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id: 10 goes to setModel, 6 to setFragment and 2 to setAdapterProvider.
     * Any other id is ignored and returns false, so callers can tell the variable is not part of
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.basiclist.SearchableListViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.profiles.ProfileListFragment) variable);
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
     * Each setter stores the value, sets its own bit (model 0x8, fragment 0x10, adapter provider
     * 0x20), notifies observers with the same id setVariable uses, and requests a rebind.
     */
    public void setModel(@Nullable com.mimedor.navdemo.ui.basiclist.SearchableListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.mimedor.navdemo.ui.profiles.ProfileListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setAdapterProvider(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider AdapterProvider) {
        this.mAdapterProvider = AdapterProvider;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes; localFieldId is the slot given to
     * updateLiveDataRegistration: 0 for filterText, 1 for loadingMessage, 2 for items.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelFilterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelLoadingMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the view dirty; any other field id returns false and changes nothing.
     * The two handlers below follow the same rule with bits 0x2 and 0x4.
     */
    private boolean onChangeModelFilterText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFilterText, int fieldId) {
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
    private boolean onChangeModelItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 filterText, 0x2 loadingMessage, 0x4 items, 0x8 model, 0x10 fragment, 0x20 adapter
     * provider, 0x40 everything. Example: after setModel alone the mask is 0x8, so every model
     * block (0x49, 0x4a, 0x48, 0x4c) runs, while the fragment (0x50) and adapter (0x60) blocks are
     * skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so bits set by another thread while the
        // views update start a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFilterTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelFilterText = null;
        java.lang.String modelLoadingMessageValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelLoadingMessage = null;
        android.view.View.OnClickListener fragmentOnClickNewProfileAndroidViewViewOnClickListener = null;
        java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem> modelItemsValue = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> modelItems = null;
        // model.emptyListMessage
        int modelEmptyListMessage = 0;
        // model.header
        int modelHeader = 0;
        // model.searchHint
        int modelSearchHint = 0;
        boolean modelLoadingMessageValueJavaLangObjectNull = false;
        int modelLoadingMessageValueJavaLangObjectNullBooleanVisibilityGone = 0;
        // model
        com.mimedor.navdemo.ui.basiclist.SearchableListViewModel model = mModel;
        // fragment
        com.mimedor.navdemo.ui.profiles.ProfileListFragment fragment = mFragment;
        // adapterProvider
        com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider adapterProvider = mAdapterProvider;
        // adapterProvider != null ? adapterProvider.getBasicListAdapter() : null
        com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter adapterProviderBasicListAdapter = null;
        // adapterProvider != null
        boolean adapterProviderJavaLangObjectNull = false;

        // 0x4f covers all model-derived bits; values are read first, and views are written only
        // after every read is done.
        if ((dirtyFlags & 0x4fL) != 0) {


            if ((dirtyFlags & 0x49L) != 0) {

                    if (model != null) {
                        // read model.filterText
                        modelFilterText = model.getFilterText();
                    }
                    // Re-registers slot 0 on every pass that reaches here; passing null when the
                    // model is null drops the old observer, and the field then gets null text.
                    updateLiveDataRegistration(0, modelFilterText);


                    if (modelFilterText != null) {
                        // read model.filterText.getValue()
                        modelFilterTextValue = modelFilterText.getValue();
                    }
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (model != null) {
                        // read model.loadingMessage
                        modelLoadingMessage = model.getLoadingMessage();
                    }
                    updateLiveDataRegistration(1, modelLoadingMessage);


                    // Example: a loading message "Loading" is non-null, so the empty view becomes
                    // GONE; a null message makes it VISIBLE.
                    if (modelLoadingMessage != null) {
                        // read model.loadingMessage.getValue()
                        modelLoadingMessageValue = modelLoadingMessage.getValue();
                    }


                    // read model.loadingMessage.getValue() != null
                    modelLoadingMessageValueJavaLangObjectNull = (modelLoadingMessageValue) != (null);
                if((dirtyFlags & 0x4aL) != 0) {
                    if(modelLoadingMessageValueJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read model.loadingMessage.getValue() != null ? View.GONE : View.VISIBLE
                    modelLoadingMessageValueJavaLangObjectNullBooleanVisibilityGone = ((modelLoadingMessageValueJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The empty message, header and search hint are plain ints read only when the model
            // itself changes or on a full bind, since no LiveData backs them.
            if ((dirtyFlags & 0x48L) != 0) {

                    if (model != null) {
                        // read model.emptyListMessage
                        modelEmptyListMessage = model.getEmptyListMessage();
                        // read model.header
                        modelHeader = model.getHeader();
                        // read model.searchHint
                        modelSearchHint = model.getSearchHint();
                    }
            }
            // Slot 2 watches the items LiveData; a change sets 0x4, which reruns only this read
            // and the setBasicListItems call.
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (model != null) {
                        // read model.items
                        modelItems = model.getItems();
                    }
                    updateLiveDataRegistration(2, modelItems);


                    if (modelItems != null) {
                        // read model.items.getValue()
                        modelItemsValue = modelItems.getValue();
                    }
            }
        }
        // With a null fragment the listener stays null, so the button's click listener is cleared
        // below.
        if ((dirtyFlags & 0x50L) != 0) {

                if (fragment != null) {
                    // read (fragment::onClickNewProfile)
                    fragmentOnClickNewProfileAndroidViewViewOnClickListener = (((mFragmentOnClickNewProfileAndroidViewViewOnClickListener == null) ? (mFragmentOnClickNewProfileAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickNewProfileAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // A null provider leaves the adapter null, and setAdapter below then clears the list's
        // adapter.
        if ((dirtyFlags & 0x60L) != 0) {


                // read adapterProvider != null
                adapterProviderJavaLangObjectNull = (adapterProvider) != (null);
                if (adapterProviderJavaLangObjectNull) {



                    // read adapterProvider.getBasicListAdapter()
                    adapterProviderBasicListAdapter = adapterProvider.getBasicListAdapter();
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {

                this.basicList.setAdapter(adapterProviderBasicListAdapter);
        }
        // The filter text goes both to the list and back into the search field, keeping the two in
        // step after each write from the watcher.
        if ((dirtyFlags & 0x49L) != 0) {

                com.mimedor.navdemo.ui.DataBindings.setBasicListFilterText(this.basicList, modelFilterTextValue);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtBasicListSearch, modelFilterTextValue);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

                com.mimedor.navdemo.ui.DataBindings.setBasicListItems(this.basicList, modelItemsValue);
        }
        // Wiring that depends on no variable runs only on a full bind: the empty view hookup and
        // the search field's text watcher.
        if ((dirtyFlags & 0x40L) != 0) {

                com.mimedor.navdemo.ui.DataBindings.setEmptyView(this.basicList, this.basicListEmptyView);
                // Only the after-change callback is supplied, the inverse listener, so every text
                // edit flows into model.filterText.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtBasicListSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtBasicListSearchandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x50L) != 0) {

                this.btnNewProfile.setOnClickListener(fragmentOnClickNewProfileAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {

                // These int overloads of setHint and setText take string resource ids, so the
                // model supplies resource ids rather than literal text.
                this.edtBasicListSearch.setHint(modelSearchHint);
                this.tvBasicListEmptyView.setText(modelEmptyListMessage);
                this.tvBasicListHeader.setText(modelHeader);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

                this.tvBasicListEmptyView.setVisibility(modelLoadingMessageValueJavaLangObjectNullBooleanVisibilityGone);
        }
    }
    /**
     * Holds one fragment and forwards button clicks to its onClickNewProfile.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.profiles.ProfileListFragment value;
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.profiles.ProfileListFragment value) {
            this.value = value;
            // Returns null for a null fragment, so a button is never given a listener that would
            // dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null here whenever this instance is attached, because setValue hands
            // out the instance only for a non-null fragment.
            this.value.onClickNewProfile(view);
        }
    }
}
