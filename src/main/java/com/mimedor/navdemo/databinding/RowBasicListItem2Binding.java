/*
 * Typed, final references to the fourteen views of row_basic_list_item2, plus five bindable
 * properties: an item, a click listener, an int accessory arrow value, and top and bottom timeline
 * flags. Getters read the protected fields directly, while every setter is abstract, so a subclass
 * decides how a new value is stored and which views it changes. The static inflate and bind
 * overloads mirror LayoutPhotoPickerBinding's; those without a component pass DataBindingUtil's
 * default one.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

/**
 * As declared here, the properties start at Java defaults: null item and listener, 0 for
 * mAccessoryArrow, and false for both timeline flags, until a subclass setter stores a value.
 */
public abstract class RowBasicListItem2Binding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierBasicListItemBottom;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierBasicListItemLeft;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierBasicListItemRight;
    @NonNull
    public final android.view.View basicListItemTimelineBottom;
    @NonNull
    public final android.view.View basicListItemTimelineTop;
    @NonNull
    public final android.view.View footerBasicListItem;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupBasicListItemDesc;
    @NonNull
    public final android.view.View hackBasicListItemIconCenter;
    @NonNull
    public final android.view.View hackBasicListItemTextPadding;
    @NonNull
    public final android.widget.ImageView ivBasicListItemAccessoryArrow;
    @NonNull
    public final android.widget.ImageView ivBasicListItemIcon;
    @NonNull
    public final android.widget.TextView tvBasicListItemDesc;
    @NonNull
    public final android.widget.TextView tvBasicListItemSubtext;
    @NonNull
    public final android.widget.TextView tvBasicListItemTitle;
    /**
     * Protected so subclass setters can assign them; the getters return them as stored, with no
     * copying or locking.
     */
    @Bindable
    protected com.mimedor.navdemo.ui.basiclist.BasicListItem mItem;
    @Bindable
    protected com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener mClickListener;
    @Bindable
    protected int mAccessoryArrow;
    @Bindable
    protected boolean mTimelineTop;
    @Bindable
    protected boolean mTimelineBottom;

    /**
     * Parameters arrive in field order and are each assigned once, so a view reference never
     * changes after construction.
     */
    protected RowBasicListItem2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrierBasicListItemBottom
        , androidx.constraintlayout.widget.Barrier barrierBasicListItemLeft
        , androidx.constraintlayout.widget.Barrier barrierBasicListItemRight
        , android.view.View basicListItemTimelineBottom
        , android.view.View basicListItemTimelineTop
        , android.view.View footerBasicListItem
        , androidx.constraintlayout.widget.Group groupBasicListItemDesc
        , android.view.View hackBasicListItemIconCenter
        , android.view.View hackBasicListItemTextPadding
        , android.widget.ImageView ivBasicListItemAccessoryArrow
        , android.widget.ImageView ivBasicListItemIcon
        , android.widget.TextView tvBasicListItemDesc
        , android.widget.TextView tvBasicListItemSubtext
        , android.widget.TextView tvBasicListItemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierBasicListItemBottom = barrierBasicListItemBottom;
        this.barrierBasicListItemLeft = barrierBasicListItemLeft;
        this.barrierBasicListItemRight = barrierBasicListItemRight;
        this.basicListItemTimelineBottom = basicListItemTimelineBottom;
        this.basicListItemTimelineTop = basicListItemTimelineTop;
        this.footerBasicListItem = footerBasicListItem;
        this.groupBasicListItemDesc = groupBasicListItemDesc;
        this.hackBasicListItemIconCenter = hackBasicListItemIconCenter;
        this.hackBasicListItemTextPadding = hackBasicListItemTextPadding;
        this.ivBasicListItemAccessoryArrow = ivBasicListItemAccessoryArrow;
        this.ivBasicListItemIcon = ivBasicListItemIcon;
        this.tvBasicListItemDesc = tvBasicListItemDesc;
        this.tvBasicListItemSubtext = tvBasicListItemSubtext;
        this.tvBasicListItemTitle = tvBasicListItemTitle;
    }
    /**
     * The subclass must both store item into mItem and refresh the views; getItem only reads the
     * field, so it returns null until that happens.
     */
    public abstract void setItem(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListItem item);
    @Nullable
    public com.mimedor.navdemo.ui.basiclist.BasicListItem getItem() {
        return mItem;
    }
    /**
     * The listener is only stored and returned here; which views it is attached to depends on the
     * subclass.
     */
    public abstract void setClickListener(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener clickListener);
    @Nullable
    public com.mimedor.navdemo.ui.basiclist.BasicListItemClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setAccessoryArrow(int accessoryArrow);
    public int getAccessoryArrow() {
        return mAccessoryArrow;
    }
    /**
     * Each timeline flag is a separate property, so setting the top one leaves mTimelineBottom as
     * it was.
     */
    public abstract void setTimelineTop(boolean timelineTop);
    public boolean getTimelineTop() {
        return mTimelineTop;
    }
    public abstract void setTimelineBottom(boolean timelineBottom);
    public boolean getTimelineBottom() {
        return mTimelineBottom;
    }
    /**
     * Uses the default component; when attachToRoot is true, the row is added to root as well as
     * being inflated.
     */
    @NonNull
    public static RowBasicListItem2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowBasicListItem2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.row_basic_list_item2 and returns its binding. With
        // attachToRoot false, root only supplies layout params.
        return ViewDataBinding.<RowBasicListItem2Binding>inflateInternal(inflater, R.layout.row_basic_list_item2, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row's root gets no layout params from a container.
     */
    @NonNull
    public static RowBasicListItem2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowBasicListItem2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument overload called with a null root and false, but with a
        // caller-chosen component.
        return ViewDataBinding.<RowBasicListItem2Binding>inflateInternal(inflater, R.layout.row_basic_list_item2, null, false, component);
    }
    /**
     * For a view already inflated from row_basic_list_item2, using the default component.
     */
    public static RowBasicListItem2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowBasicListItem2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails if the view was not inflated from row_basic_list_item2.
        return (RowBasicListItem2Binding)bind(component, view, R.layout.row_basic_list_item2);
    }
}
