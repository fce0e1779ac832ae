/*
 * Connects the drafts detail layout to a DraftsDetailViewModel, a WebViewClientProvider and a
 * DraftsDetailFragment, and pushes their values into the layout's views. Setters and LiveData
 * change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * a snapshot of those bits, re-reads only the sources whose bits are set, and writes only the
 * views those sources affect. The five model LiveData objects are observed through registration
 * slots 0 to 4, so a change in any one of them marks its own bit. Every read and write of
 * mDirtyFlags happens under synchronized(this), because setters and callbacks may run apart from
 * the rebind pass.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

public class FragmentDraftsDetailBindingImpl extends FragmentDraftsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 12 to 14 are looked up by resource id. mapBindings fills the other slots, 0 to 11,
        // from the views' layout tags. sIncludes is null, so no included layout bindings are
        // mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hiddenMediaPathObservers, 12);
        sViewsWithIds.put(R.id.tv_basic_list_header, 13);
        sViewsWithIds.put(R.id.imageViewSos, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mFragmentOnClickResetFormAndroidViewViewOnClickListener;
    /**
     * The three listener fields cache one listener object per click handler. executeBindings
     * creates each listener once and afterwards only points it at the current fragment through
     * setValue.
     */
    @Nullable
    private OnClickListenerImpl1 mFragmentOnClickSubmitFormAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mFragmentOnClickSaveDraftAndroidViewViewOnClickListener;

    /**
     * Bits 0x1 to 0x10 mark the videoPath, scans, photoPaths, audioPath and isLoading LiveData.
     * 0x20 marks the model, 0x40 the webViewClientProvider, 0x80 the fragment, and 0x100 a full
     * refresh. The initial -1 is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public FragmentDraftsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of view slots, indices 0 to 14, that mapBindings collects from the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDraftsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching the localFieldIds 0 to 4 used by
        // onFieldChange and updateLiveDataRegistration. The bindings indices passed here must
        // match the slot numbers in sViewsWithIds and in the layout's tags.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.webkit.WebView) bindings[6]
            );
        // Clearing the tags removes the slot markers once mapBindings has located the views.
        this.btnDraftDelete.setTag(null);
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
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Marks every block for the first executeBindings pass, so each view gets its initial
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x100 is part of every mask tested in
                // executeBindings, so this bit alone forces all blocks to run, and any other
                // pending bits add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the 0x100 full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 10, 14 and 6 are the same ones each setter passes to notifyPropertyChanged. Any
        // other id returns false, which tells the caller that this layout has no such variable. A
        // value of the wrong type fails the cast with a ClassCastException.
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.drafts.DraftsDetailViewModel) variable);
        }
        else if (14 == variableId) {
            setWebViewClientProvider((com.mimedor.navdemo.ui.forms.WebViewClientProvider) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.drafts.DraftsDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mimedor.navdemo.ui.drafts.DraftsDetailViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x20 makes executeBindings re-read every model-derived value, re-register all five
            // LiveData slots against the new model, and rerun the WebView setup. Setting a model
            // leaves the click listeners alone, because mask 0x180 does not include 0x20.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setWebViewClientProvider(@Nullable com.mimedor.navdemo.ui.forms.WebViewClientProvider WebViewClientProvider) {
        this.mWebViewClientProvider = WebViewClientProvider;
        synchronized(this) {
            // 0x40 falls only in mask 0x160 and the outer 0x17f, so only initWebView runs again,
            // using the current formContent.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.mimedor.navdemo.ui.drafts.DraftsDetailFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x80 falls only in mask 0x180, so only the click listeners are rebuilt. The outer
            // 0x17f check excludes it, so no model values are re-read.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 videoPath, 1 scans, 2
        // photoPaths, 3 audioPath, 4 isLoading. Returning true tells the base class to schedule a
        // rebind. Unknown slots return false.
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
        // Only fieldId 0, a change to the LiveData's whole value, marks bit 0x1. Other ids return
        // false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelScans(androidx.lifecycle.MutableLiveData<java.util.List<com.mimedor.navdemo.data.model.Scan>> ModelScans, int fieldId) {
        // Bit 0x2 reruns only the 0x122 block, which refreshes tvScan.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPhotoPaths(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ModelPhotoPaths, int fieldId) {
        // Bit 0x4 drives the photoPaths block and tvPhoto.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAudioPath(androidx.lifecycle.MutableLiveData<java.lang.String> ModelAudioPath, int fieldId) {
        // Bit 0x8 drives the audioPath block and tvAudio.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsLoading, int fieldId) {
        // Bit 0x10 drives the block that sets the visibility of noview and progressFormDetail.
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
        // Taking the bits and zeroing them under one lock means a change arriving during this pass
        // sets new bits and triggers another rebind, instead of being wiped out by this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelVideoPathGetValue = null;
        // The variables are read once into locals, so the whole pass works from one set of values.
        com.mimedor.navdemo.ui.drafts.DraftsDetailViewModel model = mModel;
        java.util.List<com.mimedor.navdemo.data.model.Scan> modelScansGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.mimedor.navdemo.data.model.Scan>> modelScans = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelVideoPath = null;
        java.lang.String modelAudioPathGetValue = null;
        int modelIsLoadingBooleanFalseModelIsLoadingBooleanTrueViewGONEViewVISIBLE = 0;
        com.mimedor.navdemo.ui.forms.WebViewClientProvider webViewClientProvider = mWebViewClientProvider;
        java.util.List<java.lang.String> modelPhotoPathsGetValue = null;
        java.lang.String modelFormContent = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelAudioPath = null;
        com.mimedor.navdemo.ui.drafts.DraftsDetailFragment fragment = mFragment;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> modelPhotoPaths = null;
        int modelIsLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsLoading = null;
        java.lang.Boolean modelIsLoadingGetValue = null;
        boolean modelIsLoadingBoolean = false;
        java.lang.String scans = null;
        java.lang.String videoPath = null;
        java.lang.String audio = null;
        java.lang.String photo = null;
        OnClickListenerImpl fragmentOnClickResetFormAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fragmentOnClickSubmitFormAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 fragmentOnClickSaveDraftAndroidViewViewOnClickListener = null;

        // 0x17f covers every bit except 0x80, so a fragment-only change skips all model reads. For
        // example, after setModel dirtyFlags is 0x20, and every inner mask (0x121, 0x160, 0x122,
        // 0x124, 0x128, 0x130) contains 0x20, so all model values are re-read. After a videoPath
        // change alone, dirtyFlags is 0x1 and only the 0x121 block runs.
        if ((dirtyFlags & 0x17fL) != 0) {


            if ((dirtyFlags & 0x121L) != 0) {

                    if (model != null) {
                        // read model.videoPath
                        modelVideoPath = model.getVideoPath();
                    }
                    // Re-registering slot 0 moves the observer to the current model's LiveData.
                    // With a null model, the null argument drops the old registration, so the old
                    // model no longer triggers rebinds.
                    updateLiveDataRegistration(0, modelVideoPath);


                    if (modelVideoPath != null) {
                        // read model.videoPath.getValue()
                        modelVideoPathGetValue = modelVideoPath.getValue();
                    }

                    // With a null model or a null LiveData value, videoPath stays null and tvVideo
                    // is given null text.
                    videoPath = modelVideoPathGetValue;
            }
            // formContent is read as a plain value and is not observed. It reaches the WebView
            // again only when the model, the provider or a full refresh marks this pass.
            if ((dirtyFlags & 0x160L) != 0) {

                    if (model != null) {
                        // read model.formContent
                        modelFormContent = model.getFormContent();
                    }
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    if (model != null) {
                        // read model.scans
                        modelScans = model.getScans();
                    }
                    updateLiveDataRegistration(1, modelScans);


                    if (modelScans != null) {
                        // read model.scans.getValue()
                        modelScansGetValue = modelScans.getValue();
                    }

                    // The text is the list's toString() result. A null LiveData or a null list
                    // leaves scans null.
                    if (modelScansGetValue != null) {
                        // read model.scans.getValue().toString()
                        scans = modelScansGetValue.toString();
                    }
            }
            if ((dirtyFlags & 0x124L) != 0) {

                    if (model != null) {
                        // read model.photoPaths
                        modelPhotoPaths = model.getPhotoPaths();
                    }
                    updateLiveDataRegistration(2, modelPhotoPaths);


                    if (modelPhotoPaths != null) {
                        // read model.photoPaths.getValue()
                        modelPhotoPathsGetValue = modelPhotoPaths.getValue();
                    }

                    // As with scans, photo holds the list's toString() text, or null.
                    if (modelPhotoPathsGetValue != null) {
                        // read model.photoPaths.getValue().toString()
                        photo = modelPhotoPathsGetValue.toString();
                    }
            }
            if ((dirtyFlags & 0x128L) != 0) {

                    if (model != null) {
                        // read model.audioPath
                        modelAudioPath = model.getAudioPath();
                    }
                    // Slot 3 follows the same registration rule as slot 0, so replacing the model
                    // moves the audioPath observer.
                    updateLiveDataRegistration(3, modelAudioPath);


                    if (modelAudioPath != null) {
                        // read model.audioPath.getValue()
                        modelAudioPathGetValue = modelAudioPath.getValue();
                    }

                    audio = modelAudioPathGetValue;
            }
            if ((dirtyFlags & 0x130L) != 0) {


                    if (model != null) {
                        // read model.isLoading
                        modelIsLoading = model.getIsLoading();
                    }
                    updateLiveDataRegistration(4, modelIsLoading);


                    // A null LiveData or a null Boolean unboxes to false through safeUnbox. So a
                    // missing model shows noview and hides the progress bar.
                    if (modelIsLoading != null) {
                        // read model.isLoading.getValue()
                        modelIsLoadingGetValue = modelIsLoading.getValue();
                    }

                    // read safeUnbox(model.isLoading.getValue())
                    modelIsLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelIsLoadingGetValue);
                if((dirtyFlags & 0x130L) != 0) {
                    if(modelIsLoadingBoolean) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read safeUnbox(model.isLoading.getValue()) ? View.VISIBLE : View.GONE
                    modelIsLoadingBooleanFalseModelIsLoadingBooleanTrueViewGONEViewVISIBLE = ((modelIsLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read safeUnbox(model.isLoading.getValue()) ? View.GONE : View.VISIBLE
                    modelIsLoadingViewVISIBLEViewGONE = ((modelIsLoadingBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Listener objects are created once and then reused, and setValue points them at the
        // current fragment. With a null fragment the local listeners stay null, so the next block
        // removes the click listeners from all four buttons.
        if ((dirtyFlags & 0x180L) != 0) {

                if (fragment != null) {
                    // read (fragment::onClickResetForm)
                    mFragmentOnClickResetFormAndroidViewViewOnClickListener = (mFragmentOnClickResetFormAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl() : mFragmentOnClickResetFormAndroidViewViewOnClickListener;
                    fragmentOnClickResetFormAndroidViewViewOnClickListener = mFragmentOnClickResetFormAndroidViewViewOnClickListener.setValue(fragment);

                    // read (fragment::onClickSubmitForm)
                    mFragmentOnClickSubmitFormAndroidViewViewOnClickListener = (mFragmentOnClickSubmitFormAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl1() : mFragmentOnClickSubmitFormAndroidViewViewOnClickListener;
                    fragmentOnClickSubmitFormAndroidViewViewOnClickListener = mFragmentOnClickSubmitFormAndroidViewViewOnClickListener.setValue(fragment);

                    // read (fragment::onClickSaveDraft)
                    mFragmentOnClickSaveDraftAndroidViewViewOnClickListener = (mFragmentOnClickSaveDraftAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl2() : mFragmentOnClickSaveDraftAndroidViewViewOnClickListener;
                    fragmentOnClickSaveDraftAndroidViewViewOnClickListener = mFragmentOnClickSaveDraftAndroidViewViewOnClickListener.setValue(fragment);
                }
        }
        // Runs on a fragment change or a full refresh. A null listener passed here removes any
        // earlier listener from that button.
        if ((dirtyFlags & 0x180L) != 0) {

            this.btnDraftDelete.setOnClickListener(fragmentOnClickResetFormAndroidViewViewOnClickListener);
            this.btnDraftSave.setOnClickListener(fragmentOnClickSaveDraftAndroidViewViewOnClickListener);
            this.btnFormReset.setOnClickListener(fragmentOnClickResetFormAndroidViewViewOnClickListener);
            this.btnGo.setOnClickListener(fragmentOnClickSubmitFormAndroidViewViewOnClickListener);
        }
        // noview and progressFormDetail always get opposite visibilities. Loading true gives the
        // progress bar VISIBLE and noview GONE; false gives the reverse.
        if ((dirtyFlags & 0x130L) != 0) {

            this.noview.setVisibility(modelIsLoadingViewVISIBLEViewGONE);
            this.progressFormDetail.setVisibility(modelIsLoadingBooleanFalseModelIsLoadingBooleanTrueViewGONEViewVISIBLE);
        }
        // Each text view is written only when its own LiveData bit, the model bit 0x20 or the
        // full-refresh bit 0x100 is set. So one LiveData change touches one view.
        if ((dirtyFlags & 0x128L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAudio, audio);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoto, photo);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScan, scans);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideo, videoPath);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // Receives the WebView, the model's formContent and the provider. The content and the
            // provider may be null here.
            com.mimedor.navdemo.ui.DataBindings.initWebView(this.webviewFormDetail, modelFormContent, webViewClientProvider);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to. It is kept between passes and replaced by
         * setValue.
         */
        private com.mimedor.navdemo.ui.drafts.DraftsDetailFragment value;
        /**
         * Returns this when value is non-null and null otherwise. The caller can pass the result
         * straight to setOnClickListener, so a null fragment leaves the button without a listener.
         */
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.drafts.DraftsDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null here, because the listener is installed only after setValue has
            // received a fragment.
            this.value.onClickResetForm(view); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl, forwarding clicks to onClickSubmitForm.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.drafts.DraftsDetailFragment value;
        public OnClickListenerImpl1 setValue(com.mimedor.navdemo.ui.drafts.DraftsDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickSubmitForm(view); 
        }
    }
    /**
     * Follows the same pattern, forwarding clicks to onClickSaveDraft.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.drafts.DraftsDetailFragment value;
        public OnClickListenerImpl2 setValue(com.mimedor.navdemo.ui.drafts.DraftsDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickSaveDraft(view); 
        }
    }
}
