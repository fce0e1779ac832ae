/*
 * Declares the view references and the two bindable variables, a GetMapInfoFragment and a
 * GetMapInfoViewModel, for the map list layout. Each static inflate and bind overload that takes
 * no component passes DataBindingUtil's default component to the overload that takes one. Those
 * overloads hand the layout id to the ViewDataBinding helpers, which create the concrete binding.
 * Subclasses implement the two setters, and the getters return whatever those setters stored.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.map_canvas.GetMapInfoFragment;
import com.mimedor.navdemo.ui.map_canvas.GetMapInfoViewModel;

/**
 * DataBinding class for fragment_google_map_list.xml
 */
public abstract class FragmentGoogleMapListBinding extends ViewDataBinding {

    /**
     * View fields are final and set once in the constructor from the views the binding found.
     */
    @NonNull
    public final Button buttonInReview;

    @NonNull
    public final Button buttonPending;

    @NonNull
    public final ImageView imageViewSos;

    @NonNull
    public final TextView tvBasicListHeader;

    /**
     * Written by the subclass setter and returned by getFragment; null until set.
     */
    @Bindable
    protected GetMapInfoFragment mFragment;

    @Bindable
    protected GetMapInfoViewModel mModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will
     * register.
     */
    protected FragmentGoogleMapListBinding(@NonNull Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull Button buttonInReview, @NonNull Button buttonPending,
        @NonNull ImageView imageViewSos, @NonNull TextView tvBasicListHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonInReview = buttonInReview;
        this.buttonPending = buttonPending;
        this.imageViewSos = imageViewSos;
        this.tvBasicListHeader = tvBasicListHeader;
    }

    public abstract void setFragment(@Nullable GetMapInfoFragment fragment);

    @Nullable
    public GetMapInfoFragment getFragment() {
        return mFragment;
    }

    public abstract void setModel(@Nullable GetMapInfoViewModel model);

    @Nullable
    public GetMapInfoViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentGoogleMapListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGoogleMapListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_google_map_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGoogleMapListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGoogleMapListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_google_map_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentGoogleMapListBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGoogleMapListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from fragment_google_map_list.
        return (FragmentGoogleMapListBinding)bind(bindingComponent, view, R.layout.fragment_google_map_list);
    }
}
