/*
 * Binds the map list layout to a GetMapInfoViewModel, whose header value sets the header text. A
 * GetMapInfoFragment can also be set. setModel marks dirty bit 0x1 and invalidateAll sets 0x4.
 * executeBindings acts only when either bit is in the mask 0x5. It reads the header from the model
 * and hands it to the header TextView. No LiveData or observable field is registered, so updates
 * reach the view only through these two paths.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimedor.navdemo.R;

public class FragmentGoogleMapListBindingImpl extends FragmentGoogleMapListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two buttons and the image are found by id in slots 2 to 4. Slot 0 is the root and
        // slot 1 is the header, located by its binding tag.
        sViewsWithIds.put(R.id.buttonPending, 2);
        sViewsWithIds.put(R.id.buttonInReview, 3);
        sViewsWithIds.put(R.id.imageViewSos, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGoogleMapListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGoogleMapListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the header used a binding tag, so it is the only child whose tag is cleared.
        this.tvBasicListHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation and sits in the 0x5 mask, so the next pass
                // re-reads the header.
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
        // Unmatched variable ids return false; a value of the wrong type fails at the cast.
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.map_canvas.GetMapInfoViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.map_canvas.GetMapInfoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.mimedor.navdemo.ui.map_canvas.GetMapInfoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in the 0x5 mask, so the next pass shows the new model's header.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.mimedor.navdemo.ui.map_canvas.GetMapInfoFragment Fragment) {
        // Only stores the fragment. It sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelHeader = 0;
        com.mimedor.navdemo.ui.map_canvas.GetMapInfoViewModel model = mModel;

        if ((dirtyFlags & 0x5L) != 0) {


                // The header is read once per pass and not observed. A change inside the model
                // shows only after setModel or invalidateAll.
                if (model != null) {
                    // read model.header
                    modelHeader = model.getHeader();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // TextView.setText(int) treats the value as a string resource id, not as text.
            this.tvBasicListHeader.setText(modelHeader);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
