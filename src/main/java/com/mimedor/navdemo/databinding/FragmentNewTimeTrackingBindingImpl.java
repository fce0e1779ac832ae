/*
 * Binds the new-time-tracking screen's views to a NewTimeTrackingViewModel and a
 * NewTimeTrackingFragment, and on each pass rewrites only the parts whose inputs changed. Setters
 * and LiveData callbacks OR bits into mDirtyFlags under the object lock and then request a rebind.
 * executeBindings later takes and clears those bits, reads the model's five LiveData values and
 * re-registers its observers on them. It then pushes button activation, focusability, click
 * listeners and text. Four static listener classes hold the fragment and forward clicks to its
 * handler methods, and they are cached in fields so later passes reuse them.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimedor.navdemo.R;

public class FragmentNewTimeTrackingBindingImpl extends FragmentNewTimeTrackingBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 7 to 20 are found by these ids, and
     * slots 0 to 6 are the views whose tags the constructor clears below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_basic_list_header, 7);
        sViewsWithIds.put(R.id.imageViewSos, 8);
        sViewsWithIds.put(R.id.customerView, 9);
        sViewsWithIds.put(R.id.customerName, 10);
        sViewsWithIds.put(R.id.layout_time_tracking, 11);
        sViewsWithIds.put(R.id.timer, 12);
        sViewsWithIds.put(R.id.userLocation, 13);
        sViewsWithIds.put(R.id.personnelFrame, 14);
        sViewsWithIds.put(R.id.edt_time_tracking_notes, 15);
        sViewsWithIds.put(R.id.dividerMediaFragment, 16);
        sViewsWithIds.put(R.id.rLayoutForCustomTimeFieldValue, 17);
        sViewsWithIds.put(R.id.timeinout_spinner, 18);
        sViewsWithIds.put(R.id.textViewCustomFieldNameHint, 19);
        sViewsWithIds.put(R.id.getMapFragment, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // click listeners
    private OnClickListenerImpl mFragmentOnClickStartShiftAndroidViewViewOnClickListener;
    /**
     * Each listener field starts null and is created on the first pass that has a non-null
     * fragment, then reused. The Impl suffix does not follow handler order: Impl2 is submit and
     * Impl3 is finish.
     */
    private OnClickListenerImpl1 mFragmentOnClickPersonnelAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mFragmentOnClickFinishShiftAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mFragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener;
    /**
     * Bit layout: 0x1 to 0x10 are the five observed LiveData fields (local ids 0 to 4), 0x20 is
     * the model, 0x40 the fragment and 0x80 a full invalidate. 0x100 to 0x2000 are scratch bits
     * set only inside executeBindings to record which side of a null or boolean check was taken.
     * The field starts as all ones until the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    /**
     * Walks the root view once with mapBindings into a 21-slot array (indexes 0 to 20), then hands
     * the array to the private constructor.
     */
    public FragmentNewTimeTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the superclass field expects. A layout whose view types
     * differ from these casts fails here with ClassCastException.
     */
    private FragmentNewTimeTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        // The 5 is the number of local observable fields, matching the five cases handled in
        // onFieldChange and the five indexes used with updateLiveDataRegistration.
        super(bindingComponent, root, 5
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.view.View) bindings[16]
                , (android.widget.EditText) bindings[15]
                , (com.google.android.gms.maps.MapView) bindings[20]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.EditText) bindings[1]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.Button) bindings[4]
                , (android.widget.Spinner) bindings[18]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[13]
        );
        // Views that were located through their binding tags have those tags cleared once they are
        // mapped.
        this.btnGo.setTag(null);
        this.btnPersonnel.setTag(null);
        this.btnTimeTrackingIn.setTag(null);
        this.labelPersonnel.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.timeTrackingOut.setTag(null);
        this.tvTimeTrackingHint.setTag(null);
        // Tags the root with this binding so it can be looked up from the view, then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x80. Every mask tested in executeBindings (0xbf,
                // 0xa1, 0xa6, 0xa8, 0xb0, 0xc0) contains 0x80, so every section runs on the next
                // pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 goes to setModel and id 6 to setFragment, each with a cast that throws
        // ClassCastException for the wrong type. Any other id returns false so the caller can tell
        // this layout has no such variable.
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every model mask, so a new model makes the next pass re-read all five
     * LiveData values and move the observer registrations to the new model's objects.
     */
    public void setModel(@Nullable com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Uses the same id, 10, that setVariable dispatches to this setter.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is matched only by mask 0xc0, and mask 0xbf leaves it out. Swapping the fragment
     * therefore re-wires the four listeners without re-reading any LiveData.
     */
    public void setFragment(@Nullable com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings (0
        // startingShift, 1 canSubmit, 2 hasPersonnel, 3 selectedPersonnel, 4 hint). An unknown
        // index returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStartingShift((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelCanSubmit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelHasPersonnel((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelSelectedPersonnel((androidx.lifecycle.LiveData<com.mimedor.navdemo.data.model.Profile>) object, fieldId);
            case 4 :
                return onChangeModelHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1, which pulls in the activation section (mask 0xa1). Returning
     * true tells the base class the binding is dirty, while any other fieldId is ignored.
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
     * Bit 0x2 pulls in the focusability section (mask 0xa6).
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
     * Bit 0x4 shares mask 0xa6 with canSubmit, because btnGo's focusability depends on both
     * values.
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
     * Bit 0x8 pulls in the personnel label section (mask 0xa8).
     */
    private boolean onChangeModelSelectedPersonnel(androidx.lifecycle.LiveData<com.mimedor.navdemo.data.model.Profile> ModelSelectedPersonnel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 pulls in the hint text section (mask 0xb0).
     */
    private boolean onChangeModelHint(androidx.lifecycle.LiveData<java.lang.String> ModelHint, int fieldId) {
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
            // The flags are copied and cleared in one locked step. A change that arrives while
            // this pass runs sets fresh bits and requests another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null or false, so with a null model every derived value stays null or
        // false and the texts are cleared.
        androidx.lifecycle.LiveData<java.lang.String> modelHint = null;
        java.lang.String modelHintGetValue = null;
        androidx.lifecycle.LiveData<com.mimedor.navdemo.data.model.Profile> modelSelectedPersonnel = null;
        com.mimedor.navdemo.data.model.Profile modelSelectedPersonnelGetValue = null;
        boolean modelSelectedPersonnelGetValueNull = false;
        com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingViewModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCanSubmit = null;
        boolean modelCanSubmitGetValue = false;
        boolean modelCanSubmitGetValueBooleanTrueModelHasPersonnelGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelStartingShift = null;
        java.lang.Boolean modelStartingShiftGetValue = null;
        boolean modelStartingShiftGetValueNotNull = false;
        boolean modelStartingShiftGetValueInvModelStartingShiftGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelHasPersonnel = null;
        boolean modelHasPersonnelGetValue = false;
        boolean modelStartingShiftGetValueModelStartingShiftGetValueBoolean = false;
        java.lang.String modelSelectedPersonnelGetDisplayName = null;
        com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment fragment = mFragment;

        // 0xbf is every input bit except 0x40, so a fragment-only change skips all LiveData reads.
        if ((dirtyFlags & 0xbfL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {
                        // read model.isStartingShift()
                        modelStartingShift = ((model != null) ? model.isStartingShift() : null);
                        // Points observer slot 0 at the current LiveData, or at none when the
                        // model is null. The index must match case 0 in onFieldChange.
                        updateLiveDataRegistration(0, modelStartingShift);
                        if (modelStartingShift != null) {
                            // read model.isStartingShift().getValue()
                            modelStartingShiftGetValue = modelStartingShift.getValue();
                        }
                        // read model.isStartingShift().getValue() != null
                        modelStartingShiftGetValueNotNull = (modelStartingShiftGetValue) != (null);
                        // read ViewDataBinding.safeUnbox(model.isStartingShift().getValue())
                        modelStartingShiftGetValueModelStartingShiftGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelStartingShiftGetValue);
                // Records null versus non-null in scratch bits 0x2000 and 0x1000, so the inverse
                // below is computed only when a value exists.
                if((dirtyFlags & 0xa1L) != 0) {
                    if(modelStartingShiftGetValueNotNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }


            if ((dirtyFlags & 0xa6L) != 0) {
                        // read model.getCanSubmit()
                        modelCanSubmit = ((model != null) ? model.getCanSubmit() : null);
                        // The canSubmit value is unboxed with safeUnbox, so a null LiveData or a
                        // null value reads as false.
                        updateLiveDataRegistration(1, modelCanSubmit);
                        // read ViewDataBinding.safeUnbox(model.getCanSubmit().getValue())
                        modelCanSubmitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(((modelCanSubmit != null) ? modelCanSubmit.getValue() : null));
                if((dirtyFlags & 0xa6L) != 0) {
                    // true sets 0x800 and false sets 0x400. Only 0x400 leads to reading
                    // hasPersonnel below, the same short-circuit as the ternary that combines
                    // them.
                    if(modelCanSubmitGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }


            if ((dirtyFlags & 0xa8L) != 0) {

                        // read model.getSelectedPersonnel()
                        modelSelectedPersonnel = ((model != null) ? model.getSelectedPersonnel() : null);
                        updateLiveDataRegistration(3, modelSelectedPersonnel);
                        if (modelSelectedPersonnel != null) {
                            // read model.getSelectedPersonnel().getValue()
                            modelSelectedPersonnelGetValue = modelSelectedPersonnel.getValue();
                        }

                        // read model.getSelectedPersonnel().getValue() == null
                        modelSelectedPersonnelGetValueNull = (modelSelectedPersonnelGetValue) == (null);
                // A null profile sets 0x200, which selects the title_personnel string. A non-null
                // profile sets 0x100, which leads to reading its display name below.
                if((dirtyFlags & 0xa8L) != 0) {
                    if(modelSelectedPersonnelGetValueNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }


            // The hint value stays null when the model or its hint LiveData is null, and that null
            // is passed to the TextView.
            if ((dirtyFlags & 0xb0L) != 0) {

                        // read model.getHint()
                        modelHint = ((model != null) ? model.getHint() : null);
                        updateLiveDataRegistration(4, modelHint);
                        if (modelHint != null) {
                            // read model.getHint().getValue()
                            modelHintGetValue = modelHint.getValue();
                        }


            }
        }

        // Runs only when the startingShift value was non-null. For example, a value of true gives
        // false here.
        if ((dirtyFlags & 0x2000L) != 0) {
                    // read !ViewDataBinding.safeUnbox(model.isStartingShift().getValue())
                    modelStartingShiftGetValueInvModelStartingShiftGetValue = !modelStartingShiftGetValueModelStartingShiftGetValueBoolean;
        }

        // The display name is read only for a non-null profile, and otherwise stays null (the
        // label then uses the string resource).
        if ((dirtyFlags & 0x100L) != 0) {

                    if (modelSelectedPersonnelGetValue != null) {
                        // read model.getSelectedPersonnel().getValue().getDisplayName()
                        modelSelectedPersonnelGetDisplayName = modelSelectedPersonnelGetValue.getDisplayName();
                    }
        }

        // hasPersonnel is read and observed only when canSubmit is false. When canSubmit is true
        // it is never read and its local stays false.
        if ((dirtyFlags & 0x400L) != 0) {
                    // read model.getHasPersonnel()
                    modelHasPersonnel = ((model != null) ? model.getHasPersonnel() : null);
                    updateLiveDataRegistration(2, modelHasPersonnel);
                    // read ViewDataBinding.safeUnbox(model.getHasPersonnel().getValue())
                    modelHasPersonnelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(((modelHasPersonnel != null) ? modelHasPersonnel.getValue() : null));
        }

        // The result is canSubmit OR hasPersonnel. For example, canSubmit false and hasPersonnel
        // true gives true, and both null gives false through safeUnbox.
        if ((dirtyFlags & 0xa6L) != 0) {
                    // read model.getCanSubmit() ? true : model.getHasPersonnel()
                    modelCanSubmitGetValueBooleanTrueModelHasPersonnelGetValue = ((modelCanSubmitGetValue) ? (true) : (modelHasPersonnelGetValue));
        }
        if ((dirtyFlags & 0xa6L) != 0) {

            this.btnGo.setFocusable(modelCanSubmitGetValueBooleanTrueModelHasPersonnelGetValue);
        }
        // A null fragment makes each ternary yield null, so setOnClickListener(null) removes the
        // listener. Otherwise the cached listener is created once and pointed at the current
        // fragment.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.btnGo.setOnClickListener(((fragment != null) ? ((mFragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener == null) ? (mFragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mFragmentOnClickSubmitTimeTrackingAndroidViewViewOnClickListener).setValue(fragment) : null));
            this.btnPersonnel.setOnClickListener(((fragment != null) ? ((mFragmentOnClickPersonnelAndroidViewViewOnClickListener == null) ? (mFragmentOnClickPersonnelAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnClickPersonnelAndroidViewViewOnClickListener).setValue(fragment) : null));
            this.btnTimeTrackingIn.setOnClickListener(((fragment != null) ? ((mFragmentOnClickStartShiftAndroidViewViewOnClickListener == null) ? (mFragmentOnClickStartShiftAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickStartShiftAndroidViewViewOnClickListener).setValue(fragment) : null));
            this.timeTrackingOut.setOnClickListener(((fragment != null) ? ((mFragmentOnClickFinishShiftAndroidViewViewOnClickListener == null) ? (mFragmentOnClickFinishShiftAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mFragmentOnClickFinishShiftAndroidViewViewOnClickListener).setValue(fragment) : null));
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {
                // Trace for the startingShift value: null gives in false and out false, true gives
                // in true and out false, false gives in false and out true.
                this.btnTimeTrackingIn.setActivated(modelStartingShiftGetValueModelStartingShiftGetValueBoolean);
                this.timeTrackingOut.setActivated(((modelStartingShiftGetValueNotNull) ? (modelStartingShiftGetValueInvModelStartingShiftGetValue) : (false)));
            }
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // no selected personnel shows the title_personnel string, otherwise the display name
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelPersonnel, ((modelSelectedPersonnelGetValueNull) ? (labelPersonnel.getResources().getString(R.string.title_personnel)) : (modelSelectedPersonnelGetDisplayName)));
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // The hint section shares its masks with the personnel label section except for its
            // own bit, so a hint change leaves the label untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeTrackingHint, modelHintGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment whose onClickStartShift each click forwards to (btnTimeTrackingIn).
         */
        private com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment value;
        /**
         * Returns itself, or null when given a null fragment, so the result can be passed straight
         * to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the listener is attached only through setValue with
            // a non-null fragment.
            this.value.onClickStartShift(arg0); 
        }
    }
    /**
     * Forwards btnPersonnel clicks to the fragment's onClickPersonnel, and setValue follows the
     * same null rule.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment value;
        public OnClickListenerImpl1 setValue(com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPersonnel(arg0); 
        }
    }
    /**
     * Forwards btnGo clicks to the fragment's onClickSubmitTimeTracking, and setValue follows the
     * same null rule.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment value;
        public OnClickListenerImpl2 setValue(com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSubmitTimeTracking(arg0); 
        }
    }
    /**
     * Forwards timeTrackingOut clicks to the fragment's onClickFinishShift, and setValue follows
     * the same null rule.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment value;
        public OnClickListenerImpl3 setValue(com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickFinishShift(arg0); 
        }
    }
}
