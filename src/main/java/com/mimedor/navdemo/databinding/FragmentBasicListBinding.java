/*
 * Declares the binding for the fragment_basic_list layout. The constructor stores the five views
 * found in the inflated layout as public final fields. The two bindable variables, an adapter
 * provider and a HeaderListViewModel, are held in protected fields whose setters are left abstract
 * for a subclass. All the static inflate and bind methods resolve to the same layout resource and,
 * when no component is passed, to DataBindingUtil's default component.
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
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;

import mobi.belvolix.lib.ui.widget.EmptyRecyclerView;

public abstract class FragmentBasicListBinding extends ViewDataBinding {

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

    /**
     * Assigned through the abstract setAdapterProvider, which a subclass implements, and read back
     * by getAdapterProvider.
     */
    @Bindable
    protected BasicListAdapterProvider mAdapterProvider;

    @Bindable
    protected HeaderListViewModel mModel;

    protected FragmentBasicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EmptyRecyclerView basicList, FrameLayout basicListEmptyView, ImageView imageViewSos,
        TextView tvBasicListEmptyView, TextView tvBasicListHeader) {
        // _localFieldCount is passed on unchanged as the number of observable fields the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.basicList = basicList;
        this.basicListEmptyView = basicListEmptyView;
        this.imageViewSos = imageViewSos;
        this.tvBasicListEmptyView = tvBasicListEmptyView;
        this.tvBasicListHeader = tvBasicListHeader;
    }

    public abstract void setAdapterProvider(@Nullable BasicListAdapterProvider hasListAdapter);

    @Nullable
    public BasicListAdapterProvider getAdapterProvider() {
        return mAdapterProvider;
    }

    public abstract void setModel(@Nullable HeaderListViewModel model);

    @Nullable
    public HeaderListViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentBasicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument, the default component from DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBasicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_basic_list into root, attaching the result only when attachToRoot is
        // true, and returns the binding for it.
        return ViewDataBinding.<FragmentBasicListBinding>inflateInternal(inflater, R.layout.fragment_basic_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBasicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBasicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root view to a
        // hierarchy.
        return ViewDataBinding.<FragmentBasicListBinding>inflateInternal(inflater, R.layout.fragment_basic_list, null, false, component);
    }
    public static FragmentBasicListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBasicListBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of fragment_basic_list; the cast relies on the view
        // coming from that layout.
        return (FragmentBasicListBinding)bind(component, view, R.layout.fragment_basic_list);
    }
}
