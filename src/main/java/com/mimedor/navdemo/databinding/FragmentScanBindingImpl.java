/*
 * Binds the scan screen's views to a ScanViewModel and a ScanUiCallbacks object. Setters and
 * LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them, and updates only the views whose bits were set. The model's
 * scanResult text fills three text views and hides two of them when it is empty. The callbacks are
 * wrapped in four reusable click-listener objects that are attached to seven views. The
 * constructor locates all views once through mapBindings and must end with invalidateAll so the
 * first pass binds everything.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.scan.ScanUiCallbacks;
import com.mimedor.navdemo.ui.scan.ScanViewModel;

public class FragmentScanBindingImpl extends FragmentScanBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots 11–23 in the bindings array built by mapBindings; slots 0–10
     * are found through the layout's binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_basic_list_header, 11);
        sViewsWithIds.put(R.id.layout_scan, 12);
        sViewsWithIds.put(R.id.barcode_scanner, 13);
        sViewsWithIds.put(R.id.rLayoutForMetada, 14);
        sViewsWithIds.put(R.id.listScanPointMetaData, 15);
        sViewsWithIds.put(R.id.rLayoutBottom, 16);
        sViewsWithIds.put(R.id.tv_scan_result_metada, 17);
        sViewsWithIds.put(R.id.layout_nfc, 18);
        sViewsWithIds.put(R.id.imageViewNfcTag, 19);
        sViewsWithIds.put(R.id.rLayoutForMetadaNFC, 20);
        sViewsWithIds.put(R.id.listNFCTagMetaData, 21);
        sViewsWithIds.put(R.id.rLayoutBottomNFC, 22);
        sViewsWithIds.put(R.id.tv_nfc_result_metada, 23);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * mboundView3 and mboundView4 come from slots 3 and 4 and both receive the auto-focus listener
     * in executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    // listeners
    private OnClickListenerImpl mCallbacksOnClickAutoFocusAndroidViewViewOnClickListener;
    /**
     * Listener objects are created on the first pass that has non-null callbacks and reused
     * afterwards; later passes only swap the callbacks they wrap.
     */
    private OnClickListenerImpl1 mCallbacksOnClickToggleFlashAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mCallbacksOnClickSubmitScanAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mCallbacksOnClickSOSButtonAndroidViewViewOnClickListener;

    /**
     * 24 is the size of the bindings array, one entry for each slot index 0–23 used in the casts
     * below.
     */
    public FragmentScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, local field 0, used for model.scanResult. Each cast
        // takes a view by slot number, so the numbers must agree with sViewsWithIds and the
        // layout's binding tags.
        super(bindingComponent, root, 1
            , (com.journeyapps.barcodescanner.BarcodeView) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.btnGo.setTag(null);
        // btnInfo and btnInfoNfc get the tag "info" in place of their marker, while the other
        // bound views get null.
        this.btnInfo.setTag("info");
        this.btnInfoNfc.setTag("info");
        this.btnScanFlash.setTag(null);
        this.constrantLayout.setTag(null);
        this.imageViewSos.setTag(null);
        this.lblType.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvScanResult.setTag(null);
        this.tvTagResult.setTag(null);
        // Associates the root view with this binding so a later lookup on that view returns it.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the single bit 0x8, which both
        // masks in executeBindings (0xb and 0xc) include, and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending bits are dropped, because 0x8 alone
                // already selects every block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits stay set from a setter or field change until executeBindings zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 4 are the same ids the setters pass to notifyPropertyChanged. Any other id is
        // rejected by returning false, not by throwing.
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.scan.ScanViewModel) variable);
        }
        else if (4 == variableId) {
            setCallbacks((com.mimedor.navdemo.ui.scan.ScanUiCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ScanViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: 0x2 hits mask 0xb (0x8|0x2|0x1) but not 0xc (0x8|0x4), so only the
            // scanResult views are rebound and the click listeners are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setCallbacks(@Nullable ScanUiCallbacks Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized(this) {
            // 0x4 matches only mask 0xc, so a new callbacks object reattaches the listeners
            // without rereading the model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the scanResult LiveData registered in executeBindings; other ids report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelScanResult((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelScanResult(androidx.lifecycle.LiveData<java.lang.String> ModelScanResult, int fieldId) {
        // Setting 0x1 and returning true makes the base class schedule a rebind, which then
        // rereads the LiveData value through mask 0xb.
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
        // The bits are copied and cleared under the lock, so a setter that runs during the pass
        // sets fresh bits for another pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelScanResultGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelScanResult = null;
        com.mimedor.navdemo.ui.scan.ScanViewModel model = mModel;
        com.mimedor.navdemo.ui.scan.ScanUiCallbacks callbacks = mCallbacks;
        boolean modelScanResultGetValueIsNullOrEmpty = false;
        int textViewVISIBLETextViewGONE = 0;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickAutoFocusCallbacks = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickSOSButtonCallbacks = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickToggleFlashCallbacks = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickSubmitScanCallbacks = null;

        if ((dirtyFlags & 0xbL) != 0) {



                // A null model leaves modelScanResult null, which makes the value null and the
                // views hidden further down.
                if (model != null) {
                    // read model.scanResult
                    modelScanResult = model.getScanResult();
                }
                // The LiveData is registered before its value is read, so changes after this pass
                // reach onFieldChange as local field 0. Passing null drops any earlier
                // registration.
                updateLiveDataRegistration(0, modelScanResult);


                if (modelScanResult != null) {
                    // read model.scanResult.getValue()
                    modelScanResultGetValue = modelScanResult.getValue();
                }


                // read TextUtils.isEmpty(model.scanResult.getValue())
                modelScanResultGetValueIsNullOrEmpty = android.text.TextUtils.isEmpty(modelScanResultGetValue);
            // Bits 0x20 and 0x10 record the empty and non-empty branch in the local copy only;
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0xbL) != 0) {
                if(modelScanResultGetValueIsNullOrEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils.isEmpty(model.scanResult.getValue()) ? View.GONE : View.VISIBLE
                textViewVISIBLETextViewGONE = ((modelScanResultGetValueIsNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // With null callbacks all four listener locals stay null, so the next block removes
            // every click listener.
            if (callbacks != null) {
                // read (callbacks::onClickAutoFocus).setValue(callbacks)
                androidViewViewOnClickListenerOnClickAutoFocusCallbacks = (((mCallbacksOnClickAutoFocusAndroidViewViewOnClickListener == null) ? (mCallbacksOnClickAutoFocusAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCallbacksOnClickAutoFocusAndroidViewViewOnClickListener).setValue(callbacks));
                // read (callbacks::onClickSOSButton).setValue(callbacks)
                androidViewViewOnClickListenerOnClickSOSButtonCallbacks = (((mCallbacksOnClickSOSButtonAndroidViewViewOnClickListener == null) ? (mCallbacksOnClickSOSButtonAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mCallbacksOnClickSOSButtonAndroidViewViewOnClickListener).setValue(callbacks));
                // read (callbacks::onClickToggleFlash).setValue(callbacks)
                androidViewViewOnClickListenerOnClickToggleFlashCallbacks = (((mCallbacksOnClickToggleFlashAndroidViewViewOnClickListener == null) ? (mCallbacksOnClickToggleFlashAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mCallbacksOnClickToggleFlashAndroidViewViewOnClickListener).setValue(callbacks));
                // read (callbacks::onClickSubmitScan).setValue(callbacks)
                androidViewViewOnClickListenerOnClickSubmitScanCallbacks = (((mCallbacksOnClickSubmitScanAndroidViewViewOnClickListener == null) ? (mCallbacksOnClickSubmitScanAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mCallbacksOnClickSubmitScanAndroidViewViewOnClickListener).setValue(callbacks));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // btnGo, btnInfo and btnInfoNfc all share the submit-scan listener; mboundView3 and
            // mboundView4 share the auto-focus listener.
            this.btnGo.setOnClickListener(androidViewViewOnClickListenerOnClickSubmitScanCallbacks);
            this.btnInfo.setOnClickListener(androidViewViewOnClickListenerOnClickSubmitScanCallbacks);
            this.btnInfoNfc.setOnClickListener(androidViewViewOnClickListenerOnClickSubmitScanCallbacks);
            this.btnScanFlash.setOnClickListener(androidViewViewOnClickListenerOnClickToggleFlashCallbacks);
            this.imageViewSos.setOnClickListener(androidViewViewOnClickListenerOnClickSOSButtonCallbacks);
            this.mboundView3.setOnClickListener(androidViewViewOnClickListenerOnClickAutoFocusCallbacks);
            this.mboundView4.setOnClickListener(androidViewViewOnClickListenerOnClickAutoFocusCallbacks);
        }
        // Example: a null or "" value gives TextUtils.isEmpty true, so tvScanResult and
        // tvTagResult become GONE; "A12" makes them VISIBLE. lblType gets the same text but its
        // visibility is never changed here.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblType, modelScanResultGetValue);
            this.tvScanResult.setVisibility(textViewVISIBLETextViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScanResult, modelScanResultGetValue);
            this.tvTagResult.setVisibility(textViewVISIBLETextViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTagResult, modelScanResultGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ScanUiCallbacks value;
        /**
         * Returns null for null callbacks, so a view is never given a listener without a target;
         * onClick therefore always has a non-null value.
         */
        public OnClickListenerImpl setValue(ScanUiCallbacks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAutoFocus(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ScanUiCallbacks value;
        /**
         * Same null rule as OnClickListenerImpl; this listener forwards clicks to
         * onClickToggleFlash.
         */
        public OnClickListenerImpl1 setValue(ScanUiCallbacks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToggleFlash(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ScanUiCallbacks value;
        /**
         * Same null rule; this listener forwards clicks to onClickSubmitScan.
         */
        public OnClickListenerImpl2 setValue(ScanUiCallbacks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSubmitScan(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ScanUiCallbacks value;
        /**
         * Same null rule; this listener forwards clicks to onClickSOSButton.
         */
        public OnClickListenerImpl3 setValue(ScanUiCallbacks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSOSButton(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.scanResult
        flag 1 (0x2L): model
        flag 2 (0x4L): callbacks
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(model.scanResult.getValue()) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(model.scanResult.getValue()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
