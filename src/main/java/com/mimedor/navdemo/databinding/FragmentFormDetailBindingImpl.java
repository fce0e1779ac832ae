/*
 * Binds the form-detail layout to three variables: a FormDetailViewModel, a WebViewClientProvider
 * and a FormDetailFragment. The setters and the LiveData change callbacks do not touch views. They
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits and refreshes only the views whose mask matches. Five LiveData fields of the model are
 * observed under local ids 0 to 4, so their updates come back through onFieldChange. The fragment
 * supplies the three button handlers through cached listener objects, and the model's form content
 * plus the provider feed the web view.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimedor.navdemo.R;

/**
 * Dirty bits: 0x1 video path, 0x2 scans, 0x4 photo paths, 0x8 audio path, 0x10 loading flag, 0x20
 * model, 0x40 web view client provider, 0x80 fragment, 0x100 full invalidation. Each view update
 * is guarded by a mask of the bits it depends on plus 0x100; for example, 0x121 guards the video
 * text.
 */
public class FragmentFormDetailBindingImpl extends FragmentFormDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 11, 12 and 13 of the bindings array are found by view id. Slots 1 to 10 are
        // located by their binding tags, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hiddenMediaPathObservers, 11);
        sViewsWithIds.put(R.id.tv_basic_list_header, 12);
        sViewsWithIds.put(R.id.imageViewSos, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // OnClickListener
    private com.mimedor.navdemo.databinding.FragmentFormDetailBindingImpl.OnClickListenerImpl mFragmentOnClickResetFormAndroidViewViewOnClickListener;
    /**
     * These listener objects are created on first need in executeBindings and then reused; later
     * passes only point them at the current fragment.
     */
    private com.mimedor.navdemo.databinding.FragmentFormDetailBindingImpl.OnClickListenerImpl1 mFragmentOnClickSubmitFormAndroidViewViewOnClickListener;
    private com.mimedor.navdemo.databinding.FragmentFormDetailBindingImpl.OnClickListenerImpl2 mFragmentOnClickSaveDraftAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFormDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 14-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentFormDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 reserves local field ids 0 to 4, the same ids used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.webkit.WebView) bindings[6]
            );
        // Clears the binding tag that mapBindings used to find each view in slots 0 to 10, so
        // those tags are free for app code; slots 11 to 13 were found by id and keep their tags.
        this.btnDraftSave.setTag(null);
        this.btnFormReset.setTag(null);
        this.btnGo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noview.setTag(null);
        this.progressFormDetail.setTag(null);
        this.tvAudio.setTag(null);
        this.tvPhoto.setTag(null);
        this.tvScan.setTag(null);
        this.tvVideo.setTag(null);
        this.webviewFormDetail.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass so every view gets its values even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x100 is in every mask, so the next pass re-reads all
                // model LiveData, refreshes all views and rebinds the listeners anyway.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unmatched variable ids return false so the caller knows this layout has no such
        // variable. A value of the wrong type fails at the cast with a ClassCastException.
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.forms.FormDetailViewModel) variable);
        }
        else if (14 == variableId) {
            setWebViewClientProvider((com.mimedor.navdemo.ui.forms.WebViewClientProvider) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.forms.FormDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.mimedor.navdemo.ui.forms.FormDetailViewModel Model) {
        // Bit 0x20 is in masks 0x121 to 0x130 and 0x160. The next pass therefore re-registers all
        // five LiveData of the new model (or drops them when it is null) and refreshes texts,
        // visibility and the web view. The click listeners under 0x180 are left alone.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setWebViewClientProvider(@Nullable com.mimedor.navdemo.ui.forms.WebViewClientProvider WebViewClientProvider) {
        // Bit 0x40 appears only in mask 0x160, so only initWebView runs again, with the model's
        // current form content.
        this.mWebViewClientProvider = WebViewClientProvider;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.mimedor.navdemo.ui.forms.FormDetailFragment Fragment) {
        // Bit 0x80 appears only in mask 0x180, so only the three button listeners are rebuilt.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData registered under localFieldId changes. A true return makes
     * the binding request a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelVideoPath((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelScans((androidx.lifecycle.MutableLiveData<java.util.List<com.mimedor.navdemo.data.model.Scan>>) object, fieldId);
            case 2 :
                return onChangeModelPhotoPaths((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 3 :
                return onChangeModelAudioPath((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelVideoPath(androidx.lifecycle.MutableLiveData<java.lang.String> ModelVideoPath, int fieldId) {
        // fieldId 0 means the whole value changed. For example, a new video path sets 0x1, so the
        // next pass runs only the 0x121 blocks and updates tvVideo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelScans(androidx.lifecycle.MutableLiveData<java.util.List<com.mimedor.navdemo.data.model.Scan>> ModelScans, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPhotoPaths(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ModelPhotoPaths, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAudioPath(androidx.lifecycle.MutableLiveData<java.lang.String> ModelAudioPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the same lock the setters use. A change that arrives
            // during the pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAudioPathGetValue = null;
        java.lang.String modelFormContent = null;
        java.util.List<com.mimedor.navdemo.data.model.Scan> modelScansGetValue = null;
        int modelIsLoadingViewGONEViewVISIBLE = 0;
        java.util.List<java.lang.String> modelPhotoPathsGetValue = null;
        java.lang.String modelPhotoPathsGetValueToString = null;
        java.lang.String modelVideoPathGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelVideoPath = null;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> modelPhotoPaths = null;
        java.lang.Boolean modelIsLoadingGetValue = null;
        boolean modelIsLoadingSafeUnboxGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelAudioPath = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.mimedor.navdemo.data.model.Scan>> modelScans = null;
        com.mimedor.navdemo.ui.forms.WebViewClientProvider webViewClientProvider = mWebViewClientProvider;
        int modelIsLoadingViewVISIBLEViewGONE = 0;
        com.mimedor.navdemo.ui.forms.FormDetailFragment fragment = mFragment;
        java.lang.String modelScansGetValueToString = null;
        com.mimedor.navdemo.ui.forms.FormDetailViewModel model = mModel;
        android.view.View.OnClickListener fragmentOnClickResetFormAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentOnClickSubmitFormAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentOnClickSaveDraftAndroidViewViewOnClickListener = null;

        // 0x17f covers every bit except the fragment's 0x80, so a fragment-only change skips all
        // model reads.
        if ((dirtyFlags & 0x17fL) != 0) {


            if ((dirtyFlags & 0x121L) != 0) {

                    if (model != null) {
                        // read model.getVideoPath()
                        modelVideoPath = model.getVideoPath();
                    }
                    // Points local field 0 at the current LiveData. Passing null stops the old
                    // observation, so a replaced model's LiveData no longer triggers passes.
                    updateLiveDataRegistration(0, modelVideoPath);
                }


            // Form content is read as a plain value and is not observed. It is re-read only when
            // the model, the provider or a full invalidation is dirty (0x160).
            if ((dirtyFlags & 0x160L) != 0) {

                    if (model != null) {
                        // read model.getFormContent()
                        modelFormContent = model.getFormContent();
                    }
                }
            if ((dirtyFlags & 0x122L) != 0) {

                    if (model != null) {
                        // read model.getScans()
                        modelScans = model.getScans();
                    }
                    // Each registration below follows the same pattern as video path, using local
                    // ids 1 to 4 to match onFieldChange.
                    updateLiveDataRegistration(1, modelScans);
                }


            if ((dirtyFlags & 0x124L) != 0) {

                    if (model != null) {
                        // read model.getPhotoPaths()
                        modelPhotoPaths = model.getPhotoPaths();
                    }
                    updateLiveDataRegistration(2, modelPhotoPaths);
                }


            if ((dirtyFlags & 0x128L) != 0) {

                    if (model != null) {
                        // read model.getAudioPath()
                        modelAudioPath = model.getAudioPath();
                    }
                    updateLiveDataRegistration(3, modelAudioPath);
                }


            if ((dirtyFlags & 0x130L) != 0) {

                    if (model != null) {
                        // read model.getIsLoading()
                        modelIsLoading = model.getIsLoading();
                    }
                    updateLiveDataRegistration(4, modelIsLoading);
                }


            // Values are read only after all registrations. A null model or LiveData leaves the
            // value null, which clears the matching text.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (modelVideoPath != null) {
                        // read model.getVideoPath().getValue()
                        modelVideoPathGetValue = modelVideoPath.getValue();
                    }
                }
            if ((dirtyFlags & 0x122L) != 0) {

                    if (modelScans != null) {
                        // read model.getScans().getValue()
                        modelScansGetValue = modelScans.getValue();
                    }


                    // The scans list is shown through its own toString; a null list leaves the
                    // text null.
                    if (modelScansGetValue != null) {
                        // read model.getScans().getValue().toString()
                        modelScansGetValueToString = modelScansGetValue.toString();
                    }
                }
            if ((dirtyFlags & 0x124L) != 0) {

                    if (modelPhotoPaths != null) {
                        // read model.getPhotoPaths().getValue()
                        modelPhotoPathsGetValue = modelPhotoPaths.getValue();
                    }


                    // The photo path list is shown the same way, through its toString.
                    if (modelPhotoPathsGetValue != null) {
                        // read model.getPhotoPaths().getValue().toString()
                        modelPhotoPathsGetValueToString = modelPhotoPathsGetValue.toString();
                    }
                }
            if ((dirtyFlags & 0x128L) != 0) {

                    if (modelAudioPath != null) {
                        // read model.getAudioPath().getValue()
                        modelAudioPathGetValue = modelAudioPath.getValue();
                    }
                }
            if ((dirtyFlags & 0x130L) != 0) {

                    // safeUnbox turns a null Boolean into false. With no model or no value yet,
                    // the content stays visible and the progress bar is gone.
                    if (modelIsLoading != null) {
                        // read model.getIsLoading().getValue()
                        modelIsLoadingGetValue = modelIsLoading.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.getIsLoading().getValue())
                    modelIsLoadingSafeUnboxGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsLoadingGetValue);
                if((dirtyFlags & 0x130L) != 0) {
                    if(modelIsLoadingSafeUnboxGetValue) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(model.getIsLoading().getValue()) ? View.VISIBLE : View.GONE
                    modelIsLoadingViewVISIBLEViewGONE = ((modelIsLoadingSafeUnboxGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ViewDataBinding.safeUnbox(model.getIsLoading().getValue()) ? View.GONE : View.VISIBLE
                    modelIsLoadingViewGONEViewVISIBLE = ((modelIsLoadingSafeUnboxGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {

                // With a null fragment the three local listeners stay null, so the block below
                // removes the listeners from all three buttons.
                if (fragment != null) {
                    // read fragment::onClickResetForm
                    if (this.mFragmentOnClickResetFormAndroidViewViewOnClickListener == null) {
                        this.mFragmentOnClickResetFormAndroidViewViewOnClickListener = new com.mimedor.navdemo.databinding.FragmentFormDetailBindingImpl.OnClickListenerImpl();
                    }
                    // setValue returns the cached instance, now aimed at this fragment.
                    fragmentOnClickResetFormAndroidViewViewOnClickListener = this.mFragmentOnClickResetFormAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onClickSubmitForm
                    if (this.mFragmentOnClickSubmitFormAndroidViewViewOnClickListener == null) {
                        this.mFragmentOnClickSubmitFormAndroidViewViewOnClickListener = new com.mimedor.navdemo.databinding.FragmentFormDetailBindingImpl.OnClickListenerImpl1();
                    }
                    fragmentOnClickSubmitFormAndroidViewViewOnClickListener = this.mFragmentOnClickSubmitFormAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onClickSaveDraft
                    if (this.mFragmentOnClickSaveDraftAndroidViewViewOnClickListener == null) {
                        this.mFragmentOnClickSaveDraftAndroidViewViewOnClickListener = new com.mimedor.navdemo.databinding.FragmentFormDetailBindingImpl.OnClickListenerImpl2();
                    }
                    fragmentOnClickSaveDraftAndroidViewViewOnClickListener = this.mFragmentOnClickSaveDraftAndroidViewViewOnClickListener.setValue(fragment);
                }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.btnDraftSave.setOnClickListener(fragmentOnClickSaveDraftAndroidViewViewOnClickListener);
            this.btnFormReset.setOnClickListener(fragmentOnClickResetFormAndroidViewViewOnClickListener);
            this.btnGo.setOnClickListener(fragmentOnClickSubmitFormAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x130L) != 0) {

            // noview and the progress bar always get opposite visibilities.
            this.noview.setVisibility(modelIsLoadingViewGONEViewVISIBLE);
            this.progressFormDetail.setVisibility(modelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            // A null value clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAudio, modelAudioPathGetValue);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoto, modelPhotoPathsGetValueToString);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScan, modelScansGetValueToString);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideo, modelVideoPathGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // The web view gets the model's form content and the provider. The helper runs
            // whenever the model, the provider or a full invalidation is dirty.
            com.mimedor.navdemo.ui.DataBindings.initWebView(this.webviewFormDetail, modelFormContent, webViewClientProvider);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to. It is replaced on each pass where a non-null
         * fragment is bound.
         */
        private com.mimedor.navdemo.ui.forms.FormDetailFragment value;
        /**
         * Returns null for a null fragment, so the caller installs no listener rather than one
         * that would call through null.
         */
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.forms.FormDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's reset handler.
            this.value.onClickResetForm(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.forms.FormDetailFragment value;
        /**
         * Same contract as OnClickListenerImpl.setValue, but for the submit handler.
         */
        public OnClickListenerImpl1 setValue(com.mimedor.navdemo.ui.forms.FormDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSubmitForm(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.forms.FormDetailFragment value;
        /**
         * Same contract as OnClickListenerImpl.setValue, but for the save-draft handler.
         */
        public OnClickListenerImpl2 setValue(com.mimedor.navdemo.ui.forms.FormDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSaveDraft(arg0); 
        }
    }
}
