/*
 * Declares the binding for the scan list layout, with public final fields for five views and three
 * bindable variables: an adapter provider, a media selector and an item-click listener. The
 * concrete subclass implements the setters. Each getter returns whatever was last stored in its
 * field. The inflate and bind factories pass R.layout.fragment_scan_list to ViewDataBinding. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.ui.scanlist.ScanListAdapterProvider;
import com.mimedor.navdemo.ui.scanlist.ScanListItemClickListener;

import mobi.belvolix.lib.ui.widget.EmptyRecyclerView;

public abstract class FragmentScanListBinding extends ViewDataBinding {
    @NonNull
    public final EmptyRecyclerView basicList;
    @NonNull
    public final FrameLayout basicListEmptyView;
    @NonNull
    public final ImageView imageViewSos;
    @NonNull
    public final TextView tvBasicListEmptyView;
    @NonNull
    public final TextView tvBasicListHeader;

    @Bindable
    protected ScanListAdapterProvider mAdapterProvider;

    @Bindable
    protected MediaSelectionViewModel mMediaSelector;

    @Bindable
    protected ScanListItemClickListener mCallback;

    /**
     * _localFieldCount sizes the base class's observer slots. The view fields are assigned once
     * here and stay fixed for the binding's lifetime.
     */
    protected FragmentScanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EmptyRecyclerView basicList, FrameLayout basicListEmptyView, ImageView imageViewSos,
            TextView tvBasicListEmptyView, TextView tvBasicListHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.basicList = basicList;
        this.basicListEmptyView = basicListEmptyView;
        this.imageViewSos = imageViewSos;
        this.tvBasicListEmptyView = tvBasicListEmptyView;
        this.tvBasicListHeader = tvBasicListHeader;
    }

    /**
     * The subclass decides whether storing a variable also schedules a rebind.
     */
    public abstract void setAdapterProvider(@Nullable ScanListAdapterProvider adapterProvider);

    @Nullable
    public ScanListAdapterProvider getAdapterProvider() {
        return mAdapterProvider;
    }

    public abstract void setMediaSelector(@Nullable MediaSelectionViewModel mediaSelector);

    @Nullable
    public MediaSelectionViewModel getMediaSelector() {
        return mMediaSelector;
    }

    public abstract void setCallback(@Nullable ScanListItemClickListener callback);

    @Nullable
    public ScanListItemClickListener getCallback() {
        return mCallback;
    }

    @NonNull
    public static FragmentScanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentScanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding.<FragmentScanListBinding>inflateInternal(inflater, R.layout.fragment_scan_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentScanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentScanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false mean the inflated view is returned detached.
        return ViewDataBinding.<FragmentScanListBinding>inflateInternal(inflater, R.layout.fragment_scan_list, null, false, component);
    }

    public static FragmentScanListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentScanListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Works on a view already inflated from this layout; the cast assumes the view belongs to
        // fragment_scan_list.
        return (FragmentScanListBinding) bind(component, view, R.layout.fragment_scan_list);
    }
}
