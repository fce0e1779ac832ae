/*
 * Declares the view references and bindable state of the scan list row, and leaves it to a
 * subclass to push that state into the views. The view fields are filled once through the
 * constructor. Every static inflate or bind overload ends in the library's inflateInternal or bind
 * with the row_scan_list_item layout. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.mimedor.navdemo.R;

/**
 * Subclasses implement setItem and setClickListener, and each must store its value so that getItem
 * and getClickListener return it.
 */
public abstract class RowScanListItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Each view reference is final and assigned once in the constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierBasicListItemBottom;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierBasicListItemRight;
    @NonNull
    public final android.view.View footerBasicListItem;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupBasicListItemDesc;
    @NonNull
    public final android.view.View hackBasicListItemTextPadding;
    @NonNull
    public final android.view.View hackIconSpacing;
    @NonNull
    public final android.widget.ImageView ivBasicListItemAccessoryArrow;
    @NonNull
    public final android.widget.TextView tvBasicListItemDesc;
    @NonNull
    public final android.widget.TextView tvBasicListItemTitle;
    @Bindable
    protected com.mimedor.navdemo.data.model.Scan mItem;
    /**
     * May be null. getClickListener returns whatever the subclass last stored.
     */
    @Bindable
    protected com.mimedor.navdemo.ui.scanlist.ScanListItemClickListener mClickListener;

    /**
     * _localFieldCount tells the parent how many observable fields the subclass watches.
     */
    protected RowScanListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrierBasicListItemBottom
        , androidx.constraintlayout.widget.Barrier barrierBasicListItemRight
        , android.view.View footerBasicListItem
        , androidx.constraintlayout.widget.Group groupBasicListItemDesc
        , android.view.View hackBasicListItemTextPadding
        , android.view.View hackIconSpacing
        , android.widget.ImageView ivBasicListItemAccessoryArrow
        , android.widget.TextView tvBasicListItemDesc
        , android.widget.TextView tvBasicListItemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierBasicListItemBottom = barrierBasicListItemBottom;
        this.barrierBasicListItemRight = barrierBasicListItemRight;
        this.footerBasicListItem = footerBasicListItem;
        this.groupBasicListItemDesc = groupBasicListItemDesc;
        this.hackBasicListItemTextPadding = hackBasicListItemTextPadding;
        this.hackIconSpacing = hackIconSpacing;
        this.ivBasicListItemAccessoryArrow = ivBasicListItemAccessoryArrow;
        this.tvBasicListItemDesc = tvBasicListItemDesc;
        this.tvBasicListItemTitle = tvBasicListItemTitle;
    }
    public abstract void setItem(@Nullable com.mimedor.navdemo.data.model.Scan Item);
    @Nullable
    public com.mimedor.navdemo.data.model.Scan getItem() {
        return mItem;
    }
    public abstract void setClickListener(@Nullable com.mimedor.navdemo.ui.scanlist.ScanListItemClickListener ClickListener);
    @Nullable
    public com.mimedor.navdemo.ui.scanlist.ScanListItemClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * attachToRoot follows LayoutInflater: when true the row is added to root, and when false root
     * only supplies layout parameters.
     */
    @NonNull
    public static RowScanListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowScanListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated because it takes the component as a plain Object. The overloads above pass
        // the default component here.
        return androidx.databinding.ViewDataBinding.<RowScanListItemBinding>inflateInternal(inflater, R.layout.row_scan_list_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, the same as the deprecated overload with null
     * root and false.
     */
    @NonNull
    public static RowScanListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowScanListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<RowScanListItemBinding>inflateInternal(inflater, R.layout.row_scan_list_item, null, false, component);
    }
    /**
     * Wraps a view already inflated from row_scan_list_item instead of inflating a new one.
     */
    @NonNull
    public static RowScanListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowScanListItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast is needed because the library's bind returns the general ViewDataBinding type.
        return (RowScanListItemBinding)bind(component, view, R.layout.row_scan_list_item);
    }
}
