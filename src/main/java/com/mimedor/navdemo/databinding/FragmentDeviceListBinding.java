/*
 * Gives typed access to the device list screen's layout: references to five of its views, plus
 * three bindable variables (a view model, a fragment and an adapter provider). Static inflate and
 * bind methods create an instance or attach one through ViewDataBinding. The setters are abstract,
 * so a concrete subclass decides how a new value leads to view updates, while each getter returns
 * the protected field as it was last stored.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.devicelist.DeviceListFragment;
import com.mimedor.navdemo.ui.devicelist.DeviceListViewModel;

public abstract class FragmentDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView basicList;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText edtBasicListSearch;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final TextView tvBasicListHeader;

  /**
   * Protected so the concrete subclass can read it when applying bindings; getModel returns
   * whatever value was last stored here, which may be null.
   */
  @Bindable
  protected DeviceListViewModel mModel;

  @Bindable
  protected DeviceListFragment mFragment;

  @Bindable
  protected BasicListAdapterProvider mAdapterProvider;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable slots the
   * subclass will use; the views arrive already located in the inflated layout.
   */
  protected FragmentDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView basicList, Button btnDone, EditText edtBasicListSearch, ImageView imageViewSos,
      TextView tvBasicListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicList = basicList;
    this.btnDone = btnDone;
    this.edtBasicListSearch = edtBasicListSearch;
    this.imageViewSos = imageViewSos;
    this.tvBasicListHeader = tvBasicListHeader;
  }

  public abstract void setModel(@Nullable DeviceListViewModel model);

  @Nullable
  public DeviceListViewModel getModel() {
    return mModel;
  }

  public abstract void setFragment(@Nullable DeviceListFragment fragment);

  @Nullable
  public DeviceListFragment getFragment() {
    return mFragment;
  }

  public abstract void setAdapterProvider(@Nullable BasicListAdapterProvider adapterProvider);

  @Nullable
  public BasicListAdapterProvider getAdapterProvider() {
    return mAdapterProvider;
  }

  /**
   * Fills in the library's default binding component and keeps the caller's root and attach
   * choice; with attachToRoot false the view is not added to root.
   */
  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_device_list instead of inflating a new
   * one, again with the default component.
   */
  public static FragmentDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind in ViewDataBinding looks the binding up by layout id; the cast relies on
    // that id matching this class.
    return (FragmentDeviceListBinding)bind(component, view, R.layout.fragment_device_list);
  }
}
