/*
 * Exposes the views of the map task list layout, a RecyclerView with an empty-state frame, a
 * search field, a report button, an image and two text views, as final fields. It also holds two
 * bindable variables, a SearchableListViewModel and a BasicListAdapterProvider, whose abstract
 * setters leave it to a concrete subclass to push values into the views. Instances come from the
 * static inflate and bind factories, which resolve R.layout.fragment_map_task_list through
 * ViewDataBinding.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public abstract class FragmentMapTaskListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView basicList;

  @NonNull
  public final FrameLayout basicListEmptyView;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final EditText edtBasicListSearch;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final TextView tvBasicListEmptyView;

  @NonNull
  public final TextView tvBasicListHeader;

  /**
   * Set only through the subclass's setModel; null until then, which getModel returns as is.
   */
  @Bindable
  protected SearchableListViewModel mModel;

  /**
   * Holds the adapter source the subclass reads when binding; null until setAdapterProvider is
   * called.
   */
  @Bindable
  protected BasicListAdapterProvider mAdapterProvider;

  /**
   * Stores each view argument unchanged; _localFieldCount goes to the base class to size the
   * observable sources the subclass tracks.
   */
  protected FragmentMapTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RecyclerView basicList, @NonNull FrameLayout basicListEmptyView,
      @NonNull Button btnReport, @NonNull EditText edtBasicListSearch,
      @NonNull ImageView imageViewSos, @NonNull TextView tvBasicListEmptyView,
      @NonNull TextView tvBasicListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicList = basicList;
    this.basicListEmptyView = basicListEmptyView;
    this.btnReport = btnReport;
    this.edtBasicListSearch = edtBasicListSearch;
    this.imageViewSos = imageViewSos;
    this.tvBasicListEmptyView = tvBasicListEmptyView;
    this.tvBasicListHeader = tvBasicListHeader;
  }

  public abstract void setModel(@Nullable SearchableListViewModel model);

  @Nullable
  public SearchableListViewModel getModel() {
    return mModel;
  }

  public abstract void setAdapterProvider(@Nullable BasicListAdapterProvider adapterProvider);

  @Nullable
  public BasicListAdapterProvider getAdapterProvider() {
    return mAdapterProvider;
  }

  /**
   * Uses the default binding component; when attachToRoot is false the parent only supplies layout
   * parameters and the caller must add the root view.
   */
  @NonNull
  public static FragmentMapTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapTaskListBinding>inflateInternal(inflater, R.layout.fragment_map_task_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root view carries no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentMapTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapTaskListBinding>inflateInternal(inflater, R.layout.fragment_map_task_list, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating new views, casting the
   * base class's result to this type.
   */
  public static FragmentMapTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapTaskListBinding)bind(component, view, R.layout.fragment_map_task_list);
  }
}
