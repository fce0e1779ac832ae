/*
 * Finds the thirty views of layout_photo_picker in one pass over the inflated tree and hands them
 * to LayoutPhotoPickerBinding, keeping the root LinearLayout privately. sViewsWithIds maps each
 * view id to an index in the bindings array that mapBindings fills. The private constructor then
 * picks views out of that array by index. The layout has no variables and no observed fields, so
 * the dirty flags only record that a rebind was requested, and executeBindings writes nothing to
 * the views.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

public class LayoutPhotoPickerBindingImpl extends LayoutPhotoPickerBinding  {

    /**
     * Null because the layout includes no other layouts for mapBindings to descend into.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is left for the root; ids then follow slot order in threes, so slot N's image is
        // 3N-2, its add button 3N-1 and its remove button 3N. For example, slot 10 is 28, 29 and
        // 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo_1, 1);
        sViewsWithIds.put(R.id.btn_add_photo_1, 2);
        sViewsWithIds.put(R.id.btn_remove_photo_1, 3);
        sViewsWithIds.put(R.id.iv_photo_2, 4);
        sViewsWithIds.put(R.id.btn_add_photo_2, 5);
        sViewsWithIds.put(R.id.btn_remove_photo_2, 6);
        sViewsWithIds.put(R.id.iv_photo_3, 7);
        sViewsWithIds.put(R.id.btn_add_photo_3, 8);
        sViewsWithIds.put(R.id.btn_remove_photo_3, 9);
        sViewsWithIds.put(R.id.iv_photo_4, 10);
        sViewsWithIds.put(R.id.btn_add_photo_4, 11);
        sViewsWithIds.put(R.id.btn_remove_photo_4, 12);
        sViewsWithIds.put(R.id.iv_photo_5, 13);
        sViewsWithIds.put(R.id.btn_add_photo_5, 14);
        sViewsWithIds.put(R.id.btn_remove_photo_5, 15);
        sViewsWithIds.put(R.id.iv_photo_6, 16);
        sViewsWithIds.put(R.id.btn_add_photo_6, 17);
        sViewsWithIds.put(R.id.btn_remove_photo_6, 18);
        sViewsWithIds.put(R.id.iv_photo_7, 19);
        sViewsWithIds.put(R.id.btn_add_photo_7, 20);
        sViewsWithIds.put(R.id.btn_remove_photo_7, 21);
        sViewsWithIds.put(R.id.iv_photo_8, 22);
        sViewsWithIds.put(R.id.btn_add_photo_8, 23);
        sViewsWithIds.put(R.id.btn_remove_photo_8, 24);
        sViewsWithIds.put(R.id.iv_photo_9, 25);
        sViewsWithIds.put(R.id.btn_add_photo_9, 26);
        sViewsWithIds.put(R.id.btn_remove_photo_9, 27);
        sViewsWithIds.put(R.id.iv_photo_10, 28);
        sViewsWithIds.put(R.id.btn_add_photo_10, 29);
        sViewsWithIds.put(R.id.btn_remove_photo_10, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 31 is the array size: the root at 0 plus indexes 1 to 30 from sViewsWithIds; a smaller size
     * would leave the highest indexes without room.
     */
    public LayoutPhotoPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private LayoutPhotoPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's name order, so bindings[2] (slot 1 add) is
        // followed by bindings[29] (slot 10 add); the local field count is 0 because nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then associates root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind, which is the only place this binding
        // schedules work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in the mapping below, so 0x1L marks the whole binding
                // dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so a
            // pending request set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no local field id can arrive and no change ever triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock so a concurrent invalidateAll is not lost;
            // the copy goes unused because no view depends on a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
