/*
 * Declares the views and bindable variables of the searchable list layout and offers static
 * inflate and bind entry points for it. The final view fields take whatever references the
 * subclass passes to the constructor. mAdapterProvider and mModel are meant to change only through
 * the abstract setters, which the subclass implements to record the change and rebind. The
 * overloads without a component delegate to those taking DataBindingUtil.getDefaultComponent(),
 * and all of them resolve to the fragment_basic_searchable_list layout.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.mimedor.navdemo.ui.basiclist.SearchableListViewModel;

import mobi.belvolix.lib.ui.widget.EmptyRecyclerView;

public abstract class FragmentBasicSearchableListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyRecyclerView basicList;

  @NonNull
  public final FrameLayout basicListEmptyView;

  @NonNull
  public final TextView draftBtn;

  @NonNull
  public final EditText edtBasicListSearch;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final TextView tvBasicListEmptyView;

  @NonNull
  public final TextView tvBasicListHeader;

  @Bindable
  protected BasicListAdapterProvider mAdapterProvider;

  @Bindable
  protected SearchableListViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the superclass reserves for change
   * tracking. The view arguments arrive already cast by the subclass from its bindings array.
   */
  protected FragmentBasicSearchableListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyRecyclerView basicList, FrameLayout basicListEmptyView,
      TextView draftBtn, EditText edtBasicListSearch, ImageView imageViewSos,
      TextView tvBasicListEmptyView, TextView tvBasicListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicList = basicList;
    this.basicListEmptyView = basicListEmptyView;
    this.draftBtn = draftBtn;
    this.edtBasicListSearch = edtBasicListSearch;
    this.imageViewSos = imageViewSos;
    this.tvBasicListEmptyView = tvBasicListEmptyView;
    this.tvBasicListHeader = tvBasicListHeader;
  }

  /**
   * The implementation stores the provider, marks it dirty and requests a rebind, so the list
   * adapter updates on the next pass.
   */
  public abstract void setAdapterProvider(@Nullable BasicListAdapterProvider adapterProvider);

  public BasicListAdapterProvider getAdapterProvider() {
    return mAdapterProvider;
  }

  /**
   * The implementation stores the model, marks every model-driven view dirty and requests a
   * rebind.
   */
  public abstract void setModel(@Nullable SearchableListViewModel model);

  public SearchableListViewModel getModel() {
    return mModel;
  }

  /**
   * The parent and attachToRoot behave as in LayoutInflater.inflate: the parent supplies layout
   * parameters, and the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentBasicSearchableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBasicSearchableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBasicSearchableListBinding>inflateInternal(inflater, R.layout.fragment_basic_searchable_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentBasicSearchableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBasicSearchableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBasicSearchableListBinding>inflateInternal(inflater, R.layout.fragment_basic_searchable_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default binding component.
   */
  public static FragmentBasicSearchableListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBasicSearchableListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the lookup builds the binding class registered for this layout.
    return (FragmentBasicSearchableListBinding)bind(component, view, R.layout.fragment_basic_searchable_list);
  }
}
