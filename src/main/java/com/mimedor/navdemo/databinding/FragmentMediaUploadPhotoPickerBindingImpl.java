/*
 * Binds the media-upload photo picker layout. It maps the inflated view tree into seven slots,
 * wraps an included photo-picker layout as a nested binding, and sets btnGo's click listener from
 * the fragment variable. Changes are kept as bits in mDirtyFlags under a lock. setFragment,
 * invalidateAll and the nested binding's change callback set bits and request a rebind.
 * executeBindings later takes and clears those bits, applies the listener when the fragment or
 * full-invalidate bit is set, and then runs the nested binding's own pass.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMediaUploadPhotoPickerBindingImpl extends FragmentMediaUploadPhotoPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots. Slot 1 is the LinearLayout that hosts the included layout_photo_picker,
        // whose binding lands in slot 3. Slots 4 to 6 are views found by id. The constructor reads
        // slot 0 as the root and slot 2 as btnGo.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_photo_picker"},
            new int[] {3},
            new int[] {com.mimedor.navdemo.R.layout.layout_photo_picker});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mimedor.navdemo.R.id.title_photo_picker, 4);
        sViewsWithIds.put(com.mimedor.navdemo.R.id.imageViewSos, 5);
        sViewsWithIds.put(com.mimedor.navdemo.R.id.subtitle_photo_picker, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    private OnClickListenerImpl mFragmentOnClickClosePhotoPickerAndroidViewViewOnClickListener;

    public FragmentMediaUploadPhotoPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[7] from the two static tables before the private constructor
        // casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMediaUploadPhotoPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. The included binding is field 0, which is
        // why onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.mimedor.navdemo.databinding.LayoutPhotoPickerBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.btnGo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The binding is stored on the root view after the mapped views have their tags cleared.
        setRootTag(root);
        // Schedules a first pass so btnGo's listener is bound even if setFragment is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so 0x4 replaces any pending bits. Because 0x4
                // lies inside the 0x6 mask, the next pass re-evaluates the listener.
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated too, so a full refresh also covers the included
        // layout.
        layoutPhotoPicker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are also pending when only the included layout has unapplied changes.
        if (layoutPhotoPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted. Any other id returns false and changes nothing, so
        // callers can tell the variable does not belong to this layout.
        if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.media.MediaUploadPhotoPickerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.mimedor.navdemo.ui.media.MediaUploadPhotoPickerFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask, so the next executeBindings rebinds btnGo's
            // listener to the new fragment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so both layouts follow one lifecycle.
        layoutPhotoPicker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPhotoPicker((com.mimedor.navdemo.databinding.LayoutPhotoPickerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPhotoPicker(com.mimedor.navdemo.databinding.LayoutPhotoPickerBinding LayoutPhotoPicker, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is outside the 0x6 mask. The rebind it triggers leaves the
                        // listener alone and only re-runs the nested binding.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving mid-pass sets
            // fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mimedor.navdemo.ui.media.MediaUploadPhotoPickerFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentOnClickClosePhotoPickerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // One OnClickListenerImpl is created lazily and reused. For example, after
                // setFragment(f) the flags are 0x2, 0x2 & 0x6 is nonzero, and the listener ends up
                // pointing at f.
                if (fragment != null) {
                    // read fragment::onClickClosePhotoPicker
                    fragmentOnClickClosePhotoPickerAndroidViewViewOnClickListener = (((mFragmentOnClickClosePhotoPickerAndroidViewViewOnClickListener == null) ? (mFragmentOnClickClosePhotoPickerAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickClosePhotoPickerAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null fragment the local stays null, so the button's click listener is
            // removed.
            this.btnGo.setOnClickListener(fragmentOnClickClosePhotoPickerAndroidViewViewOnClickListener);
        }
        // The included layout is bound after the outer views.
        executeBindingsOn(layoutPhotoPicker);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.media.MediaUploadPhotoPickerFragment value;
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.media.MediaUploadPhotoPickerFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the button gets no listener instead of one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click, with its view, to the fragment held by the last setValue.
            this.value.onClickClosePhotoPicker(view); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPhotoPicker
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
