/*
 * Keeps one list-row view tree in step with five variables: an item, two timeline flags, an
 * accessory-arrow resource and a click listener. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under a
 * lock, then updates only the views tied to the bits that were set. The constructor resolves the
 * views, clears their tags and marks everything dirty, so the first pass writes every view. Row
 * clicks come back through _internalCallbackOnClick, which hands the current item to the current
 * listener.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that one listener object, created in the constructor, can
 * send row clicks back into this binding.
 */
public class RowBasicListItem2BindingImpl extends RowBasicListItem2Binding implements OnClickListener.Listener {

    /**
     * Passed as null to mapBindings, so no included layouts are resolved for this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 9 to 14 of the bindings array; these views are found by id rather
        // than by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hack_basic_list_item_icon_center, 9);
        sViewsWithIds.put(R.id.barrier_basic_list_item_right, 10);
        sViewsWithIds.put(R.id.barrier_basic_list_item_left, 11);
        sViewsWithIds.put(R.id.hack_basic_list_item_text_padding, 12);
        sViewsWithIds.put(R.id.barrier_basic_list_item_bottom, 13);
        sViewsWithIds.put(R.id.footer_basic_list_item, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once with this object and source id 1, and attached to the root only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback2;

    public RowBasicListItem2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the views under root into a 15-slot array, slots 0 to 14; the private
        // constructor then reads every slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RowBasicListItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type expected at its position, so a slot holding a
        // different view type fails here with a ClassCastException; local field count is 0 because
        // no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Views found by tag have their tags cleared once they are bound.
        this.basicListItemTimelineBottom.setTag(null);
        this.basicListItemTimelineTop.setTag(null);
        this.groupBasicListItemDesc.setTag(null);
        this.ivBasicListItemAccessoryArrow.setTag(null);
        this.ivBasicListItemIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBasicListItemDesc.setTag(null);
        this.tvBasicListItemSubtext.setTag(null);
        this.tvBasicListItemTitle.setTag(null);
        // Links the binding to its root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Sets only the 0x20 bit, which matches every mask in executeBindings, so the first pass
        // writes every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: the 0x20 bit alone stands for everything, and
                // it replaces the all-ones starting value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; any nonzero value means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes each known variable id to its typed setter and returns false for any other id; a
        // value of the wrong type throws ClassCastException, and a null passed for ids 13, 12 or 1
        // throws NullPointerException when unboxed.
        if (7 == variableId) {
            setItem((com.mimedor.navdemo.ui.basiclist.BasicListItem) variable);
        }
        else if (13 == variableId) {
            setTimelineTop((boolean) variable);
        }
        else if (12 == variableId) {
            setTimelineBottom((boolean) variable);
        }
        else if (1 == variableId) {
            setAccessoryArrow((int) variable);
        }
        else if (5 == variableId) {
            setClickListener((com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListItem Item) {
        // Every setter follows one pattern: store the field, set its own bit under the lock,
        // announce the change by id, then request a rebind. Bits are item 0x1, timelineTop 0x2,
        // timelineBottom 0x4, accessoryArrow 0x8 and clickListener 0x10.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTimelineTop(boolean TimelineTop) {
        this.mTimelineTop = TimelineTop;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTimelineBottom(boolean TimelineBottom) {
        this.mTimelineBottom = TimelineBottom;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setAccessoryArrow(int AccessoryArrow) {
        this.mAccessoryArrow = AccessoryArrow;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered, so field changes never trigger
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setter that runs later sets fresh
        // bits and causes another pass. For example, after setItem and setTimelineTop the snapshot
        // is 0x3: the 0x21 and 0x22 blocks run, while the 0x24, 0x28 and 0x20 blocks are skipped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDesc = null;
        // Fields are read once into locals, so this pass works from one consistent set of values.
        com.mimedor.navdemo.ui.basiclist.BasicListItem item = mItem;
        boolean timelineTop = mTimelineTop;
        boolean timelineBottom = mTimelineBottom;
        int accessoryArrow = mAccessoryArrow;
        int ivBasicListItemIconGoneIvBasicListItemIconInt0Int1 = 0;
        int ivBasicListItemAccessoryArrowViewGONEAccessoryArrowInt0Int1 = 0;
        java.lang.String itemHeader = null;
        com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener clickListener = mClickListener;
        java.lang.String itemSubtext = null;
        int timelineTopViewVISIBLEViewGONE = 0;
        boolean itemActive = false;
        int itemIcon = 0;
        int timelineBottomViewVISIBLEViewGONE = 0;
        boolean itemSubtextIsEmpty = false;
        int itemSubtextIsEmptyViewVISIBLEViewGONE = 0;
        boolean itemIconNE1 = false;
        boolean itemDescIsEmpty = false;
        int itemDescIsEmptyViewGONEViewVISIBLE = 0;
        boolean accessoryArrowNE1 = false;

        // Runs when the item changed (0x1) or on a full rebind (0x20).
        if ((dirtyFlags & 0x21L) != 0) {



                // With a null item, the strings stay null, the icon stays 0 and active stays
                // false. The empty description and subtext then resolve to GONE, and icon 0 counts
                // as present because only -1 hides it.
                if (item != null) {
                    // read item.desc
                    itemDesc = item.getDesc();
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.active
                    itemActive = item.isActive();
                    // read item.header
                    itemHeader = item.getHeader();
                    // read item.subtext
                    itemSubtext = item.getSubtext();
                }


                // read TextUtils.isEmpty(item.desc)
                itemDescIsEmpty = android.text.TextUtils.isEmpty(itemDesc);
                // read item.icon != -1
                itemIconNE1 = (itemIcon) != (-1);
                // read TextUtils.isEmpty(item.subtext)
                itemSubtextIsEmpty = android.text.TextUtils.isEmpty(itemSubtext);
            if((dirtyFlags & 0x21L) != 0) {
                if(itemDescIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                    dirtyFlags |= itemIconNE1 ? 0x8000L : 0x4000L;
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(itemSubtextIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read TextUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE
                itemDescIsEmptyViewGONEViewVISIBLE = ((itemDescIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read (item.icon != -1) ? View.VISIBLE : View.GONE
            ivBasicListItemIconGoneIvBasicListItemIconInt0Int1 = ((itemIconNE1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read TextUtils.isEmpty(item.subtext) ? View.GONE : View.VISIBLE
                itemSubtextIsEmptyViewVISIBLEViewGONE = ((itemSubtextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Top timeline visibility is recomputed only for a timelineTop change or a full rebind:
        // true gives VISIBLE, false gives GONE.
        if ((dirtyFlags & 0x22L) != 0) {



                // read timelineTop ? View.VISIBLE : View.GONE
                timelineTopViewVISIBLEViewGONE = ((timelineTop) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if((dirtyFlags & 0x22L) != 0) {
                if(timelineTop) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // The bottom timeline works the same way, keyed on bit 0x4.
        if ((dirtyFlags & 0x24L) != 0) {



                // read timelineBottom ? View.VISIBLE : View.GONE
                timelineBottomViewVISIBLEViewGONE = ((timelineBottom) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if((dirtyFlags & 0x24L) != 0) {
                if(timelineBottom) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // An accessoryArrow of -1 hides the arrow; any other value shows it and is also used as
        // its image resource.
        if ((dirtyFlags & 0x28L) != 0) {



                // read accessoryArrow != -1
                accessoryArrowNE1 = (accessoryArrow) != (-1);
            if((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= accessoryArrowNE1 ? 0x20000L : 0x10000L;
            }


                // read (accessoryArrow != -1) ? View.VISIBLE : View.GONE
                ivBasicListItemAccessoryArrowViewGONEAccessoryArrowInt0Int1 = ((accessoryArrowNE1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Second phase: values computed above are written to views under the same masks, so views
        // whose inputs did not change are not touched.
        if ((dirtyFlags & 0x24L) != 0) {

            this.basicListItemTimelineBottom.setVisibility(timelineBottomViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.basicListItemTimelineTop.setVisibility(timelineTopViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The Group's visibility is applied to every view the Group references, so an empty
            // description hides the whole description block.
            this.groupBasicListItemDesc.setVisibility(itemDescIsEmptyViewGONEViewVISIBLE);
            this.ivBasicListItemIcon.setVisibility(ivBasicListItemIconGoneIvBasicListItemIconInt0Int1);
            this.ivBasicListItemIcon.setImageResource(itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBasicListItemDesc, itemDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBasicListItemSubtext, itemSubtext);
            this.tvBasicListItemSubtext.setVisibility(itemSubtextIsEmptyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBasicListItemTitle, itemHeader);
            // setActivated needs API 11 or later; below that, the active state is not applied.
            if(getBuildSdkInt() >= 11) {

                this.mboundView0.setActivated(itemActive);
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.ivBasicListItemAccessoryArrow.setVisibility(ivBasicListItemAccessoryArrowViewGONEAccessoryArrowInt0Int1);
            this.ivBasicListItemAccessoryArrow.setImageResource(accessoryArrow);
        }
        // The listener is attached only on a full rebind. Because it reads mClickListener when
        // clicked, changing the listener later needs no reattaching.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener clickListener = mClickListener;
        // item
        com.mimedor.navdemo.ui.basiclist.BasicListItem item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // Copies of the fields are checked, so a concurrent setter cannot clear the listener
        // between this check and the call; with no listener, the click is dropped.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            // sourceId and the clicked view are ignored; the item passed may be null if none was
            // set.
            clickListener.onBasicListItemClick(item);

        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): timelineTop
        flag 2 (0x4L): timelineBottom
        flag 3 (0x8L): accessoryArrow
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): null
    flag mapping end*/
}
