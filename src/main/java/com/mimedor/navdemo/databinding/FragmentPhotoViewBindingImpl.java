/*
 * Binds the photo-view layout by pulling the root RelativeLayout and the ZoomageView out of the
 * inflated view tree, holding a model reference and tracking pending work in a dirty-flag word.
 * The constructor chain maps the views and then calls invalidateAll, which sets a flag and
 * requests a rebind. executeBindings later only clears the flags, because no view expression here
 * depends on the model.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

public class FragmentPhotoViewBindingImpl extends FragmentPhotoViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the zoom view's id to slot 1 of the bindings array; slot 0 is the root, which is
        // why mapBindings is asked for an array of size 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myZoomageView, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPhotoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.jsibbold.zoomage.ZoomageView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with a single bit, so hasPendingBindings
                // keeps returning true until executeBindings resets the flags to zero.
                mDirtyFlags = 0x2L;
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
        // Only variable id 10 is accepted; any other id changes nothing and returns false, so the
        // caller knows the variable was not applied.
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.photo_view.PhotoViewFragment) variable);
        }
        else {
            variableSet = false;
                }
        return variableSet;
    }

    public void setModel(@Nullable com.mimedor.navdemo.ui.photo_view.PhotoViewFragment Model) {
        this.mModel = Model;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
