/*
 * Binds the audio recorder layout to an AudioRecorderViewModel and an AudioRecorderFragment. The
 * model's six LiveData fields drive the visibility and activated state of five buttons and the
 * text of tvAudioTime, model methods handle clicks on four buttons, and a fragment method handles
 * the submit button. Each change is first recorded as a bit in mDirtyFlags, followed by a rebind
 * request; the bits come from setModel, setFragment, invalidateAll and the LiveData callbacks
 * routed through onFieldChange. executeBindings later takes and clears those bits under the object
 * lock, re-reads only the sources whose bits are set, and updates only the views those sources
 * feed. Click listener objects are cached in fields and re-pointed at the current model or
 * fragment rather than recreated on every pass.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimedor.navdemo.R;

public class FragmentAudioRecorderBindingImpl extends FragmentAudioRecorderBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are located by their id rather than by tag and land in slots 7 to 9 of the
     * bindings array; executeBindings never writes to any of them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_basic_list_header, 7);
        sViewsWithIds.put(R.id.imageViewSos, 8);
        sViewsWithIds.put(R.id.tv_audio_recorder_hint, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mModelOnClickAudioPlayAndroidViewViewOnClickListener;
    /**
     * Each listener field starts null, is created on first need in executeBindings and is then
     * reused, with setValue switching it to the current model or fragment.
     */
    private OnClickListenerImpl1 mFragmentOnClickAudioSubmitAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mModelOnClickAudioStopAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mModelOnClickAudioRecordAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mModelOnClickAudioDeleteAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree into a 10-slot array: the tagged views fill slots 0 to 6
     * and the views from sViewsWithIds fill slots 7 to 9.
     */
    public FragmentAudioRecorderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAudioRecorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields, matching LiveData slots 0 to 5 used by
        // updateLiveDataRegistration in executeBindings and dispatched again in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Once the views are mapped, the tags on these views are reset to null.
        this.btnAudioDelete.setTag(null);
        this.btnAudioPlay.setTag(null);
        this.btnAudioRecord.setTag(null);
        this.btnAudioStop.setTag(null);
        this.btnAudioSubmit.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout, kept privately because no binding
        // expression targets it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAudioTime.setTag(null);
        // Ties this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Schedules a first full pass; if it runs before a model is set, all five buttons become
        // GONE and inactive, their click listeners are cleared and the time text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is contained in every mask tested in executeBindings (0x17f, 0x140, 0x141
                // to 0x160 and 0x180), so this one bit forces every read and every view update.
                // Plain assignment is enough because it already covers any pending bits.
                mDirtyFlags = 0x100L;
        }
        // Only schedules the pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means some source changed after the last executeBindings cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable by numeric id: 10 goes to setModel and 6 to setFragment, the same ids
     * those setters pass to notifyPropertyChanged. Any other id is ignored and reported as false.
     * A non-null object of the wrong type for a known id fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.media.AudioRecorderViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.media.AudioRecorderFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mimedor.navdemo.ui.media.AudioRecorderViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x40 is in the listener mask 0x140 and in every LiveData mask, so a new model
            // re-reads all six LiveData fields, moves the observers to them and re-points the four
            // model listeners. With flags 0x40, 0x40 & 0x180 is zero, so the submit listener is
            // left as it was.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.mimedor.navdemo.ui.media.AudioRecorderFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x80 occurs only in mask 0x180, so a new fragment just re-points the submit button's
            // listener and leaves every model-driven view alone.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDisplayStop((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelDisplayDelete((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelAudioRecordingLength((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelDisplayRecord((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelDisplayPlay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelDisplaySubmit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each slot sets its own bit (0x1 to 0x20 for slots 0 to 5), and only for fieldId 0, so
     * executeBindings later updates just the views fed by the LiveData that changed.
     */
    private boolean onChangeModelDisplayStop(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelDisplayStop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDisplayDelete(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelDisplayDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is tested only by the branches that read the string and set tvAudioTime's text; no
     * button is touched.
     */
    private boolean onChangeModelAudioRecordingLength(androidx.lifecycle.MutableLiveData<java.lang.String> ModelAudioRecordingLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDisplayRecord(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelDisplayRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDisplayPlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelDisplayPlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDisplaySubmit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelDisplaySubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means that a change arriving while views are
            // being updated sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start empty, and a null model skips every read below, so the defaults (null
        // values, false, GONE, null listeners) are exactly what the views receive in that case.
        java.lang.Boolean modelDisplayStopGetValue = null;
        java.lang.Boolean modelDisplayDeleteGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelAudioRecordingLength = null;
        int modelDisplayStopViewGONEViewVISIBLE = 0;
        java.lang.String androidxLifecycleMutableLiveDataJavaLangStringModelAudioRecordingLengthGetValue = null;
        java.lang.Boolean modelDisplayPlayGetValue = null;
        com.mimedor.navdemo.ui.media.AudioRecorderViewModel model = mModel;
        java.lang.Boolean modelDisplayRecordGetValue = null;
        java.lang.Boolean modelDisplaySubmitGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelDisplaySubmitGetValue = false;
        int modelDisplayDeleteViewGONEViewVISIBLE = 0;
        int modelDisplayPlayViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelDisplayPlayGetValue = false;
        int modelDisplaySubmitViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelDisplayDelete = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelDisplayStop = null;
        com.mimedor.navdemo.ui.media.AudioRecorderFragment fragment = mFragment;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelDisplaySubmit = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelDisplayRecord = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelDisplayDeleteGetValue = false;
        int modelDisplayRecordViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelDisplayPlay = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelDisplayStopGetValue = false;
        android.view.View.OnClickListener modelOnClickAudioPlayAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelDisplayRecordGetValue = false;
        android.view.View.OnClickListener modelOnClickAudioDeleteAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickAudioStopAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickAudioRecordAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentOnClickAudioSubmitAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = null;

        // 0x17f covers bits 0x1 to 0x40 plus 0x100, everything that depends on the model; a
        // fragment-only change (0x80) skips this whole block.
        if ((dirtyFlags & 0x17fL) != 0) {


            // Listeners depend only on the model object itself, not on any LiveData value, so a
            // LiveData change never rebuilds them.
            if ((dirtyFlags & 0x140L) != 0) {
                    // With a null model the four listener locals stay null and the buttons lose
                    // their click listeners further down.
                    if (model != null) {
                        // read AudioRecorderViewModel::onClickAudioPlay
                        modelOnClickAudioPlayAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = (((mModelOnClickAudioPlayAndroidViewViewOnClickListener == null) ? (mModelOnClickAudioPlayAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickAudioPlayAndroidViewViewOnClickListener).setValue(model));
                        // read AudioRecorderViewModel::onClickAudioStop
                        modelOnClickAudioStopAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = (((mModelOnClickAudioStopAndroidViewViewOnClickListener == null) ? (mModelOnClickAudioStopAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnClickAudioStopAndroidViewViewOnClickListener).setValue(model));
                        // read AudioRecorderViewModel::onClickAudioRecord
                        modelOnClickAudioRecordAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = (((mModelOnClickAudioRecordAndroidViewViewOnClickListener == null) ? (mModelOnClickAudioRecordAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelOnClickAudioRecordAndroidViewViewOnClickListener).setValue(model));
                        // read AudioRecorderViewModel::onClickAudioDelete
                        modelOnClickAudioDeleteAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = (((mModelOnClickAudioDeleteAndroidViewViewOnClickListener == null) ? (mModelOnClickAudioDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mModelOnClickAudioDeleteAndroidViewViewOnClickListener).setValue(model));
                    }
                }
            // Example: a displayStop change sets 0x1; 0x1 & 0x141 is non-zero while 0x1 & 0x142,
            // 0x144, 0x148, 0x150 and 0x160 are all zero, so only btnAudioStop is updated.
            if ((dirtyFlags & 0x141L) != 0) {

                        if (model != null) {
                            // read AudioRecorderViewModel::displayStop
                            modelDisplayStop = model.displayStop;
                        }
                        // Points slot 0 at the current model's LiveData, replacing any earlier
                        // registration, so later changes arrive through onFieldChange case 0; a
                        // null here drops the registration.
                        updateLiveDataRegistration(0, modelDisplayStop);


                        // safeUnbox below turns a null Boolean into false, so a missing model, a
                        // missing LiveData or a LiveData without a value all leave the button GONE
                        // and not activated.
                        if (modelDisplayStop != null) {
                            // read AudioRecorderViewModel::displayStop.getValue()
                            modelDisplayStopGetValue = modelDisplayStop.getValue();
                        }
                // read androidx.databinding.ViewDataBinding.safeUnbox(AudioRecorderViewModel::displayStop.getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelDisplayStopGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelDisplayStopGetValue);
                    if((dirtyFlags & 0x141L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxModelDisplayStopGetValue) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(AudioRecorderViewModel::displayStop.getValue()) ? View.VISIBLE : View.GONE
                modelDisplayStopViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelDisplayStopGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x142L) != 0) {

                        if (model != null) {
                            // read AudioRecorderViewModel::displayDelete
                            modelDisplayDelete = model.displayDelete;
                        }
                        updateLiveDataRegistration(1, modelDisplayDelete);


                        if (modelDisplayDelete != null) {
                            // read AudioRecorderViewModel::displayDelete.getValue()
                            modelDisplayDeleteGetValue = modelDisplayDelete.getValue();
                        }
                // read androidx.databinding.ViewDataBinding.safeUnbox(AudioRecorderViewModel::displayDelete.getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelDisplayDeleteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelDisplayDeleteGetValue);
                    if((dirtyFlags & 0x142L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxModelDisplayDeleteGetValue) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(AudioRecorderViewModel::displayDelete.getValue()) ? View.VISIBLE : View.GONE
                modelDisplayDeleteViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelDisplayDeleteGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The recording length needs no conversion: the String value, null included, goes
            // straight to tvAudioTime.
            if ((dirtyFlags & 0x144L) != 0) {


                    if (model != null) {
                        // read AudioRecorderViewModel::audioRecordingLength
                        modelAudioRecordingLength = model.audioRecordingLength;
                    }
                    // Slot 2 must match case 2 in onFieldChange, which sets bit 0x4 that this
                    // branch tests.
                    updateLiveDataRegistration(2, modelAudioRecordingLength);


                    if (modelAudioRecordingLength != null) {
                        // read AudioRecorderViewModel::audioRecordingLength.getValue()
                        androidxLifecycleMutableLiveDataJavaLangStringModelAudioRecordingLengthGetValue = modelAudioRecordingLength.getValue();
                    }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                        if (model != null) {
                            // read AudioRecorderViewModel::displayRecord
                            modelDisplayRecord = model.displayRecord;
                        }
                        updateLiveDataRegistration(3, modelDisplayRecord);


                        if (modelDisplayRecord != null) {
                            // read AudioRecorderViewModel::displayRecord.getValue()
                            modelDisplayRecordGetValue = modelDisplayRecord.getValue();
                        }
                // read androidx.databinding.ViewDataBinding.safeUnbox(AudioRecorderViewModel::displayRecord.getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelDisplayRecordGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelDisplayRecordGetValue);
                    if((dirtyFlags & 0x148L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxModelDisplayRecordGetValue) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(AudioRecorderViewModel::displayRecord.getValue()) ? View.VISIBLE : View.GONE
                modelDisplayRecordViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelDisplayRecordGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x150L) != 0) {

                        if (model != null) {
                            // read AudioRecorderViewModel::displayPlay
                            modelDisplayPlay = model.displayPlay;
                        }
                        updateLiveDataRegistration(4, modelDisplayPlay);


                        if (modelDisplayPlay != null) {
                            // read AudioRecorderViewModel::displayPlay.getValue()
                            modelDisplayPlayGetValue = modelDisplayPlay.getValue();
                        }
                // read androidx.databinding.ViewDataBinding.safeUnbox(AudioRecorderViewModel::displayPlay.getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelDisplayPlayGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelDisplayPlayGetValue);
                    if((dirtyFlags & 0x150L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxModelDisplayPlayGetValue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(AudioRecorderViewModel::displayPlay.getValue()) ? View.VISIBLE : View.GONE
                modelDisplayPlayViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelDisplayPlayGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x160L) != 0) {

                        if (model != null) {
                            // read AudioRecorderViewModel::displaySubmit
                            modelDisplaySubmit = model.displaySubmit;
                        }
                        updateLiveDataRegistration(5, modelDisplaySubmit);


                        if (modelDisplaySubmit != null) {
                            // read AudioRecorderViewModel::displaySubmit.getValue()
                            modelDisplaySubmitGetValue = modelDisplaySubmit.getValue();
                        }
                // read androidx.databinding.ViewDataBinding.safeUnbox(AudioRecorderViewModel::displaySubmit.getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelDisplaySubmitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelDisplaySubmitGetValue);
                    if((dirtyFlags & 0x160L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxModelDisplaySubmitGetValue) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(AudioRecorderViewModel::displaySubmit.getValue()) ? View.VISIBLE : View.GONE
                modelDisplaySubmitViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelDisplaySubmitGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x180 is the fragment bit plus the full-invalidation bit; with a null fragment the local
        // stays null and the submit button's click listener is cleared.
        if ((dirtyFlags & 0x180L) != 0) {

                if (fragment != null) {
                    // read (fragment)::onClickAudioSubmit
                    fragmentOnClickAudioSubmitAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = (((mFragmentOnClickAudioSubmitAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAudioSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnClickAudioSubmitAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // Uses the same mask 0x140 as the computation above, so the listeners set here are always
        // the ones just derived from the current model.
        if ((dirtyFlags & 0x140L) != 0) {

            this.btnAudioDelete.setOnClickListener(modelOnClickAudioDeleteAndroidViewViewOnClickListenerAndroidViewViewOnClickListener);
            this.btnAudioPlay.setOnClickListener(modelOnClickAudioPlayAndroidViewViewOnClickListenerAndroidViewViewOnClickListener);
            this.btnAudioRecord.setOnClickListener(modelOnClickAudioRecordAndroidViewViewOnClickListenerAndroidViewViewOnClickListener);
            this.btnAudioStop.setOnClickListener(modelOnClickAudioStopAndroidViewViewOnClickListenerAndroidViewViewOnClickListener);
        }
        // Visibility and activated state come from the same unboxed value: true gives VISIBLE and
        // activated, while false or null gives GONE and not activated.
        if ((dirtyFlags & 0x142L) != 0) {

            this.btnAudioDelete.setVisibility(modelDisplayDeleteViewGONEViewVISIBLE);
            // setActivated exists only from API level 11, hence the build check before each call.
            if(getBuildSdkInt() >= 11) {
                this.btnAudioDelete.setActivated(androidxDatabindingViewDataBindingSafeUnboxModelDisplayDeleteGetValue);
            }
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.btnAudioPlay.setVisibility(modelDisplayPlayViewGONEViewVISIBLE);
            if(getBuildSdkInt() >= 11) {
                this.btnAudioPlay.setActivated(androidxDatabindingViewDataBindingSafeUnboxModelDisplayPlayGetValue);
            }
        }
        if ((dirtyFlags & 0x148L) != 0) {

            this.btnAudioRecord.setVisibility(modelDisplayRecordViewGONEViewVISIBLE);
            if(getBuildSdkInt() >= 11) {
                this.btnAudioRecord.setActivated(androidxDatabindingViewDataBindingSafeUnboxModelDisplayRecordGetValue);
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.btnAudioStop.setVisibility(modelDisplayStopViewGONEViewVISIBLE);
            if(getBuildSdkInt() >= 11) {
                this.btnAudioStop.setActivated(androidxDatabindingViewDataBindingSafeUnboxModelDisplayStopGetValue);
            }
        }
        // Submit is the only button whose click goes to the fragment, while its visibility below
        // still follows the model's displaySubmit.
        if ((dirtyFlags & 0x180L) != 0) {

            this.btnAudioSubmit.setOnClickListener(fragmentOnClickAudioSubmitAndroidViewViewOnClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            this.btnAudioSubmit.setVisibility(modelDisplaySubmitViewGONEViewVISIBLE);
            if(getBuildSdkInt() >= 11) {
                this.btnAudioSubmit.setActivated(androidxDatabindingViewDataBindingSafeUnboxModelDisplaySubmitGetValue);
            }
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // The raw string is handed over, so a null model or an unset LiveData passes null as
            // the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAudioTime, androidxLifecycleMutableLiveDataJavaLangStringModelAudioRecordingLengthGetValue);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.media.AudioRecorderViewModel value;
        /**
         * Returns itself for a non-null model and null otherwise, so a caller that uses the result
         * as the listener would install none rather than one holding null.
         */
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.media.AudioRecorderViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the model's onClickAudioPlay and depends on setValue having
         * stored a model first.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAudioPlay(arg0); 
        }
    }
    /**
     * Same pattern as the other listeners, but it holds the fragment and forwards clicks to its
     * onClickAudioSubmit; executeBindings re-points it when bit 0x80 or 0x100 is set.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.media.AudioRecorderFragment value;
        public OnClickListenerImpl1 setValue(com.mimedor.navdemo.ui.media.AudioRecorderFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAudioSubmit(arg0); 
        }
    }
    /**
     * Forwards clicks to the model's onClickAudioStop; it is cached in
     * mModelOnClickAudioStopAndroidViewViewOnClickListener and re-pointed on each model change.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.media.AudioRecorderViewModel value;
        public OnClickListenerImpl2 setValue(com.mimedor.navdemo.ui.media.AudioRecorderViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAudioStop(arg0); 
        }
    }
    /**
     * Forwards clicks to the model's onClickAudioRecord and is re-pointed under mask 0x140 along
     * with the other model listeners.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.media.AudioRecorderViewModel value;
        public OnClickListenerImpl3 setValue(com.mimedor.navdemo.ui.media.AudioRecorderViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAudioRecord(arg0); 
        }
    }
    /**
     * Forwards clicks to the model's onClickAudioDelete; the delete button's visibility is driven
     * separately by displayDelete under mask 0x142.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.media.AudioRecorderViewModel value;
        public OnClickListenerImpl4 setValue(com.mimedor.navdemo.ui.media.AudioRecorderViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAudioDelete(arg0); 
        }
    }
}
// flag mapping
//   flag 0 (0x1L): model.displayStop
//   flag 1 (0x2L): model.displayDelete
//   flag 2 (0x4L): model.audioRecordingLength
//   flag 3 (0x8L): model.displayRecord
//   flag 4 (0x10L): model.displayPlay
//   flag 5 (0x20L): model.displaySubmit
//   flag 6 (0x40L): model
//   flag 7 (0x80L): fragment
//   flag 8 (0x100L): null
//   flag 9 (0x200L): model.displayPlay.getValue() ? View.VISIBLE : View.GONE
//   flag 10 (0x400L): model.displayPlay.getValue() ? View.VISIBLE : View.GONE
//   flag 11 (0x800L): model.displaySubmit.getValue() ? View.VISIBLE : View.GONE
//   flag 12 (0x1000L): model.displaySubmit.getValue() ? View.VISIBLE : View.GONE
//   flag 13 (0x2000L): model.displayDelete.getValue() ? View.VISIBLE : View.GONE
//   flag 14 (0x4000L): model.displayDelete.getValue() ? View.VISIBLE : View.GONE
//   flag 15 (0x8000L): model.displayStop.getValue() ? View.VISIBLE : View.GONE
//   flag 16 (0x10000L): model.displayStop.getValue() ? View.VISIBLE : View.GONE
//   flag 17 (0x20000L): model.displayRecord.getValue() ? View.VISIBLE : View.GONE
//   flag 18 (0x40000L): model.displayRecord.getValue() ? View.VISIBLE : View.GONE
// flag mapping end
