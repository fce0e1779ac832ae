/*
 * Declares the typed binding for the fragment_notification_list layout: references to its four
 * views, three @Bindable variables, and static factory methods. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_notification_list. bind casts the base
 * class's bind result for that same layout, so callers get this abstract type without naming the
 * concrete subclass. Subclasses supply the variable setters and decide which of them cause a
 * rebind.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.notification.NotificationListFragment;
import com.mimedor.navdemo.ui.notification.NotificationListViewModel;

public abstract class FragmentNotificationListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView basicList;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final NestedScrollView scrollViewNotificationList;

  @NonNull
  public final TextView tvBasicListHeader;

  /**
   * Written only by the subclass setters. The getters below return the last value set, or null
   * before any set.
   */
  @Bindable
  protected BasicListAdapterProvider mAdapterProvider;

  @Bindable
  protected NotificationListFragment mFragment;

  @Bindable
  protected NotificationListViewModel mModel;

  /**
   * Receives views that the subclass has already located. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected FragmentNotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView basicList, ImageView imageViewSos, NestedScrollView scrollViewNotificationList,
      TextView tvBasicListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicList = basicList;
    this.imageViewSos = imageViewSos;
    this.scrollViewNotificationList = scrollViewNotificationList;
    this.tvBasicListHeader = tvBasicListHeader;
  }

  /**
   * Abstract so the subclass decides whether storing the value also marks dirty bits and requests
   * a rebind.
   */
  public abstract void setAdapterProvider(@Nullable BasicListAdapterProvider adapterProvider);

  @Nullable
  public BasicListAdapterProvider getAdapterProvider() {
    return mAdapterProvider;
  }

  public abstract void setFragment(@Nullable NotificationListFragment fragment);

  @Nullable
  public NotificationListFragment getFragment() {
    return mFragment;
  }

  public abstract void setModel(@Nullable NotificationListViewModel model);

  @Nullable
  public NotificationListViewModel getModel() {
    return mModel;
  }

  /**
   * Delegates with DataBindingUtil's default component to the Object-typed overload below.
   */
  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true, and returns the binding for the
    // layout's own root view.
    return ViewDataBinding.<FragmentNotificationListBinding>inflateInternal(inflater, R.layout.fragment_notification_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, through the component overload below.
   */
  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is returned unattached.
    return ViewDataBinding.<FragmentNotificationListBinding>inflateInternal(inflater, R.layout.fragment_notification_list, null, false, component);
  }

  /**
   * For a view already inflated from fragment_notification_list. The default component is used.
   */
  @NonNull
  public static FragmentNotificationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentNotificationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is called with this layout id, and its result is cast to this type.
    return (FragmentNotificationListBinding)bind(component, view, R.layout.fragment_notification_list);
  }
}
