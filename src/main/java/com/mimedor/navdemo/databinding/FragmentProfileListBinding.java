/*
 * Declares the view references and three bindable variables (the list fragment, an adapter
 * provider and a searchable list model) for the fragment_profile_list layout, along with static
 * factories that inflate that layout or bind an existing view to it. The factories pass the layout
 * id to ViewDataBinding.inflateInternal or bind, which build the concrete subclass and feed the
 * located views to the protected constructor. The three setters are abstract, so the subclass
 * decides how each variable reaches the views; the getters just return the stored fields.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.SearchableListViewModel;
import com.mimedor.navdemo.ui.profiles.ProfileListFragment;

import mobi.belvolix.lib.ui.widget.EmptyRecyclerView;

public abstract class FragmentProfileListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyRecyclerView basicList;

  @NonNull
  public final FrameLayout basicListEmptyView;

  @NonNull
  public final Button btnNewProfile;

  @NonNull
  public final EditText edtBasicListSearch;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final RelativeLayout rLayoutForButton;

  @NonNull
  public final TextView tvBasicListEmptyView;

  @NonNull
  public final TextView tvBasicListHeader;

  /**
   * Each bindable field is null until its setter is called, and the getters below return that raw
   * value, so callers must handle null.
   */
  @Bindable
  protected ProfileListFragment mFragment;

  @Bindable
  protected BasicListAdapterProvider mAdapterProvider;

  @Bindable
  protected SearchableListViewModel mModel;

  protected FragmentProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyRecyclerView basicList, FrameLayout basicListEmptyView, Button btnNewProfile,
      EditText edtBasicListSearch, ImageView imageViewSos, RelativeLayout rLayoutForButton,
      TextView tvBasicListEmptyView, TextView tvBasicListHeader) {
    // _localFieldCount comes from the subclass and sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.basicList = basicList;
    this.basicListEmptyView = basicListEmptyView;
    this.btnNewProfile = btnNewProfile;
    this.edtBasicListSearch = edtBasicListSearch;
    this.imageViewSos = imageViewSos;
    this.rLayoutForButton = rLayoutForButton;
    this.tvBasicListEmptyView = tvBasicListEmptyView;
    this.tvBasicListHeader = tvBasicListHeader;
  }

  public abstract void setFragment(@Nullable ProfileListFragment fragment);

  @Nullable
  public ProfileListFragment getFragment() {
    return mFragment;
  }

  public abstract void setAdapterProvider(@Nullable BasicListAdapterProvider adapterProvider);

  @Nullable
  public BasicListAdapterProvider getAdapterProvider() {
    return mAdapterProvider;
  }

  public abstract void setModel(@Nullable SearchableListViewModel model);

  @Nullable
  public SearchableListViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults to DataBindingUtil's app-wide component; the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileListBinding>inflateInternal(inflater, R.layout.fragment_profile_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so no container layout params are
    // applied and the caller must attach getRoot() itself.
    return ViewDataBinding.<FragmentProfileListBinding>inflateInternal(inflater, R.layout.fragment_profile_list, null, false, component);
  }

  @NonNull
  public static FragmentProfileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_profile_list layout; bind uses the
    // layout id to choose the binding class.
    return (FragmentProfileListBinding)bind(component, view, R.layout.fragment_profile_list);
  }
}
