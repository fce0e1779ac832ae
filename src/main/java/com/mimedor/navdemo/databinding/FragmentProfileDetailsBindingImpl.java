/*
 * Fills six profile text fields from the model's selected-profile LiveData and keeps them in step
 * with it. Three bits in mDirtyFlags record why a rebind is due: 0x1 when the observed LiveData
 * reports a change, 0x2 when setModel replaces the model, and 0x4 from invalidateAll. Setters and
 * change callbacks set bits and request a rebind. executeBindings then takes and clears the flags,
 * re-registers the LiveData in observer slot 0 and pushes the profile's strings into the
 * EditTexts.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

public class FragmentProfileDetailsBindingImpl extends FragmentProfileDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without expressions are found by id and go in slots 7 to 9. Slot 0 is the root and
        // slots 1 to 6 are the bound EditTexts, which gives the 10-entry array below.
        sViewsWithIds.put(R.id.tv_basic_list_header, 7);
        sViewsWithIds.put(R.id.imageViewSos, 8);
        sViewsWithIds.put(R.id.layout_profile_details, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentProfileDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentProfileDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot 0, used for selectedProfile.
        // The slots map as 1 first name, 2 last name, 3 email, 4 phone, 5 employee id and 6 title.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate the bound views, which frees the tag for
        // other use.
        this.labelProfileEmail.setTag(null);
        this.labelProfileEmployeeId.setTag(null);
        this.labelProfileFirstName.setTag(null);
        this.labelProfileLastName.setTag(null);
        this.labelProfilePhone.setTag(null);
        this.labelProfileTitle.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, replacing the all-ones start value; because executeBindings tests
                // the mask 0x7, this bit alone forces every text to be recomputed.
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
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.profiles.ProfileListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.mimedor.navdemo.ui.profiles.ProfileListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks a model swap, so the next pass re-reads selectedProfile from the new
            // model and moves the LiveData registration over to it.
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 10 that setVariable matches, telling property listeners that the model
        // changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered field and holds the selectedProfile LiveData; any
            // other slot returns false and triggers no rebind.
            case 0 :
                return onChangeModelSelectedProfile((androidx.lifecycle.MutableLiveData<com.mimedor.navdemo.data.model.Profile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSelectedProfile(androidx.lifecycle.MutableLiveData<com.mimedor.navdemo.data.model.Profile> ModelSelectedProfile, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true, which schedules a rebind; any other id is
        // ignored.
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
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSelectedProfilePhone = null;
        java.lang.String modelSelectedProfileEmail = null;
        java.lang.String modelSelectedProfileEmployeeId = null;
        java.lang.String modelSelectedProfileFirstName = null;
        java.lang.String modelSelectedProfileTitle = null;
        com.mimedor.navdemo.ui.profiles.ProfileListViewModel model = mModel;
        java.lang.String modelSelectedProfileLastName = null;
        com.mimedor.navdemo.data.model.Profile modelSelectedProfileValue = null;
        androidx.lifecycle.MutableLiveData<com.mimedor.navdemo.data.model.Profile> modelSelectedProfile = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.selectedProfile
                    modelSelectedProfile = model.getSelectedProfile();
                }
                // Registering before the value is read means later LiveData updates reach
                // onFieldChange through slot 0; passing null when there is no model drops the
                // previous observation.
                updateLiveDataRegistration(0, modelSelectedProfile);


                if (modelSelectedProfile != null) {
                    // read model.selectedProfile.getValue()
                    modelSelectedProfileValue = modelSelectedProfile.getValue();
                }


                // With a null model or a LiveData holding null, all six strings stay null and the
                // fields below receive null rather than keeping stale text.
                if (modelSelectedProfileValue != null) {
                    // read model.selectedProfile.getValue().getPhone()
                    modelSelectedProfilePhone = modelSelectedProfileValue.getPhone();
                    // read model.selectedProfile.getValue().getEmail()
                    modelSelectedProfileEmail = modelSelectedProfileValue.getEmail();
                    // read model.selectedProfile.getValue().getEmployeeId()
                    modelSelectedProfileEmployeeId = modelSelectedProfileValue.getEmployeeId();
                    // read model.selectedProfile.getValue().getFirstName()
                    modelSelectedProfileFirstName = modelSelectedProfileValue.getFirstName();
                    // read model.selectedProfile.getValue().getTitle()
                    modelSelectedProfileTitle = modelSelectedProfileValue.getTitle();
                    // read model.selectedProfile.getValue().getLastName()
                    modelSelectedProfileLastName = modelSelectedProfileValue.getLastName();
                }
        }
        // This is the same 0x7 test as above. For example, flags of 0x1 after a profile update
        // pass it, so all six setText calls run even if only one value changed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileEmail, modelSelectedProfileEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileEmployeeId, modelSelectedProfileEmployeeId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileFirstName, modelSelectedProfileFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileLastName, modelSelectedProfileLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfilePhone, modelSelectedProfilePhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfileTitle, modelSelectedProfileTitle);
        }
    }
}
