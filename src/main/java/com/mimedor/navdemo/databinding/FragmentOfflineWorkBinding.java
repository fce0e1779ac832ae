/*
 * Declares the typed binding for the offline-work layout. Public final fields expose the list,
 * submit button, SOS image and header views once they have been located, and three bindable
 * variables (view model, fragment and adapter provider) hold what the layout expressions read. The
 * setters are abstract, so the concrete subclass decides how a new value marks bindings dirty,
 * while each getter just returns its stored field. Every static inflate and bind helper ends in
 * ViewDataBinding's inflate or bind path with the fragment_offline_work layout, and the overloads
 * that take no component pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.offline.OfflineWorkFragment;
import com.mimedor.navdemo.ui.offline.OfflineWorkViewModel;

public abstract class FragmentOfflineWorkBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView basicList;

  @NonNull
  public final Button btnOfflineWork;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final TextView tvBasicListHeader;

  @Bindable
  protected OfflineWorkViewModel mModel;

  @Bindable
  protected OfflineWorkFragment mFragment;

  @Bindable
  protected BasicListAdapterProvider mAdapterProvider;

  /**
   * Receives views the subclass has already found. _localFieldCount is the number of observable
   * sources the subclass may register, and the superclass sizes its listener slots from it.
   */
  protected FragmentOfflineWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView basicList, Button btnOfflineWork, ImageView imageViewSos,
      TextView tvBasicListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicList = basicList;
    this.btnOfflineWork = btnOfflineWork;
    this.imageViewSos = imageViewSos;
    this.tvBasicListHeader = tvBasicListHeader;
  }

  public abstract void setModel(@Nullable OfflineWorkViewModel model);

  @Nullable
  public OfflineWorkViewModel getModel() {
    return mModel;
  }

  public abstract void setFragment(@Nullable OfflineWorkFragment fragment);

  @Nullable
  public OfflineWorkFragment getFragment() {
    return mFragment;
  }

  public abstract void setAdapterProvider(@Nullable BasicListAdapterProvider adapterProvider);

  @Nullable
  public BasicListAdapterProvider getAdapterProvider() {
    return mAdapterProvider;
  }

  @NonNull
  public static FragmentOfflineWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so each non-deprecated inflate uses the default
    // binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.mimedor.navdemo.R.layout.fragment_offline_work, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentOfflineWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOfflineWorkBinding>inflateInternal(inflater, R.layout.fragment_offline_work, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOfflineWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.mimedor.navdemo.R.layout.fragment_offline_work, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentOfflineWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOfflineWorkBinding>inflateInternal(inflater, R.layout.fragment_offline_work, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the cast in the two-argument overload holds only if the
   * view came from fragment_offline_work.
   */
  public static FragmentOfflineWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentOfflineWorkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOfflineWorkBinding)bind(component, view, R.layout.fragment_offline_work);
  }
}
