/*
 * Declares the typed binding for the personal device list layout. Fields expose the list, done
 * button, search field, SOS image and header, and the bindable variables hold a searchable list
 * view model, the owning fragment and an adapter provider. Setter behaviour is left to the
 * concrete subclass through abstract methods, and the getters return the stored fields unchanged.
 * The static inflate and bind overloads all resolve against fragment_personnal_list_device, and
 * those without a component argument supply DataBindingUtil's default component.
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
import com.mimedor.navdemo.ui.basiclist.SearchableListViewModel;
import com.mimedor.navdemo.ui.personallistfordevice.PersonalListDeviceFragment;

public abstract class FragmentPersonnalListDeviceBinding extends ViewDataBinding {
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

  @Bindable
  protected SearchableListViewModel mModel;

  @Bindable
  protected PersonalListDeviceFragment mFragment;

  @Bindable
  protected BasicListAdapterProvider mAdapterProvider;

  /**
   * Takes the views the subclass located, in the order the subclass casts them; _localFieldCount
   * sets how many observable slots the superclass reserves.
   */
  protected FragmentPersonnalListDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView basicList, Button btnDone, EditText edtBasicListSearch,
      ImageView imageViewSos, TextView tvBasicListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicList = basicList;
    this.btnDone = btnDone;
    this.edtBasicListSearch = edtBasicListSearch;
    this.imageViewSos = imageViewSos;
    this.tvBasicListHeader = tvBasicListHeader;
  }

  public abstract void setModel(@Nullable SearchableListViewModel model);

  @Nullable
  public SearchableListViewModel getModel() {
    return mModel;
  }

  public abstract void setFragment(@Nullable PersonalListDeviceFragment fragment);

  @Nullable
  public PersonalListDeviceFragment getFragment() {
    return mFragment;
  }

  public abstract void setAdapterProvider(@Nullable BasicListAdapterProvider adapterProvider);

  @Nullable
  public BasicListAdapterProvider getAdapterProvider() {
    return mAdapterProvider;
  }

  @NonNull
  public static FragmentPersonnalListDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the component overload with the default component, so both public entry
    // points share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.mimedor.navdemo.R.layout.fragment_personnal_list_device, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPersonnalListDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonnalListDeviceBinding>inflateInternal(inflater, R.layout.fragment_personnal_list_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonnalListDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller is responsible for placing the returned root
    // in a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.mimedor.navdemo.R.layout.fragment_personnal_list_device, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPersonnalListDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonnalListDeviceBinding>inflateInternal(inflater, R.layout.fragment_personnal_list_device, null, false, component);
  }

  /**
   * Expects a view already inflated from fragment_personnal_list_device; the cast in the
   * two-argument overload depends on that layout id.
   */
  public static FragmentPersonnalListDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPersonnalListDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind selects the binding class by the layout id passed here, so a view from another layout
    // would not produce this type.
    return (FragmentPersonnalListDeviceBinding)bind(component, view, R.layout.fragment_personnal_list_device);
  }
}
