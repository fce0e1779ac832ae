/*
 * Gives typed access to the views of the fragment_new_time_tracking layout: buttons, edit texts, a
 * Spinner, a MapView and several text views. It also holds bindable NewTimeTrackingFragment and
 * NewTimeTrackingViewModel variables. Instances come only from the static inflate and bind
 * factories, which hand R.layout.fragment_new_time_tracking to ViewDataBinding. A subclass
 * implements the two setters, and the getters read back the protected fields. All view references
 * are final and fixed once the constructor runs.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingFragment;
import com.mimedor.navdemo.ui.newtimetracking.NewTimeTrackingViewModel;

/**
 * Abstract, so the concrete binding returned by the factories must implement setFragment and
 * setModel.
 */
public abstract class FragmentNewTimeTrackingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  @NonNull
  public final Button btnPersonnel;

  @NonNull
  public final Button btnTimeTrackingIn;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final LinearLayout customerView;

  /**
   * Held as a plain View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View dividerMediaFragment;

  @NonNull
  public final EditText edtTimeTrackingNotes;

  /**
   * Typed as the Google Maps MapView itself, whatever its name suggests.
   */
  @NonNull
  public final MapView getMapFragment;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final EditText labelPersonnel;

  @NonNull
  public final LinearLayout layoutTimeTracking;

  @NonNull
  public final FrameLayout personnelFrame;

  @NonNull
  public final RelativeLayout rLayoutForCustomTimeFieldValue;

  @NonNull
  public final TextView textViewCustomFieldNameHint;

  @NonNull
  public final Button timeTrackingOut;

  /**
   * A Spinner, so its value is read through the selection rather than as text.
   */
  @NonNull
  public final Spinner timeinoutSpinner;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView tvBasicListHeader;

  @NonNull
  public final TextView tvTimeTrackingHint;

  @NonNull
  public final TextView userLocation;

  @Bindable
  protected NewTimeTrackingFragment mFragment;

  @Bindable
  protected NewTimeTrackingViewModel mModel;

  /**
   * _localFieldCount goes to the base class as the number of observed fields. The views follow in
   * the same order as the field declarations and are stored without copying.
   */
  protected FragmentNewTimeTrackingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnGo, Button btnPersonnel, Button btnTimeTrackingIn,
      TextView customerName, LinearLayout customerView, View dividerMediaFragment,
      EditText edtTimeTrackingNotes, MapView getMapFragment, ImageView imageViewSos,
      EditText labelPersonnel, LinearLayout layoutTimeTracking, FrameLayout personnelFrame,
      RelativeLayout rLayoutForCustomTimeFieldValue, TextView textViewCustomFieldNameHint,
      Button timeTrackingOut, Spinner timeinoutSpinner, TextView timer, TextView tvBasicListHeader,
      TextView tvTimeTrackingHint, TextView userLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.btnPersonnel = btnPersonnel;
    this.btnTimeTrackingIn = btnTimeTrackingIn;
    this.customerName = customerName;
    this.customerView = customerView;
    this.dividerMediaFragment = dividerMediaFragment;
    this.edtTimeTrackingNotes = edtTimeTrackingNotes;
    this.getMapFragment = getMapFragment;
    this.imageViewSos = imageViewSos;
    this.labelPersonnel = labelPersonnel;
    this.layoutTimeTracking = layoutTimeTracking;
    this.personnelFrame = personnelFrame;
    this.rLayoutForCustomTimeFieldValue = rLayoutForCustomTimeFieldValue;
    this.textViewCustomFieldNameHint = textViewCustomFieldNameHint;
    this.timeTrackingOut = timeTrackingOut;
    this.timeinoutSpinner = timeinoutSpinner;
    this.timer = timer;
    this.tvBasicListHeader = tvBasicListHeader;
    this.tvTimeTrackingHint = tvTimeTrackingHint;
    this.userLocation = userLocation;
  }

  /**
   * getFragment reads mFragment, so it sees this value only if the implementation assigns that
   * field.
   */
  public abstract void setFragment(@Nullable NewTimeTrackingFragment fragment);

  @Nullable
  public NewTimeTrackingFragment getFragment() {
    // Null until a fragment has been assigned.
    return mFragment;
  }

  /**
   * getModel likewise depends on the implementation storing the value in mModel.
   */
  public abstract void setModel(@Nullable NewTimeTrackingViewModel model);

  @Nullable
  public NewTimeTrackingViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentNewTimeTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent. root may be null, and attachToRoot controls
    // whether the inflated tree joins it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewTimeTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_new_time_tracking and returns the binding typed
    // as this class.
    return ViewDataBinding.<FragmentNewTimeTrackingBinding>inflateInternal(inflater, R.layout.fragment_new_time_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewTimeTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // This path has no parent: the overload below passes null and false, so the tree stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewTimeTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewTimeTrackingBinding>inflateInternal(inflater, R.layout.fragment_new_time_tracking, null, false, component);
  }

  @NonNull
  public static FragmentNewTimeTrackingBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_new_time_tracking tree for the lookup and cast below
    // to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewTimeTrackingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this type.
    return (FragmentNewTimeTrackingBinding)bind(component, view, R.layout.fragment_new_time_tracking);
  }
}
