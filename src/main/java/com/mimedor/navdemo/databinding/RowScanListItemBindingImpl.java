/*
 * Keeps a scan list row in step with one Scan and a click listener. setItem and setClickListener
 * store their value, set a bit in a dirty mask under the object's lock and request a rebind.
 * executeBindings then takes and clears the mask. When the item bit or the full-refresh bit is
 * set, it writes the title, the description, the description group's visibility and the root's
 * activated state. The root's click callback is attached on the first full pass and passes the
 * item current at click time to the listener.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimedor.navdemo.R;

public class RowScanListItemBindingImpl extends RowScanListItemBinding implements com.mimedor.navdemo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views with an id but no binding expression are listed here, at slots 4 to 9. Slots 0 to
     * 3 are the root, title, description and description group.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.barrier_basic_list_item_right, 4);
        sViewsWithIds.put(R.id.iv_basic_list_item_accessory_arrow, 5);
        sViewsWithIds.put(R.id.hack_basic_list_item_text_padding, 6);
        sViewsWithIds.put(R.id.hack_icon_spacing, 7);
        sViewsWithIds.put(R.id.barrier_basic_list_item_bottom, 8);
        sViewsWithIds.put(R.id.footer_basic_list_item, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RowScanListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one slot for each index from 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowScanListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags the bound views carried into mapping.
        this.groupBasicListItemDesc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBasicListItemDesc.setTag(null);
        this.tvBasicListItemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.mimedor.navdemo.generated.callback.OnClickListener(this, 1);
        // First full pass. mCallback3 is created before it because this pass attaches the callback
        // to the root.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 item, 0x2 click listener, 0x4 full refresh. 0x4 is assigned on its own
     * because it falls inside every mask that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only ids 7 and 5 belong to this layout, and any other id returns false. A value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setItem((com.mimedor.navdemo.data.model.Scan) variable);
        }
        else if (5 == variableId) {
            setClickListener((com.mimedor.navdemo.ui.scanlist.ScanListItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.mimedor.navdemo.data.model.Scan Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.mimedor.navdemo.ui.scanlist.ScanListItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask under the lock, copies both fields, then updates views only
        // for the bits it took.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mimedor.navdemo.data.model.Scan item = mItem;
        com.mimedor.navdemo.ui.scanlist.ScanListItemClickListener clickListener = mClickListener;
        int groupBasicListItemDescAndroidVisibility = 0;
        java.lang.String itemDesc = null;
        boolean itemActive = false;
        boolean itemDescJavaLangObjectNull = false;
        java.lang.String itemHeader = null;

        // 0x5 means either the item changed or a full refresh is running.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves desc and header null and active false, so the description
                // group becomes GONE and the title is given null text.
                if (item != null) {
                    // read item.desc
                    itemDesc = item.getDesc();
                    // read item.active
                    itemActive = item.isActive();
                    // read item.header
                    itemHeader = item.getHeader();
                }


                // read TextUtils.isEmpty(item.desc)
                itemDescJavaLangObjectNull = android.text.TextUtils.isEmpty(itemDesc);
            // itemDescJavaLangObjectNull holds the TextUtils.isEmpty result, which is true for a
            // null or empty desc. Bits 0x10 and 0x8 only record the branch taken, and the later
            // view writes test only 0x5 and 0x4.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDescJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE
                groupBasicListItemDescAndroidVisibility = (itemDescJavaLangObjectNull) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Example: a Scan with desc "" and header "Dock 3" hides the description group and shows
        // "Dock 3" as the title. Any non-empty desc makes the group VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

            this.groupBasicListItemDesc.setVisibility(groupBasicListItemDescAndroidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBasicListItemDesc, itemDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBasicListItemTitle, itemHeader);
            // View.setActivated exists from API level 11, so older builds leave the activated
            // state unchanged.
            if (getBuildSdkInt() >= 11) {

                this.mboundView0.setActivated(itemActive);
            }
        }
        // The callback is attached only on a full refresh because the callback object itself never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.mimedor.navdemo.ui.scanlist.ScanListItemClickListener clickListener = mClickListener;
        // item
        com.mimedor.navdemo.data.model.Scan item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // If there is no listener the click is ignored. The item is passed on even when it is
        // null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onScanListItemClick(item);
        }
    }

    /**
     * Returns false because no observable field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
