/*
 * Binds a searchable list screen to a SearchableListViewModel: the search field and the list
 * follow model.filterText in both directions, the hint and empty-list text come from the model,
 * and the empty view shows only while model.loadingMessage holds null. Setters and LiveData
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and rewrites only the views whose inputs changed. Typed text goes back
 * through edtBasicListSearchTextAttrChanged into model.filterText, and that change returns as flag
 * 0x1 through onFieldChange.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimedor.navdemo.R;

public class FragmentMapTaskListBindingImpl extends FragmentMapTaskListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Left null, so mapBindings is given no included layouts.
        sIncludes = null;
        // Places these ID-only views at indexes 4 to 7 of the array that mapBindings fills.
        // Indexes 0 to 3 hold the root, search field, list and empty-view text, which the private
        // constructor casts by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_basic_list_header, 4);
        sViewsWithIds.put(R.id.imageViewSos, 5);
        sViewsWithIds.put(R.id.btnReport, 6);
        sViewsWithIds.put(R.id.basic_list_empty_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edtBasicListSearchTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change once executeBindings has attached it under flag 0x10, and
        // copies the field's text into model.filterText. If the model or its filterText LiveData
        // is null, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of model.filterText.getValue()
            //         is model.filterText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtBasicListSearch);
            // localize variables for thread safety
            // model
            com.mimedor.navdemo.ui.basiclist.SearchableListViewModel model = mModel;
            // model != null, then model.filterText != null
            boolean modelFilterTextJavaLangObjectNull = false;
            // model.filterText
            androidx.lifecycle.MutableLiveData<java.lang.String> modelFilterText = null;

            modelFilterTextJavaLangObjectNull = (model) != (null);
            if (modelFilterTextJavaLangObjectNull) {

                modelFilterText = model.getFilterText();

                // The same boolean is reused for the second null check, so setValue runs only when
                // both the model and its LiveData exist.
                modelFilterTextJavaLangObjectNull = (modelFilterText) != (null);
                if (modelFilterTextJavaLangObjectNull) {

                    modelFilterText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // flag 0 (0x1L): model.filterText
    // flag 1 (0x2L): model.loadingMessage
    // flag 2 (0x4L): model
    // flag 4 (0x10L): null (all bindings)
    // flag 5 (0x20L), flag 6 (0x40L): model.loadingMessage.getValue() != null / == null
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMapTaskListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the total number of views mapBindings collects into the array passed to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMapTaskListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching LiveData slots 0 (filterText) and 1
        // (loadingMessage) used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.basicList.setTag(null);
        this.edtBasicListSearch.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBasicListEmptyView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x10, so the first executeBindings fills every
        // view and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask in executeBindings (0x17, 0x15, 0x16, 0x14,
                // 0x10) contains 0x10, so other pending bits would add nothing.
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
        // 10 is the ID that setModel passes to notifyPropertyChanged, and 2 selects the adapter
        // provider. Any other ID sets nothing and returns false.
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

    @Override
    public void setModel(@Nullable com.mimedor.navdemo.ui.basiclist.SearchableListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 selects the 0x15, 0x16 and 0x14 blocks. A new model therefore re-reads
            // filterText, loadingMessage, hint and empty message, and re-registers both LiveData
            // observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setAdapterProvider(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider AdapterProvider) {
        // Only stores the provider: it sets no dirty bit and requests no rebind.
        this.mAdapterProvider = AdapterProvider;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for filterText, 1 for
        // loadingMessage. Returning true reports that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFilterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelLoadingMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFilterText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFilterText, int fieldId) {
        // Only the whole-value change ID sets the bit; any other field ID returns false.
        if (fieldId == com.mimedor.navdemo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ModelLoadingMessage, int fieldId) {
        if (fieldId == com.mimedor.navdemo.BR._all) {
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
        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mimedor.navdemo.ui.basiclist.SearchableListViewModel model = mModel;
        java.lang.String modelFilterTextGetValue = null;
        int modelLoadingMessageJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int modelGetSearchHint = 0;
        int modelGetEmptyListMessage = 0;

        // Values are read first and views written after. 0x17 is the union of the all, model,
        // loadingMessage and filterText bits, so reading is skipped when none of these is set.
        if ((dirtyFlags & 0x17L) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> modelFilterText = null;
                        if (model != null) {
                            // read model.filterText
                            modelFilterText = model.getFilterText();
                        }
                        // Passing null when there is no model drops any observer on a previous
                        // model's filterText.
                        updateLiveDataRegistration(0, modelFilterText);

                        if (modelFilterText != null) {
                            // read model.filterText.getValue()
                            modelFilterTextGetValue = modelFilterText.getValue();
                        }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> modelLoadingMessage = null;
                        java.lang.String modelLoadingMessageGetValue = null;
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
                        boolean modelLoadingMessageJavaLangObjectNull = (modelLoadingMessageGetValue) == (null);
                        if ((dirtyFlags & 0x16L) != 0) {
                            if (modelLoadingMessageJavaLangObjectNull) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }

                        // the empty view is only shown while there is no loading message
                        modelLoadingMessageJavaLangObjectNullViewVISIBLEViewGONE = ((modelLoadingMessageJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                }
                // The hint and empty-list message are plain getters, not LiveData, so they refresh
                // only on a new model or a full invalidation. With a null model they stay 0.
                if ((dirtyFlags & 0x14L) != 0) {
                        if (model != null) {
                            // read model.getSearchHint()
                            modelGetSearchHint = model.getSearchHint();
                            // read model.getEmptyListMessage()
                            modelGetEmptyListMessage = model.getEmptyListMessage();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            com.mimedor.navdemo.ui.DataBindings.setBasicListFilterText(this.basicList, modelFilterTextGetValue);
            // Example: typing "ab" stores "ab" through the inverse listener and flag 0x1 comes
            // back. The list then receives "ab" through setBasicListFilterText, and setText leaves
            // the field alone because its text already matches, which stops a feedback loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtBasicListSearch, modelFilterTextGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            this.edtBasicListSearch.setHint(modelGetSearchHint);
            this.tvBasicListEmptyView.setText(modelGetEmptyListMessage);
        }
        // Only a full invalidation attaches the watcher, so it is set once rather than on every
        // model or text change.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtBasicListSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtBasicListSearchTextAttrChanged);
        }
        // Example: a loadingMessage of "Loading" hides the empty view with GONE, and setting it
        // back to null makes it VISIBLE.
        if ((dirtyFlags & 0x16L) != 0) {
            // api target 1

            this.tvBasicListEmptyView.setVisibility(modelLoadingMessageJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
}
