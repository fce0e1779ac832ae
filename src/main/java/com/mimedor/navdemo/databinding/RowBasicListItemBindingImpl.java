/*
 * Keeps the views of a basic list row in step with one BasicListItem, two timeline flags, an
 * accessory-arrow value and a click listener. Each setter stores its value, sets a bit in a shared
 * dirty mask under the object's lock and asks for a rebind. executeBindings later takes and clears
 * that mask and updates only the views whose inputs changed. Visibility follows the data: empty
 * text hides its view, -1 hides the icon or the arrow, and an arrow value of 0 also reveals the
 * time-tracking view. One click callback is attached to the row root on the first full bind, and
 * it hands the item current at click time to the listener.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimedor.navdemo.R;

public class RowBasicListItemBindingImpl extends RowBasicListItemBinding implements com.mimedor.navdemo.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the views that have an id but no binding expression, at slots 11 to 16. Slots 0
     * to 10 hold the bound views, whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hack_basic_list_item_icon_center, 11);
        sViewsWithIds.put(R.id.barrier_basic_list_item_right, 12);
        sViewsWithIds.put(R.id.barrier_basic_list_item_left, 13);
        sViewsWithIds.put(R.id.hack_basic_list_item_text_padding, 14);
        sViewsWithIds.put(R.id.barrier_basic_list_item_bottom, 15);
        sViewsWithIds.put(R.id.footer_basic_list_item, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RowBasicListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each index from 0 to 16 that the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RowBasicListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched, which matches
        // onFieldChange returning false. The casts follow the parent's parameter order, not slot
        // order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag each bound view carried into mapping, so these views start with no tag.
        this.basicListItemTimelineBottom.setTag(null);
        this.basicListItemTimelineTop.setTag(null);
        this.groupBasicListItemDesc.setTag(null);
        this.ivBasicListItemAccessoryArrow.setTag(null);
        this.ivBasicListItemIcon.setTag(null);
        // Slot 0 is the row root, kept here for setActivated and the click listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sitemapAction.setTag(null);
        this.timeTrackingOut.setTag(null);
        this.tvBasicListItemDesc.setTag(null);
        this.tvBasicListItemSubtext.setTag(null);
        this.tvBasicListItemTitle.setTag(null);
        // Links this binding to the root view, so a later bind on that view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.mimedor.navdemo.generated.callback.OnClickListener(this, 1);
        // Starts the first full bind. mCallback1 is created before this because the full pass
        // attaches it to the root.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 item, 0x2 timelineTop, 0x4 accessoryArrow, 0x8 clickListener, 0x10
     * timelineBottom, and 0x20 for a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the -1 the field starts with. 0x20
                // on its own matches every mask tested in executeBindings, so every view is
                // rewritten.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it, so several setter calls made before the
        // next pass are handled in one update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including one that no view block reads, until
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for an id this layout does not
     * declare. A value of the wrong type throws ClassCastException. A null value for the Boolean
     * or Integer ids throws NullPointerException when it is unboxed for the primitive setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setItem((com.mimedor.navdemo.ui.basiclist.BasicListItem) variable);
        }
        else if (13 == variableId) {
            setTimelineTop((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setAccessoryArrow((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setClickListener((com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener) variable);
        }
        else if (12 == variableId) {
            setTimelineBottom((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, OR its bit under the lock, notify with
     * the same id that setVariable uses, then request a rebind. The field is written before the
     * locked step, so a pass that sees the bit also reads the new value.
     */
    @Override
    public void setItem(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListItem Item) {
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
    public void setAccessoryArrow(int AccessoryArrow) {
        this.mAccessoryArrow = AccessoryArrow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener ClickListener) {
        // Bit 0x8 matches no mask in executeBindings, so no view changes here. The click callback
        // reads mClickListener when the click arrives.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTimelineBottom(boolean TimelineBottom) {
        this.mTimelineBottom = TimelineBottom;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Computes every derived value into locals first, then writes the views group by group. Each
     * view is touched only when one of its inputs is dirty.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask in one locked step. A setter that runs after this sets its
            // bit again and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is copied once, so all values used in this pass agree even if a setter runs
        // at the same time.
        com.mimedor.navdemo.ui.basiclist.BasicListItem item = mItem;
        boolean timelineTop = mTimelineTop;
        int accessoryArrow = mAccessoryArrow;
        com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener clickListener = mClickListener;
        boolean timelineBottom = mTimelineBottom;
        java.lang.String itemSitemapLink = null;
        java.lang.String itemDesc = null;
        int itemIcon = 0;
        boolean itemActive = false;
        java.lang.String itemHeader = null;
        java.lang.String itemSubtext = null;
        boolean itemSitemapLinkEmpty = false;
        boolean itemDescEmpty = false;
        boolean itemIconSet = false;
        boolean itemSubtextEmpty = false;
        int sitemapActionVisibility = 0;
        int itemDescVisibility = 0;
        int itemIconVisibility = 0;
        int itemSubtextVisibility = 0;
        int timelineTopVisible = 0;
        boolean accessoryArrowNone = false;
        boolean accessoryArrowSet = false;
        int timeTrackingOutVisibility = 0;
        int accessoryArrowVisibility = 0;
        int timelineBottomVisible = 0;

        // 0x21 means either the item changed or a full refresh is running.
        if ((dirtyFlags & 0x21L) != 0) {

                // With a null item, the strings stay null, icon is 0 and active is false.
                // TextUtils.isEmpty(null) is true, so the description group, subtext and sitemap
                // action become GONE, while the icon stays VISIBLE because 0 is not -1.
                if (item != null) {
                    // read item.sitemapLink
                    itemSitemapLink = item.getSitemapLink();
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

                // read TextUtils.isEmpty(item.sitemapLink)
                itemSitemapLinkEmpty = android.text.TextUtils.isEmpty(itemSitemapLink);
                // read TextUtils.isEmpty(item.desc)
                itemDescEmpty = android.text.TextUtils.isEmpty(itemDesc);
                // read item.icon != -1
                itemIconSet = (itemIcon) != (-1);
                // read TextUtils.isEmpty(item.subtext)
                itemSubtextEmpty = android.text.TextUtils.isEmpty(itemSubtext);
            // The bits ORed in these branches only record which branch each condition took. The
            // view writes below test only the low input bits.
            if((dirtyFlags & 0x21L) != 0) {
                if(itemSitemapLinkEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(itemDescEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(itemIconSet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(itemSubtextEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read TextUtils.isEmpty(item.sitemapLink) ? View.GONE : View.VISIBLE
                sitemapActionVisibility = ((itemSitemapLinkEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE
                itemDescVisibility = ((itemDescEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (item.icon != -1) ? View.VISIBLE : View.GONE
                itemIconVisibility = ((itemIconSet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TextUtils.isEmpty(item.subtext) ? View.GONE : View.VISIBLE
                itemSubtextVisibility = ((itemSubtextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // True makes the top timeline view VISIBLE and false makes it GONE. The bottom flag works
        // the same way under mask 0x30.
        if ((dirtyFlags & 0x22L) != 0) {

            if((dirtyFlags & 0x22L) != 0) {
                if(timelineTop) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // read timelineTop ? View.VISIBLE : View.GONE
                timelineTopVisible = ((timelineTop) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: an arrow value of 0 shows both the arrow view and timeTrackingOut, and -1 hides
        // both. Any other value, such as a drawable resource id, shows the arrow with that image
        // and hides timeTrackingOut.
        if ((dirtyFlags & 0x24L) != 0) {

                // read (accessoryArrow) == (0)
                accessoryArrowNone = (accessoryArrow) == (0);
                // read (accessoryArrow) != (-1)
                accessoryArrowSet = (accessoryArrow) != (-1);

            if((dirtyFlags & 0x24L) != 0) {
                if(accessoryArrowNone) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(accessoryArrowSet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // read (accessoryArrow) == (0) ? View.VISIBLE : View.GONE
                timeTrackingOutVisibility = ((accessoryArrowNone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (accessoryArrow) != (-1) ? View.VISIBLE : View.GONE
                accessoryArrowVisibility = ((accessoryArrowSet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {

            if((dirtyFlags & 0x30L) != 0) {
                if(timelineBottom) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read timelineBottom ? View.VISIBLE : View.GONE
                timelineBottomVisible = ((timelineBottom) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.basicListItemTimelineBottom.setVisibility(timelineBottomVisible);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.basicListItemTimelineTop.setVisibility(timelineTopVisible);
        }
        // Example: an item with desc "", subtext "Due" and icon -1 hides the description group,
        // shows the subtext and hides the icon view.
        if ((dirtyFlags & 0x21L) != 0) {

            this.groupBasicListItemDesc.setVisibility(itemDescVisibility);
            this.ivBasicListItemIcon.setVisibility(itemIconVisibility);
            this.ivBasicListItemIcon.setImageResource(itemIcon);
            this.sitemapAction.setVisibility(sitemapActionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBasicListItemDesc, itemDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBasicListItemSubtext, itemSubtext);
            this.tvBasicListItemSubtext.setVisibility(itemSubtextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBasicListItemTitle, itemHeader);
            // View.setActivated exists from API level 11, so older builds leave the row's
            // activated state unchanged.
            if (getBuildSdkInt() >= 11) {

                this.mboundView0.setActivated(itemActive);
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.ivBasicListItemAccessoryArrow.setVisibility(accessoryArrowVisibility);
            // The image is set from the raw accessoryArrow value in every case, including 0 and
            // -1.
            this.ivBasicListItemAccessoryArrow.setImageResource(accessoryArrow);
            this.timeTrackingOut.setVisibility(timeTrackingOutVisibility);
        }
        // Only a full refresh carries 0x20, so the callback is attached once after construction.
        // It can stay attached because it looks up the listener and item at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener clickListener = mClickListener;
        // item
        com.mimedor.navdemo.ui.basiclist.BasicListItem item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // Because the listener and item are read when the click happens, the latest setter values
        // apply without a rebind. If there is no listener the click is ignored, and a null item is
        // passed on as it is.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onBasicListItemClick(item);
        }
    }

    /**
     * No observable field is registered, so there is never a field change to react to and no
     * rebind is requested from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
