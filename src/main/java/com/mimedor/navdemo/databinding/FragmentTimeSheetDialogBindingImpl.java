/*
 * Wires one image button in the time-sheet dialog layout to the fragment's upload-photo handler.
 * The constructor finds the views by slot, passes them to the base class, and calls invalidateAll,
 * which marks everything dirty and requests a rebind. Setters store new variables and raise dirty
 * bits under this object's lock. executeBindings later takes and clears those bits and does only
 * the work they cover. The view model is stored, but no view reads it.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.timesheetDialog.TimeSheetDialogFragment;
import com.mimedor.navdemo.ui.timesheetDialog.TimeSheetDialogViewModel;

public class FragmentTimeSheetDialogBindingImpl extends FragmentTimeSheetDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root and slot 1 the
     * upload button, which has no entry here and is found through its tag, cleared later in the
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rLayoutForCustomTimeFieldValue, 2);
        sViewsWithIds.put(R.id.timeinout_spinner, 3);
        sViewsWithIds.put(R.id.textViewCustomFieldNameHint, 4);
        sViewsWithIds.put(R.id.edt_time_tracking_notes, 5);
        sViewsWithIds.put(R.id.btn_time_tracking, 6);
        sViewsWithIds.put(R.id.timeView, 7);
        sViewsWithIds.put(R.id.edt_time_tracking_notes_live, 8);
        sViewsWithIds.put(R.id.btn_break_in_out, 9);
        sViewsWithIds.put(R.id.btn_media_upload_photo3, 10);
        sViewsWithIds.put(R.id.btn_time_tracking_live, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept across rebinds and created on the first bind with a non-null fragment, so later rebinds
     * reuse it instead of allocating a new listener.
     */
    private OnClickListenerImpl mFragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener;

    public FragmentTimeSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root, the tagged button and the ten id entries above (slots 2
        // to 11).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentTimeSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Spinner) bindings[3]
            );
        this.btnMediaUploadPhoto.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll then schedules the
        // first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and replaces the all-ones starting value; it falls
                // inside the 0x6 mask tested in executeBindings, so the first pass always sets the
                // click listener.
                mDirtyFlags = 0x4L;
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
        // 11 and 6 are the numeric variable ids of the view model and the fragment; any other id
        // changes nothing and returns false.
        if (11 == variableId) {
            setRequirementsModel((TimeSheetDialogViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((TimeSheetDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRequirementsModel(@Nullable TimeSheetDialogViewModel RequirementsModel) {
        // No binding expression reads the view model, so no dirty bit is set and no rebind is
        // requested.
        this.mRequirementsModel = RequirementsModel;
    }

    @Override
    public void setFragment(@Nullable TimeSheetDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 marks the fragment as changed; notifyPropertyChanged(6) informs observers of
            // that variable and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * @return true if the field data were invalidated.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter called while binding runs
            // raises bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeSheetDialogFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener = null;

        // Example: after only setFragment, flags are 0x2 and 0x2 & 0x6 = 0x2, so the listener is
        // rebuilt; with a null fragment the local stays null and the button's listener is cleared.
        if ((dirtyFlags & 0x6L) != 0) {



                if (fragment != null) {
                    // read fragment::onClickMediaUploadPhoto
                    fragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener = (((mFragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener == null) ? (mFragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnMediaUploadPhoto.setOnClickListener(fragmentOnClickMediaUploadPhotoAndroidViewViewOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private TimeSheetDialogFragment value;

        public OnClickListenerImpl setValue(TimeSheetDialogFragment value) {
            this.value = value;
            // Returning null for a null fragment makes the binding clear the button's listener
            // rather than attach one whose onClick would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because executeBindings only calls setValue with a non-null
            // fragment before handing this listener out.
            this.value.onClickMediaUploadPhoto(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
