/*
 * Connects the splash layout's progress text to the model's hint LiveData, which holds a string
 * resource id. Setting the model, or a change in the hint, sets a dirty bit and requests a rebind.
 * executeBindings then clears the bits, re-reads model.getHint(), registers that LiveData in
 * observer slot 0 and sets the text. The bits follow the flag mapping comment at the end.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimedor.navdemo.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the logo is found by id, into slot 2; mapBindings places the root and the text view
        // in slots 0 and 1, and the constructor then clears their tags with setTag(null).
        sViewsWithIds.put(R.id.iv_splash_logo, 2);
    }

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which holds the observer for the hint LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.splash.setTag(null);
        this.tvSplashProgressHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, replacing the initial all-ones value with bit 0x4 so
                // the first executeBindings still runs.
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
        // 10 is the binding id of the "model" variable
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.splash.SplashViewModel) variable);
        }
        else {
            // An unknown variable id is reported as not set rather than raising an error.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.mimedor.navdemo.ui.splash.SplashViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property 10 before requesting the rebind, so listeners on the model property
        // learn of the new value.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelHint((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHint(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelHint, int fieldId) {
        // Only field id 0 marks the hint dirty. Returning true lets the base class schedule a
        // rebind; returning false leaves the bindings alone.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits, which the next pass picks up.
            mDirtyFlags = 0;
        }
        com.mimedor.navdemo.ui.splash.SplashViewModel Model = mModel;
        java.lang.Integer modelHintGet = null;
        int modelHintResId = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelHint = null;

        // Mask 0x7 covers the hint, the model and the initial bit, so any of them causes the hint
        // to be re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Model != null) {
                    // read model.hint
                    ModelHint = Model.getHint();
                }
                // Runs even when ModelHint is null, so the previous LiveData stops being observed
                // once the model is replaced or cleared.
                updateLiveDataRegistration(0, ModelHint);


                // A null model, hint or value leaves modelHintGet null, and safeUnbox turns that
                // into 0.
                if (ModelHint != null) {
                    // read model.hint.get()
                    modelHintGet = ModelHint.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.hint.get())
                modelHintResId = androidx.databinding.ViewDataBinding.safeUnbox(modelHintGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvSplashProgressHint.setText(modelHintResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.hint
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
