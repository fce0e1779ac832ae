/*
 * Keeps a time-tracking screen's views in step with a view model's LiveData values and routes four
 * button clicks to a fragment. Setting the model or fragment, or a change in any observed
 * LiveData, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the object lock, re-reads only the affected values, and pushes them into the
 * views. Two text watchers carry edits in the employee-id and notes fields back into the model's
 * MutableLiveData, and four small listener classes forward clicks to the bound fragment.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimedor.navdemo.R;

/**
 * An implementation of FragmentTimeTrackingBinding
 * that knows how to update the UI based on a LiveData's changes.
 */
public class FragmentTimeTrackingBindingImpl extends FragmentTimeTrackingBinding {

    /**
     * No included sub-layouts are used, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array; ids 9 to 15 go to views looked up by
        // id, while slots 0 to 8 are filled by mapBindings and have their tags cleared in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_basic_list_header, 9);
        sViewsWithIds.put(R.id.imageViewSos, 10);
        sViewsWithIds.put(R.id.layout_time_tracking, 11);
        sViewsWithIds.put(R.id.dividerMediaFragment, 12);
        sViewsWithIds.put(R.id.rLayoutForCustomTimeFieldValue, 13);
        sViewsWithIds.put(R.id.timeinout_spinner, 14);
        sViewsWithIds.put(R.id.textViewCustomFieldNameHint, 15);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // cached click listeners bound to the current fragment
    private com.mimedor.navdemo.databinding.FragmentTimeTrackingBindingImpl.OnClickListenerImpl mFragmentOnClickStartShiftAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created the first time a non-null fragment is bound and then reused,
     * with only its target fragment swapped in by setValue during executeBindings.
     */
    private com.mimedor.navdemo.databinding.FragmentTimeTrackingBindingImpl.OnClickListenerImpl1 mFragmentOnClickPersonnelAndroidViewViewOnClickListener;
    private com.mimedor.navdemo.databinding.FragmentTimeTrackingBindingImpl.OnClickListenerImpl2 mFragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener;
    private com.mimedor.navdemo.databinding.FragmentTimeTrackingBindingImpl.OnClickListenerImpl3 mFragmentOnClickFinishShiftAndroidViewViewOnClickListener;
    /**
     * Copies text typed into edtEmployeeId back into model.employeeId; the write then returns
     * through onChangeModelEmployeeId as dirty bit 0x40.
     */
    private androidx.databinding.InverseBindingListener edtEmployeeIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.employeeId.getValue()
            String modelEmployeeIdGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtEmployeeId);
            // model.employeeId
            androidx.lifecycle.MutableLiveData<String> modelEmployeeId = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.mimedor.navdemo.ui.timetracking.TimeTrackingViewModel model = mModel;



            // If the model or its employeeId LiveData is null, the typed text is not stored
            // anywhere and the view keeps it only locally.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelEmployeeId = model.getEmployeeId();

                boolean modelEmployeeIdJavaLangObjectNull = false;
                modelEmployeeIdJavaLangObjectNull = (modelEmployeeId) != (null);
                if (modelEmployeeIdJavaLangObjectNull) {




                    // setValue rather than postValue, so the model is updated at once on the
                    // thread that delivered the text change.
                    modelEmployeeId.setValue(((String) (modelEmployeeIdGetValue)));
                }
            }
        }
    };
    /**
     * Same pattern as the employee-id watcher, but for edtTimeTrackingNotes and model.notes; a
     * model write comes back as dirty bit 0x8.
     */
    private androidx.databinding.InverseBindingListener edtTimeTrackingNotesandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.notes.getValue()
            String modelNotesGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtTimeTrackingNotes);
            // model.notes
            androidx.lifecycle.MutableLiveData<String> modelNotes = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.mimedor.navdemo.ui.timetracking.TimeTrackingViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelNotes = model.getNotes();

                boolean modelNotesJavaLangObjectNull = false;
                modelNotesJavaLangObjectNull = (modelNotes) != (null);
                if (modelNotesJavaLangObjectNull) {




                    // Stores the current notes text; with a null model or null notes LiveData the
                    // edit is dropped.
                    modelNotes.setValue(((String) (modelNotesGetValue)));
                }
            }
        }
    };
    // Bit flags marking which bindings need to be re-evaluated.
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Builds the array of 16 view slots, indexes 0 to 15, from the inflated root, then hands it to
     * the private constructor.
     */
    public FragmentTimeTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentTimeTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 matches the seven LiveData slots 0 to 6 that updateLiveDataRegistration and
        // onFieldChange use; the casts must agree with the slot indexes in sViewsWithIds and the
        // layout.
        super(bindingComponent, root, 7
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.view.View) bindings[12]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.EditText) bindings[1]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.Spinner) bindings[14]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the tags on the bound views once they have been found, so the tag values left
        // from layout lookup do not stay on the views.
        this.btnGo.setTag(null);
        this.btnPersonnel.setTag(null);
        this.btnTimeTrackingIn.setTag(null);
        this.btnTimeTrackingOut.setTag(null);
        this.edtEmployeeId.setTag(null);
        this.edtTimeTrackingNotes.setTag(null);
        this.labelPersonnel.setTag(null);
        // The root NestedScrollView sits in slot 0 and is held here because the superclass does
        // not keep it as a named field.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTimeTrackingHint.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x200 and schedules the first full
        // binding pass.
        invalidateAll();
    }

    /**
     * Forces a full rebind; 0x200 is included in every mask that executeBindings tests, so every
     * value is re-read and every view is set again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: any pending bits are dropped because 0x200 already covers
            // them all.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports whether a rebind is still due; any bit left set since the last executeBindings
     * counts.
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
     * Generic setter keyed by variable id: 10 goes to setModel and 6 goes to setFragment, the same
     * ids those setters pass to notifyPropertyChanged; any other id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.timetracking.TimeTrackingViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.timetracking.TimeTrackingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new model sets bit 0x80, which appears in each model mask from 0x281 to 0x2c0, so every
     * LiveData is re-read and re-registered on the next pass.
     */
    @Override
    public void setModel(@Nullable com.mimedor.navdemo.ui.timetracking.TimeTrackingViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that variable 10 changed before the rebind is
        // requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * A new fragment sets bit 0x100, which is part of mask 0x300, so all four click listeners are
     * rebound to it or cleared if it is null.
     */
    @Override
    public void setFragment(@Nullable com.mimedor.navdemo.ui.timetracking.TimeTrackingFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Dispatches a LiveData change by the slot it was registered in; slots 0 to 6 match the first
     * argument of each updateLiveDataRegistration call in executeBindings, and any other slot is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStartingShift((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelCanSubmit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelHasPersonnel((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelNotes((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelSelectedPersonnel((androidx.lifecycle.LiveData<com.mimedor.navdemo.data.model.Profile>) object, fieldId);
            case 5 :
                return onChangeModelHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelEmployeeId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change, is handled; it sets bit 0x1 so the
     * startingShift-dependent views (mask 0x281) are rebound, and returning true tells the caller
     * to schedule a rebind.
     */
    private boolean onChangeModelStartingShift(androidx.lifecycle.LiveData<java.lang.Boolean> ModelStartingShift, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 change sets bit 0x2, which triggers mask 0x286 and so also recomputes btnGo's
     * focusable state.
     */
    private boolean onChangeModelCanSubmit(androidx.lifecycle.LiveData<java.lang.Boolean> ModelCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 change sets bit 0x4; mask 0x286 includes it because btnGo's focusable state can
     * depend on hasPersonnel.
     */
    private boolean onChangeModelHasPersonnel(androidx.lifecycle.LiveData<java.lang.Boolean> ModelHasPersonnel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 change sets bit 0x8 so the notes text is re-read under mask 0x288.
     */
    private boolean onChangeModelNotes(androidx.lifecycle.MutableLiveData<java.lang.String> ModelNotes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 change sets bit 0x10 so the personnel label is recomputed under mask 0x290.
     */
    private boolean onChangeModelSelectedPersonnel(androidx.lifecycle.LiveData<com.mimedor.navdemo.data.model.Profile> ModelSelectedPersonnel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 change sets bit 0x20 so the hint text is re-read under mask 0x2a0.
     */
    private boolean onChangeModelHint(androidx.lifecycle.LiveData<java.lang.String> ModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 change sets bit 0x40 so the employee-id text is re-read under mask 0x2c0.
     */
    private boolean onChangeModelEmployeeId(androidx.lifecycle.MutableLiveData<java.lang.String> ModelEmployeeId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads dirty bits, computes each value a bit touches, then writes to views; bits 0x400 to
     * 0x8000 are added locally to record which side of a null or boolean test was taken, so later
     * steps read only what that side needs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> modelStartingShift = null;
        java.lang.Boolean modelStartingShiftGetValue = null;
        boolean modelStartingShiftGetValueJavaLangObjectNull = false;
        boolean modelStartingShiftSafeUnbox = false;
        boolean notModelStartingShift = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCanSubmit = null;
        boolean modelCanSubmitSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelHasPersonnel = null;
        boolean modelHasPersonnelSafeUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelNotes = null;
        java.lang.String modelNotesGetValue = null;
        androidx.lifecycle.LiveData<com.mimedor.navdemo.data.model.Profile> modelSelectedPersonnel = null;
        com.mimedor.navdemo.data.model.Profile modelSelectedPersonnelGetValue = null;
        boolean modelSelectedPersonnelGetValueJavaLangObjectNull = false;
        java.lang.String modelSelectedPersonnelDisplayName = null;
        java.lang.String labelPersonnelText = null;
        androidx.lifecycle.LiveData<java.lang.String> modelHint = null;
        java.lang.String modelHintGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelEmployeeId = null;
        java.lang.String modelEmployeeIdGetValue = null;
        boolean btnGoFocusable = false;
        boolean btnTimeTrackingOutActivated = false;
        com.mimedor.navdemo.databinding.FragmentTimeTrackingBindingImpl.OnClickListenerImpl fragmentOnClickStartShiftAndroidViewViewOnClickListener = null;
        com.mimedor.navdemo.databinding.FragmentTimeTrackingBindingImpl.OnClickListenerImpl1 fragmentOnClickPersonnelAndroidViewViewOnClickListener = null;
        com.mimedor.navdemo.databinding.FragmentTimeTrackingBindingImpl.OnClickListenerImpl2 fragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener = null;
        com.mimedor.navdemo.databinding.FragmentTimeTrackingBindingImpl.OnClickListenerImpl3 fragmentOnClickFinishShiftAndroidViewViewOnClickListener = null;
        com.mimedor.navdemo.ui.timetracking.TimeTrackingViewModel model = mModel;
        com.mimedor.navdemo.ui.timetracking.TimeTrackingFragment fragment = mFragment;

        // 0x2ff covers every model-related bit plus full invalidation; if only the fragment
        // changed (0x100) this whole read phase is skipped.
        if ((dirtyFlags & 0x2ffL) != 0) {


            // Mask 0x281 means startingShift itself changed, the model changed, or all are
            // invalid.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (model != null) {
                        // read model.startingShift
                        modelStartingShift = model.isStartingShift();
                    }
                    // Points slot 0 at the current LiveData, so after a model swap the old
                    // LiveData is no longer observed; with a null model this is null.
                    updateLiveDataRegistration(0, modelStartingShift);


                    if (modelStartingShift != null) {
                        // read model.startingShift.getValue()
                        modelStartingShiftGetValue = modelStartingShift.getValue();
                    }


                    // read model.startingShift.getValue() != null
                    modelStartingShiftGetValueJavaLangObjectNull = (modelStartingShiftGetValue) != (null);
                    // safeUnbox turns a null Boolean into false, so a missing value reads as not
                    // starting a shift.
                    modelStartingShiftSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(modelStartingShiftGetValue);
                // Records whether the value was present: 0x8000 when non-null, 0x4000 when null;
                // only 0x8000 leads to computing notModelStartingShift below.
                if((dirtyFlags & 0x281L) != 0) {
                    if(modelStartingShiftGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // Mask 0x286 includes the hasPersonnel bit 0x4, since btnGo's focusable state may need
            // canSubmit re-read when hasPersonnel changes.
            if ((dirtyFlags & 0x286L) != 0) {

                    if (model != null) {
                        // read model.canSubmit
                        modelCanSubmit = model.getCanSubmit();
                    }
                    updateLiveDataRegistration(1, modelCanSubmit);


                    // read model.canSubmit.getValue()
                    modelCanSubmitSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(modelCanSubmit != null ? modelCanSubmit.getValue() : null);
                // Bit 0x2000 marks canSubmit true and 0x1000 marks it false; only the false case
                // goes on to read hasPersonnel.
                if((dirtyFlags & 0x286L) != 0) {
                    if(modelCanSubmitSafeUnbox) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {

                    if (model != null) {
                        // read model.notes
                        modelNotes = model.getNotes();
                    }
                    // Slot 3 is re-registered so later note edits, including those written by the
                    // text watcher, mark bit 0x8.
                    updateLiveDataRegistration(3, modelNotes);


                    if (modelNotes != null) {
                        // read model.notes.getValue()
                        modelNotesGetValue = modelNotes.getValue();
                    }
            }
            // Mask 0x290 covers selectedPersonnel, the model, or full invalidation, and drives the
            // personnel label.
            if ((dirtyFlags & 0x290L) != 0) {

                    if (model != null) {
                        // read model.selectedPersonnel
                        modelSelectedPersonnel = model.getSelectedPersonnel();
                    }
                    updateLiveDataRegistration(4, modelSelectedPersonnel);


                    if (modelSelectedPersonnel != null) {
                        // read model.selectedPersonnel.getValue()
                        modelSelectedPersonnelGetValue = modelSelectedPersonnel.getValue();
                    }


                    // read model.selectedPersonnel.getValue() == null
                    modelSelectedPersonnelGetValueJavaLangObjectNull = (modelSelectedPersonnelGetValue) == (null);
                // Bit 0x800 marks no selected profile and 0x400 marks one present; only 0x400
                // leads to reading getDisplayName, which avoids calling it on null.
                if((dirtyFlags & 0x290L) != 0) {
                    if(modelSelectedPersonnelGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (model != null) {
                        // read model.hint
                        modelHint = model.getHint();
                    }
                    // With a null model, slot 5 is set to null and the hint view later gets a null
                    // text.
                    updateLiveDataRegistration(5, modelHint);


                    if (modelHint != null) {
                        // read model.hint.getValue()
                        modelHintGetValue = modelHint.getValue();
                    }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (model != null) {
                        // read model.employeeId
                        modelEmployeeId = model.getEmployeeId();
                    }
                    // Slot 6 is re-registered so edits pushed by the employee-id text watcher
                    // return as bit 0x40.
                    updateLiveDataRegistration(6, modelEmployeeId);


                    if (modelEmployeeId != null) {
                        // read model.employeeId.getValue()
                        modelEmployeeIdGetValue = modelEmployeeId.getValue();
                    }
            }
        }
        // Mask 0x300 means the fragment changed or all are invalid.
        if ((dirtyFlags & 0x300L) != 0) {

                // With a null fragment the four local listeners stay null, so the buttons below
                // get null click listeners and clicks stop reaching any fragment.
                if (fragment != null) {

                    // Reuses the cached listener when one exists and only repoints it; setValue
                    // returns the listener itself because fragment is non-null here.
                    if (mFragmentOnClickStartShiftAndroidViewViewOnClickListener == null) {
                        fragmentOnClickStartShiftAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mFragmentOnClickStartShiftAndroidViewViewOnClickListener = fragmentOnClickStartShiftAndroidViewViewOnClickListener;
                    }
                    else {
                        fragmentOnClickStartShiftAndroidViewViewOnClickListener = mFragmentOnClickStartShiftAndroidViewViewOnClickListener;
                    }


                    // fragment::onClickStartShift
                    fragmentOnClickStartShiftAndroidViewViewOnClickListener = fragmentOnClickStartShiftAndroidViewViewOnClickListener.setValue(fragment);

                    if (mFragmentOnClickPersonnelAndroidViewViewOnClickListener == null) {
                        fragmentOnClickPersonnelAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        mFragmentOnClickPersonnelAndroidViewViewOnClickListener = fragmentOnClickPersonnelAndroidViewViewOnClickListener;
                    }
                    else {
                        fragmentOnClickPersonnelAndroidViewViewOnClickListener = mFragmentOnClickPersonnelAndroidViewViewOnClickListener;
                    }


                    // fragment::onClickPersonnel
                    fragmentOnClickPersonnelAndroidViewViewOnClickListener = fragmentOnClickPersonnelAndroidViewViewOnClickListener.setValue(fragment);

                    if (mFragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener == null) {
                        fragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        mFragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener = fragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener;
                    }
                    else {
                        fragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener = mFragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener;
                    }


                    // fragment::onClickSubmitTimeTracking
                    fragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener = fragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener.setValue(fragment);

                    if (mFragmentOnClickFinishShiftAndroidViewViewOnClickListener == null) {
                        fragmentOnClickFinishShiftAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                        mFragmentOnClickFinishShiftAndroidViewViewOnClickListener = fragmentOnClickFinishShiftAndroidViewViewOnClickListener;
                    }
                    else {
                        fragmentOnClickFinishShiftAndroidViewViewOnClickListener = mFragmentOnClickFinishShiftAndroidViewViewOnClickListener;
                    }


                    // fragment::onClickFinishShift
                    fragmentOnClickFinishShiftAndroidViewViewOnClickListener = fragmentOnClickFinishShiftAndroidViewViewOnClickListener.setValue(fragment);
                }
        }

        // Runs only when startingShift had a non-null value, so the negation never applies to a
        // defaulted false.
        if ((dirtyFlags & 0x8000L) != 0) {
                // !model.startingShift.getValue()
                notModelStartingShift = !modelStartingShiftSafeUnbox;
        }
        // Reads the display name only when a profile is present (bit 0x400).
        if ((dirtyFlags & 0x400L) != 0) {

                if (modelSelectedPersonnelGetValue != null) {
                    // read model.selectedPersonnel.getValue().getDisplayName()
                    modelSelectedPersonnelDisplayName = modelSelectedPersonnelGetValue.getDisplayName();
                }
        }
        // hasPersonnel is read and registered only when canSubmit is false, because a true
        // canSubmit already decides btnGo's focusable state.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (model != null) {
                    // read model.hasPersonnel
                    modelHasPersonnel = model.getHasPersonnel();
                }
                updateLiveDataRegistration(2, modelHasPersonnel);


                // read model.hasPersonnel.getValue()
                modelHasPersonnelSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(modelHasPersonnel != null ? modelHasPersonnel.getValue() : null);
        }

        // With no selected profile the label shows the title_personnel string resource; otherwise
        // it shows the profile's display name, which may itself be null.
        if ((dirtyFlags & 0x290L) != 0) {

                // model.selectedPersonnel.getValue() == null ? @string/title_personnel : model.selectedPersonnel.getValue().getDisplayName()
                labelPersonnelText = ((modelSelectedPersonnelGetValueJavaLangObjectNull) ? (labelPersonnel.getResources().getString(R.string.title_personnel)) : (modelSelectedPersonnelDisplayName));
        }
        // Example: canSubmit true gives focusable true; canSubmit false with hasPersonnel true
        // gives true; both false, or both null, gives false.
        if ((dirtyFlags & 0x286L) != 0) {

                // model.canSubmit.getValue() ? true : model.hasPersonnel.getValue()
                btnGoFocusable = ((modelCanSubmitSafeUnbox) ? (true) : (modelHasPersonnelSafeUnbox));
        }
        // Example: startingShift null gives false, true gives false, false gives true, so the out
        // button is activated only when a shift is explicitly not starting.
        if ((dirtyFlags & 0x281L) != 0) {

                // model.startingShift.getValue() != null ? !model.startingShift.getValue() : false
                btnTimeTrackingOutActivated = androidx.databinding.ViewDataBinding.safeUnbox(((modelStartingShiftGetValueJavaLangObjectNull) ? (notModelStartingShift) : (false)));
        }

        if ((dirtyFlags & 0x286L) != 0) {

            this.btnGo.setFocusable(btnGoFocusable);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Submit goes through btnGo, personnel selection through btnPersonnel, and start and
            // finish shift through the in and out buttons.
            this.btnGo.setOnClickListener(fragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener);
            this.btnPersonnel.setOnClickListener(fragmentOnClickPersonnelAndroidViewViewOnClickListener);
            this.btnTimeTrackingIn.setOnClickListener(fragmentOnClickStartShiftAndroidViewViewOnClickListener);
            this.btnTimeTrackingOut.setOnClickListener(fragmentOnClickFinishShiftAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            // setActivated exists only from API level 11, so older builds skip the activated-state
            // update.
            if (getBuildSdkInt() >= 11) {
                // Example: startingShift true activates the in button and, by the rule above,
                // leaves the out button not activated.
                this.btnTimeTrackingIn.setActivated(modelStartingShiftSafeUnbox);
                this.btnTimeTrackingOut.setActivated(btnTimeTrackingOutActivated);
            }
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            // Writes the model's employee id into the field whenever bit 0x40, the model, or full
            // invalidation is pending.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmployeeId, modelEmployeeIdGetValue);
        }
        // The text watchers are attached only on full invalidation (0x200), which the constructor
        // triggers once, so they are not added again on ordinary rebinds.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtEmployeeId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtEmployeeIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtTimeTrackingNotes, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtTimeTrackingNotesandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            // Pushes the model's notes into the notes field; a null value is passed through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtTimeTrackingNotes, modelNotesGetValue);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            // Applies the label text chosen above from the selected profile or the string
            // resource.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelPersonnel, labelPersonnelText);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            // Shows the model's current hint, or a null text when the model or its hint is
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeTrackingHint, modelHintGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that receives clicks; it is only assigned with a non-null value, because
         * setValue is called only inside the fragment != null branch.
         */
        private com.mimedor.navdemo.ui.timetracking.TimeTrackingFragment value;
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.timetracking.TimeTrackingFragment value) {
            this.value = value;
            // Returning null for a null fragment would make the caller store a null listener
            // rather than one that points at nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click with the clicked view to the fragment's start-shift handler.
            this.value.onClickStartShift(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.timetracking.TimeTrackingFragment value;
        public OnClickListenerImpl1 setValue(com.mimedor.navdemo.ui.timetracking.TimeTrackingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the fragment's personnel handler; the listener is set on
            // btnPersonnel.
            this.value.onClickPersonnel(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.timetracking.TimeTrackingFragment value;
        public OnClickListenerImpl2 setValue(com.mimedor.navdemo.ui.timetracking.TimeTrackingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the fragment's submit handler; the listener is set on btnGo.
            this.value.onClickSubmitTimeTracking(view); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.timetracking.TimeTrackingFragment value;
        public OnClickListenerImpl3 setValue(com.mimedor.navdemo.ui.timetracking.TimeTrackingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the fragment's finish-shift handler; the listener is set on
            // btnTimeTrackingOut.
            this.value.onClickFinishShift(view); 
        }
    }
}
