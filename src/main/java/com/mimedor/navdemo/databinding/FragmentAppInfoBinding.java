/*
 * Gives typed access to the list, SOS image and header views of the fragment_app_info layout. It
 * holds three bindable variables: the adapter provider, the fragment and the view model. Each
 * getter returns the field last stored, which stays null until its setter runs. All inflate and
 * bind overloads end in the framework call with the fragment_app_info layout id, and those that
 * take no component use DataBindingUtil.getDefaultComponent().
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.appinfo.AppInfoFragment;
import com.mimedor.navdemo.ui.appinfo.AppInfoViewModel;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;

public abstract class FragmentAppInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView basicList;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final TextView tvBasicListHeader;

  /**
   * The three variables are protected and bindable, and their setters are abstract, so a subclass
   * decides how each value is stored and how the views are refreshed.
   */
  @Bindable
  protected BasicListAdapterProvider mAdapterProvider;

  @Bindable
  protected AppInfoFragment mFragment;

  @Bindable
  protected AppInfoViewModel mModel;

  protected FragmentAppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView basicList, ImageView imageViewSos, TextView tvBasicListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicList = basicList;
    this.imageViewSos = imageViewSos;
    this.tvBasicListHeader = tvBasicListHeader;
  }

  public abstract void setAdapterProvider(@Nullable BasicListAdapterProvider adapterProvider);

  @Nullable
  public BasicListAdapterProvider getAdapterProvider() {
    return mAdapterProvider;
  }

  public abstract void setFragment(@Nullable AppInfoFragment fragment);

  @Nullable
  public AppInfoFragment getFragment() {
    return mFragment;
  }

  public abstract void setModel(@Nullable AppInfoViewModel model);

  @Nullable
  public AppInfoViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true, the inflated views are added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppInfoBinding>inflateInternal(inflater, R.layout.fragment_app_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach mean no parent layout parameters are applied to the root
    // view.
    return ViewDataBinding.<FragmentAppInfoBinding>inflateInternal(inflater, R.layout.fragment_app_info, null, false, component);
  }

  public static FragmentAppInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the framework result, which assumes the view's layout is fragment_app_info.
   */
  @Deprecated
  public static FragmentAppInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAppInfoBinding)bind(component, view, R.layout.fragment_app_info);
  }
}
